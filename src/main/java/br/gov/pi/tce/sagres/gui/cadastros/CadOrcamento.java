/*
 * Registration screen for table ORCAMENTO with two typed fields, the law number and its date, laid
 * out by CadastroTabela.montaTela in the given dialog.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro da fundamentação legal do orçamento (TCE.ORCAMENTO).
 */
public class CadOrcamento extends TceJPanel {

    public CadOrcamento(JDialog jDialogPai) {
        // The month and year come from Principal.unidadeGestora when the screen is built.
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        CadastroTabela orcamento = new CadastroTabela("Fundamentação Legal", "ORCAMENTO", "ID_ORCAMENTO")
                .campo("NU_LEI", "Número da Lei", true)
                .campo("DT_LEI", "Data da Lei (dd/mm/aaaa)", true);
        CadastroTabela.montaTela(this, jDialogPai, orcamento);
    }
}
