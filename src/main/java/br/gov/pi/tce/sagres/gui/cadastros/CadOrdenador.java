/*
 * Registration screen for table ORDENADOR that combines two lookups with a start and an end date
 * and hands the description to CadastroTabela.montaTela.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro dos ordenadores de despesa (TCE.ORDENADOR).
 */
public class CadOrdenador extends TceJPanel {

    public CadOrdenador(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        // Agente Político reads AGENTEPOLITICO keyed by ID_AGENTESPOLITICOS but stores into
        // ID_AGENTEPOLITICO here, and only DT_FINAL gets false as the last argument.
        CadastroTabela ordenador = new CadastroTabela("Ordenador", "ORDENADOR", "ID_ORDENADOR")
                .lista("ID_AGENTEPOLITICO", "Agente Político", "AGENTEPOLITICO", "ID_AGENTESPOLITICOS", "T.NO_AGENTEPOLITICO", true)
                .lista("ID_UNORCAMENTARIA", "Unidade Orçamentária", "UNIDADEORCAMENTARIA", "ID_UNORCAMENTARIA", "T.DE_UORCAMENTARIA", true)
                .campo("DT_INICIO", "Início (dd/mm/aaaa)", true)
                .campo("DT_FINAL", "Fim (dd/mm/aaaa)", false);
        CadastroTabela.montaTela(this, jDialogPai, ordenador);
    }
}
