/*
 * Builds the political agent screen from one CadastroTabela description over AGENTEPOLITICO, keyed
 * by ID_AGENTESPOLITICOS.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro dos agentes políticos (TCE.AGENTEPOLITICO).
 */
public class CadAgentePolitico extends TceJPanel {

    public CadAgentePolitico(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        // The type column takes its choices from TIPO_AGENTEPOLITICO, matched on
        // ID_TIPOAGENTEPOLITICO and shown by its description. Type, name and CPF carry the flag
        // true; RG and e-mail carry false.
        CadastroTabela agentePolitico = new CadastroTabela("Agente Político", "AGENTEPOLITICO", "ID_AGENTESPOLITICOS")
                .lista("ID_TIPOAGENTEPOLITICO", "Tipo", "TIPO_AGENTEPOLITICO", "ID_TIPOAGENTEPOLITICO", "T.DE_TIPOAGENTEPOLITICO", true)
                .campo("NO_AGENTEPOLITICO", "Nome", true)
                .campo("NU_CPF", "CPF", true)
                .campo("NU_RG", "RG", false)
                .campo("NM_EMAIL", "E-mail", false);
        CadastroTabela.montaTela(this, jDialogPai, agentePolitico);
    }
}
