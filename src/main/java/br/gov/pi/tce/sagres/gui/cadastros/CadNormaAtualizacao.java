package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JButton;
import javax.swing.JFrame;

public class CadNormaAtualizacao extends TceJPanel {

    public static CadNormaAtualizacao cadNormaAtualizacao = null;
    private JFrame jFramePai;

    public CadNormaAtualizacao(JFrame jFramePai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        this.jFramePai = jFramePai;
        cadNormaAtualizacao = this;
        JButton jBtFechar = new JButton("Fechar");
        jBtFechar.addActionListener(evt -> jFramePai.dispatchEvent(new WindowEvent(jFramePai, WindowEvent.WINDOW_CLOSING)));
        add(jBtFechar);
        addListenerWindowClosing();
    }

    @Override
    public void addListenerWindowClosing() {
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
