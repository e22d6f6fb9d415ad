/*
 * Checks the program's start against a fresh in-memory Derby database per test, mostly by logging
 * in through the real Login dialog with Sessao.entra: the main window's fields, what the database
 * update writes and that a second start changes nothing, the release of EntityManagers and
 * connections, the change of user and the exit path. Database checks go through Sessao's helpers,
 * each opening and closing its own JDBC connection, and fechaJanelas after each test keeps a
 * Principal left showing from being found by the next test.
 */
package br.gov.pi.tce.sagres.gui;

import static br.gov.pi.tce.sagres.Sessao.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.security.Permission;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.hibernate.SessionFactory;
import org.hibernate.stat.Statistics;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Start, database update at start, change of user/unit, leaving the program. */
public class InicioTest {

    @Before
    public void setUp() throws Exception {
        // System.nanoTime gives each test its own database name, so no test starts from an
        // in-memory database that an earlier test filled in the same JVM.
        novoBanco("inicio" + System.nanoTime());
    }

    @After
    public void tearDown() {
        fechaJanelas();
    }

    @Test
    public void entraNaUnidadeEMostraCompetenciaEVersao() throws Exception {
        Principal principal = entra("002004", "maria");
        assertTrue(principal.isVisible());
        assertEquals("002004", ((JTextField) campo(principal, "jTFCodigoUG")).getText());
        assertEquals("Instituto de Previdência dos Servidores Municipais de Afogados da Ingazeira",
                ((JTextField) campo(principal, "jTFNomeUG")).getText());
        assertEquals("maria", ((JTextField) campo(principal, "jTFUsuario")).getText());
        assertEquals("1/2019", principal.getJTFCompetencia().getText());
        assertEquals("1.13", ((JTextField) campo(principal, "jTFVersao")).getText());
    }

    @Test
    public void usuarioVazioMostraMensagemEMantemLogin() throws Exception {
        final Login login = new Login();
        ((JTextComponent) campo(login, "jTFUsuario")).setText("  ");
        // respondeDialogo clicks Entrar on the event thread and answers the message it opens;
        // confirmado staying false and the dialog still being displayable show that a name of only
        // spaces stops the login.
        String mensagem = respondeDialogo(new Runnable() {
            public void run() {
                botao(login, "Entrar").doClick();
            }
        });
        assertEquals("Informe o usuário.", mensagem);
        assertFalse((Boolean) campo(login, "confirmado"));
        assertTrue(login.isDisplayable());
    }

    @Test
    public void primeiraEntradaAtualizaOBancoEASegundaNaoMudaNada() throws Exception {
        entra("002004", "maria");
        // The first login runs the update chain, so these asserts pin the final version, single
        // rows in the version and installation tables, and sample codes and parent links that the
        // chain wrote.
        assertEquals("1.13", valor("SELECT NU_VERSAO FROM TCE.VERSAOBANCO"));
        assertEquals(1, conta("TCE.VERSAOBANCO"));
        assertEquals(1, conta("TCE.INSTALACAO"));
        assertEquals(56, conta("TCE.TIPO_FONTERECURSO"));
        assertEquals(531, ((Number) valor("SELECT NU_TIPOFONTERECURSO FROM TCE.TIPO_FONTERECURSO WHERE ID_TIPOFONTERECURSOS = 56")).intValue());
        assertTrue(conta("TCE.CODIGO_RECEITAORCAMENTARIA") > 100);
        assertEquals("17210100", valor("SELECT P.NU_RECEITAORCTCE FROM TCE.CODIGO_RECEITAORCAMENTARIA C JOIN TCE.CODIGO_RECEITAORCAMENTARIA P"
                + " ON C.ID_CODRECORCAMENTARIAPAI = P.ID_CODRECORCAMENTARIA WHERE C.NU_RECEITAORCTCE = '17210103'"));
        assertEquals("40", valor("SELECT NU_ELEMENTODESPESA FROM TCE.CODIGO_ELEMENTODESPESA WHERE ID_CODELEMENTODESPESA = 84"));
        assertEquals(84, ((Number) valor("SELECT ID_CODELEMENTODESPESA FROM TCE.CODIGO_SUBELEMENTO WHERE ID_CODSUBELEMENTO = 298")).intValue());
        // the chain adds 002009 for unit 002004 to the catalog and (at version 1.7.2) to UGESTORAADM
        assertEquals(636, ((Number) valor("SELECT ID_CODUGESTORA FROM TCE.CODIGO_UGESTORAADM WHERE NU_CODUGESTORAADM = '002009'")).intValue());
        assertEquals(1, conta("TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002009'"));
        // the unit's own admin unit copied from the catalog by atualizaUGsAdministrativas
        assertEquals(1, conta("TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002004'"));

        // An extra row is added before counting, so a second start that rebuilt or refilled the
        // funding-source table would change its count.
        executa("INSERT INTO TCE.TIPO_FONTERECURSO (ID_TIPOFONTERECURSOS, NU_TIPOFONTERECURSO, DE_TIPOFONTERECURSOS) VALUES (57, 532, 'Outro tipo')");
        String[] tabelas = {"TCE.VERSAOBANCO", "TCE.INSTALACAO", "TCE.TIPO_FONTERECURSO", "TCE.CODIGO_RECEITAORCAMENTARIA",
            "TCE.CODIGO_UGESTORAADM", "TCE.UGESTORAADM", "TCE.UGESTORA", "TCE.CODIGO_SUBELEMENTO"};
        int[] antes = new int[tabelas.length];
        for (int i = 0; i < tabelas.length; i++) {
            antes[i] = conta(tabelas[i]);
        }
        // Closing the windows first lets entra find the new Principal rather than the first one.
        fechaJanelas();
        entra("002004", "maria");
        for (int i = 0; i < tabelas.length; i++) {
            assertEquals(tabelas[i], antes[i], conta(tabelas[i]));
        }
    }

