package br.gov.pi.tce.sagres;

import br.gov.pi.tce.sagres.gui.Login;
import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.ConfigDB;
import br.gov.pi.tce.sagres.utils.ManipulaBD;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: a fresh in-memory Derby database set up the way Login does it, logging in through
 * the real Login dialog, and answering the JOptionPane dialogs the screens open.
 */
public class Sessao {

    /** Points Login at a new, empty in-memory database, as banco.properties would. */
    public static void novoBanco(String nome) throws Exception {
        // The previous test's factory is closed and cleared, so Login builds a new one for the new
        // configuration.
        if (Login.entityManagerFactory != null && Login.entityManagerFactory.isOpen()) {
            Login.entityManagerFactory.close();
        }
        Login.entityManagerFactory = null;
        // ConfigDB reads only from a file, so the settings are written to a temporary one.
        File arquivo = File.createTempFile("banco", ".properties");
        arquivo.deleteOnExit();
        FileWriter escritor = new FileWriter(arquivo);
        // ";create=true" makes Derby create the database on first connection. A new name therefore
        // gives an empty database.
        escritor.write("embutido=true\nurl=jdbc:derby:memory:" + nome + ";create=true\n"
                + "driver=org.apache.derby.jdbc.EmbeddedDriver\nusuario=sagres\nsenha=sagres\n");
        escritor.close();
        Login.configDB = new ConfigDB(arquivo.getPath());
    }

    /** Logs in through the Login dialog (never shown) and returns the main window it opens. */
    public static Principal entra(String codigoUG, String usuario) throws Exception {
        Login login = new Login();
        JComboBox combo = (JComboBox) campo(login, "jCBUnidadeGestora");
        // The last item whose text starts with the code is selected. If none matches, the combo
        // keeps its current selection.
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (combo.getItemAt(i).toString().startsWith(codigoUG)) {
                combo.setSelectedIndex(i);
            }
        }
        ((JTextComponent) campo(login, "jTFUsuario")).setText(usuario);
        // Clicking Entrar and then calling conecta() performs the login without showing the
        // dialog.
        botao(login, "Entrar").doClick();
        login.conecta();
        return principalAberta();
    }

    /**
     * Returns null when no Principal is showing.
     */
    public static Principal principalAberta() {
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof Principal && frame.isShowing()) {
                return (Principal) frame;
            }
        }
        return null;
    }

    /** Disposes every window on the event thread, after what is queued there has run. */
    public static void fechaJanelas() {
        try {
            // invokeAndWait runs after the events already queued, so windows those events open are
            // disposed too.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    for (Window janela : Window.getWindows()) {
                        janela.dispose();
                    }
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static ManipulaBD banco() throws Exception {
        return Login.configDB.conecta();
    }

    /** First column of the first row of a query, or null. */
    public static Object valor(String sql) throws Exception {
        ManipulaBD mBD = banco();
        ResultSet rs = mBD.consulta(sql);
        // Takes the first row only; an empty result gives null.
        Object valor = rs.next() ? rs.getObject(1) : null;
        mBD.desconecta();
        // Trailing zeros are dropped so a DECIMAL 9.00 compares as 9.
        return valor instanceof BigDecimal ? ((BigDecimal) valor).stripTrailingZeros() : valor;
    }

    public static int conta(String sql) throws Exception {
        // The argument is a table name, optionally followed by a WHERE clause, e.g.
        // "TCE.UGESTORAADM WHERE ...".
        return ((Number) valor("SELECT COUNT(*) FROM " + sql)).intValue();
    }

    public static void executa(String sql) throws Exception {
        ManipulaBD mBD = banco();
        mBD.executeUpdate(sql);
        mBD.desconecta();
    }

    public static Object campo(Object objeto, String nome) throws Exception {
        Class<?> classe = objeto.getClass();
        // getDeclaredField sees only the class's own fields, so superclasses are searched in turn.
        // If no class declares the field, the last NoSuchFieldException is rethrown.
        while (true) {
            try {
                Field campo = classe.getDeclaredField(nome);
                // This allows reading private fields.
                campo.setAccessible(true);
                return campo.get(objeto);
            } catch (NoSuchFieldException e) {
                classe = classe.getSuperclass();
                if (classe == null) {
                    throw e;
                }
            }
        }
    }

    /** The first button or menu item under the container whose text contains the given text. */
    public static AbstractButton botao(Container container, String texto) {
        // The search is depth-first in component order, and the text only has to contain the given
        // text. The first match wins.
        for (Component componente : container.getComponents()) {
            if (componente instanceof AbstractButton && ((AbstractButton) componente).getText() != null
                    && ((AbstractButton) componente).getText().contains(texto)) {
                return (AbstractButton) componente;
            }
            // A JMenu's items are not among its components; they live in its popup menu.
            if (componente instanceof JMenu) {
                AbstractButton achado = botao(((JMenu) componente).getPopupMenu(), texto);
                if (achado != null) {
                    return achado;
                }
            }
            if (componente instanceof Container) {
                AbstractButton achado = botao((Container) componente, texto);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }

    /** Clicks a button or menu item on the event thread, as a user's click runs. */
    public static void aperta(final AbstractButton botao) throws Exception {
        naThreadDeEventos(new Runnable() {
            public void run() {
                botao.doClick();
            }
        });
    }

    private static void naThreadDeEventos(Runnable acao) throws Exception {
        try {
            SwingUtilities.invokeAndWait(acao);
        } catch (InvocationTargetException e) {
            // The original exception is rethrown, so the test sees it unwrapped. RuntimeExceptions
            // pass through the Exception cast.
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw (Exception) e.getCause();
        }
    }

    /**
     * Runs an action on the event thread, as a user's click runs, answers the one JOptionPane dialog
     * it opens with "Sim"/"OK" and returns its message. Returns null when no dialog was opened. The
     * answer is queued on the event thread too, so the dialog is closed only once it waits for it.
     */
    public static String respondeDialogo(Runnable acao) throws Exception {
        final AtomicReference<String> mensagem = new AtomicReference<String>();
        // A modal dialog blocks the action on the event thread until it is answered, so a separate
        // thread has to find and answer it.
        Thread vigia = new Thread() {
            @Override
            public void run() {
                while (!isInterrupted()) {
                    for (Window janela : Window.getWindows()) {
                        // Only showing JDialogs that hold a JOptionPane count.
                        JOptionPane painel = janela instanceof JDialog && janela.isShowing() ? painel(janela) : null;
                        if (painel != null) {
                            mensagem.set(String.valueOf(painel.getMessage()));
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    // Setting the value of a JOptionPane closes the dialog it is
                                    // shown in. YES_OPTION and OK_OPTION are both 0.
                                    painel.setValue(JOptionPane.YES_OPTION);
                                }
                            });
                            // Only the first dialog found is answered.
                            return;
                        }
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        // A daemon thread, so a watcher still polling cannot keep the JVM alive.
        vigia.setDaemon(true);
        vigia.start();
        naThreadDeEventos(acao);
        // After the action returns, this waits up to 200 ms for the watcher and then stops it. A
        // dialog opened after that is not answered.
        vigia.join(200);
        vigia.interrupt();
        return mensagem.get();
    }

    /**
     * The search is depth-first, and the first JOptionPane found is returned.
     */
    private static JOptionPane painel(Container container) {
        for (Component componente : container.getComponents()) {
            if (componente instanceof JOptionPane) {
                return (JOptionPane) componente;
            }
            if (componente instanceof Container) {
                JOptionPane achado = painel((Container) componente);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }
}
