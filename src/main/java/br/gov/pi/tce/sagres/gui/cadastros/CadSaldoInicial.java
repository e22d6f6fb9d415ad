/*
 * Describes two tables and uses fixo values instead of typed fields for the movement type and
 * month, so the user fills in only the items' lookups and value. CadastroTabela.montaTela lays
 * both out in the given dialog.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro do saldo do início do exercício: o lançamento contábil de tipo 1 de janeiro (TCE.LANCAMENTOCONTABIL) e seus itens (TCE.LANCAMENTOCONTABILITEM).
 */
public class CadSaldoInicial extends TceJPanel {

    public CadSaldoInicial(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        // The header gets no campo or lista, only two fixo entries, each set to 1, while the
        // panel's own month still comes from Principal.unidadeGestora.
        CadastroTabela lancamento = new CadastroTabela("Lançamento do Saldo Inicial", "LANCAMENTOCONTABIL", "ID_LANCAMENTOCONTABIL")
                .fixo("ID_TIPOMOVIMENTOCONTABIL", 1)
                .fixo("DT_MESREFERENCIA", 1);
        // Items repeat DT_MESREFERENCIA 1 and select their header by id, labelled 'Lançamento 12'
        // for id 12.
        CadastroTabela item = new CadastroTabela("Itens", "LANCAMENTOCONTABILITEM", "ID_LANCAMENTOCONTABILITEM")
                .fixo("DT_MESREFERENCIA", 1)
                .lista("ID_LANCAMENTOCONTABIL", "Lançamento", "LANCAMENTOCONTABIL", "ID_LANCAMENTOCONTABIL", "'Lançamento ' || TRIM(CAST(T.ID_LANCAMENTOCONTABIL AS CHAR(10)))", true)
                .lista("ID_CADASTROCONTAS", "Conta", "CADASTROCONTA", "ID_CADASTROCONTAS", "T.NU_AGENCIA || ' / ' || T.NU_CONTA", true)
                .lista("ID_TIPONATUREZA", "Natureza", "TIPO_NATUREZA", "ID_TIPONATUREZA", "T.DE_TIPONATUREZA", true)
                .campo("VL_LANCAMENTO", "Valor", true);
        CadastroTabela.montaTela(this, jDialogPai, lancamento, item);
    }
}
