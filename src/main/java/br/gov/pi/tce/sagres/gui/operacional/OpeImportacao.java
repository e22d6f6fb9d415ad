package br.gov.pi.tce.sagres.gui.operacional;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JButton;
import javax.swing.JDialog;

public class OpeImportacao extends TceJPanel {

    public static OpeImportacao opeImportacao = null;
    private JDialog jDialogPai;

    public OpeImportacao(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        this.jDialogPai = jDialogPai;
        opeImportacao = this;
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
                opeImportacao = null;
            }
        });
    }

    public JDialog getJFrame() {
        return jDialogPai;
    }
}
