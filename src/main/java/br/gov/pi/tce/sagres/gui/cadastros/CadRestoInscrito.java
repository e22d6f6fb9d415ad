/*
 * Registration screen for RESTOINSCRITO and the seven movement tables around it, hosted in a
 * JFrame. The constructor describes the inscribed balance first, then payments, payment items,
 * withholdings, payment reversals, cancellations, liquidations and liquidation reversals, and
 * passes all eight to one montaTela call. Every movement table points back through a lookup,
 * either to RESTOINSCRITO by empenho number or to PAGAMENTORESTO. cadRestoInscrito is set in the
 * constructor and cleared on the frame's close request.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;

/**
 * Cadastro dos restos a pagar inscritos (TCE.RESTOINSCRITO) e dos seus pagamentos, estornos, cancelamentos e liquidações.
 */
public class CadRestoInscrito extends TceJPanel {

    public static CadRestoInscrito cadRestoInscrito = null;
    private JFrame jFramePai;

    public CadRestoInscrito(JFrame jFramePai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        // Set before addListenerWindowClosing, which registers its listener on this frame.
        this.jFramePai = jFramePai;
        cadRestoInscrito = this;
        // The balance row is typed in full: budget unit, function, subfunction, program, action
        // and classification go in as plain fields rather than lookups, along with the empenho
        // number and the value.
        CadastroTabela resto = new CadastroTabela("Resto Inscrito", "RESTOINSCRITO", "ID_RESTOSINSCRITOS")
                .campo("NU_EMPENHO", "Empenho", true)
                .campo("NU_UNORCAMENTARIA", "Unidade Orçamentária", true)
                .campo("NU_CODFUNCAO", "Função", true)
                .campo("NU_CODSUBFUNCAO", "Subfunção", true)
                .campo("NU_PROGRAMA", "Programa", true)
                .campo("NU_ACAO", "Ação", true)
                .campo("NU_CLASSIFICACAO", "Classificação", true)
                .campo("VL_EMPENHO", "Valor Inscrito", true);
        // A payment only selects its RESTOINSCRITO, and its amounts are entered in the item and
        // withholding tables below.
        CadastroTabela pagamento = new CadastroTabela("Pagamento", "PAGAMENTORESTO", "ID_PAGAMENTOSRESTOS")
                .lista("ID_RESTOSINSCRITOS", "Resto a Pagar", "RESTOINSCRITO", "ID_RESTOSINSCRITOS", "T.NU_EMPENHO", true);
        // Payments have no text column of their own, so the label is built from the id plus a
        // subquery: payment 7 of a balance with empenho 123 shows 'Pagamento 7 - Empenho 123'.
        CadastroTabela pagamentoItem = new CadastroTabela("Itens do Pagamento", "PAGAMENTORESTO_ITEM", "ID_PAGAMENTORESTO_ITEM")
                .lista("ID_PAGAMENTOSRESTOS", "Pagamento", "PAGAMENTORESTO", "ID_PAGAMENTOSRESTOS", "'Pagamento ' || TRIM(CAST(T.ID_PAGAMENTOSRESTOS AS CHAR(10))) || ' - Empenho ' || (SELECT R.NU_EMPENHO FROM TCE.RESTOINSCRITO R WHERE R.ID_RESTOSINSCRITOS = T.ID_RESTOSINSCRITOS)", true)
                .campo("VL_PAGAMENTO", "Valor", true);
        CadastroTabela retencao = new CadastroTabela("Retenção", "RETENCAORESTO", "ID_RETENCAORESTO")
                .lista("ID_PAGAMENTOSRESTOS", "Pagamento", "PAGAMENTORESTO", "ID_PAGAMENTOSRESTOS", "'Pagamento ' || TRIM(CAST(T.ID_PAGAMENTOSRESTOS AS CHAR(10))) || ' - Empenho ' || (SELECT R.NU_EMPENHO FROM TCE.RESTOINSCRITO R WHERE R.ID_RESTOSINSCRITOS = T.ID_RESTOSINSCRITOS)", true)
                .campo("VL_RETENCAO", "Valor", true);
        CadastroTabela pagamentoEstorno = new CadastroTabela("Estorno de Pagamento", "PAGAMENTORESTOESTORNO", "ID_PAGAMENTORESTOESTORNO")
                .lista("ID_RESTOSINSCRITOS", "Resto a Pagar", "RESTOINSCRITO", "ID_RESTOSINSCRITOS", "T.NU_EMPENHO", true)
                .campo("VL_ESTORNO", "Valor", true);
        CadastroTabela cancelamento = new CadastroTabela("Cancelamento", "CANCELAMENTORESTO", "ID_CANCELAMENTORESTO")
                .lista("ID_RESTOSINSCRITOS", "Resto a Pagar", "RESTOINSCRITO", "ID_RESTOSINSCRITOS", "T.NU_EMPENHO", true)
                .campo("VL_CANCELRESTO", "Valor", true);
        CadastroTabela liquidacao = new CadastroTabela("Liquidação", "LIQUIDACAORESTOS", "ID_LIQUIDACAORESTOS")
                .lista("ID_RESTOSINSCRITOS", "Resto a Pagar", "RESTOINSCRITO", "ID_RESTOSINSCRITOS", "T.NU_EMPENHO", true)
                .campo("VL_LIQUIDACAO", "Valor", true);
        CadastroTabela liquidacaoEstorno = new CadastroTabela("Estorno de Liquidação", "LIQUIDACAORESTOSESTORNO", "ID_LIQUIDACAORESTOSESTORNO")
                .lista("ID_RESTOSINSCRITOS", "Resto a Pagar", "RESTOINSCRITO", "ID_RESTOSINSCRITOS", "T.NU_EMPENHO", true)
                .campo("VL_ESTORNO", "Valor", true);
        // The tables are passed in this order, each parent before the tables that look it up.
        CadastroTabela.montaTela(this, jFramePai, resto, pagamento, pagamentoItem, retencao, pagamentoEstorno, cancelamento, liquidacao, liquidacaoEstorno);
        addListenerWindowClosing();
    }

    @Override
    public void addListenerWindowClosing() {
        jFramePai.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                cadRestoInscrito = null;
            }
        });
    }

    public JFrame getJFrame() {
        return jFramePai;
    }
}
