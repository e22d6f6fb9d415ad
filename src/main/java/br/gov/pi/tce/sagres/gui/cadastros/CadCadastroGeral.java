/*
 * Builds one screen from two CadastroTabela descriptions, in this order. The first is the managing
 * unit in use, with only its description column listed; the second is its administrative units,
 * with code, description and status.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro a unidade gestora em uso (TCE.UGESTORA) e suas unidades administrativas (TCE.UGESTORAADM).
 */
public class CadCadastroGeral extends TceJPanel {

    public CadCadastroGeral(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        CadastroTabela unidadeGestora = new CadastroTabela("Unidade Gestora", "UGESTORA", "ID_UGESTORA")
                .campo("DE_UGESTORA", "Descrição", true);
        // Per its label, a status of 1 marks an active unit. Status is the only column here passed
        // with the flag false.
        CadastroTabela unidadesAdministrativas = new CadastroTabela("Unidades Administrativas", "UGESTORAADM", "ID_UGESTORAADM")
                .campo("NU_CODUGESTORAADM", "Código", true)
                .campo("DE_CODUGESTORAADM", "Descrição", true)
                .campo("ST_CODUGESTORAADM", "Situação (1 = ativa)", false);
        CadastroTabela.montaTela(this, jDialogPai, unidadeGestora, unidadesAdministrativas);
    }
}
