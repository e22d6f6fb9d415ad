package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import java.awt.event.WindowEvent;
import javax.swing.JButton;
import javax.swing.JDialog;

public class CadRelacionamentoFonteRecurso extends TceJPanel {

    private JDialog jDialogPai;

    public CadRelacionamentoFonteRecurso(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        this.jDialogPai = jDialogPai;
        JButton jBtFechar = new JButton("Fechar");
        jBtFechar.addActionListener(evt -> jDialogPai.dispatchEvent(new WindowEvent(jDialogPai, WindowEvent.WINDOW_CLOSING)));
        add(jBtFechar);
    }
}
