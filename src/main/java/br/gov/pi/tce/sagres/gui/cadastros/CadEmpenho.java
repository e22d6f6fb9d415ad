/*
 * Builds the commitment screen from nine CadastroTabela descriptions, passed to montaTela in this
 * order. They are the commitment itself, then the reinforcement, reversal, settlement, settlement
 * reversal, payment, payment item, withholding and payment reversal tables that refer to it.
 * Unlike the other cadastros, it takes a JFrame as parent. It also publishes itself in the static
 * cadEmpenho, and a window listener on that frame clears the field when closing begins.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;

/**
 * Cadastro dos empenhos (TCE.EMPENHO) e dos seus reforços, estornos, liquidações e pagamentos.
 */
public class CadEmpenho extends TceJPanel {

    /**
     * Set by the constructor and reset to null when the parent frame fires windowClosing. A second
     * construction replaces the reference.
     */
    public static CadEmpenho cadEmpenho = null;
    private JFrame jFramePai;

    public CadEmpenho(JFrame jFramePai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        this.jFramePai = jFramePai;
        // Published before the screen is built, so it is already set while montaTela runs.
        cadEmpenho = this;
        CadastroTabela empenho = new CadastroTabela("Empenho", "EMPENHO", "ID_EMPENHOS")
                .campo("NU_EMPENHO", "Número", true)
                .lista("ID_DOTACAO", "Dotação", "DOTACAO", "ID_DOTACAO", "T.NU_CLASSIFICACAO", true)
                .lista("ID_RELACIONAMENTOFONTERECURSO", "Fonte de Recurso", "RELACIONAMENTOFONTERECURSO", "ID_RELACIONAMENTOFONTERECURSO", "(SELECT TRIM(CAST(F.NU_TIPOFONTERECURSO AS CHAR(5))) || ' - ' || F.DE_TIPOFONTERECURSOS FROM TCE.TIPO_FONTERECURSO F WHERE F.ID_TIPOFONTERECURSOS = T.ID_TIPOFONTERECURSOS)", false)
                .campo("VL_EMPENHO", "Valor", true);
        CadastroTabela reforco = new CadastroTabela("Reforço", "EMPENHOREFORCO", "ID_EMPENHOREFORCO")
                .lista("ID_EMPENHOS", "Empenho", "EMPENHO", "ID_EMPENHOS", "T.NU_EMPENHO", true)
                .campo("VL_REFORCO", "Valor", true);
        // The reversal tables link through a column named ID_EMPENHO, while reinforcement,
        // settlement and payment use ID_EMPENHOS. Both point to the ID_EMPENHOS key of EMPENHO.
        CadastroTabela estorno = new CadastroTabela("Estorno", "EMPENHOESTORNO", "ID_EMPENHOESTORNO")
                .lista("ID_EMPENHO", "Empenho", "EMPENHO", "ID_EMPENHOS", "T.NU_EMPENHO", true)
                .campo("VL_ESTORNO", "Valor", true);
        CadastroTabela liquidacao = new CadastroTabela("Liquidação", "LIQUIDACAO", "ID_LIQUIDACAO")
                .lista("ID_EMPENHOS", "Empenho", "EMPENHO", "ID_EMPENHOS", "T.NU_EMPENHO", true)
                .campo("VL_LIQUIDA", "Valor", true);
        CadastroTabela liquidacaoEstorno = new CadastroTabela("Estorno de Liquidação", "LIQUIDACAOESTORNO", "ID_LIQUIDACAOESTORNO")
                .lista("ID_EMPENHO", "Empenho", "EMPENHO", "ID_EMPENHOS", "T.NU_EMPENHO", true)
                .campo("VL_ESTORNOLIQUIDA", "Valor", true);
        // The payment description lists only the commitment lookup. Amounts are entered per item
        // in PAGAMENTO_ITEM.
        CadastroTabela pagamento = new CadastroTabela("Pagamento", "PAGAMENTO", "ID_PAGAMENTOS")
                .lista("ID_EMPENHOS", "Empenho", "EMPENHO", "ID_EMPENHOS", "T.NU_EMPENHO", true);
        // Payment items and withholdings pick a payment shown as "Pagamento <key> - Empenho
        // <number>". The key is cast to CHAR(10) and trimmed, so payment key 7 of commitment 15
        // appears as "Pagamento 7 - Empenho 15".
        CadastroTabela pagamentoItem = new CadastroTabela("Itens do Pagamento", "PAGAMENTO_ITEM", "ID_PAGAMENTO_ITEM")
                .lista("ID_PAGAMENTOS", "Pagamento", "PAGAMENTO", "ID_PAGAMENTOS", "'Pagamento ' || TRIM(CAST(T.ID_PAGAMENTOS AS CHAR(10))) || ' - Empenho ' || (SELECT E.NU_EMPENHO FROM TCE.EMPENHO E WHERE E.ID_EMPENHOS = T.ID_EMPENHOS)", true)
                .lista("ID_RELACIONAMENTOFONTERECURSO", "Fonte de Recurso", "RELACIONAMENTOFONTERECURSO", "ID_RELACIONAMENTOFONTERECURSO", "(SELECT TRIM(CAST(F.NU_TIPOFONTERECURSO AS CHAR(5))) || ' - ' || F.DE_TIPOFONTERECURSOS FROM TCE.TIPO_FONTERECURSO F WHERE F.ID_TIPOFONTERECURSOS = T.ID_TIPOFONTERECURSOS)", true)
                .campo("VL_PAGAMENTO", "Valor", true);
        CadastroTabela retencao = new CadastroTabela("Retenção", "RETENCAO", "ID_RETENCAO")
                .lista("ID_PAGAMENTOS", "Pagamento", "PAGAMENTO", "ID_PAGAMENTOS", "'Pagamento ' || TRIM(CAST(T.ID_PAGAMENTOS AS CHAR(10))) || ' - Empenho ' || (SELECT E.NU_EMPENHO FROM TCE.EMPENHO E WHERE E.ID_EMPENHOS = T.ID_EMPENHOS)", true)
                .campo("VL_RETENCAO", "Valor", true);
        CadastroTabela pagamentoEstorno = new CadastroTabela("Estorno de Pagamento", "PAGAMENTOESTORNO", "ID_PAGAMENTOESTORNO")
                .lista("ID_EMPENHO", "Empenho", "EMPENHO", "ID_EMPENHOS", "T.NU_EMPENHO", true)
                .campo("VL_ESTORNOPAGAMENTO", "Valor", true);
        CadastroTabela.montaTela(this, jFramePai, empenho, reforco, estorno, liquidacao, liquidacaoEstorno, pagamento, pagamentoItem, retencao, pagamentoEstorno);
        addListenerWindowClosing();
    }

    /**
     * Overrides the TceJPanel hook, and listens on the parent frame because this screen is built
     * on a JFrame rather than a dialog.
     */
    @Override
    public void addListenerWindowClosing() {
        jFramePai.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                // Runs when closing of the frame is requested and clears the published reference.
                cadEmpenho = null;
            }
        });
    }

    /**
     * Returns the frame given to the constructor. Other code can reach it through the static
     * cadEmpenho reference while that is set.
     */
    public JFrame getJFrame() {
        return jFramePai;
    }
}
