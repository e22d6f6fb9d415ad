/*
 * Registration screen for table PROGRAMA with typed number and description fields. It sets
 * cadPrograma in the constructor and clears it when its dialog receives a close request.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JDialog;

/**
 * Cadastro dos programas (TCE.PROGRAMA).
 */
public class CadPrograma extends TceJPanel {

    public static CadPrograma cadPrograma = null;
    private JDialog jDialogPai;

    public CadPrograma(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        // Must be set before addListenerWindowClosing at the end of the constructor, which adds
        // its listener to this dialog.
        this.jDialogPai = jDialogPai;
        cadPrograma = this;
        CadastroTabela programa = new CadastroTabela("Programa", "PROGRAMA", "ID_PROGRAMA")
                .campo("NU_PROGRAMA", "Número", true)
                .campo("DE_PROGRAMA", "Descrição", true);
        CadastroTabela.montaTela(this, jDialogPai, programa);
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

    /**
     * Returns the dialog given to the constructor.
     */
    public JDialog getJFrame() {
        return jDialogPai;
    }
}
