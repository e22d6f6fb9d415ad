package br.gov.pi.tce.sagres.gui.operacional;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JButton;
import javax.swing.JDialog;

public class OpeExportacao extends TceJPanel {

    public static OpeExportacao opeExportacao = null;
    private JDialog jDialogPai;

    public OpeExportacao(JDialog jDialogPai, Principal principal) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        this.jDialogPai = jDialogPai;
        opeExportacao = this;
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
                opeExportacao = null;
            }
        });
    }

    public JDialog getJFrame() {
        return jDialogPai;
    }
}
