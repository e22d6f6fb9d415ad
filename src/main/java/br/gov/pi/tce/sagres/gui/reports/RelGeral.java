package br.gov.pi.tce.sagres.gui.reports;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JFrame;

public class RelGeral extends TceJPanel {

    public static RelGeral relGeral = null;

    public RelGeral(JFrame jFramePai, String nomeRelatorio, Map parametros, String query, String atributoAno, String atributoMes) {
        this(jFramePai, nomeRelatorio, parametros, query, atributoAno, atributoMes, nomeRelatorio);
    }

    public RelGeral(JFrame jFramePai, String nomeRelatorio, Map parametros, String query, String atributoAno, String atributoMes, String consulta) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        relGeral = this;
        super.setJFramePai(jFramePai);
        JButton jBtFechar = new JButton("Fechar");
        jBtFechar.addActionListener(evt -> jFramePai.dispatchEvent(new WindowEvent(jFramePai, WindowEvent.WINDOW_CLOSING)));
        add(jBtFechar);
        addListenerWindowClosing();
    }

    @Override
    public void addListenerWindowClosing() {
        super.getJFramePai().addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                relGeral = null;
            }
        });
    }

    public JFrame getJFrame() {
        return super.getJFramePai();
    }
}
