/*
 * Registration screen for extra-budget revenue entries in RECEITAEXTRA: two lookups and a value,
 * handed to CadastroTabela.montaTela for the given dialog.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro do lançamento de receita extra-orçamentária (TCE.RECEITAEXTRA).
 */
public class CadReceitaExtra extends TceJPanel {

    public CadReceitaExtra(JDialog jDialogPai) {
        // The reference month and year are read once, when the screen is built.
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        // The item list joins the TCE item number and its description, and the entry type list
        // reads TIPO_RECEITA_LANCADA, the same table CadReceitaOrcamentaria uses.
        CadastroTabela receitaExtra = new CadastroTabela("Receita Extra-Orçamentária", "RECEITAEXTRA", "ID_RECEITAEXTRA")
                .lista("ID_CODRECEITAEXTRA", "Item", "CODIGO_RECEITAEXTRA", "ID_CODRECEITAEXTRA", "T.NU_ITEMRECEITAEXTRATCE || ' - ' || T.DE_ITEMRECEITAEXTRATCE", true)
                .lista("ID_TIPORECEITALANCADA", "Tipo de Lançamento", "TIPO_RECEITA_LANCADA", "ID_TIPORECEITALANCADA", "T.DE_TIPORECEITALANCADA", true)
                .campo("VL_LANCAMENTOEXTRA", "Valor", true);
        CadastroTabela.montaTela(this, jDialogPai, receitaExtra);
    }
}
