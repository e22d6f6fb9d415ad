package br.gov.pi.tce.sagres.gui.reports;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JButton;
import javax.swing.JFrame;

public class RelReceitaArrecDespEmpenhada extends TceJPanel {

    public static RelReceitaArrecDespEmpenhada relReceitaArrecDespEmpenhada = null;
    private JFrame jFramePai;

    public RelReceitaArrecDespEmpenhada(JFrame jFramePai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        this.jFramePai = jFramePai;
        relReceitaArrecDespEmpenhada = this;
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
                relReceitaArrecDespEmpenhada = null;
            }
        });
    }

    public JFrame getJFrame() {
        return jFramePai;
    }
}
