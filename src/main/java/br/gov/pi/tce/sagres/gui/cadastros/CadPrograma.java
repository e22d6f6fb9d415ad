package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JButton;
import javax.swing.JDialog;

public class CadPrograma extends TceJPanel {

    public static CadPrograma cadPrograma = null;
    private JDialog jDialogPai;

    public CadPrograma(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        this.jDialogPai = jDialogPai;
        cadPrograma = this;
        JButton jBtFechar = new JButton("Fechar");
        jBtFechar.addActionListener(evt -> jDialogPai.dispatchEvent(new WindowEvent(jDialogPai, WindowEvent.WINDOW_CLOSING)));
        add(jBtFechar);
        addListenerWindowClosing();
    }

    @Override
    public void addListenerWindowClosing() {
        jDialogPai.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                cadPrograma = null;
            }
        });
    }

    public JDialog getJFrame() {
        return jDialogPai;
    }
}
