/*
 * Runs the entry dialog of the program. The constructor loads the database settings once into
 * static fields and creates the TCE schema in an embedded database when it is absent. It then
 * opens the main persistence unit and fills the unit combo from the catalogue. The dialog is
 * modal, so setVisible blocks until Entrar or Sair disposes it, and only then does conecta run.
 * conecta stores the typed user and password in the shared settings, opens a second factory, finds
 * or creates the chosen UnidadeGestora and hands both to Principal. Sair or closing the window
 * leaves confirmado false, and conecta then ends the program.
 */
package br.gov.pi.tce.sagres.gui;

import br.gov.pi.tce.sagres.entity.v2019.CodigoUGestora;
import br.gov.pi.tce.sagres.entity.v2019.UnidadeGestora;
import br.gov.pi.tce.sagres.utils.ConfigDB;
import br.gov.pi.tce.sagres.utils.ManipulaBD;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.ResultSet;
import java.util.List;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Tela de entrada do sistema: escolha da unidade gestora, usuário e senha. É um diálogo modal;
 * quando fecha, conecta() abre a janela principal da unidade escolhida ou encerra o programa.
 */
public class Login extends JDialog {

    /**
     * Configuração do banco (banco.properties); usuário e senha passam a ser os digitados no login.
     */
    public static ConfigDB configDB;
    /**
     * Fábrica do banco principal, de onde vêm os códigos das unidades gestoras.
     */
    public static EntityManagerFactory entityManagerFactory;

    /**
     * Only Entrar sets this, after the user field passes its check. conecta reads it once the
     * modal dialog has closed to choose between opening Principal and exiting.
     */
    private boolean confirmado = false;

    /**
     * The order matters: setVisible returns only after the modal dialog is disposed, so conecta
     * sees the final field values and confirmado.
     */
    public static void main(String[] args) {
        Login login = new Login();
        login.setVisible(true);
        login.conecta();
    }

    public Login() {
        // The null owner and the true modal flag make setVisible block the calling thread until
        // dispose; main and conecta rely on this.
        super((JFrame) null, "Login - Sagres 2019 v." + Principal.VERSAO_SAGRES, true);
        try {
            // Static fields survive across Login instances. A retry after a failed connection
            // therefore reuses the loaded settings and, while it is still open, the same factory.
            if (configDB == null) {
                configDB = new ConfigDB("banco.properties");
            }
            if (entityManagerFactory == null || !entityManagerFactory.isOpen()) {
                // Runs before the factory is created and only when no open factory exists, so the
                // schema check happens once per factory opened.
                criaEsquemaTce();
                entityManagerFactory = Persistence.createEntityManagerFactory("sagres", configDB.getParametrosBancoUG());
            }
        } catch (Exception e) {
            // Any failure while reading settings, creating the schema or opening the factory shows
            // the message and ends the program with status 1. In that case the dialog is never
            // built.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Não foi possível abrir o banco de dados: " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            System.exit(1);
        }
        initComponents();
    }

