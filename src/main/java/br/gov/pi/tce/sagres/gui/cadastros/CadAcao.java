/*
 * Builds the action registration screen from a single CadastroTabela description over table ACAO
 * with key ID_ACAO. It has two text columns, number and description, both passed with the flag
 * true.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro das ações (TCE.ACAO).
 */
public class CadAcao extends TceJPanel {

    public CadAcao(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        CadastroTabela acao = new CadastroTabela("Ação", "ACAO", "ID_ACAO")
                .campo("NU_ACAO", "Número", true)
                .campo("DE_ACAO", "Descrição", true);
        CadastroTabela.montaTela(this, jDialogPai, acao);
    }
}
