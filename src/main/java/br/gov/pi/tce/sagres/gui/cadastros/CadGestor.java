/*
 * Registration screen for table GESTOR. The constructor describes one agent lookup and two date
 * fields and hands them to CadastroTabela.montaTela, then records itself in cadGestor until its
 * dialog gets a close request.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JDialog;

/**
 * Cadastro dos gestores (TCE.GESTOR).
 */
public class CadGestor extends TceJPanel {

    /**
     * Set to this in the constructor and back to null by the window listener.
     */
    public static CadGestor cadGestor = null;
    private JDialog jDialogPai;

    public CadGestor(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        // Stored before addListenerWindowClosing runs, since that method registers its listener on
        // this dialog.
        this.jDialogPai = jDialogPai;
        cadGestor = this;
        CadastroTabela gestor = new CadastroTabela("Gestor", "GESTOR", "ID_GESTOR")
                .lista("ID_AGENTEPOLITICO", "Agente Político", "AGENTEPOLITICO", "ID_AGENTESPOLITICOS", "T.NO_AGENTEPOLITICO", true)
                .campo("DT_INICIO", "Início (dd/mm/aaaa)", true)
                .campo("DT_FINAL", "Fim (dd/mm/aaaa)", false);
        CadastroTabela.montaTela(this, jDialogPai, gestor);
        addListenerWindowClosing();
    }

    @Override
    public void addListenerWindowClosing() {
        jDialogPai.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                cadGestor = null;
            }
        });
    }

    public JDialog getJFrame() {
        return jDialogPai;
    }
}
