/*
 * Registration screen for TRANSFERENCIACONCEDIDA that holds just the amount granted in the month,
 * laid out by CadastroTabela.montaTela.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro das transferências concedidas (TCE.TRANSFERENCIACONCEDIDA).
 */
public class CadTransferenciaConcedida extends TceJPanel {

    public CadTransferenciaConcedida(JDialog jDialogPai) {
        // The month and year handed to TceJPanel are those of Principal.unidadeGestora when the
        // screen is built.
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        // Only VL_MENSALCONCEDIDO is described, with no date or lookup field.
        CadastroTabela transferencia = new CadastroTabela("Transferência Concedida", "TRANSFERENCIACONCEDIDA", "ID_TRANSFERENCIACONCEDIDA")
                .campo("VL_MENSALCONCEDIDO", "Valor Concedido no Mês", true);
        CadastroTabela.montaTela(this, jDialogPai, transferencia);
    }
}
