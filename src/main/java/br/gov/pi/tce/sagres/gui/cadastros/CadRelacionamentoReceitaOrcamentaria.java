/*
 * Registration screen for RELACIONAMENTORECEITAORCAMENTARIA. It pairs a TCE revenue code chosen
 * from a list with the unit's own code and description, which are typed in, and
 * CadastroTabela.montaTela builds it in the given dialog.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro da associação dos códigos de receita do TCE aos códigos da unidade (TCE.RELACIONAMENTORECEITAORCAMENTARIA).
 */
public class CadRelacionamentoReceitaOrcamentaria extends TceJPanel {

    public CadRelacionamentoReceitaOrcamentaria(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        // Rows saved here are what the revenue lists of CadPrevisaoReceita and
        // CadReceitaOrcamentaria display, as code ' - ' description.
        CadastroTabela relacionamento = new CadastroTabela("Associação Códigos TCE -> UG", "RELACIONAMENTORECEITAORCAMENTARIA", "ID_RELRECEITAORCAMENTARIA")
                .lista("ID_CODRECORCAMENTARIA", "Código TCE", "CODIGO_RECEITAORCAMENTARIA", "ID_CODRECORCAMENTARIA", "T.NU_RECEITAORCTCE || ' - ' || T.DE_RECEITAORCTCE", true)
                .campo("NU_RECORCAMENTARIAUG", "Código na UG", true)
                .campo("DE_RECEITAORCUG", "Descrição na UG", true);
        CadastroTabela.montaTela(this, jDialogPai, relacionamento);
    }
}
