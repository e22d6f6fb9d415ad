/*
 * Registration screen for TRANSFERENCIARECEBIDA with a single value field, the mirror of
 * CadTransferenciaConcedida, laid out by CadastroTabela.montaTela.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro das transferências recebidas (TCE.TRANSFERENCIARECEBIDA).
 */
public class CadTransferenciaRecebida extends TceJPanel {

    public CadTransferenciaRecebida(JDialog jDialogPai) {
        // The month and year come from Principal.unidadeGestora when the screen is built.
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        // Only VL_MENSALRECEBIDO is described, with no lookup or date field.
        CadastroTabela transferencia = new CadastroTabela("Transferência Recebida", "TRANSFERENCIARECEBIDA", "ID_TRANSFERENCIARECEBIDA")
                .campo("VL_MENSALRECEBIDO", "Valor Recebido no Mês", true);
        CadastroTabela.montaTela(this, jDialogPai, transferencia);
    }
}