    /**
     * The start releases what it opens: every EntityManager of the unit's factory is closed, and
     * once both factories are closed only the counting connection is left (002004 also inserts
     * its admin code 002009 through a connection of its own).
     */
    @Test
    public void entradaFechaOsEntityManagersEAsConexoesQueAbre() throws Exception {
        entra("002004", "maria");
        // The statistics come from the Hibernate SessionFactory behind the unit's factory; the > 0
        // check keeps the equality below from passing when nothing was counted.
        Statistics estatisticas = Principal.entityManagerFactory.unwrap(SessionFactory.class).getStatistics();
        assertTrue(estatisticas.getSessionOpenCount() > 0);
        assertEquals(estatisticas.getSessionOpenCount(), estatisticas.getSessionCloseCount());
        Principal.entityManagerFactory.close();
        Login.entityManagerFactory.close();
        assertEquals(1, conta("SYSCS_DIAG.TRANSACTION_TABLE WHERE TYPE = 'UserTransaction'"));
    }

    /**
     * A database still at version 1.0 whose funding-source table was numbered otherwise: the
     * rebuild gives the codes new ids, and the relationship row keeps pointing at its code (530).
     */
    @Test
    public void reconstrucaoDasFontesMantemOCodigoDosRelacionamentos() throws Exception {
        entra("002004", "maria");
        fechaJanelas();
        // Moving code 530 to id 200, and pointing a relationship row at that id, sets up ids that
        // the rebuild will change.
        executa("UPDATE TCE.TIPO_FONTERECURSO SET ID_TIPOFONTERECURSOS = 200 WHERE NU_TIPOFONTERECURSO = 530");
        executa("INSERT INTO TCE.RELACIONAMENTOFONTERECURSO (ID_UGESTORA, ID_TIPOFONTERECURSOS, DT_MESREFERENCIA, DT_ANOREFERENCIA)"
                + " VALUES (1, 200, 1, 2019)");
        // Setting the version back to 1.0 makes the next start run the update chain again.
        executa("UPDATE TCE.VERSAOBANCO SET NU_VERSAO = '1.0'");
        entra("002004", "maria");
        assertEquals("1.13", valor("SELECT NU_VERSAO FROM TCE.VERSAOBANCO"));
        assertEquals(530, ((Number) valor("SELECT T.NU_TIPOFONTERECURSO FROM TCE.RELACIONAMENTOFONTERECURSO R"
                + " JOIN TCE.TIPO_FONTERECURSO T ON T.ID_TIPOFONTERECURSOS = R.ID_TIPOFONTERECURSOS")).intValue());
    }

    @Test
    public void trocarUsuarioAbreANovaUnidade() throws Exception {
        final Principal primeira = entra("002004", "maria");
        // invokeLater lets the test thread go on while the click, and the Login it shows, run on
        // the event thread; the loop below polls every 50 ms, for about 10 seconds, for a showing
        // Login.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                botao(primeira.getContentPane(), "Trocar").doClick();
            }
        });
        Login login = null;
        for (int i = 0; i < 200 && login == null; i++) {
            Thread.sleep(50);
            for (Window janela : Window.getWindows()) {
                if (janela instanceof Login && janela.isShowing()) {
                    login = (Login) janela;
                }
            }
        }
        assertNotNull(login);
        assertFalse(primeira.isDisplayable());
        final Login aberto = login;
        // Selection, typing and the click run as one task on the event thread; if several items
        // start with 002001, the last one stays selected, since the loop does not stop at a match.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    JComboBox combo = (JComboBox) campo(aberto, "jCBUnidadeGestora");
                    for (int i = 0; i < combo.getItemCount(); i++) {
                        if (combo.getItemAt(i).toString().startsWith("002001")) {
                            combo.setSelectedIndex(i);
                        }
                    }
                    ((JTextComponent) campo(aberto, "jTFUsuario")).setText("jose");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                botao(aberto, "Entrar").doClick();
            }
        });
        Principal segunda = null;
        for (int i = 0; i < 400 && segunda == null; i++) {
            Thread.sleep(50);
            segunda = principalAberta();
        }
        assertNotNull(segunda);
        assertEquals("002001", ((JTextField) campo(segunda, "jTFCodigoUG")).getText());
        assertEquals("jose", ((JTextField) campo(segunda, "jTFUsuario")).getText());
        // Principal.unidadeGestora is static, so this shows that the unit in use was switched, not
        // only the new window's fields.
        assertEquals("002001", Principal.unidadeGestora.getCodigoUG());
    }

    @Test
    public void sairFechaAFabricaEEncerraOPrograma() throws Exception {
        Principal principal = entra("002004", "maria");
        SecurityManager anterior = System.getSecurityManager();
        // The SecurityManager turns System.exit into a SecurityException carrying the status,
        // while the empty checkPermission allows everything else, including restoring the previous
        // manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            // aperta rethrows what the click threw on the event thread, so the exception from
            // System.exit lands in the catch; reaching fail means exit was never called.
            aperta(botao(principal.getJMenuBar(), "Sair do Sistema"));
            fail("System.exit não foi chamado");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(anterior);
        }
        // These run after the caught exit, so they show that the factory was closed and the window
        // disposed before System.exit was reached.
        assertFalse(Principal.entityManagerFactory.isOpen());
        assertFalse(principal.isDisplayable());
    }
}
