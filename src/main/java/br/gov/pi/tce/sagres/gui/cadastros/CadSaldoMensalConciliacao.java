/*
 * Registration screen for a monthly bank balance per account in SALDOMENSAL and the reconciliation
 * entries that hang from it, both laid out by one CadastroTabela.montaTela call.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro do saldo para o mês seguinte (TCE.SALDOMENSAL) e da sua conciliação bancária (TCE.CONCILIACAOBANCARIA).
 */
public class CadSaldoMensalConciliacao extends TceJPanel {

    public CadSaldoMensalConciliacao(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        // Accounts are listed as agency / account, for example '0001 / 12345-6'.
        CadastroTabela saldo = new CadastroTabela("Saldo Mensal", "SALDOMENSAL", "ID_SALDOMENSAL")
                .lista("ID_CADASTROCONTAS", "Conta", "CADASTROCONTA", "ID_CADASTROCONTAS", "T.NU_AGENCIA || ' / ' || T.NU_CONTA", true)
                .campo("VL_SALDO", "Saldo do Extrato", true);
        // A balance has no text column, so its label combines the account, fetched by a subquery,
        // with the balance's month and year: for month 3 the account is followed by ' - 3/' and
        // the four-digit year.
        CadastroTabela conciliacao = new CadastroTabela("Conciliação Bancária", "CONCILIACAOBANCARIA", "ID_CONCILIACAOBANCARIA")
                .lista("ID_SALDOMENSAL", "Saldo Mensal", "SALDOMENSAL", "ID_SALDOMENSAL", "(SELECT C.NU_AGENCIA || ' / ' || C.NU_CONTA FROM TCE.CADASTROCONTA C WHERE C.ID_CADASTROCONTAS = T.ID_CADASTROCONTAS) || ' - ' || TRIM(CAST(T.DT_MESREFERENCIA AS CHAR(2))) || '/' || TRIM(CAST(T.DT_ANOREFERENCIA AS CHAR(4)))", true)
                .lista("ID_TIPOCONCILIACAO", "Tipo", "TIPO_CONCILIACAO", "ID_TIPOCONCILIACAO", "T.DE_TIPOCONCILIACAO", true)
                .campo("VL_CONCILIADO", "Valor", true);
        CadastroTabela.montaTela(this, jDialogPai, saldo, conciliacao);
    }
}
