/*
 * Registration screen for table PREVISAORECEITA: a revenue lookup plus the forecast value, laid
 * out by CadastroTabela.montaTela.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro da receita fixada (TCE.PREVISAORECEITA).
 */
public class CadPrevisaoReceita extends TceJPanel {

    public CadPrevisaoReceita(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        // The revenue list joins number and description with ' - ' through SQL ||, so a row with
        // 1112 and IPTU reads '1112 - IPTU'.
        CadastroTabela previsaoReceita = new CadastroTabela("Receita Fixada", "PREVISAORECEITA", "ID_PREVISAORECEITA")
                .lista("ID_RELRECEITAORCAMENTARIA", "Receita", "RELACIONAMENTORECEITAORCAMENTARIA", "ID_RELRECEITAORCAMENTARIA", "T.NU_RECORCAMENTARIAUG || ' - ' || T.DE_RECEITAORCUG", true)
                .campo("VL_PREVISTO", "Valor Previsto", true);
        CadastroTabela.montaTela(this, jDialogPai, previsaoReceita);
    }
}