    private void initComponents() {
        jCBUnidadeGestora = new JComboBox();
        jTFUsuario = new JTextField(20);
        jPFSenha = new JPasswordField(20);
        jBtEntrar = new JButton("Entrar");
        jBtSair = new JButton("Sair");

        jBtEntrar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtEntrarActionPerformed(evt);
            }
        });
        jBtSair.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtSairActionPerformed(evt);
            }
        });

        JPanel jPnBotoes = new JPanel();
        jPnBotoes.add(jBtEntrar);
        jPnBotoes.add(jBtSair);

        JPanel jPnLogin = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(4, 4, 4, 4);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        String[] rotulos = {"Unidade Gestora:", "Usuário:", "Senha:"};
        java.awt.Component[] campos = {jCBUnidadeGestora, jTFUsuario, jPFSenha};
        // Row i puts rotulos[i] in column 0 and campos[i] in column 1, so the two arrays must keep
        // the same order and length.
        for (int i = 0; i < campos.length; i++) {
            gbc.gridy = i;
            gbc.gridx = 0;
            jPnLogin.add(new JLabel(rotulos[i]), gbc);
            gbc.gridx = 1;
            jPnLogin.add(campos[i], gbc);
        }
        // The button panel takes the row after the last field and spans both columns.
        gbc.gridy = campos.length;
        gbc.gridx = 0;
        gbc.gridwidth = 2;
        jPnLogin.add(jPnBotoes, gbc);

        // Queries the catalogue during construction, so the static factory opened in the
        // constructor must already be usable here.
        carregaComboUnidadeGestora();
        setContentPane(jPnLogin);
        // Pressing Enter in any field triggers Entrar.
        getRootPane().setDefaultButton(jBtEntrar);
        // Closing the window only disposes it. confirmado stays false, so conecta exits.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(null);
    }

    private void carregaComboUnidadeGestora() {
        EntityManager em = entityManagerFactory.createEntityManager();
        // Loads every catalogue row sorted by codigoUG as text, so "10" sorts before "9". An empty
        // result leaves the combo with no selection.
        List<CodigoUGestora> lista = em.createQuery("FROM CodigoUGestora ORDER BY codigoUG").getResultList();
        // Closing the manager right after the query detaches the loaded entities, and they stay
        // usable as plain objects for display.
        em.close();
        jCBUnidadeGestora.setModel(new DefaultComboBoxModel(lista.toArray()));
    }

    private void jBtEntrarActionPerformed(ActionEvent evt) {
        // Only the user is checked, after trimming, and an empty password is accepted. On a blank
        // user the warning appears and the dialog stays open.
        if (jTFUsuario.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Informe o usuário.", "Login", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The flag is set before dispose because dispose releases the blocked setVisible call, and
        // conecta reads the flag right after.
        confirmado = true;
        dispose();
    }

    private void jBtSairActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Depois que o diálogo fecha: com Entrar, abre a janela principal da unidade escolhida; com
     * Sair, encerra o programa. Uma falha de conexão mostra o erro e o login de novo.
     */
    public void conecta() {
        // Sair or closing the window ends the program with status 0.
        if (!confirmado) {
            System.exit(0);
            return;
        }
        String usuario = jTFUsuario.getText().trim();
        configDB.setUsuario(usuario);
        configDB.setSenha(new String(jPFSenha.getPassword()));
        // The combo holds the CodigoUGestora rows loaded by carregaComboUnidadeGestora. The
        // selected item is null when that list was empty.
        CodigoUGestora codigoUGestora = (CodigoUGestora) jCBUnidadeGestora.getSelectedItem();
        EntityManagerFactory factory = null;
        UnidadeGestora ug;
        try {
            // A second factory, separate from the static one used for the catalogue. On success it
            // passes to Principal; on failure it is closed below.
            factory = Persistence.createEntityManagerFactory("sagres", configDB.getParametrosBancoUG());
            // Publishes the connection URL and driver class in static fields of Principal, taken
            // from the Hibernate property keys of the same parameter map.
            Principal.URL_BANCO_UG = (String) configDB.getParametrosBancoUG().get("hibernate.connection.url");
            Principal.DRIVER_BANCO = (String) configDB.getParametrosBancoUG().get("hibernate.connection.driver_class");
            ug = buscaUnidadeGestora(factory, codigoUGestora);
        } catch (Exception e) {
            e.printStackTrace();
            // factory is still null when its creation threw, so only an opened factory is closed.
            if (factory != null) {
                factory.close();
            }
            JOptionPane.showMessageDialog(null, "Não foi possível conectar ao banco de dados: " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            // Retries with a fresh dialog, keeping the static settings and catalogue factory so
            // only the login fields start over. Each retry runs inside this call, so the method
            // returns only after the nested login ends.
            Login login = new Login();
            login.setVisible(true);
            login.conecta();
            return;
        }
        // Principal receives the new factory, the unit and the trimmed user name.
        Principal principal = new Principal(factory, ug, usuario);
        principal.setVisible(true);
    }

    /**
     * A unidade gestora (TCE.UGESTORA) do código escolhido; na primeira entrada é criada a partir
     * do catálogo, com o mês de referência e o ano inicial dele.
     */
    private UnidadeGestora buscaUnidadeGestora(EntityManagerFactory factory, CodigoUGestora codigoUGestora) {
        EntityManager em = factory.createEntityManager();
        // Looks up by code as text. If several rows share the code, the first one returned is
        // used.
        List<UnidadeGestora> lista = em.createQuery("FROM UnidadeGestora WHERE codigoUG = :codigo")
                .setParameter("codigo", codigoUGestora.getCodigoUG()).getResultList();
        UnidadeGestora ug;
        // On the first entry for a code, the new row copies the catalogue's description and month,
        // and its reference year starts at the catalogue's initial year. For example, catalogue
        // month 3 yields reference month 3.
        if (lista.isEmpty()) {
            ug = new UnidadeGestora();
            ug.setCodigoUG(codigoUGestora.getCodigoUG());
            ug.setDescricao(codigoUGestora.getDescricao());
            ug.setMesReferencia(codigoUGestora.getMesReferencia());
            ug.setAnoReferencia(codigoUGestora.getAnoInicial());
            // The insert runs in its own transaction, so the identity key is assigned and stored
            // before Principal gets the unit.
            em.getTransaction().begin();
            em.persist(ug);
            em.getTransaction().commit();
        } else {
            ug = lista.get(0);
        }
        // Closing the manager detaches the returned unit, so later changes to it are not tracked
        // by this manager.
        em.close();
        return ug;
    }

    /**
     * No banco embutido, cria o esquema TCE (banco/tce.sql) quando ele ainda não existe. Um
     * servidor de banco é mantido pelo seu DBA, e nada é criado nele.
     */
    private static void criaEsquemaTce() throws Exception {
        // When the database is not embedded, returns before opening any connection.
        if (!configDB.isBancoEmbutido()) {
            return;
        }
        ManipulaBD mBD = configDB.conecta();
        // Searches for schemas matching TCE. Any row returned means the schema exists and the
        // script is skipped.
        ResultSet esquemas = mBD.getConnection().getMetaData().getSchemas(null, "TCE");
        if (!esquemas.next()) {
            // Reads the script from the classpath as UTF-8. Any failure while reading or executing
            // it propagates to the constructor, which reports it as an open failure.
            BufferedReader leitor = new BufferedReader(new InputStreamReader(Login.class.getResourceAsStream("/banco/tce.sql"), "UTF-8"));
            StringBuilder comando = new StringBuilder();
            String linha;
            while ((linha = leitor.readLine()) != null) {
                // Skips whole lines whose trimmed text starts with "--". A comment written after
                // SQL on the same line is kept.
                if (linha.trim().startsWith("--")) {
                    continue;
                }
                comando.append(linha).append('\n');
                // A statement ends at a line whose trimmed text ends with ";". The buffer up to
                // its last ";" is executed without it, e.g. lines "CREATE TABLE X (" and "A INT);"
                // run as "CREATE TABLE X (\nA INT)". Text after the final ";" is never executed.
                if (linha.trim().endsWith(";")) {
                    mBD.executeUpdate(comando.substring(0, comando.lastIndexOf(";")));
                    comando.setLength(0);
                }
            }
            leitor.close();
        }
        // Runs both when the schema already existed and after the script has been executed.
        mBD.desconecta();
    }

    /**
     * initComponents creates these Swing components, and conecta reads them after the dialog is
     * disposed.
     */
    private JButton jBtEntrar;
    private JButton jBtSair;
    private JComboBox jCBUnidadeGestora;
    private JPasswordField jPFSenha;
    private JTextField jTFUsuario;
}
