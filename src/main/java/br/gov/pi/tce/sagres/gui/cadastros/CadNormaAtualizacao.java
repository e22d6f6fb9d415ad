/*
 * Registration screen for budget update norms in ATUALIZACAO_ORCAMENTARIA, hosted in a JFrame
 * rather than a dialog. The constructor publishes itself in cadNormaAtualizacao and builds the
 * field list. CadastroTabela.montaTela then lays it out in the frame, and the frame's close
 * request is hooked to clear that static.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;

/**
 * Cadastro das normas de atualização orçamentária (TCE.ATUALIZACAO_ORCAMENTARIA).
 */
public class CadNormaAtualizacao extends TceJPanel {

    public static CadNormaAtualizacao cadNormaAtualizacao = null;
    private JFrame jFramePai;

    public CadNormaAtualizacao(JFrame jFramePai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        this.jFramePai = jFramePai;
        cadNormaAtualizacao = this;
        // Dotação and Tipo de Alteração are lookups labelled by T.NU_CLASSIFICACAO and
        // T.DE_TIPOALTERACAO, while the number, date and value are typed in.
        CadastroTabela atualizacao = new CadastroTabela("Atualização Orçamentária", "ATUALIZACAO_ORCAMENTARIA", "ID_ATUALIZACAOORCAMENTARIA")
                .campo("NU_NORMA", "Número da Norma", true)
                .campo("DT_NORMA", "Data da Norma (dd/mm/aaaa)", true)
                .lista("ID_DOTACAO", "Dotação", "DOTACAO", "ID_DOTACAO", "T.NU_CLASSIFICACAO", true)
                .lista("ID_TIPOALTERACAO", "Tipo de Alteração", "TIPO_ALTERACAOORCAMENTARIA", "ID_TIPOALTERACAO", "T.DE_TIPOALTERACAO", true)
                .campo("VL_ALTERACAO", "Valor", true);
        CadastroTabela.montaTela(this, jFramePai, atualizacao);
        addListenerWindowClosing();
    }

    @Override
    public void addListenerWindowClosing() {
        // windowClosing fires on a close request from the frame, not on dispose() called in code.
        jFramePai.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                cadNormaAtualizacao = null;
            }
        });
    }

    public JFrame getJFrame() {
        return jFramePai;
    }
}
