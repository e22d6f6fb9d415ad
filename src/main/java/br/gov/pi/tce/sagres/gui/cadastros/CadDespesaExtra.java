/*
 * Builds the extra-budgetary expense screen from one CadastroTabela description over DESPESAEXTRA,
 * with two lookup columns and an amount.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro do lançamento de despesa extra-orçamentária (TCE.DESPESAEXTRA).
 */
public class CadDespesaExtra extends TceJPanel {

    public CadDespesaExtra(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        // The item list reads the extra revenue code table, and the entry type list reads the
        // revenue entry type table. ID_CODRECEITAEXTRA and ID_ATUALIZACAODESPEXTRA are columns of
        // DESPESAEXTRA, while the key arguments name columns of the lookup tables.
        CadastroTabela despesaExtra = new CadastroTabela("Despesa Extra-Orçamentária", "DESPESAEXTRA", "ID_DESPESAEXTRA")
                .lista("ID_CODRECEITAEXTRA", "Item", "CODIGO_RECEITAEXTRA", "ID_CODRECEITAEXTRA", "T.NU_ITEMRECEITAEXTRATCE || ' - ' || T.DE_ITEMRECEITAEXTRATCE", true)
                .lista("ID_ATUALIZACAODESPEXTRA", "Tipo de Lançamento", "TIPO_RECEITA_LANCADA", "ID_TIPORECEITALANCADA", "T.DE_TIPORECEITALANCADA", true)
                .campo("VL_LANCAMENTOEXTRA", "Valor", true);
        CadastroTabela.montaTela(this, jDialogPai, despesaExtra);
    }
}
