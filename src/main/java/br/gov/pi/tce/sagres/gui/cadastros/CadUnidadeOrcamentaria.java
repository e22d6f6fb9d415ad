/*
 * Registration screen for budget units. Number and description are typed in, and the unit column
 * is declared through unidade rather than as a field before montaTela lays the screen out.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro das unidades orçamentárias (TCE.UNIDADEORCAMENTARIA, que guarda a unidade gestora em ID_UGESTORAADM).
 */
public class CadUnidadeOrcamentaria extends TceJPanel {

    public CadUnidadeOrcamentaria(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        // The column passed to unidade is ID_UGESTORAADM, the same fallback that
        // OpeExportacao.tabelasDaUnidade uses to include this table in the export.
        CadastroTabela unidadeOrcamentaria = new CadastroTabela("Unidade Orçamentária", "UNIDADEORCAMENTARIA", "ID_UNORCAMENTARIA")
                .unidade("ID_UGESTORAADM")
                .campo("NU_UNORCAMENTARIA", "Número", true)
                .campo("DE_UORCAMENTARIA", "Descrição", true);
        CadastroTabela.montaTela(this, jDialogPai, unidadeOrcamentaria);
    }
}
