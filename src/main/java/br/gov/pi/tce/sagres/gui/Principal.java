package br.gov.pi.tce.sagres.gui;

import br.gov.pi.tce.sagres.entity.v2019.CodigoBanco;
import br.gov.pi.tce.sagres.entity.v2019.CodigoElementoDespesa;
import br.gov.pi.tce.sagres.entity.v2019.CodigoUGestora;
import br.gov.pi.tce.sagres.entity.v2019.CodigoUGestoraAdm;
import br.gov.pi.tce.sagres.entity.v2019.Instalacao;
import br.gov.pi.tce.sagres.entity.v2019.UnidadeGestora;
import br.gov.pi.tce.sagres.entity.v2019.UnidadeGestoraAdm;
import br.gov.pi.tce.sagres.entity.v2019.VersaoBanco;
import br.gov.pi.tce.sagres.gui.cadastros.CadAcao;
import br.gov.pi.tce.sagres.gui.cadastros.CadAgentePolitico;
import br.gov.pi.tce.sagres.gui.cadastros.CadCadastroConta;
import br.gov.pi.tce.sagres.gui.cadastros.CadCadastroGeral;
import br.gov.pi.tce.sagres.gui.cadastros.CadContribuicaoPrevidenciariaPatronal;
import br.gov.pi.tce.sagres.gui.cadastros.CadContribuicaoPrevidenciariaSegurado;
import br.gov.pi.tce.sagres.gui.cadastros.CadDespesaExtra;
import br.gov.pi.tce.sagres.gui.cadastros.CadDotacao;
import br.gov.pi.tce.sagres.gui.cadastros.CadEmpenho;
import br.gov.pi.tce.sagres.gui.cadastros.CadFornecedor;
import br.gov.pi.tce.sagres.gui.cadastros.CadGestor;
import br.gov.pi.tce.sagres.gui.cadastros.CadNormaAtualizacao;
import br.gov.pi.tce.sagres.gui.cadastros.CadOrcamento;
import br.gov.pi.tce.sagres.gui.cadastros.CadOrdenador;
import br.gov.pi.tce.sagres.gui.cadastros.CadPrevisaoReceita;
import br.gov.pi.tce.sagres.gui.cadastros.CadPrograma;
import br.gov.pi.tce.sagres.gui.cadastros.CadReceitaExtra;
import br.gov.pi.tce.sagres.gui.cadastros.CadReceitaOrcamentaria;
import br.gov.pi.tce.sagres.gui.cadastros.CadRelacionamentoFonteRecurso;
import br.gov.pi.tce.sagres.gui.cadastros.CadRelacionamentoReceitaOrcamentaria;
import br.gov.pi.tce.sagres.gui.cadastros.CadRestoInscrito;
import br.gov.pi.tce.sagres.gui.cadastros.CadSaldoInicial;
import br.gov.pi.tce.sagres.gui.cadastros.CadSaldoMensalConciliacao;
import br.gov.pi.tce.sagres.gui.cadastros.CadTecnicoResponsavel;
import br.gov.pi.tce.sagres.gui.cadastros.CadTransferenciaConcedida;
import br.gov.pi.tce.sagres.gui.cadastros.CadTransferenciaRecebida;
import br.gov.pi.tce.sagres.gui.cadastros.CadUnidadeOrcamentaria;
import br.gov.pi.tce.sagres.gui.operacional.OpeBackup;
import br.gov.pi.tce.sagres.gui.operacional.OpeExportacao;
import br.gov.pi.tce.sagres.gui.operacional.OpeImportacao;
import br.gov.pi.tce.sagres.gui.operacional.OpeManutencaoDerbyDB;
import br.gov.pi.tce.sagres.gui.operacional.OpeTratamentoDados;
import br.gov.pi.tce.sagres.gui.operacional.OpeValidacao;
import br.gov.pi.tce.sagres.gui.reports.RelDemFinanceiro;
import br.gov.pi.tce.sagres.gui.reports.RelFornecedor;
import br.gov.pi.tce.sagres.gui.reports.RelGeral;
import br.gov.pi.tce.sagres.gui.reports.RelReceitaArrecDespEmpenhada;
import br.gov.pi.tce.sagres.utils.ExibeRelThread;
import br.gov.pi.tce.sagres.utils.ManipulaBD;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.NoResultException;
import javax.persistence.Query;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Main window of the application, set up from a management unit and a user.
 *
 * Main application window: builds the toolbar, the status fields and the full menu bar,
 * and wires each control to its handler.
 *
 * Main window of the application. Each menu handler opens one registration, operation or report
 * screen, passing this class to showJFrame or showJDialog. The shared entityManagerFactory must be
 * open while the window is in use, because both exit paths close it.
 *
 * Main window of the application. Holds the action handlers that open the
 * report and validation screens, plus the handler that shows the internal
 * tables report.
 *
 * Main window. Its menu action handlers open reports, maintenance screens and registration dialogs.
 *
 * Holds private helpers that register management units and their
 * administrative records in the database, one pair of methods per unit.
 *
 * Swing frame holding one-off seeding steps. Each step adds a single fixed row for one management
 * unit, and only when the unit currently in use has a specific code.
 *
 * Main window. The methods below each register one fixed administrative management unit (UG) when
 * the current UG has a given code. Each one checks for an existing row first, so running it again
 * on the same database adds nothing.
 *
 * Main window. The routines here check for and insert the unit-manager records
 * of several municipal bodies, both in the codigo table and in the
 * administrative unit table.
 *
 * Main window class. Among its helpers are routines that insert unit-manager
 * records and their administrative counterparts for specific municipal bodies
 * when they are not yet present.
 *
 * Main window. Its private helpers seed one fixed administrative unit code per call, only when the
 * unit being processed is a specific related unit. Each helper checks the database first so that
 * repeated runs do not insert the row twice.
 *
 * Each method here adds or renames one administrative unit code, in TCE.Codigo_UGestoraAdm or in
 * TCE.UGESTORAADM. A COUNT query runs first, so a second run finds the row and does nothing.
 *
 * Main window. The two static fields are shared with the rest of the program: the factory points
 * at the unit's own database and the unit is the one in use.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Principal extends javax.swing.JFrame {

    /**
     * Stores the factory in a static field, so the latest window built replaces it for all code
     * that reads Principal.entityManagerFactory; ug must not be null, as its getters run before
     * any check.
     */
    public Principal(EntityManagerFactory entityManagerFactory, UnidadeGestora ug, String usuario) {
        Principal.entityManagerFactory = entityManagerFactory;
        // Builds the Swing components; it has to run before the text fields are filled, or they
        // would still be null.
        initComponents();

        jTFCodigoUG.setText(ug.getCodigoUG());
        jTFNomeUG.setText(ug.getDescricao());
        // Shows the reference period as month/year, e.g. month 3 and year 2019 give "3/2019", with
        // no zero padding.
        jTFCompetencia.setText(ug.getMesReferencia() + "/" + ug.getAnoReferencia());
        jTFUsuario.setText(usuario);
        jTFVersao.setText(VERSAO_SAGRES);
        setExtendedState(JFrame.MAXIMIZED_BOTH);
        // The static unit is set before the database check and the administrative-unit refresh, so
        // code called from them that reads Principal.unidadeGestora sees this unit rather than an
        // older one.
        this.unidadeGestora = ug;
        // Runs inside the constructor on the calling thread, so the window is not returned until
        // the check finishes.
        verificaAtualizacaoBanco(ug);
        atualizaUGsAdministrativas();
    }

    /**
     * Platform path separator read once at class load, e.g. "/" on Linux or "\" on Windows.
     */
    public static final String SEPARADOR_DIRETORIO = System.getProperty("file.separator");
    /**
     * Shared across the application through static access rather than passed per window.
     *
     * Static so that screens opened from this window reach the same factory. Both exit paths close
     * it; switching user relies on Login to open a new one before other screens use it.
     *
     * Shared across the class. The JPA-based steps open an EntityManager from it, so it must be
     * set before any of them runs.
     *
     * Shared factory that the Codigo_UGestoraAdm methods use to open an EntityManager for their
     * existence check.
     *
     * Shared static factory. The native-query methods use it and assume it is already initialized
     * before any of them runs.
     *
     * Shared factory that the methods inserting into Codigo_UGestoraAdm use to open an
     * EntityManager. It must be set before any of them runs.
     *
     * Shared by the helpers that read TCE.Codigo_UGestoraAdm through JPA. It must be set before
     * any of them runs, or createEntityManager fails on null.
     *
     * Static and shared by all instances. It must be set before any inserirUG method runs, or
     * createEntityManager throws NullPointerException.
     *
     * Factory for the unit's own database. Login.entityManagerFactory is a separate one, used
     * below as the source of unit codes.
     */
    public static EntityManagerFactory entityManagerFactory;
    public static UnidadeGestora unidadeGestora;    
    /**
     * Read each time the internal tables report is requested, so whatever value these hold at that
     * moment is the connection passed to the report thread.
     */
    public static String URL_BANCO_UG;
    public static String DRIVER_BANCO;
    /**
     * Shown in the version field of the window; it is not final, so any code can change the value
     * shown in later windows.
     *
     * This value is copied into the status bar once, in initComponents. The field is not final, so a
     * change made after the window is built will not appear there.
     *
     * This must match the last version number set in verificaAtualizacaoBanco. It is also appended
     * to every window title opened through showJFrame and showJDialog.
     */
    public static String VERSAO_SAGRES = "1.13";
    private JButton jBtEmpenho;
    private JButton jBtSairSistema;
    private JButton jBtAlteracaoUsuarioUG;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLbLogoTce;
    private JMenuItem jMIAcao;
    private JMenuItem jMIAcoes;
    private JMenuItem jMIAgentePolitico;
    private JMenuItem jMIAlteracaoUsuarioUG;

    private javax.swing.JMenuItem jMIArquivosIntermediarios;
    private JMenuItem jMIAtualizacaoOrcamentaria;
    private JMenuItem jMIBackup;
    private JMenuItem jMIContasBancarias;
    private JMenuItem jMIContribuicaoPrevidenciariaPatronal;
    private JMenuItem jMIContribuicaoPrevidenciariaSegurado;
    private JMenuItem jMIDemExecucaoDespesa;
    private JMenuItem jMIDespesa;
    private JMenuItem jMIDespesaFixada;
    private JMenuItem jMIEmpenho;
    private JMenuItem jMIFornecedores;
    private JMenuItem jMIFundamentacaoLegal;
    private JMenuItem jMIGerarInformacoesTCE;
    private JMenuItem jMIGestor;
    private JMenuItem jMIOrdenador;
    private JMenuItem jMIOrdenadorDespesa;
    private JMenuItem jMIPrevisaoReceita;
    private JMenuItem jMIPrograma;
    private JMenuItem jMIProgramas;
    private JMenuItem jMIReceita;
    private JMenuItem jMIReceitaOrcamentaria;
    private JMenuItem jMIRelAgPolitico;
    private JMenuItem jMIRelAtualizacoesOrc;
    private JMenuItem jMIRelContaBancaria;
    private JMenuItem jMIRelDemFinanceiro;
    private JMenuItem jMIRelDespesaEmpenhada;
    private JMenuItem jMIRelDespesaExtraOrc;
    private JMenuItem jMIRelDespesaPagaFonte;
    private JMenuItem jMIRelEmpenhos;
    private JMenuItem jMIRelFornecedor;
    private JMenuItem jMIRelReceitaArrecDespEmpenhada;
    private JMenuItem jMIRelReceitaExtraOrc;
    private JMenuItem jMIRelReceitaOrc;
    private JMenuItem jMIRelReceitaOrcamentaria;
    private JMenuItem jMIRelRestosPagar;
    private JMenuItem jMIRelSaldoMensal;
    private JMenuItem jMIRelacionamentoFonteRecurso;
    private javax.swing.JMenuItem jMIRelacionamentoRecOrc;
    private JMenuItem jMIRemessaConferencia;
    private JMenuItem jMIResponsavelTecnico;
    private JMenuItem jMIRestoAPagar;
    private JMenuItem jMISairSistema;
    private JMenuItem jMISaldoInicioExercicio;
    private JMenuItem jMISaldoMesSeguinte;
    private JMenuItem jMITabelasInternas;
    private JMenuItem jMITransferenciaConcedida;
    private JMenuItem jMITransferenciaRecebida;
    private JMenuItem jMITratamentoDados;
    private JMenuItem jMIUnidadeGestora;
    private javax.swing.JMenuItem jMIUnidadeOrc;
    private JMenuItem jMIUnidadeOrcamentaria;
    private JMenu jMNAjuda;
    private JMenu jMNDados;
    private JMenu jMNInformes;
    private JMenu jMNInformesGerais;
    private JMenu jMNMovtoExtraOrcamento;
    private JMenu jMNOrcamento;
    private JMenu jMNRelEspeciais;
    private JMenu jMNRelMensais;
    private JMenu jMNRelatorios;
    private JMenu jMNSistema;
    private JMenuBar jMbMenuPrincipal;
    private JMenuItem jMIRelReceitaPrevista;
    private JMenuItem jMIValidacao;
    private javax.swing.JMenuItem jMIManutencaoDerbyDB;
    private javax.swing.JMenuItem jMISiteTCE;
    private javax.swing.JMenuItem jMIPessoa;
    private JMenuItem jMIRelQDD;
    private JMenuItem jMIRelReceitaArrecadada;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPnPrincipal;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JSeparator jSeparator5;
    private JSeparator jSeparator7;
    private JTextField jTFCodigoUG;
    private JTextField jTFCompetencia;
    private JTextField jTFNomeUG;
    private JTextField jTFUsuario;
    private JTextField jTFVersao;
    private JToolBar jToolBar1;


    /**
     * Builds every component, sets its text, icon and listener, and attaches it to its parent
     * container. The order of the add calls is the order users see in the toolbar, the status bar
     * and each menu. Each listener only forwards to a handler method, so behaviour changes belong
     * in those handlers and not here.
     */
    private void initComponents() {
        jToolBar1 = new JToolBar();
        jBtSairSistema = new JButton();
        jBtAlteracaoUsuarioUG = new JButton();
        jBtEmpenho = new JButton();
        jPnPrincipal = new JPanel();
        jLbLogoTce = new JLabel();
        jPanel2 = new JPanel();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jTFCodigoUG = new JTextField();
        jTFNomeUG = new JTextField();
        jLabel2 = new JLabel();
        jTFUsuario = new JTextField();
        jLabel3 = new JLabel();
        jTFCompetencia = new JTextField();
        jLabel4 = new JLabel();
        jTFVersao = new JTextField();
        jMbMenuPrincipal = new JMenuBar();
        jMNSistema = new JMenu();
        jMIAlteracaoUsuarioUG = new JMenuItem();
        jMISairSistema = new JMenuItem();
        jMNInformes = new JMenu();
        jMNInformesGerais = new JMenu();
        jMIUnidadeGestora = new JMenuItem();
        jMIAgentePolitico = new JMenuItem();
        jMIResponsavelTecnico = new JMenuItem();
        jMIGestor = new JMenuItem();
        jMIOrdenador = new JMenuItem();
        jMNOrcamento = new JMenu();
        jMIFundamentacaoLegal = new JMenuItem();
        jMIRelacionamentoRecOrc = new JMenuItem();
        jMIPrevisaoReceita = new JMenuItem();
        jSeparator7 = new JSeparator();
        jMIUnidadeOrcamentaria = new JMenuItem();
        jMIPrograma = new JMenuItem();
        jMIAcao = new JMenuItem();
        jMIDespesaFixada = new JMenuItem();
        jMITransferenciaRecebida = new JMenuItem();
        jMITransferenciaConcedida = new JMenuItem();
        jSeparator1 = new JSeparator();
        jMIContasBancarias = new JMenuItem();
        jMISaldoInicioExercicio = new JMenuItem();
        jMISaldoMesSeguinte = new JMenuItem();
        jSeparator2 = new JSeparator();
        jMIAtualizacaoOrcamentaria = new JMenuItem();
        jMIReceitaOrcamentaria = new JMenuItem();
        jMIFornecedores = new JMenuItem();
        jMIEmpenho = new JMenuItem();
        jSeparator3 = new JSeparator();
        jMNMovtoExtraOrcamento = new JMenu();
        jMIReceita = new JMenuItem();
        jMIDespesa = new JMenuItem();
        jMIRestoAPagar = new JMenuItem();
        jMIContribuicaoPrevidenciariaPatronal = new JMenuItem();
        jMIContribuicaoPrevidenciariaSegurado = new JMenuItem();
        jMIRelacionamentoFonteRecurso = new JMenuItem();
        jMNDados = new JMenu();
        jMIArquivosIntermediarios = new JMenuItem();
        jSeparator4 = new JSeparator();
        jMIGerarInformacoesTCE = new JMenuItem();
        jSeparator5 = new JSeparator();
        jMIValidacao = new JMenuItem();
        jMITratamentoDados = new JMenuItem();
        jMIBackup = new JMenuItem();
        jMIPessoa = new JMenuItem();
        // This item is still added to the Dados menu further down, but it stays hidden until
        // setVisible(true) is called. Its listener is wired anyway.
        jMIPessoa.setVisible(false);
        jMIManutencaoDerbyDB = new JMenuItem();
        jMNRelatorios = new JMenu();
        jMNRelEspeciais = new JMenu();
        jMIUnidadeOrc= new JMenuItem();
        jMIProgramas = new JMenuItem();
        jMIAcoes = new JMenuItem();
        jMIRelContaBancaria = new JMenuItem();
        jMIRelReceitaOrc = new JMenuItem();
        jMIRelFornecedor = new JMenuItem();
        jMIRelAgPolitico = new JMenuItem();
        jMIOrdenadorDespesa = new JMenuItem();
        jMITabelasInternas = new JMenuItem();
        jMIRelReceitaPrevista = new JMenuItem();
        jMIRelQDD = new JMenuItem();
        jMNRelMensais = new JMenu();
        jMIRelReceitaOrcamentaria = new JMenuItem();
        // Items that are explicitly set visible here, like this one, are visible by default
        // anyway. The hidden ones are only the items set to false.
        jMIRelReceitaOrcamentaria.setVisible(true);
        jMIRelReceitaExtraOrc = new JMenuItem();
        // Hidden from the monthly reports menu, although it is still added further down and its
        // listener is wired.
        jMIRelReceitaExtraOrc.setVisible(false);
        jMIRelDespesaExtraOrc = new JMenuItem();
        // Hidden from the monthly reports menu, although it is still added further down and its
        // listener is wired.
        jMIRelDespesaExtraOrc.setVisible(false);
        jMIRelEmpenhos = new JMenuItem();
        jMIRelEmpenhos.setVisible(true);
        jMIRelSaldoMensal = new JMenuItem();
        jMIRelReceitaArrecDespEmpenhada = new JMenuItem();
        jMIRelDemFinanceiro = new JMenuItem();
        jMIRelDespesaPagaFonte = new JMenuItem();
        jMIRelAtualizacoesOrc = new JMenuItem();
        jMIRelDespesaEmpenhada = new JMenuItem();
        jMIRelRestosPagar = new JMenuItem();
        jMIRelRestosPagar.setVisible(true);
        jMIDemExecucaoDespesa = new JMenuItem();
        jMIDemExecucaoDespesa.setVisible(true);
        jMIRelReceitaArrecadada = new JMenuItem();
        jMIRemessaConferencia = new JMenuItem();
        jMNAjuda = new JMenu();
        jMISiteTCE = new JMenuItem();

        // The windowClosing listener runs before the frame is disposed. Disposing only this frame
        // does not by itself end the program while other windows are still open.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("SAGRES 2019 - Tribunal de Contas do Estado de Pernambuco");
        setBackground(new Color(255, 255, 255));
        // getResource returns null when the path is missing from the classpath, and constructing
        // an ImageIcon from a null URL throws. So every image path in this method must be
        // packaged, or the window fails while it is being built.
        setIconImage(new ImageIcon(getClass().getResource("/img/iconeTCE.jpg")).getImage());
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // PAGE_AXIS stacks the children top to bottom in the order they are added: toolbar, then
        // the logo panel, then the status bar. Adding them in a different order moves them on
        // screen.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.PAGE_AXIS));
        // A non-floatable toolbar cannot be dragged out. That keeps it as the first child of the
        // vertical box.
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jBtSairSistema.setIcon(new ImageIcon(getClass().getResource("/img/sair.png")));
        jBtSairSistema.setText("Sair do Sistema");
        // Non-focusable toolbar buttons do not take keyboard focus away from the component that
        // had it when they are clicked.
        jBtSairSistema.setFocusable(false);
        jBtSairSistema.setHorizontalTextPosition(SwingConstants.RIGHT);
        jBtSairSistema.setVerticalTextPosition(SwingConstants.BOTTOM);
        jBtSairSistema.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBtSairSistemaActionPerformed(evt);
            }
        });
        // The buttons appear in the toolbar in the order they are added: exit, switch user, then
        // Empenho.
        jToolBar1.add(jBtSairSistema);
        jBtAlteracaoUsuarioUG.setIcon(new ImageIcon(getClass().getResource("/img/trocausuario.png")));
        jBtAlteracaoUsuarioUG.setText("Trocar Usuário");
        jBtAlteracaoUsuarioUG.setFocusable(false);
        jBtAlteracaoUsuarioUG.setHorizontalTextPosition(SwingConstants.RIGHT);
        jBtAlteracaoUsuarioUG.setVerticalTextPosition(SwingConstants.BOTTOM);
        jBtAlteracaoUsuarioUG.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBtAlteracaoUsuarioUGActionPerformed(evt);
            }
        });
        jToolBar1.add(jBtAlteracaoUsuarioUG);
        jBtEmpenho.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        // This toolbar button is a shortcut alongside the Empenhos menu item and the F3 key. Keep
        // the three consistent if the target changes.
        jBtEmpenho.setText("Empenho");
        jBtEmpenho.setFocusable(false);
        jBtEmpenho.setHorizontalTextPosition(SwingConstants.RIGHT);
        jBtEmpenho.setVerticalTextPosition(SwingConstants.BOTTOM);
        jBtEmpenho.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBtEmpenhoActionPerformed(evt);
            }
        });
        jToolBar1.add(jBtEmpenho);
        getContentPane().add(jToolBar1);

        jPnPrincipal.setBackground(new Color(255, 255, 255));
        // The 1024x800 preferred size dominates the result of pack(), so it largely decides the
        // initial window size.
        jPnPrincipal.setPreferredSize(new Dimension(1024, 800));
        jPnPrincipal.setLayout(new GridBagLayout());
        jLbLogoTce.setIcon(new ImageIcon(getClass().getResource("/img/logoTCEPEInterno.png")));
        // Both components use default GridBagConstraints, which means relative placement in one
        // row with no fill. The logo and jPanel2 therefore sit side by side, centred in the free
        // space.
        jPnPrincipal.add(jLbLogoTce, new GridBagConstraints());
        // jPanel2 is added empty and with no layout changes here, so it takes up no visible room
        // unless it is filled elsewhere.
        jPnPrincipal.add(jPanel2, new GridBagConstraints());
        getContentPane().add(jPnPrincipal);
        // Left-aligned FlowLayout keeps the status fields packed from the left. They wrap to a new
        // row when the window is too narrow.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        jLabel1.setText("Unidade Gestora:");
        jPanel1.add(jLabel1);

        // The column count sets only the preferred width, not a limit on the text length. For
        // example, 7 columns holds about seven average characters.
        jTFCodigoUG.setColumns(7);
        // Status fields are read-only; their values are meant to be set from code rather than
        // typed by the user.
        jTFCodigoUG.setEditable(false);
        jPanel1.add(jTFCodigoUG);
        jTFNomeUG.setColumns(20);
        jTFNomeUG.setEditable(false);
        jPanel1.add(jTFNomeUG);
        jLabel2.setText("Usuário:");
        jPanel1.add(jLabel2);
        jTFUsuario.setColumns(10);
        jTFUsuario.setEditable(false);
        jPanel1.add(jTFUsuario);
        jLabel3.setText("Competência:");
        jPanel1.add(jLabel3);
        jTFCompetencia.setEditable(false);
        jTFCompetencia.setColumns(7);
        // This field is read-only, yet it still has an action handler. Any action it fires goes to
        // jTFCompetenciaActionPerformed.
        jTFCompetencia.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jTFCompetenciaActionPerformed(evt);
            }
        });
        jPanel1.add(jTFCompetencia);
        jLabel4.setText("Versão:");
        jPanel1.add(jLabel4);
        jTFVersao.setEditable(false);
        jTFVersao.setColumns(5);
        jTFVersao.setHorizontalAlignment(JTextField.CENTER);
        // This shows the version as it was at construction time; the text field is not updated
        // later.
        jTFVersao.setText(VERSAO_SAGRES);
        // The same holds for the version field: it is read-only but still forwards actions to its
        // handler.
        jTFVersao.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jTFVersaoActionPerformed(evt);
            }
        });
        jPanel1.add(jTFVersao);
        getContentPane().add(jPanel1);
        // Menu mnemonics S, I, D, R and A must stay distinct within the menu bar; otherwise Alt
        // plus the shared letter reaches only one of the menus.
        jMNSistema.setMnemonic('S');
        jMNSistema.setText("Sistema");
        jMIAlteracaoUsuarioUG.setIcon(new ImageIcon(getClass().getResource("/img/trocausuario.png")));
        jMIAlteracaoUsuarioUG.setText("Trocar usuário / Unidade Gestora");
        jMIAlteracaoUsuarioUG.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIAlteracaoUsuarioUGActionPerformed(evt);
            }
        });
        // The Sistema menu and the toolbar offer the same two actions, switching user and exiting,
        // through different handler methods. Keep them in agreement.
        jMNSistema.add(jMIAlteracaoUsuarioUG);
        jMISairSistema.setIcon(new ImageIcon(getClass().getResource("/img/sair.png")));
        jMISairSistema.setText("Sair do Sistema");
        jMISairSistema.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMISairSistemaActionPerformed(evt);
            }
        });
        jMNSistema.add(jMISairSistema);
        jMbMenuPrincipal.add(jMNSistema);

        jMNInformes.setMnemonic('I');
        jMNInformes.setText("Informes");
        jMNInformesGerais.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMNInformesGerais.setText("Informes Gerais");
        jMIUnidadeGestora.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIUnidadeGestora.setText("Unidade Gestora");
        jMIUnidadeGestora.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIUnidadeGestoraActionPerformed(evt);
            }
        });
        jMNInformesGerais.add(jMIUnidadeGestora);
        jMIAgentePolitico.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIAgentePolitico.setText("Agente Político");
        jMIAgentePolitico.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIAgentePoliticoActionPerformed(evt);
            }
        });
        jMNInformesGerais.add(jMIAgentePolitico);
        jMIResponsavelTecnico.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIResponsavelTecnico.setText("Responsável Técnico");
        jMIResponsavelTecnico.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIResponsavelTecnicoActionPerformed(evt);
            }
        });
        jMNInformesGerais.add(jMIResponsavelTecnico);
        jMIGestor.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIGestor.setText("Gestor");
        jMIGestor.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIGestorActionPerformed(evt);
            }
        });
        jMNInformesGerais.add(jMIGestor);
        jMIOrdenador.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIOrdenador.setText("Ordenador");
        jMIOrdenador.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIOrdenadorActionPerformed(evt);
            }
        });
        jMNInformesGerais.add(jMIOrdenador);
        jMNInformes.add(jMNInformesGerais);
        jMNOrcamento.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMNOrcamento.setText("Orçamento");
        jMIFundamentacaoLegal.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIFundamentacaoLegal.setText("Fundamentação Legal");
        jMIFundamentacaoLegal.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIFundamentacaoLegalActionPerformed(evt);
            }
        });
        jMNOrcamento.add(jMIFundamentacaoLegal);
        jMIRelacionamentoRecOrc.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIRelacionamentoRecOrc.setText("Associação Códigos TCE -> UG");
        jMIRelacionamentoRecOrc.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRelacionamentoRecOrcActionPerformed(evt);
            }
        });
        jMNOrcamento.add(jMIRelacionamentoRecOrc);
        jMIPrevisaoReceita.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIPrevisaoReceita.setText("Receita Fixada");
        jMIPrevisaoReceita.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIPrevisaoReceitaActionPerformed(evt);
            }
        });
        jMNOrcamento.add(jMIPrevisaoReceita);
        // This separator divides the Orçamento submenu: the items above it are general entries,
        // and the items below it are the unit, program, action and transfer entries.
        jMNOrcamento.add(jSeparator7);
        jMIUnidadeOrcamentaria.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIUnidadeOrcamentaria.setText("Unidade Orçamentária");
        jMIUnidadeOrcamentaria.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIUnidadeOrcamentariaActionPerformed(evt);
            }
        });
        jMNOrcamento.add(jMIUnidadeOrcamentaria);
        jMIPrograma.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIPrograma.setText("Programa");
        jMIPrograma.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIProgramaActionPerformed(evt);
            }
        });
        jMNOrcamento.add(jMIPrograma);
        jMIAcao.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIAcao.setText("Ação (Projeto/Atividade/Op. Especial)");
        jMIAcao.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIAcaoActionPerformed(evt);
            }
        });
        jMNOrcamento.add(jMIAcao);
        jMIDespesaFixada.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIDespesaFixada.setText("Despesa Fixada - Dotação");
        jMIDespesaFixada.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIDespesaFixadaActionPerformed(evt);
            }
        });
        jMNOrcamento.add(jMIDespesaFixada);
        jMITransferenciaRecebida.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMITransferenciaRecebida.setText("Transferência Recebida");
        jMITransferenciaRecebida.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMITransferenciaRecebidaActionPerformed(evt);
            }
        });
        jMNOrcamento.add(jMITransferenciaRecebida);
        jMITransferenciaConcedida.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMITransferenciaConcedida.setText("Transferência Concedida");
        jMITransferenciaConcedida.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMITransferenciaConcedidaActionPerformed(evt);
            }
        });
        jMNOrcamento.add(jMITransferenciaConcedida);
        jMNInformes.add(jMNOrcamento);
        // The separators in Informes split it into groups: submenus first, then accounts and
        // balances, then budget postings and commitments, then the extra-budget and other items.
        jMNInformes.add(jSeparator1);
        jMIContasBancarias.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIContasBancarias.setText("Contas Bancárias");
        jMIContasBancarias.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIContasBancariasActionPerformed(evt);
            }
        });
        jMNInformes.add(jMIContasBancarias);
        jMISaldoInicioExercicio.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMISaldoInicioExercicio.setText("Saldo do Início do Exercício");
        jMISaldoInicioExercicio.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMISaldoInicioExercicioActionPerformed(evt);
            }
        });
        jMNInformes.add(jMISaldoInicioExercicio);
        jMISaldoMesSeguinte.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMISaldoMesSeguinte.setText("Saldo para o Mês Seguinte");
        jMISaldoMesSeguinte.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMISaldoMesSeguinteActionPerformed(evt);
            }
        });
        jMNInformes.add(jMISaldoMesSeguinte);
        jMNInformes.add(jSeparator2);
        jMIAtualizacaoOrcamentaria.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIAtualizacaoOrcamentaria.setText("Norma Atualização / Atualização Orçamentária");
        jMIAtualizacaoOrcamentaria.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIAtualizacaoOrcamentariaActionPerformed(evt);
            }
        });
        jMNInformes.add(jMIAtualizacaoOrcamentaria);
        jMIReceitaOrcamentaria.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIReceitaOrcamentaria.setText("Lançamento da Receita Orçamentária");
        jMIReceitaOrcamentaria.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIReceitaOrcamentariaActionPerformed(evt);
            }
        });
        jMNInformes.add(jMIReceitaOrcamentaria);
        jMIFornecedores.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIFornecedores.setText("Fornecedor");
        jMIFornecedores.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIFornecedoresActionPerformed(evt);
            }
        });
        jMNInformes.add(jMIFornecedores);
        // An accelerator works while this menu bar is installed on the frame, even when the menu
        // is closed. So F3 opens Empenhos from anywhere in the window, and no other item may reuse
        // F3.
        jMIEmpenho.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
        jMIEmpenho.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIEmpenho.setText("Empenhos");
        jMIEmpenho.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIEmpenhoActionPerformed(evt);
            }
        });
        jMNInformes.add(jMIEmpenho);
        jMNInformes.add(jSeparator3);
        jMNMovtoExtraOrcamento.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMNMovtoExtraOrcamento.setText("Movimento Extra-Orçamentário");
        jMIReceita.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIReceita.setText("Lançamento de Receita");
        jMIReceita.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIReceitaActionPerformed(evt);
            }
        });
        jMNMovtoExtraOrcamento.add(jMIReceita);
        jMIDespesa.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIDespesa.setText("Lançamento de Despesa");
        jMIDespesa.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIDespesaActionPerformed(evt);
            }
        });
        jMNMovtoExtraOrcamento.add(jMIDespesa);
        // The submenu is added after its two items, but its place in Informes is fixed by when
        // this add call runs. It lands between Empenhos and Restos a Pagar.
        jMNInformes.add(jMNMovtoExtraOrcamento);
        jMIRestoAPagar.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIRestoAPagar.setText("Restos a Pagar");
        jMIRestoAPagar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRestoAPagarActionPerformed(evt);
            }
        });
        jMNInformes.add(jMIRestoAPagar);
        jMIContribuicaoPrevidenciariaPatronal.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIContribuicaoPrevidenciariaPatronal.setText("Contribuição Previdenciária Patronal");
        jMIContribuicaoPrevidenciariaPatronal.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIContribuicaoPrevidenciariaPatronalActionPerformed(evt);
            }
        });
        jMNInformes.add(jMIContribuicaoPrevidenciariaPatronal);
        jMIContribuicaoPrevidenciariaSegurado.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIContribuicaoPrevidenciariaSegurado.setText("Contribuição Previdenciária Segurado");
        jMIContribuicaoPrevidenciariaSegurado.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIContribuicaoPrevidenciariaSeguradoActionPerformed(evt);
            }
        });
        jMNInformes.add(jMIContribuicaoPrevidenciariaSegurado);
        jMIRelacionamentoFonteRecurso.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIRelacionamentoFonteRecurso.setText("Relacionamento Fonte Recurso");
        jMIRelacionamentoFonteRecurso.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRelacionamentoFonteRecursoActionPerformed(evt);
            }
        });
        jMNInformes.add(jMIRelacionamentoFonteRecurso);
        // Top-level menus appear left to right in the order they are added to the bar: Sistema,
        // Informes, Dados, Relatórios, Ajuda.
        jMbMenuPrincipal.add(jMNInformes);
        jMNDados.setMnemonic('D');
        jMNDados.setText("Dados");
        jMIArquivosIntermediarios.setIcon(new ImageIcon(getClass().getResource("/img/menuDados.png")));
        jMIArquivosIntermediarios.setText("Ler Arquivos Intermediários");
        jMIArquivosIntermediarios.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIArquivosIntermediariosActionPerformed(evt);
            }
        });
        jMNDados.add(jMIArquivosIntermediarios);
        // The separators keep reading files, generating output, and maintenance actions visually
        // apart in the Dados menu.
        jMNDados.add(jSeparator4);
        jMIGerarInformacoesTCE.setIcon(new ImageIcon(getClass().getResource("/img/menuDados.png")));
        jMIGerarInformacoesTCE.setText("Gerar Informações para o TCE");
        jMIGerarInformacoesTCE.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIGerarInformacoesTCEActionPerformed(evt);
            }
        });
        jMNDados.add(jMIGerarInformacoesTCE);
        jMNDados.add(jSeparator5);
       jMIValidacao.setIcon(new ImageIcon(getClass().getResource("/img/menuDados.png")));
       jMIValidacao.setText("Validar dados cadastrados");
       jMIValidacao.addActionListener(new ActionListener() {

           public void actionPerformed(ActionEvent evt) {
               jMIValidacaoActionPerformed(evt);
           }
       });
       jMNDados.add(jMIValidacao);
        jMITratamentoDados.setIcon(new ImageIcon(getClass().getResource("/img/menuDados.png")));
        jMITratamentoDados.setText("Tratamento de Dados");
        jMITratamentoDados.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMITratamentoDadosActionPerformed(evt);
            }
        });
        jMNDados.add(jMITratamentoDados);
        jMIBackup.setIcon(new ImageIcon(getClass().getResource("/img/menuDados.png")));
        jMIBackup.setText("Backup");
        jMIBackup.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIBackupActionPerformed(evt);
            }
        });
        jMNDados.add(jMIBackup);
        jMIPessoa.setText("Pessoa");
        jMIPessoa.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIPessoaActionPerformed(evt);
            }
        });
        jMNDados.add(jMIPessoa);
        jMIManutencaoDerbyDB.setIcon(new ImageIcon(getClass().getResource("/img/menuDados.png")));
        jMIManutencaoDerbyDB.setText("Manutenção (Derby)");
        jMIManutencaoDerbyDB.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIManutencaoDerbyDBActionPerformed(evt);
            }
        });
        jMNDados.add(jMIManutencaoDerbyDB);
        jMbMenuPrincipal.add(jMNDados);
        jMNRelatorios.setMnemonic('R');
        jMNRelatorios.setText("Relatórios");
        jMNRelEspeciais.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMNRelEspeciais.setText("Relatórios Especiais");
         jMIUnidadeOrc.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
         jMIUnidadeOrc.setText("Unidades Orçamentárias");
         jMIUnidadeOrc.addActionListener(new ActionListener() {

             public void actionPerformed(ActionEvent evt) {
                 jMIUnidadeOrcActionPerformed(evt);
             }
         });
         jMNRelEspeciais.add(jMIUnidadeOrc);
        jMIProgramas.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIProgramas.setText("Programas");
        jMIProgramas.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIProgramasActionPerformed(evt);
            }
        });
        jMNRelEspeciais.add(jMIProgramas);
        jMIAcoes.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIAcoes.setText("Ações");
        jMIAcoes.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIAcoesActionPerformed(evt);
            }
        });
        jMNRelEspeciais.add(jMIAcoes);
        jMIRelContaBancaria.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIRelContaBancaria.setText("Contas Bancárias");
        jMIRelContaBancaria.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRelContaBancariaActionPerformed(evt);
            }
        });
        jMNRelEspeciais.add(jMIRelContaBancaria);
        jMIRelReceitaOrc.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIRelReceitaOrc.setText("Códigos de Receita Orçamentária");
        jMIRelReceitaOrc.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRelReceitaOrcActionPerformed(evt);
            }
        });
        jMNRelEspeciais.add(jMIRelReceitaOrc);
        jMIRelFornecedor.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIRelFornecedor.setText("Fornecedores");
        jMIRelFornecedor.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRelFornecedorActionPerformed(evt);
            }
        });
        jMNRelEspeciais.add(jMIRelFornecedor);
        jMIRelAgPolitico.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIRelAgPolitico.setText("Agentes Políticos");
        jMIRelAgPolitico.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRelAgPoliticoActionPerformed(evt);
            }
        });
        jMNRelEspeciais.add(jMIRelAgPolitico);
        jMIOrdenadorDespesa.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIOrdenadorDespesa.setText("Ordenadores de Despesa");
        jMIOrdenadorDespesa.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIOrdenadorDespesaActionPerformed(evt);
            }
        });
        jMNRelEspeciais.add(jMIOrdenadorDespesa);
        jMITabelasInternas.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMITabelasInternas.setText("Tabelas Internas");
        jMITabelasInternas.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMITabelasInternasActionPerformed(evt);
            }
        });
        jMNRelEspeciais.add(jMITabelasInternas);
        
        jMIRelReceitaPrevista.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIRelReceitaPrevista.setText("Receita Prevista");
        jMIRelReceitaPrevista.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRelReceitaPrevistaActionPerformed(evt);
            }
        });
        jMNRelEspeciais.add(jMIRelReceitaPrevista);
        
        jMIRelQDD.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIRelQDD.setText("Quadro de Detalhamento da Despesa");
        jMIRelQDD.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRelQDDActionPerformed(evt);
            }
        });
        jMNRelEspeciais.add(jMIRelQDD);
        
        jMNRelatorios.add(jMNRelEspeciais);
        jMNRelMensais.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMNRelMensais.setText("Relatórios Mensais");
        // A listener on a JMenu is separate from the listeners of its items. Opening the submenu
        // does not trigger any of the item handlers below.
        jMNRelMensais.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMNRelMensaisActionPerformed(evt);
            }
        });
        jMIRelReceitaOrcamentaria.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIRelReceitaOrcamentaria.setText("Receita Orçamentária");
        jMIRelReceitaOrcamentaria.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRelReceitaOrcamentariaActionPerformed(evt);
            }
        });
        jMNRelMensais.add(jMIRelReceitaOrcamentaria);
        jMIRelReceitaExtraOrc.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIRelReceitaExtraOrc.setText("Receita Extra - Orçamentária");
        jMIRelReceitaExtraOrc.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRelReceitaExtraOrcActionPerformed(evt);
            }
        });
        jMNRelMensais.add(jMIRelReceitaExtraOrc);
        jMIRelDespesaExtraOrc.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIRelDespesaExtraOrc.setText("Despesa Extra - Orçamentária");
        jMIRelDespesaExtraOrc.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRelDespesaExtraOrcActionPerformed(evt);
            }
        });
        jMNRelMensais.add(jMIRelDespesaExtraOrc);
        jMIRelEmpenhos.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIRelEmpenhos.setText("Relação de Empenhos");
        jMIRelEmpenhos.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRelEmpenhosActionPerformed(evt);
            }
        });
        jMNRelMensais.add(jMIRelEmpenhos);
        jMIRelSaldoMensal.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIRelSaldoMensal.setText("Saldo Mensal");
        jMIRelSaldoMensal.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRelSaldoMensalActionPerformed(evt);
            }
        });
        jMNRelMensais.add(jMIRelSaldoMensal);
        jMIRelReceitaArrecDespEmpenhada.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIRelReceitaArrecDespEmpenhada.setText("Receita Arrecadada e Despesa Empenhada");
        jMIRelReceitaArrecDespEmpenhada.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRelReceitaArrecDespEmpenhadaActionPerformed(evt);
            }
        });
        jMNRelMensais.add(jMIRelReceitaArrecDespEmpenhada);
        jMIRelDemFinanceiro.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIRelDemFinanceiro.setText("Demonstrativo Financeiro");
        jMIRelDemFinanceiro.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRelDemFinanceiroActionPerformed(evt);
            }
        });
        jMNRelMensais.add(jMIRelDemFinanceiro);
        jMIRelDespesaPagaFonte.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIRelDespesaPagaFonte.setText("Despesa Paga por Fonte de Recurso");
        jMIRelDespesaPagaFonte.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRelDespesaPagaFonteActionPerformed(evt);
            }
        });
        jMNRelMensais.add(jMIRelDespesaPagaFonte);
        jMIRelAtualizacoesOrc.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIRelAtualizacoesOrc.setText("Atualizações Orçamentárias");
        jMIRelAtualizacoesOrc.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRelAtualizacoesOrcActionPerformed(evt);
            }
        });
        jMNRelMensais.add(jMIRelAtualizacoesOrc);
        jMIRelDespesaEmpenhada.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIRelDespesaEmpenhada.setText("Despesa Empenhada Paga no Mês");
        jMIRelDespesaEmpenhada.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRelDespesaEmpenhadaActionPerformed(evt);
            }
        });
        jMNRelMensais.add(jMIRelDespesaEmpenhada);

        jMIRelRestosPagar.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIRelRestosPagar.setText("Restos a Pagar");
        jMIRelRestosPagar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRelRestosPagarActionPerformed(evt);
            }
        });
        jMNRelMensais.add(jMIRelRestosPagar);

        jMIDemExecucaoDespesa.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIDemExecucaoDespesa.setText("Demonstrativo da Execução da Despesa Orçamentária");
        jMIDemExecucaoDespesa.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIDemExecucaoDespesaActionPerformed(evt);
            }
        });
        jMNRelMensais.add(jMIDemExecucaoDespesa);
        
        // This Receita Arrecadada item sits next to the Receita Arrecadada e Despesa Empenhada
        // item added above. The two have separate handlers.
        jMIRelReceitaArrecadada.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIRelReceitaArrecadada.setText("Receita Arrecadada");
        jMIRelReceitaArrecadada.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRelReceitaArrecadadaActionPerformed(evt);
            }
        });
        jMNRelMensais.add(jMIRelReceitaArrecadada);
        
        jMIRemessaConferencia.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIRemessaConferencia.setText("Resumo da Remessa (para conferência)");
        jMIRemessaConferencia.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRemessaConferenciaActionPerformed(evt);
            }
        });
        jMNRelMensais.add(jMIRemessaConferencia);

        // Relatórios holds only two submenus, special reports and monthly reports, with no direct
        // items.
        jMNRelatorios.add(jMNRelMensais);
        jMbMenuPrincipal.add(jMNRelatorios);
        jMNAjuda.setMnemonic('A');
        jMNAjuda.setText("Ajuda");
        jMISiteTCE.setIcon(new ImageIcon(getClass().getResource("/img/browser.png")));
        jMISiteTCE.setText("Site do TCE");
        jMISiteTCE.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMISiteTCEActionPerformed(evt);
            }
        });
        jMNAjuda.add(jMISiteTCE);
        jMbMenuPrincipal.add(jMNAjuda);
        // The menu bar must be installed before pack() so that its height is counted in the frame
        // size.
        setJMenuBar(jMbMenuPrincipal);
        jMbMenuPrincipal.getAccessibleContext().setAccessibleName("");
        // pack() runs last so the frame is sized from the preferred sizes of everything added
        // above. Components added after this call do not affect the initial size.
        pack();
    }
    

    /**
     * Closing the window goes through the same path as the exit menu item, so the factory is
     * closed and the process ends instead of leaving a hidden frame running.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        jMISairSistemaActionPerformed(null);
    }

    /**
     * Screens opened in a JFrame keep a static instance. When it is non-null the existing window
     * is shown and raised instead of creating a second one. A new instance is created only while
     * that field is null.
     */
    private void jMIEmpenhoActionPerformed(java.awt.event.ActionEvent evt) {
        if (CadEmpenho.cadEmpenho != null) {
            CadEmpenho.cadEmpenho.setVisible(true);
            CadEmpenho.cadEmpenho.getJFrame().toFront();
        } else {
            JFrame frame = new JFrame("Cadastro de Empenho - Sagres 2019");
            showJFrame(new CadEmpenho(frame), frame, this.getClass());
        }
    }

    /**
     * Modal dialog with no instance check. Each choice builds a fresh screen, and modality blocks
     * input to this window until the dialog closes, so two cannot be open at once from here.
     */
    private void jMIAgentePoliticoActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Agente Político - Sagres 2019", true);
        showJDialog(new CadAgentePolitico(dialog), dialog, this.getClass());
    }

    /**
     * The static instance is checked here too, but a new screen is built on a modal JDialog. While
     * that dialog is open, this menu cannot be used again, so the reuse branch only matters after
     * the dialog has closed and left the field set.
     */
    private void jMIGestorActionPerformed(java.awt.event.ActionEvent evt) {
        if (CadGestor.cadGestor != null) {
            CadGestor.cadGestor.setVisible(true);
            CadGestor.cadGestor.getJFrame().toFront();
        } else {
            JDialog dialog = new JDialog(this, "Cadastro de Gestor - Sagres 2019", true);
            showJDialog(new CadGestor(dialog), dialog, this.getClass());
        }
    }

    private void jMIOrdenadorActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Ordenador - Sagres 2019", true);
        showJDialog(new CadOrdenador(dialog), dialog, this.getClass());
    }

    private void jMIResponsavelTecnicoActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Técnico Responsável - Sagres 2019", true);
        showJDialog(new CadTecnicoResponsavel(dialog), dialog, this.getClass());
    }

    private void jMIUnidadeGestoraActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Unidade Gestora - Sagres 2019", true);
        showJDialog(new CadCadastroGeral(dialog), dialog, this.getClass());
    }

    private void jMIContasBancariasActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Conta Bancária - Sagres 2019", true);
        showJDialog(new CadCadastroConta(dialog), dialog, this.getClass());
    }

    /**
     * The menu item is named for legal grounds but opens the budget screen; the title matches the
     * screen actually shown.
     */
    private void jMIFundamentacaoLegalActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Orçamento - Sagres 2019", true);
        showJDialog(new CadOrcamento(dialog), dialog, this.getClass());
    }

    private void jMISaldoInicioExercicioActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Saldo Inicial - Sagres 2019", true);
        showJDialog(new CadSaldoInicial(dialog), dialog, this.getClass());
    }

    private void jMISaldoMesSeguinteActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Saldo Mensal e Conciliação Bancária - Sagres 2019", true);
        showJDialog(new CadSaldoMensalConciliacao(dialog), dialog, this.getClass());
    }

    private void jMIAtualizacaoOrcamentariaActionPerformed(java.awt.event.ActionEvent evt) {
        if (CadNormaAtualizacao.cadNormaAtualizacao != null) {
            CadNormaAtualizacao.cadNormaAtualizacao.setVisible(true);
            CadNormaAtualizacao.cadNormaAtualizacao.getJFrame().toFront();
        } else {
            JFrame frame = new JFrame("Cadastro de Norma de Atualização - Sagres 2019");
            showJFrame(new CadNormaAtualizacao(frame), frame, this.getClass());
        }
    }

    private void jMIFornecedoresActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Fornecedores - Sagres 2019", true);
        showJDialog(new CadFornecedor(dialog), dialog, this.getClass());
    }

    private void jMIRelacionamentoRecOrcActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Associação de códigos da receita orçamentária do TCE / UG - Sagres 2019", true);
        showJDialog(new CadRelacionamentoReceitaOrcamentaria(dialog), dialog, this.getClass());
    }

    private void jMIPrevisaoReceitaActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Receita Prevista - Sagres 2019", true);
        showJDialog(new CadPrevisaoReceita(dialog), dialog, this.getClass());
    }

    private void jMIReceitaOrcamentariaActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Receita Orçamentária - Sagres 2019", true);
        showJDialog(new CadReceitaOrcamentaria(dialog), dialog, this.getClass());
    }

    private void jMIReceitaActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Receita Extra Orçamentária - Sagres 2019", true);
        showJDialog(new CadReceitaExtra(dialog), dialog, this.getClass());
    }

    private void jMIDespesaActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Despesa Extra Orçamentária - Sagres 2019", true);
        showJDialog(new CadDespesaExtra(dialog), dialog, this.getClass());
    }

    private void jMIUnidadeOrcamentariaActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Unidade Orçamentária - Sagres 2019", true);
        showJDialog(new CadUnidadeOrcamentaria(dialog), dialog, this.getClass());
    }

    private void jMIProgramaActionPerformed(java.awt.event.ActionEvent evt) {
        if (CadPrograma.cadPrograma != null) {
            CadPrograma.cadPrograma.setVisible(true);
            CadPrograma.cadPrograma.getJFrame().toFront();
        } else {
            JDialog dialog = new JDialog(this, "Cadastro de Programa - Sagres 2019", true);
            showJDialog(new CadPrograma(dialog), dialog, this.getClass());
        }
    }

    private void jMIAcaoActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Ação (Projeto / Atividade / Op. Especial) - Sagres 2019", true);
        showJDialog(new CadAcao(dialog), dialog, this.getClass());
    }

    /**
     * Any exception thrown while building or showing the allocation screen is caught; its stack
     * trace goes to the console and the user gets an error message, as in the internal tables
     * report.
     */
    private void jMIDespesaFixadaActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Dotação - Sagres 2019", true);
        try {
            showJDialog(new CadDotacao(dialog), dialog, this.getClass());
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this,
                        "Não foi possível abrir o cadastro de dotação. Verifique a exceção gerada na saída do console.",
                        "Erro...", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void jMIRestoAPagarActionPerformed(java.awt.event.ActionEvent evt) {
        if (CadRestoInscrito.cadRestoInscrito != null) {
            CadRestoInscrito.cadRestoInscrito.setVisible(true);
            CadRestoInscrito.cadRestoInscrito.getJFrame().toFront();
        } else {
            JFrame frame = new JFrame("Cadastro de Empenhos de Restos Inscritos - Sagres 2019");
            showJFrame(new CadRestoInscrito(frame), frame, this.getClass());
        }
    }

    private void jMIArquivosIntermediariosActionPerformed(java.awt.event.ActionEvent evt) {
        if (OpeImportacao.opeImportacao != null) {
            OpeImportacao.opeImportacao.setVisible(true);
            OpeImportacao.opeImportacao.getJFrame().toFront();
        } else {
            JDialog dialog = new JDialog(this, "Importação de Dados - Sagres 2019", true);
            showJDialog(new OpeImportacao(dialog), dialog, this.getClass());
        }
    }

    /**
     * All report menus share the single static RelGeral.relGeral. If any report window is still
     * registered there, that one is brought forward, even when a different report was chosen. A
     * new report is built only when the field is null.
     */
    private void jMIUnidadeOrcActionPerformed(java.awt.event.ActionEvent evt) {
        if (RelGeral.relGeral != null) {
            RelGeral.relGeral.setVisible(true);
            RelGeral.relGeral.getJFrame().toFront();
        } else {
            JFrame frame = new JFrame("Unidade Orçamentária - Sagres 2019");
            // The column aliases are the field names the named report layout reads. Renaming an
            // alias without changing the layout breaks that field.
            String query =
                    "SELECT UNIDADEORCAMENTARIA.NU_UNORCAMENTARIA AS UNIDADEORCAMENTARIA_NU_UNORCAMENTARIA, UNIDADEORCAMENTARIA.DE_UORCAMENTARIA AS UNIDADEORCAMENTARIA_DE_UORCAMENTARIA, "
                    + "UGESTORA.DE_UGESTORA AS UGESTORA_DE_UGESTORA, UNIDADEORCAMENTARIA.DT_MESREFERENCIA AS UGESTORA_DT_MESREFERENCIA, "
                    + "UNIDADEORCAMENTARIA.DT_ANOREFERENCIA AS UGESTORA_DT_ANOREFERENCIA FROM TCE.UNIDADEORCAMENTARIA UNIDADEORCAMENTARIA "
                    + "left JOIN TCE.UGESTORA UGESTORA ON UGESTORA.ID_UGESTORA = UNIDADEORCAMENTARIA.ID_UGESTORAADM";
            // The quoted year and month columns are handed to RelGeral separately from the query,
            // apparently to filter by reference period. They must name columns of a table that
            // appears in the query, using the same table alias.
            String atributoAno = "UNIDADEORCAMENTARIA.\"DT_ANOREFERENCIA\"";
            String atributoMes = "UNIDADEORCAMENTARIA.\"DT_MESREFERENCIA\"";
            RelGeral relGeral = new RelGeral(frame, "relUnidadeOrcamentaria", null, query, atributoAno, atributoMes);
            showJFrame(relGeral, frame, this.getClass());
        }
    }

    private void jMIProgramasActionPerformed(java.awt.event.ActionEvent evt) {
        if (RelGeral.relGeral != null) {
            RelGeral.relGeral.setVisible(true);
            RelGeral.relGeral.getJFrame().toFront();
        } else {
            JFrame frame = new JFrame("Programa - Sagres 2019");
            // Uses an inner join, so programs without a matching management unit are left out. The
            // unit-budget report uses a left join and keeps units without one.
            String query =
                    "SELECT UGESTORA.DE_UGESTORA AS DESCRICAO_UNIDADE, PROGRAMA.DE_PROGRAMA AS DESCRICAO_PROGRAMA, PROGRAMA.NU_PROGRAMA AS NUMERO_PROGRAMA, "
                    + "PROGRAMA.DT_MESREFERENCIA AS MES_REFERENCIA, PROGRAMA.DT_ANOREFERENCIA AS ANO_REFERENCIA FROM TCE.UGESTORA UGESTORA "
                    + "INNER JOIN TCE.PROGRAMA PROGRAMA ON UGESTORA.ID_UGESTORA = PROGRAMA.ID_UGESTORA";
            String atributoAno = "PROGRAMA.\"DT_ANOREFERENCIA\"";
            String atributoMes = "PROGRAMA.\"DT_MESREFERENCIA\"";
            RelGeral relGeral = new RelGeral(frame, "relPrograma", null, query, atributoAno, atributoMes);
            showJFrame(relGeral, frame, this.getClass());
        }
    }

    private void jMIAcoesActionPerformed(java.awt.event.ActionEvent evt) {
        if (RelGeral.relGeral != null) {
            RelGeral.relGeral.setVisible(true);
            RelGeral.relGeral.getJFrame().toFront();
        } else {
            JFrame frame = new JFrame("Ação - Sagres 2019");
            String query =
                    "SELECT UGESTORA.DE_UGESTORA AS DESCRICAO_UNIDADE_GESTORA, ACAO.DT_ANOREFERENCIA AS ANO_REFERENCIA, ACAO.DE_ACAO AS DESCRICAO_ACAO, "
                    + "ACAO.DT_MESREFERENCIA AS MES_REFERENCIA, ACAO.NU_ACAO AS CODIGO FROM TCE.UGESTORA UGESTORA "
                    + "INNER JOIN TCE.ACAO ACAO ON UGESTORA.ID_UGESTORA = ACAO.ID_UGESTORA ";
            String atributoAno = "ACAO.\"DT_ANOREFERENCIA\"";
            String atributoMes = "ACAO.\"DT_MESREFERENCIA\"";
            RelGeral relGeral = new RelGeral(frame, "relAcao", null, query, atributoAno, atributoMes);
            showJFrame(relGeral, frame, this.getClass());
        }
    }

    private void jMIRelContaBancariaActionPerformed(java.awt.event.ActionEvent evt) {
        if (RelGeral.relGeral != null) {
            RelGeral.relGeral.setVisible(true);
            RelGeral.relGeral.getJFrame().toFront();
        } else {
            JFrame frame = new JFrame("Conta Bancária - Sagres 2019");
            // The bank-account report joins through UGESTORAADM, not UGESTORA. It shows the
            // administrative unit's code under the alias UGESTORA_DE_UGESTORA.
            String query =
                    "SELECT UGESTORAADM.DE_CODUGESTORAADM AS UGESTORA_DE_UGESTORA, CADASTROCONTA.NU_AGENCIA AS CADASTROCONTA_NU_AGENCIA, "
                    + "CADASTROCONTA.NU_CONTA AS CADASTROCONTA_NU_CONTA, CODIGO_BANCO.NU_BANCO AS CODIGO_BANCO_NU_BANCO, "
                    + "CADASTROCONTA.DT_MESREFERENCIA AS CADASTROCONTA_DT_MESREFERENCIA, CADASTROCONTA.DT_ANOREFERENCIA AS CADASTROCONTA_DT_ANOREFERENCIA, "
                    + "CADASTROCONTA.DE_CONTA AS CADASTROCONTA_DE_CONTA FROM TCE.CODIGO_BANCO CODIGO_BANCO INNER JOIN TCE.CADASTROCONTA CADASTROCONTA "
                    + "ON CODIGO_BANCO.ID_BANCO = CADASTROCONTA.ID_BANCO INNER JOIN TCE.UGESTORAADM UGESTORAADM "
                    + "ON CADASTROCONTA.ID_UGESTORAADM = UGESTORAADM.ID_UGESTORAADM";
            String atributoAno = "CADASTROCONTA.\"DT_ANOREFERENCIA\"";
            String atributoMes = "CADASTROCONTA.\"DT_MESREFERENCIA\"";
            RelGeral relGeral = new RelGeral(frame, "relContaBancaria", null, query, atributoAno, atributoMes);
            showJFrame(relGeral, frame, this.getClass());
        }
    }

    private void jMIRelReceitaOrcActionPerformed(java.awt.event.ActionEvent evt) {
        if (RelGeral.relGeral != null) {
            RelGeral.relGeral.setVisible(true);
            RelGeral.relGeral.getJFrame().toFront();
        } else {
            JFrame frame = new JFrame("Código Receita Orçamentária - Sagres 2019");
            String query =
                    "SELECT UGESTORA.DE_UGESTORA AS UGESTORA_DE_UGESTORA, RELACIONAMENTORECEITAORCAMENTARIA.DT_MESREFERENCIA AS UGESTORA_DT_MESREFERENCIA, "
                    + "RELACIONAMENTORECEITAORCAMENTARIA.DT_ANOREFERENCIA AS UGESTORA_DT_ANOREFERENCIA, CODIGO_RECEITAORCAMENTARIA.NU_RECEITAORCTCE AS CODIGO_RECEITAORCAMENTARIA_NU_RECEITAORCTCE, "
                    + "CODIGO_RECEITAORCAMENTARIA.DE_RECEITAORCTCE AS CODIGO_RECEITAORCAMENTARIA_DE_RECEITAORCTCE, RELACIONAMENTORECEITAORCAMENTARIA.NU_RECORCAMENTARIAUG AS CODIGO_UG, "
                    + "RELACIONAMENTORECEITAORCAMENTARIA.DE_RECEITAORCUG AS DESCRICAO_CODIGO_UG FROM TCE.UGESTORA UGESTORA INNER JOIN TCE.RELACIONAMENTORECEITAORCAMENTARIA RELACIONAMENTORECEITAORCAMENTARIA "
                    + "ON UGESTORA.ID_UGESTORA = RELACIONAMENTORECEITAORCAMENTARIA.ID_UGESTORA INNER JOIN TCE.CODIGO_RECEITAORCAMENTARIA CODIGO_RECEITAORCAMENTARIA "
                    + "ON RELACIONAMENTORECEITAORCAMENTARIA.ID_CODRECORCAMENTARIA = CODIGO_RECEITAORCAMENTARIA.ID_CODRECORCAMENTARIA";
            String atributoAno = "RELACIONAMENTORECEITAORCAMENTARIA.\"DT_ANOREFERENCIA\"";
            String atributoMes = "RELACIONAMENTORECEITAORCAMENTARIA.\"DT_MESREFERENCIA\"";
            RelGeral relGeral = new RelGeral(frame, "relCodigoReceitaOrcamentaria", null, query, atributoAno, atributoMes);
            showJFrame(relGeral, frame, this.getClass());
        }
    }

    /**
     * Empty handlers: choosing these menu items does nothing.
     */
    private void jMNRelMensaisActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void jMIRelReceitaExtraOrcActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void jMIRelDespesaExtraOrcActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * This report is built from the layout alone. The query and the period columns are empty
     * strings, and the extra last argument names the layout again. Month and year are put into the
     * parameter map as null keys, so they exist for RelGeral to fill or pass through.
     */
    private void jMIRelEmpenhosActionPerformed(java.awt.event.ActionEvent evt) {
        if (RelGeral.relGeral != null) {
            RelGeral.relGeral.setVisible(true);
            RelGeral.relGeral.getJFrame().toFront();
        } else {
            JFrame frame = new JFrame("Relação de Empenhos");
            String query = "";
            String atributoAno = "";
            String atributoMes = "";
            Map parametros = new HashMap();
            parametros.put("MES_REFERENCIA", null);
            parametros.put("ANO_REFERENCIA", null);
            RelGeral relGeral = new RelGeral(frame, "relRelacaoEmpenhos", parametros, query, atributoAno, atributoMes, "relRelacaoEmpenhos");
            showJFrame(relGeral, frame, this.getClass());
        }
    }

    /**
     * Backup is offered only for the embedded database. Otherwise an informative message is shown
     * and the method returns before the dialog is built.
     */
    private void jMIBackupActionPerformed(java.awt.event.ActionEvent evt) {
        if (!Login.configDB.isBancoEmbutido()) {
            JOptionPane.showMessageDialog(this,
                    "O Backup do banco de dados para usuários do Sagres 2019 em Sql Server\n"
                    + "é de responsabilidade do DBA da instituição onde o sistema está instalado.",
                    "Operação não disponível...", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        JDialog dialog = new JDialog(this, "Backup - Sagres 2019", true);
        showJDialog(new OpeBackup(dialog), dialog, this.getClass());
    }

    /**
     * The order matters here. The factory is closed and this window disposed before Login is shown
     * and connects, so no screen keeps using the old session. Screens still open from the old
     * session are not closed here.
     */
    private void jMIAlteracaoUsuarioUGActionPerformed(java.awt.event.ActionEvent evt) {
        entityManagerFactory.close();
        this.dispose();
        Login login = new Login();
        login.setVisible(true);
        login.conecta();
    }

    /**
     * The factory is closed before the process exits so pending persistence work is released.
     * System.exit ends every remaining window, including frames opened by the handlers above.
     */
    private void jMISairSistemaActionPerformed(java.awt.event.ActionEvent evt) {
        entityManagerFactory.close();
        this.dispose();
        System.exit(0);
    }

    private void jMIGerarInformacoesTCEActionPerformed(java.awt.event.ActionEvent evt) {
        if (OpeExportacao.opeExportacao != null) {
            OpeExportacao.opeExportacao.setVisible(true);
            OpeExportacao.opeExportacao.getJFrame().toFront();
        } else {
            JDialog dialog = new JDialog(this, "Exportação dos dados para o TCE - Sagres 2019", true);
            // Export and data handling receive this window as well as their dialog, so they can
            // refer back to the main frame.
            showJDialog(new OpeExportacao(dialog, this), dialog, this.getClass());
        }
    }

    private void jMITratamentoDadosActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Tratamento de Dados - Sagres 2019", true);
        showJDialog(new OpeTratamentoDados(dialog, this), dialog, this.getClass());
    }

    /**
     * The button runs the same shutdown as the exit menu item.
     */
    private void jBtSairSistemaActionPerformed(java.awt.event.ActionEvent evt) {
        jMISairSistemaActionPerformed(null);
    }


    /**
     * This button repeats a menu action and forwards a null event, so the target handler must not
     * read its event argument.
     */
    private void jBtAlteracaoUsuarioUGActionPerformed(java.awt.event.ActionEvent evt) {
	jMIAlteracaoUsuarioUGActionPerformed(null);
    }

    private void jBtEmpenhoActionPerformed(java.awt.event.ActionEvent evt) {
	jMIEmpenhoActionPerformed(null);
    }

    private void jMIRelReceitaOrcamentariaActionPerformed(java.awt.event.ActionEvent evt) {
	// All RelGeral reports share one static instance. While any RelGeral window exists, choosing a
	// different RelGeral report brings that existing window to front instead of opening the report
	// chosen here.
	if (RelGeral.relGeral != null) {
	    RelGeral.relGeral.setVisible(true);
	    RelGeral.relGeral.getJFrame().toFront();
	} else {
	    // These reports pass an empty query and empty year/month attributes. The month and year
	    // are handed over as map keys with null values, which HashMap allows. The report name is
	    // passed twice, as the second and last arguments.
	    JFrame frame = new JFrame("Receita Orçamentária - Sagres 2019");
	    String query = "";
	    String atributoAno = "";
	    String atributoMes = "";
	    Map parametros = new HashMap();
	    parametros.put("MES_REFERENCIA", null);
	    parametros.put("ANO_REFERENCIA", null);
	    RelGeral relGeral = new RelGeral(frame, "relReceitaOrcamentaria", parametros,
		    query, atributoAno, atributoMes, "relReceitaOrcamentaria");
	    showJFrame(relGeral, frame, this.getClass());
	}		
    }

    private void jMIValidacaoActionPerformed(java.awt.event.ActionEvent evt) {
	// The dialog is modal with this frame as owner, so input to the main window is blocked while
	// validation is open.
	JDialog dialog = new JDialog(this,
		"Validação dos dados cadastrados - Sagres 2019",
		true);
	showJDialog(new OpeValidacao(dialog), dialog, this.getClass());
    }

    private void jMIRelDespesaEmpenhadaActionPerformed(java.awt.event.ActionEvent evt) {
	if (RelGeral.relGeral != null) {
	    RelGeral.relGeral.setVisible(true);
	    RelGeral.relGeral.getJFrame().toFront();
	} else {
	    JFrame frame = new JFrame("Despesa Empenhada e Paga no Mês - Sagres 2019");
	    String query = "";
	    String atributoAno = "";
	    String atributoMes = "";
	    Map parametros = new HashMap();
	    parametros.put("MES_REFERENCIA", null);
	    parametros.put("ANO_REFERENCIA", null);
	    RelGeral relGeral = new RelGeral(frame, "relDespesaEmpenhadaPagaNoMes", parametros,
		    query, atributoAno, atributoMes, "relDespesaEmpenhadaPagaNoMes");
	    showJFrame(relGeral, frame, this.getClass());		
	}
    }

    private void jMIRelDespesaPagaFonteActionPerformed(java.awt.event.ActionEvent evt) {
	if (RelGeral.relGeral != null) {
	    RelGeral.relGeral.setVisible(true);
	    RelGeral.relGeral.getJFrame().toFront();
	} else {
	    JFrame frame = new JFrame("Despesa Paga por Fonte de Recursos - Sagres 2019");
	    String query = "";
	    String atributoAno = "";
	    String atributoMes = "";
	    Map parametros = new HashMap();
	    parametros.put("MES_REFERENCIA", null);
	    parametros.put("ANO_REFERENCIA", null);
	    RelGeral relGeral = new RelGeral(frame, "relDemonstrativoDespesaPagaFonteRecurso",
		    parametros, query, atributoAno, atributoMes, "relDemonstrativoDespesaPagaFonteRecurso");
	    showJFrame(relGeral, frame, this.getClass());		
	}
    }

    private void jMIRelAtualizacoesOrcActionPerformed(java.awt.event.ActionEvent evt) {
	if (RelGeral.relGeral != null) {
	    RelGeral.relGeral.setVisible(true);
	    RelGeral.relGeral.getJFrame().toFront();
	} else {
	    JFrame frame = new JFrame("Demonstrativo das Atualizações Orçamentárias - Sagres 2019");
	    String query = "";
	    String atributoAno = "";
	    String atributoMes = "";
	    Map parametros = new HashMap();
	    parametros.put("MES_REFERENCIA", null);
	    parametros.put("ANO_REFERENCIA", null);
	    RelGeral relGeral = new RelGeral(frame, "relDemonstrativoAtualizacaoOrcamentaria",
		    parametros, query, atributoAno, atributoMes, "relDemonstrativoAtualizacaoOrcamentaria");
	    showJFrame(relGeral, frame, this.getClass());		
	}
    }

    private void jMIRelFornecedorActionPerformed(java.awt.event.ActionEvent evt) {
	// An open supplier screen is raised instead of building a second one.
	if (RelFornecedor.relFornecedor != null) {
	    RelFornecedor.relFornecedor.setVisible(true);
	    RelFornecedor.relFornecedor.getJFrame().toFront();
	} else {
	    JFrame frame = new JFrame("Fornecedores - Sagres 2019");
	    RelFornecedor relFornecedor = new RelFornecedor(frame);
	    showJFrame(relFornecedor, frame, this.getClass());		
	}
    }

    private void jMIRelRestosPagarActionPerformed(java.awt.event.ActionEvent evt) {
	if (RelGeral.relGeral != null) {
	    RelGeral.relGeral.setVisible(true);
	    RelGeral.relGeral.getJFrame().toFront();
	} else {
	    JFrame frame = new JFrame("Restos a Pagar - Sagres 2019");
	    String query = "";
	    String atributoAno = "";
	    String atributoMes = "";
	    Map parametros = new HashMap();
	    parametros.put("MES_REFERENCIA", null);
	    parametros.put("ANO_REFERENCIA", null);
	    RelGeral relGeral = new RelGeral(frame, "relRestosPagar",
		    parametros, query, atributoAno, atributoMes, "relRestosPagar");
	    showJFrame(relGeral, frame, this.getClass());		
	}
    }

    private void jMIDemExecucaoDespesaActionPerformed(java.awt.event.ActionEvent evt) {
	if (RelGeral.relGeral != null) {
	    RelGeral.relGeral.setVisible(true);
	    RelGeral.relGeral.getJFrame().toFront();
	} else {
	    JFrame frame = new JFrame("Demonstrativo da Execução da Despesa Orçamentária - Sagres 2019");
	    String query = "";
	    String atributoAno = "";
	    String atributoMes = "";
	    Map parametros = new HashMap();
	    parametros.put("MES_REFERENCIA", null);
	    parametros.put("ANO_REFERENCIA", null);
	    RelGeral relGeral = new RelGeral(frame, "relDemonExecucaoDespesaOrcamentaria",
		    parametros, query, atributoAno, atributoMes, "relDemonExecucaoDespesaOrcamentaria");
	    showJFrame(relGeral, frame, this.getClass());
	}
    }

    private void jMIRelReceitaArrecDespEmpenhadaActionPerformed(java.awt.event.ActionEvent evt) {
	// This report keeps its own static instance, so it is reused independently of the RelGeral
	// screens.
	if (RelReceitaArrecDespEmpenhada.relReceitaArrecDespEmpenhada != null) {
	    RelReceitaArrecDespEmpenhada.relReceitaArrecDespEmpenhada.setVisible(true);
	    RelReceitaArrecDespEmpenhada.relReceitaArrecDespEmpenhada.getJFrame().toFront();
	} else {
	    JFrame frame = new JFrame("Receita Arrecadada e Despesa Lançada - Sagres 2019");
	    RelReceitaArrecDespEmpenhada relReceitaArrecDespEmpenhada = new RelReceitaArrecDespEmpenhada(frame);
	    showJFrame(relReceitaArrecDespEmpenhada, frame, this.getClass());		
	} 
    }

    private void jMIRelDemFinanceiroActionPerformed(java.awt.event.ActionEvent evt) {
	// Like the item above, this report keeps its own static instance.
	if (RelDemFinanceiro.relDemFinanceiro != null) {
	    RelDemFinanceiro.relDemFinanceiro.setVisible(true);
	    RelDemFinanceiro.relDemFinanceiro.getJFrame().toFront();
	} else {
	    JFrame frame = new JFrame("Demonstrativo Financeiro - Sagres 2019");
	    showJFrame(new RelDemFinanceiro(frame), frame, this.getClass());
	}
    }

    private void jMIRelAgPoliticoActionPerformed(java.awt.event.ActionEvent evt) {
	if (RelGeral.relGeral != null) {
	    RelGeral.relGeral.setVisible(true);
	    RelGeral.relGeral.getJFrame().toFront();
	} else {
	    JFrame frame = new JFrame("Agentes Políticos - Sagres 2019");
	    // Unlike the reports above, this one supplies its own SQL and a null parameter map,
	    // through the six-argument constructor. The column aliases are the field names the report
	    // reads.
	    String query = "SELECT UGESTORA.DE_UGESTORA AS UGESTORA_DE_UGESTORA, AGENTEPOLITICO.DT_MESREFERENCIA AS UGESTORA_DT_MESREFERENCIA, AGENTEPOLITICO.DT_ANOREFERENCIA AS UGESTORA_DT_ANOREFERENCIA, AGENTEPOLITICO.NO_AGENTEPOLITICO AS AGENTEPOLITICO_NO_AGENTEPOLITICO, TIPO_AGENTEPOLITICO.DE_TIPOAGENTEPOLITICO AS TIPO_AGENTEPOLITICO_DE_TIPOAGENTEPOLITICO, AGENTEPOLITICO.NU_CPF AS AGENTEPOLITICO_NU_CPF, AGENTEPOLITICO.NU_RG AS AGENTEPOLITICO_NU_RG, AGENTEPOLITICO.NM_EMAIL AS AGENTEPOLITICO_NM_EMAIL FROM TCE.UGESTORA UGESTORA INNER JOIN TCE.AGENTEPOLITICO AGENTEPOLITICO ON UGESTORA.ID_UGESTORA = AGENTEPOLITICO.ID_UGESTORA INNER JOIN TCE.TIPO_AGENTEPOLITICO TIPO_AGENTEPOLITICO ON AGENTEPOLITICO.ID_TIPOAGENTEPOLITICO = TIPO_AGENTEPOLITICO.ID_TIPOAGENTEPOLITICO";
	    // Year and month columns are written as qualified, double-quoted identifiers, so their
	    // case must match the column names exactly.
	    String atributoAno = "AGENTEPOLITICO.\"DT_ANOREFERENCIA\"";
	    String atributoMes = "AGENTEPOLITICO.\"DT_MESREFERENCIA\"";
	    RelGeral relGeral = new RelGeral(frame, "relAgentesPoliticos", null,
		    query, atributoAno, atributoMes);
	    showJFrame(relGeral, frame, this.getClass());
	}
    }

    private void jMIOrdenadorDespesaActionPerformed(java.awt.event.ActionEvent evt) {
	if (RelGeral.relGeral != null) {
	    RelGeral.relGeral.setVisible(true);
	    RelGeral.relGeral.getJFrame().toFront();
	} else {
	    JFrame frame = new JFrame("Ordenadores de Despesa - Sagres 2019");
	    // The join to UGESTORA requires the agent and the ordenador to belong to the same unit, so
	    // rows linking across units are dropped.
	    String query = "SELECT UGESTORA.DE_UGESTORA AS UGESTORA_DE_UGESTORA, ORDENADOR.DT_MESREFERENCIA AS UGESTORA_DT_MESREFERENCIA, ORDENADOR.DT_ANOREFERENCIA AS UGESTORA_DT_ANOREFERENCIA, UNIDADEORCAMENTARIA.DE_UORCAMENTARIA AS UNIDADEORCAMENTARIA_DE_UORCAMENTARIA, AGENTEPOLITICO.NO_AGENTEPOLITICO AS AGENTEPOLITICO_NO_AGENTEPOLITICO, ORDENADOR.DT_INICIO AS ORDENADOR_DT_INICIO, ORDENADOR.DT_FINAL AS ORDENADOR_DT_FINAL, AGENTEPOLITICO.NU_CPF AS AGENTEPOLITICO_NU_CPF FROM TCE.AGENTEPOLITICO AGENTEPOLITICO INNER JOIN TCE.ORDENADOR ORDENADOR ON AGENTEPOLITICO.ID_AGENTESPOLITICOS = ORDENADOR.ID_AGENTEPOLITICO INNER JOIN TCE.UGESTORA UGESTORA ON AGENTEPOLITICO.ID_UGESTORA = UGESTORA.ID_UGESTORA AND UGESTORA.ID_UGESTORA = ORDENADOR.ID_UGESTORA INNER JOIN TCE.UNIDADEORCAMENTARIA UNIDADEORCAMENTARIA ON ORDENADOR.ID_UNORCAMENTARIA = UNIDADEORCAMENTARIA.ID_UNORCAMENTARIA";
	    String atributoAno = "ORDENADOR.\"DT_ANOREFERENCIA\"";
	    String atributoMes = "ORDENADOR.\"DT_MESREFERENCIA\"";
	    RelGeral relGeral = new RelGeral(frame, "relOrdenadoresDeDespesas", null,
		    query, atributoAno, atributoMes);
	    showJFrame(relGeral, frame, this.getClass());
	}
    }

    private void jMITabelasInternasActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            Map parametros = new HashMap();
            // The trailing slash matters if the report appends subreport file names directly to
            // this relative directory. It resolves against the working directory, as does the
            // report path below.
            parametros.put("SUBREPORT_DIR", "reports/");
            // Relatório gerado em thread própria para não travar a GUI
            ExibeRelThread exibeRel = new ExibeRelThread("relListaTabelas");
        // The report is configured before the thread starts, so a failure here is caught below and
        // no thread is started.
        exibeRel.exibeRelatorioTabelas("reports/relListaTabelas", parametros, URL_BANCO_UG,
					    DRIVER_BANCO, "DB_USER", "DB_PASSWORD");
            // Running the report in its own thread keeps the GUI responsive. Exceptions thrown
            // inside the thread after start are not caught by this block.
            exibeRel.start();
        } catch (Exception e) {
            // Only the console gets the stack trace. The dialog points the user there instead of
            // showing the exception text.
            e.printStackTrace();
            JOptionPane.showMessageDialog(this,
                        "Não foi possível criar o arquivo com os dados. Verifique a exceção gerada na saída do console.",
                        "Erro...", JOptionPane.ERROR_MESSAGE);
        }
    }





	// Only one RelGeral report window is kept at a time through RelGeral.relGeral, so while any
	// report is open, choosing a different report only brings the open one to the front instead of
	// opening the chosen one.
	private void jMIRelReceitaPrevistaActionPerformed(java.awt.event.ActionEvent evt) {
		// A report window is already open: bring it back instead of opening another one
		if (RelGeral.relGeral != null) {
			RelGeral.relGeral.setVisible(true);
			RelGeral.relGeral.getJFrame().toFront();
		} else {
			final JFrame frame = new JFrame("Receita Prevista - Sagres 2019");
			String query = "";

			// The embedded database gets the same report through substr, while the other branch
			// uses substring; both take the first two characters of the revenue code, e.g.
			// '1112.01' gives prefix '11' and the label for taxes.
			if (Login.configDB.isBancoEmbutido()) {
				// All joins are LEFT joins, so a forecast row whose relationship, code or unit is
				// missing is still summed, grouped under null columns rather than dropped.
				query = 
						"select " +
						"  ug.DE_UGESTORA, " +
						"  prevRec.DT_MESREFERENCIA, " +
						"  prevRec.DT_ANOREFERENCIA, " +
						"  substr(codReceita.NU_RECEITAORCTCE,1,2) as prefixo, " +
						"  codReceita.NU_RECEITAORCTCE as codigo, " +
						"  codReceita.DE_RECEITAORCTCE as subItemDesc, " +
						"  (case " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '10' or substr(codReceita.NU_RECEITAORCTCE,1,2) = '11' then 'Receitas Tribut\u00E1rias' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '12' then 'Receita de Contribui\u00E7\u00F5es' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '13' then 'Receita Patrimonial' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '14' then 'Receita Agropecu\u00E1ria' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '15' then 'Receita Industrial' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '16' then 'Receita de Servi\u00E7os' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '17' then 'Transfer\u00EAncias Correntes' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '19' then 'Outras Receitas Correntes' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '20' or substr(codReceita.NU_RECEITAORCTCE,1,2) = '21' then 'Receitas de Capital' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '22' then 'Aliena\u00E7\u00E3o de Bens' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '23' then 'Amortiza\u00E7\u00E3o de Empr\u00E9stimos' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '24' then 'Transfer\u00EAncias de Capital' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '25' then 'Outras Receitas de Capital' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '70' or substr(codReceita.NU_RECEITAORCTCE,1,2) = '71' then 'Receita Correntes' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '72' then 'Receita de Contribui\u00E7\u00F5es' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '73' then 'Receita Patrimonial' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '74' then 'Receita Agropecu\u00E1ria' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '75' then 'Receita Industrial' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '76' then 'Receita de Servi\u00E7os' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '77' then 'Transfer\u00EAncias Correntes' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '79' then 'Outras Receitas Correntes' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '80' or substr(codReceita.NU_RECEITAORCTCE,1,2) = '81' then 'Receitas de Capital' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '82' then 'Aliena\u00E7\u00E3o de Bens' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '83' then 'Amortiza\u00E7\u00E3o de Empr\u00E9stimos' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '84' then 'Transfer\u00EAncias de Capital' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '85' then 'Outras Receitas de Capital' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '90' or substr(codReceita.NU_RECEITAORCTCE,1,2) = '91' then 'Dedu\u00E7\u00E3o de Receitas' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '92' then 'Dedu\u00E7\u00E3o de Receitas de Capital' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '97' then 'Dedu\u00E7\u00E3o de Receitas Correntes' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '98' then 'Dedu\u00E7\u00E3o de Receitas de Capital' " +
						"   end) as descricao, " +
						"  sum(prevRec.VL_PREVISTO) valor " +
						"from tce.PREVISAORECEITA prevRec " +
						"  LEFT join tce.RELACIONAMENTORECEITAORCAMENTARIA relRecOrc on relRecOrc.ID_RELRECEITAORCAMENTARIA = prevRec.ID_RELRECEITAORCAMENTARIA " +
						"  LEFT join tce.CODIGO_RECEITAORCAMENTARIA codReceita on codReceita.ID_CODRECORCAMENTARIA = relRecOrc.ID_CODRECORCAMENTARIA " +
						"  LEFT join tce.UGESTORA ug on ug.ID_UGESTORA = relRecOrc.ID_UGESTORA " +
						"group by ug.DE_UGESTORA, prevRec.DT_MESREFERENCIA, prevRec.DT_ANOREFERENCIA, substr(codReceita.NU_RECEITAORCTCE,1,2), codReceita.NU_RECEITAORCTCE, codReceita.DE_RECEITAORCTCE";
			} else {
				// Unlike the embedded branch, every code starting with '9' maps to one deduction
				// label here, so '92', '97' and '98' do not get their own labels; a prefix with no
				// matching branch, such as '18', leaves descricao null in both branches.
				query = 
						"select " +
						"  ug.DE_UGESTORA, " +
						"  prevRec.DT_MESREFERENCIA, " +
						"  prevRec.DT_ANOREFERENCIA, " +
						"  substring(codReceita.NU_RECEITAORCTCE,1,2) as prefixo, " +
						"  codReceita.NU_RECEITAORCTCE as codigo, " +
						"  codReceita.DE_RECEITAORCTCE as subItemDesc, " +
						"  (case " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '10' or substring(codReceita.NU_RECEITAORCTCE,1,2) = '11' then 'Receitas Tribut\u00E1rias' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '12' then 'Receita de Contribui\u00E7\u00F5es' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '13' then 'Receita Patrimonial' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '14' then 'Receita Agropecu\u00E1ria' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '15' then 'Receita Industrial' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '16' then 'Receita de Servi\u00E7os' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '17' then 'Transfer\u00EAncias Correntes' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '19' then 'Outras Receitas Correntes' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '20' or substring(codReceita.NU_RECEITAORCTCE,1,2) = '21' then 'Receitas de Capital' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '22' then 'Aliena\u00E7\u00E3o de Bens' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '23' then 'Amortiza\u00E7\u00E3o de Empr\u00E9stimos' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '24' then 'Transfer\u00EAncias de Capital' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '25' then 'Outras Receitas de Capital' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '70' or substring(codReceita.NU_RECEITAORCTCE,1,2) = '71' then 'Receita Correntes' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '72' then 'Receita de Contribui\u00E7\u00F5es' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '73' then 'Receita Patrimonial' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '74' then 'Receita Agropecu\u00E1ria' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '75' then 'Receita Industrial' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '76' then 'Receita de Servi\u00E7os' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '77' then 'Transfer\u00EAncias Correntes' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '79' then 'Outras Receitas Correntes' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '80' or substring(codReceita.NU_RECEITAORCTCE,1,2) = '81' then 'Receitas de Capital' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '82' then 'Aliena\u00E7\u00E3o de Bens' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '83' then 'Amortiza\u00E7\u00E3o de Empr\u00E9stimos' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '84' then 'Transfer\u00EAncias de Capital' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '85' then 'Outras Receitas de Capital' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,1) = '9' then 'Dedu\u00E7\u00E3o de Receitas'" +
						"   end) as descricao, " +
						"  sum(prevRec.VL_PREVISTO) valor " +
						"from tce.PREVISAORECEITA prevRec " +
						"  LEFT join tce.RELACIONAMENTORECEITAORCAMENTARIA relRecOrc on relRecOrc.ID_RELRECEITAORCAMENTARIA = prevRec.ID_RELRECEITAORCAMENTARIA " +
						"  LEFT join tce.CODIGO_RECEITAORCAMENTARIA codReceita on codReceita.ID_CODRECORCAMENTARIA = relRecOrc.ID_CODRECORCAMENTARIA " +
						"  LEFT join tce.UGESTORA ug on ug.ID_UGESTORA = relRecOrc.ID_UGESTORA " +
						"group by ug.DE_UGESTORA, prevRec.DT_MESREFERENCIA, prevRec.DT_ANOREFERENCIA, substring(codReceita.NU_RECEITAORCTCE,1,2), codReceita.NU_RECEITAORCTCE, codReceita.DE_RECEITAORCTCE";
			}

			final String atributoAno = "prevRec.\"DT_ANOREFERENCIA\"";
			final String atributoMes = "prevRec.\"DT_MESREFERENCIA\"";
			// The quoted column names are handed to RelGeral separately from the query, so they
			// must keep naming the prevRec alias and the year and month columns that the query
			// selects.
			final RelGeral relGeral = new RelGeral(frame, "relReceitaPrevista", null, query, atributoAno, atributoMes);
			Principal.showJFrame(relGeral, frame, this.getClass());
		}
	}

	private void jMISiteTCEActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			// Opens the site in the system browser when the platform supports it; otherwise, or if
			// browsing fails, nothing is shown to the user.
			final URI uri = new URI("http://www.tce.pe.gov.br");
			Desktop desktop = null;
			if (Desktop.isDesktopSupported()) {
				desktop = Desktop.getDesktop();
			}
			if (desktop != null) {
				desktop.browse(uri);
			}
		} catch (final IOException ignorar) {
		} catch (final URISyntaxException ignorar) {

		}
	}

	private void jMIPessoaActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void jMIRelQDDActionPerformed(java.awt.event.ActionEvent evt) {
		if (RelGeral.relGeral != null) {
			RelGeral.relGeral.setVisible(true);
			RelGeral.relGeral.getJFrame().toFront();
		} else {
			final JFrame frame = new JFrame("Quadro de Detalhamento da Despesa - Sagres 2019");
			// Inner joins here drop any allocation row that lacks a function, subfunction,
			// program, action or expense classification; only the managing unit is a left join, so
			// a row without one keeps null codUG and descUG.
			final String query = 
					"select " +
					"  uo.NU_UNORCAMENTARIA codUO, " +
					"  uo.DE_UORCAMENTARIA descUO, " +
					"  ug.NU_UGESTORA codUG, " +
					"  ug.DE_UGESTORA descUG, " +
					"  do.DT_ANOREFERENCIA anoRef, " +
					"  do.DT_MESREFERENCIA mesRef, " +
					"  cf.NU_FUNCAO as funcao, " +
					"  csf.NU_SUBFUNCAO as subfuncao, " +
					"  pr.NU_PROGRAMA as programa, " +
					"  ac.NU_ACAO as acao, " +
					"  ac.DE_ACAO as descAcao, " +
					"  cce.NU_CATECONOMICA as catEconomica, " +
					"  cnd.NU_NATDESPESA as natDespesa, " +
					"  cmd.NU_MODALIDADEDESPESA as modDespesa, " +
					"  ced.NU_ELEMENTODESPESA as eleDespesa, " +
					"  ced.DE_ELEMENTO as descEleDespesa, " +
					"  do.VL_ORCADO as vlDotacao " +
					"from tce.UNIDADEORCAMENTARIA uo " +
					"  join tce.DOTACAO do	   on uo.ID_UNORCAMENTARIA = do.ID_UNORCAMENTARIA " +
					"  left join tce.UGESTORA ug on do.ID_UGESTORA = ug.ID_UGESTORA " +
					"  join tce.CODIGO_FUNCAO cf on do.ID_CODFUNCAO = cf.ID_CODFUNCAO " +
					"  join tce.CODIGO_SUBFUNCAO csf on do.ID_CODSUBFUNCAO = csf.ID_CODSUBFUNCAO " +
					"  join tce.PROGRAMA pr on do.ID_PROGRAMA = pr.ID_PROGRAMA " +
					"  join tce.ACAO ac on do.ID_ACAO = ac.ID_ACAO " +
					"  join tce.CODIGO_CATEGORIAECONOMICA cce on do.ID_CODCATECONOMICA = cce.ID_CODCATECONOMICA " +
					"  join tce.CODIGO_NATUREZADESPESA cnd on do.ID_CODNATDESPESA = cnd.ID_CODNATDESPESA " +
					"  join tce.CODIGO_MODALIDADEDESPESA cmd on do.ID_MODALIDADEDESPESA = cmd.ID_MODALIDADEDESPESA " +
					"  join tce.CODIGO_ELEMENTODESPESA ced on do.ID_CODELEMENTODESPESA = ced.ID_CODELEMENTODESPESA";
			final String atributoAno = "do.\"DT_ANOREFERENCIA\"";
			final String atributoMes = "do.\"DT_MESREFERENCIA\"";
			final RelGeral relGeral = new RelGeral(frame, "relQDD", null, query, atributoAno, atributoMes);
			Principal.showJFrame(relGeral, frame, this.getClass());

		}
	}

	private void jMIRelReceitaArrecadadaActionPerformed(java.awt.event.ActionEvent evt) {
		if (RelGeral.relGeral != null) {
			RelGeral.relGeral.setVisible(true);
			RelGeral.relGeral.getJFrame().toFront();
		} else {
			final JFrame frame = new JFrame("Receita Arrecadada - Sagres 2019");
			final String query = "";

			final String atributoAno = "";
			final String atributoMes = "";
			final Map parametros = new HashMap();
			parametros.put("MES_REFERENCIA", null);
			parametros.put("ANO_REFERENCIA", null);
			// This report is built with an empty query and empty year and month attributes, and
			// passes null month and year entries in the parameter map; the report name is given
			// twice, as the template and as the last argument.
			final RelGeral relGeral = new RelGeral(frame, "relReceitaArrecadada", parametros, query, atributoAno, atributoMes, "relReceitaArrecadada");
			Principal.showJFrame(relGeral, frame, this.getClass());
		}
	}

	private void jMIManutencaoDerbyDBActionPerformed(java.awt.event.ActionEvent evt) {
		// Maintenance is offered only for the embedded Derby database; for other databases the
		// user gets a message and no dialog is opened.
		if (!Login.configDB.isBancoEmbutido()) {
			JOptionPane
					.showMessageDialog(
							this,
							"A manuten\u00E7\u00E3o do banco de dados para usu\u00E1rios do "
									+ "Sagres 2019 em Sql Server\n\u00E9 de responsabilidade do DBA da institui\u00E7\u00E3o onde o sistema est\u00E1 instalado.",
							"Opera\u00E7\u00E3o n\u00E3o dispon\u00EDvel...", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// The dialog is modal, so the main window stays blocked until the maintenance screen
		// closes.
		final JDialog dialog = new JDialog(this, "Manuten\u00E7\u00E3o - Sagres 2019", true);
		Principal.showJDialog(new OpeManutencaoDerbyDB(dialog), dialog, this.getClass());

	}

	private void jMITransferenciaRecebidaActionPerformed(java.awt.event.ActionEvent evt) {
		// Each registration dialog is modal and owned by this window; a new dialog and screen are
		// built on every menu choice, so none keeps state between openings.
		final JDialog dialog = new JDialog(this, "Cadastro de Tranfer\u00EAncia Recebida - Sagres 2019", true);
		Principal.showJDialog(new CadTransferenciaRecebida(dialog), dialog, this.getClass());
	}

	private void jMITransferenciaConcedidaActionPerformed(java.awt.event.ActionEvent evt) {
		final JDialog dialog = new JDialog(this, "Cadastro de Tranfer\u00EAncia Concedida - Sagres 2019", true);
		Principal.showJDialog(new CadTransferenciaConcedida(dialog), dialog, this.getClass());
	}

	private void jMIRelacionamentoFonteRecursoActionPerformed(java.awt.event.ActionEvent evt) {
		final JDialog dialog = new JDialog(this, "Cadastro de Relacionamento Fonte de Recurso - Sagres 2019", true);
		Principal.showJDialog(new CadRelacionamentoFonteRecurso(dialog), dialog, this.getClass());
	}

	private void jMIContribuicaoPrevidenciariaPatronalActionPerformed(java.awt.event.ActionEvent evt) {
		final JDialog dialog = new JDialog(this, "Cadastro de Contribui\u00E7\u00E3o Previdenci\u00E1ria Patronal - Sagres 2019", true);
		Principal.showJDialog(new CadContribuicaoPrevidenciariaPatronal(dialog), dialog, this.getClass());
	}
	
	private void jMIRemessaConferenciaActionPerformed(java.awt.event.ActionEvent evt) {
		if (RelGeral.relGeral != null) {
			RelGeral.relGeral.setVisible(true);
			RelGeral.relGeral.getJFrame().toFront();
		} else {
			final JFrame frame = new JFrame("Remessa para confer\u00EAncia - Sagres 2019");
			final String query = "";

			final String atributoAno = "";
			final String atributoMes = "";
			// Month 13 has its own summary report
			String nomeArquivoJasper;
			// Principal.unidadeGestora is static and must already be set when this menu runs;
			// month 13 selects a separate summary report whose name is also passed as the last
			// constructor argument.
			if (Principal.unidadeGestora.getMesReferencia() == 13){
				nomeArquivoJasper = "relResumoRemessa13";
			}else{
				nomeArquivoJasper = "relResumoRemessa";
			}
			
			final Map parametros = new HashMap();
			parametros.put("MES_REFERENCIA", null);
			parametros.put("ANO_REFERENCIA", null);
			final RelGeral relGeral = new RelGeral(frame, nomeArquivoJasper, parametros, query, atributoAno, atributoMes, nomeArquivoJasper);
			Principal.showJFrame(relGeral, frame, this.getClass());
		}
	}



	private void jTFCompetenciaActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void jTFVersaoActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void jMIContribuicaoPrevidenciariaSeguradoActionPerformed(java.awt.event.ActionEvent evt) {
		final JDialog dialog = new JDialog(this, "Cadastro de Contribui\u00E7\u00E3o Previdenci\u00E1ria Segurado - Sagres 2019", true);
		Principal.showJDialog(new CadContribuicaoPrevidenciariaSegurado(dialog), dialog, this.getClass());
	}


                          
    private void jMIRelSaldoMensalActionPerformed(ActionEvent evt) {
        // Only one Saldo Mensal window is kept. If one already exists, it is shown and brought to
        // the front instead of building a new report.
        if(RelGeral.relGeral != null){
           RelGeral.relGeral.setVisible(true);
           RelGeral.relGeral.getJFrame().toFront();
        }
        else{
            JFrame  frame = new JFrame("Saldo Mensal - Sagres 2019");
            String query;
            // The LEFT JOINs keep months that have no reconciliation rows. For those months SUM is
            // NULL, and the CASE turns it into 0.00. Reconciliation types 4 and 5 are subtracted
            // and all others are added. For example, 100 of type 1 and 30 of type 4 give 70.
            query = "SELECT UGESTORA.DE_UGESTORA AS UGESTORA_DE_UGESTORA, " +
                    "SALDOMENSAL.DT_MESREFERENCIA AS UGESTORA_DT_MESREFERENCIA, " +
                    "SALDOMENSAL.DT_ANOREFERENCIA AS UGESTORA_DT_ANOREFERENCIA, " +
                    "CODIGO_BANCO.NU_BANCO AS CODIGO_BANCO_NU_BANCO, " +
                    "CADASTROCONTA.NU_CONTA AS CADASTROCONTA_NU_CONTA, " +
                    "CADASTROCONTA.DE_CONTA AS CADASTROCONTA_DE_CONTA, " +
                    "SALDOMENSAL.VL_SALDO AS SALDO_DO_EXTRATO, " +
                    "(CASE WHEN SUM(CONCILIACAOBANCARIA.VL_CONCILIADO) IS NULL THEN 0.00 ELSE SUM((case when tipo_conciliacao.NU_TIPOCONCILIACAO in (4,5) then CONCILIACAOBANCARIA.VL_CONCILIADO * -1 ELSE CONCILIACAOBANCARIA.VL_CONCILIADO end))END) AS CONCILIACOES " +
                    "FROM TCE.SALDOMENSAL SALDOMENSAL " +
                    "LEFT JOIN TCE.CONCILIACAOBANCARIA CONCILIACAOBANCARIA ON SALDOMENSAL.ID_SALDOMENSAL = CONCILIACAOBANCARIA.ID_SALDOMENSAL " +
                    "LEFT JOIN TCE.TIPO_CONCILIACAO TIPO_CONCILIACAO ON CONCILIACAOBANCARIA.ID_TIPOCONCILIACAO = TIPO_CONCILIACAO.ID_TIPOCONCILIACAO " +
                    "INNER JOIN TCE.UGESTORA UGESTORA ON SALDOMENSAL.ID_UGESTORA = UGESTORA.ID_UGESTORA " +
                    "LEFT JOIN TCE.CADASTROCONTA CADASTROCONTA ON SALDOMENSAL.ID_CADASTROCONTAS = CADASTROCONTA.ID_CADASTROCONTAS " +
                    "LEFT JOIN TCE.CODIGO_BANCO CODIGO_BANCO ON CADASTROCONTA.ID_BANCO = CODIGO_BANCO.ID_BANCO " +
                    "GROUP BY UGESTORA.DE_UGESTORA, " +
                    "SALDOMENSAL.DT_MESREFERENCIA, " +
                    "SALDOMENSAL.DT_ANOREFERENCIA, " +
                    "CODIGO_BANCO.NU_BANCO, " +
                    "CADASTROCONTA.NU_CONTA, " +
                    "CADASTROCONTA.DE_CONTA, " +
                    "SALDOMENSAL.VL_SALDO " ;
            // The year and month columns are given separately from the query, as quoted
            // identifiers, because the query has no WHERE clause of its own.
            String atributoAno = "SALDOMENSAL.\"DT_ANOREFERENCIA\"";
            String atributoMes = "SALDOMENSAL.\"DT_MESREFERENCIA\"";
            RelGeral relGeral = new RelGeral(frame, "relSaldoMensal",null,query, atributoAno, atributoMes); 
            showJFrame(relGeral, frame, this.getClass());
        }
    }   
     
    /**
     * The dialog version of showJFrame. It applies the same steps but sets no icon, so classe is
     * not used here.
     */
    public static JDialog showJDialog(JPanel jPanel, JDialog dialog, Class<?> classe){
        dialog.setContentPane(jPanel);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // The version is appended to whatever title is already set, so showing the same dialog
        // twice adds it twice.
        dialog.setTitle(dialog.getTitle() + " v." + VERSAO_SAGRES);
        // pack must run before setLocationRelativeTo. Centering uses the window size, and passing
        // null centers the window on the screen.
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog;
    }
    
    /**
     * Fills the frame with the panel, sizes it, centers it, shows it, and sets the window icon.
     * Closing the frame disposes of it instead of exiting the program.
     */
    public static JFrame showJFrame(JPanel jPanel, JFrame frame, Class<?> classe){
        frame.setContentPane(jPanel);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // Like the dialog, a reused frame gets the version appended once more each time.
        frame.setTitle(frame.getTitle() + " v." + VERSAO_SAGRES);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        // The leading slash makes the path start at the classpath root rather than at the package
        // of classe. The icon is set after the frame is already visible.
        frame.setIconImage((new ImageIcon(classe.getResource("/img/iconeTCE.jpg"))).getImage());
        return frame;
    }
    public JTextField getJTFCompetencia() {
        return jTFCompetencia;
    }
    
    /**
     * Brings the local database up to the current schema and data version when the program starts
     * with the selected UG. It runs in one transaction, in order: it creates the Instalacao row if
     * none exists, then applies each pending migration step.
     */
    private void verificaAtualizacaoBanco(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();
        em.getTransaction().begin();
        try {
            // Any existing Instalacao row counts; a new one is created only when the table is
            // empty, with its id derived from the code of the given UG.
            List listaInstalacao = em.createQuery("FROM Instalacao").getResultList();
            if (listaInstalacao.isEmpty()) {
                Instalacao instalacao = new Instalacao();
                instalacao.setIdInstalacao(montarIdInstalacao(ug.getCodigoUG()));
                em.persist(instalacao);
            }
            // controle da versão da base de dados
            VersaoBanco versaoBanco = null;
            // Only the first VersaoBanco row returned is read and updated; any other rows are left
            // as they are.
            List listaVersao = em.createQuery("FROM VersaoBanco").getResultList();
            if (listaVersao.size() > 0) {
                versaoBanco = (VersaoBanco) listaVersao.get(0);
            } else {
                versaoBanco = new VersaoBanco();
                versaoBanco.setNumero("1.0");
                versaoBanco.setDescricao("Instalação do Sistema.");
                em.persist(versaoBanco);
                // Flushing sends the insert of the new version row to the database before the
                // migration steps below run in the same transaction.
                em.flush();
            }
            // Every block below tests the number the previous block may just have set, so a
            // database at any older version falls through all later steps in order, in one call.
            // For example, "1.0" runs every step and ends at "1.13". A new step must test the last
            // number set above it, or the chain stops there.
            if (versaoBanco.getNumero().equals("1.0")) {
                inserirNovaFonteRecursos();
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.1");
            }
            if (versaoBanco.getNumero().equals("1.1")) {
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.2");
            }
            if (versaoBanco.getNumero().equals("1.2")) {
                inserirNovaReceitaOrcamentaria();
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.3");
            }
            if (versaoBanco.getNumero().equals("1.3")) {
                inserirNovoCodigoElementoDespesa();
                inserirNovoSubElementoDespesa();
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.4");
            }
            if (versaoBanco.getNumero().equals("1.4")) {
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.5");
            }
            if (versaoBanco.getNumero().equals("1.5")) {
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.6");
            }
            if (versaoBanco.getNumero().equals("1.6")) {
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.7");
            }
            // Blocks that also accept their own target number run again when the stored version
            // already equals that target. A database at "1.7.1" repeats these four inserts before
            // moving on to "1.7.2".
            if (versaoBanco.getNumero().equals("1.7") || versaoBanco.getNumero().equals("1.7.1")) {
                inserirUGCortes(ug);
                inserirUGAdmCortes(ug);
                inserirUGCortesFinanceiro(ug);
                inserirUGAdmCortesFinanceiro(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.7.1");
            }
            if (versaoBanco.getNumero().equals("1.7.1")) {
                inserirUGFundAssistDesenvSaoJoseEgito(ug);
                inserirUGAdmFundAssistDesenvSaoJoseEgito(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.7.2");
            }
            if (versaoBanco.getNumero().equals("1.7.2")) {
                inserirUGInstPrevAfogadosIngazeiraPrev(ug);
                inserirUGAdmInstPrevAfogadosIngazeiraPrev(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.7.3");
            }
            if (versaoBanco.getNumero().equals("1.7.3")) {
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.7.4");
            }
            if (versaoBanco.getNumero().equals("1.7.4")) {
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.8");
            }
            // At "1.9" this step is repeated and the chain then continues through the blocks
            // below.
            if (versaoBanco.getNumero().equals("1.8") || versaoBanco.getNumero().equals("1.9")) {
                inserirUGInstPrevAfogadosIngazeiraFinanceiro(ug);
                inserirUGAdmInstPrevAfogadosIngazeiraFinanceiro(ug);
                inserirUGFundoMunicipalPedra(ug);
                inserirUGAdmFundoMunicipalPedra(ug);
                inserirUGAdmRemoveRecife(ug);
                inserirUGFundoMunicipalPedra(ug);
                inserirUGAdmFundoMunicipalPedra(ug);
                inserirUGAssessoriaEspecPrefRecife(ug);
                inserirUGAdmAssessoriaEspecPrefRecife(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9");
            }
            if (versaoBanco.getNumero().equals("1.9") || versaoBanco.getNumero().equals("1.9.1")) {
                inserirUGCTTUToritama(ug);
                inserirUGAdmCTTUToritama(ug);
                inserirUGPrefToritama(ug);
                inserirUGAdmPrefToritama(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9.1");
            }
            if (versaoBanco.getNumero().equals("1.9.1")) {
                inserirUGFundoEducCarnaubeira(ug);
                inserirUGAdmFundoEducCarnaubeira(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9.2");
            }
            if (versaoBanco.getNumero().equals("1.9.2")) {
                inserirUGFundoEducBuique(ug);
                inserirUGAdmFundoEducBuique(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9.3");
            }
            if (versaoBanco.getNumero().equals("1.9.3")) {
                inserirUGSecEducTaquaritinga(ug);
                inserirUGAdmSecEducTaquaritinga(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9.4");
            }
            if (versaoBanco.getNumero().equals("1.9.4")) {
                inserirUGSecEducTaquaritinga_2(ug);
                inserirUGAdmSecEducTaquaritinga_2(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9.5");
            }
            if (versaoBanco.getNumero().equals("1.9.5")) {
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9.6");
            }
            if (versaoBanco.getNumero().equals("1.9.6") || versaoBanco.getNumero().equals("1.9.7")) {
                inserirUGFundCulturalSerraTalhada(ug);
                inserirUGAdmFundCulturalSerraTalhada(ug);
                inserirUGSTTRANS(ug);
                inserirUGAdmSTTRANS(ug);
                inserirUGPrefMuninSerraTalhada_1(ug);
                inserirUGAdmPrefMuninSerraTalhada_1(ug);
                inserirUGPrefMuninSerraTalhada_2(ug);
                inserirUGAdmPrefMuninSerraTalhada_2(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9.7");
            }
            if (versaoBanco.getNumero().equals("1.9.7")) {
                inserirUGPrefMuninCanhotinho(ug);
                inserirUGAdmPrefMuninCanhotinho(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9.8");
            }
            if (versaoBanco.getNumero().equals("1.9.8") || versaoBanco.getNumero().equals("1.9.9")) {
                inserirUGCamaraRecife(ug);
                inserirUGAdmCamaraRecife(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9.9");
            }
            if (versaoBanco.getNumero().equals("1.9.9") || versaoBanco.getNumero().equals("1.9.10")) {
                inserirUGAutarquiaBeloJardim(ug);
                inserirUGAdmAutarquiaBeloJardim(ug);
                inserirUGPrefBeloJardim(ug);
                inserirUGAdmPrefBeloJardim(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9.10");
            }
            if (versaoBanco.getNumero().equals("1.9.10")) {
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.10");
            }
            if (versaoBanco.getNumero().equals("1.10") || versaoBanco.getNumero().equals("1.10.1")) {
                inserirUGPrevSocialPaulistaPrev(ug);
                inserirUGAdmPrevSocialPaulistaPrev(ug);
                inserirUGPrevSocialPaulistaFin(ug);
                inserirUGAdmPrevSocialPaulistaFin(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.10.1");
            }
            if (versaoBanco.getNumero().equals("1.10.1") || versaoBanco.getNumero().equals("1.10.2")) {
                inserirUGPrevVitoriaSantoAntaoPrev(ug);
                inserirUGAdmPrevVitoriaSantoAntaoPrev(ug);
                inserirUGPrevVitoriaSantoAntaoFin(ug);
                inserirUGAdmPrevVitoriaSantoAntaoFin(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.10.2");
            }
            if (versaoBanco.getNumero().equals("1.10.2")) {
                inserirUGFundoMunicipalPesqueira(ug);
                inserirUGAdmFundoMunicipalPesqueira(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.10.3");
            }
            if (versaoBanco.getNumero().equals("1.10.3")) {
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.11");
            }
            if (versaoBanco.getNumero().equals("1.11") || versaoBanco.getNumero().equals("1.11.1")) {
                inserirUGAutarquiaTransitoPaudalho(ug);
                inserirUGAdmAutarquiaTransitoPaudalho(ug);
                inserirUGPrefPaudalho(ug);
                inserirUGAdmPrefPaudalho(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.11.1");
            }
            if (versaoBanco.getNumero().equals("1.11.1")) {
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.12");
            }
            if (versaoBanco.getNumero().equals("1.12") || versaoBanco.getNumero().equals("1.12.1")) {
                inserirUGPrefCaruaru(ug);
                inserirUGAdmPrefCaruaru(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.12.1");
            }
            if (versaoBanco.getNumero().equals("1.12.1") || versaoBanco.getNumero().equals("1.12.2")) {
                inserirUGFundoMunicipalInaja(ug);
                inserirUGAdmFundoMunicipalInaja(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.12.2");
            }
            if (versaoBanco.getNumero().equals("1.12.2") || versaoBanco.getNumero().equals("1.12.3")) {
                inserirUGFundoMunicipalEducacaoLimoeiro(ug);
                inserirUGAdmFundoMunicipalEducacaoLimoeiro(ug);
                inserirUGFundoMunicipalAssitenciaLimoeiro(ug);
                inserirUGAdmFundoMunicipalAssitenciaLimoeiro(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.12.3");
            }
            if (versaoBanco.getNumero().equals("1.12.3") || versaoBanco.getNumero().equals("1.12.4")) {
                inserirUGPrevFinanceiroFloresta(ug);
                inserirUGAdmPrevFinanceiroFloresta(ug);
                inserirUGPrevidenciaFloresta(ug);
                inserirUGAdmPrevidenciaFloresta(ug);
                inserirUGPrefVitoriaSantoAntao(ug);
                inserirUGAdmPrefVitoriaSantoAntao(ug);
                inserirUGPrevVitoriaSantoAntao(ug);
                inserirUGAdmPrevVitoriaSantoAntao(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.12.4");
            }
            if (versaoBanco.getNumero().equals("1.12.4") || versaoBanco.getNumero().equals("1.12.5")) {
                inserirUGFundoMunicipalItaiba(ug);
                inserirUGAdmFundoMunicipalItaiba(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.12.5");
            }
            if (versaoBanco.getNumero().equals("1.12.5") || versaoBanco.getNumero().equals("1.12.6")) {
                inserirUGFundoMunicipalPrevExu(ug);
                inserirUGAdmFundoMunicipalPrevExu(ug);
                inserirUGFundoMunicipalFinanExu(ug);
                inserirUGAdmFundoMunicipalFinanExu(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.12.6");
            }
            // This block accepts "1.12.6", the number the block above sets, so the chain goes on
            // to "1.12.7" and then "1.12.8".
            if (versaoBanco.getNumero().equals("1.12.7") || versaoBanco.getNumero().equals("1.12.6")) {
                inserirUGFundEducacionalVertenteLerio(ug);
                inserirUGAdmFundEducacionalVertenteLerio(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.12.7");
            }
            if (versaoBanco.getNumero().equals("1.12.7") || versaoBanco.getNumero().equals("1.12.8")) {
                inserirUGFundPrevLimoeiroPlanoPrev(ug);
                inserirUGAdmFundPrevLimoeiroPlanoPrev(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.12.8");
            }
            // "1.13" is the last number in the chain and equals VERSAO_SAGRES. A database already
            // at "1.13" runs inserirNovoTipoFonteRecurso on every call. A later step must test
            // "1.13" to be reached.
            if (versaoBanco.getNumero().equals("1.12.8") || versaoBanco.getNumero().equals("1.13")) {
                inserirNovoTipoFonteRecurso();
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.13");
            }
            // When the row was read from the database, the changes above are already tracked. A
            // freshly created row was persisted earlier, so both cases are written at commit.
            em.persist(versaoBanco);
            // This runs after all migration steps, inside the same transaction, so its changes
            // commit or roll back together with them.
            corrigirDuplicidade();

        } catch (Exception e) {
            // On any failure the whole transaction is undone, including the Instalacao row and the
            // version change, so the next call starts again from the stored version. The error is
            // only printed; callers get no signal.
            e.printStackTrace();
            em.getTransaction().rollback();
            em.close();
            return;
        }
        // The commit is reached only when no exception was thrown; the catch block returns before
        // it.
        try {
            em.getTransaction().commit();
        } finally {
            em.close();
        }
    }



	/**
	 * Builds the fixed table of funding-source codes and their descriptions. Each code appears
	 * once, so every put adds a new entry.
	 */
	private HashMap<Integer, String> preencheMapaFonteRecurso() {
		HashMap<Integer, String> retorno = new HashMap<Integer, String>();
		// 001 is an octal literal whose value is 1, so the key stored is 1. A leading zero
		// followed by the digit 8 or 9 would not compile.
		retorno.put(001, "Recursos Ordinários");
		retorno.put(90, "Outros Recursos Não Vinculados");
		retorno.put(111, "Receitas de impostos e de Transferência de Impostos - Educação");
		retorno.put(112, "Transferências do FUNDEB 60%");
		retorno.put(113, "Transferências do FUNDEB 40%");
		retorno.put(114, "Transferências do FUNDEB 60% - Complementação da União");
		retorno.put(115, "Transferências do FUNDEB 40% - Complementação da União");
		retorno.put(116, "Transferências do FUNDEB - Entrada de Recursos");
		retorno.put(117, "Transferências do FUNDEB - Complementação da União - Entrada de Recursos");
		retorno.put(120, "Transferência do Salário-Educação");
		// Descriptions passed through substring(0, 79) are cut to their first 79 characters. Such
		// a text must be at least 79 characters long, or substring throws and no map is returned.
		retorno.put(121, "Transferências de Recursos do FNDE Referentes ao Programa Dinheiro Direto na Escola (PDDE)"
				.substring(0, 79));
		retorno.put(122, "Transferências de Recursos do FNDE Referentes ao Programa Nacional de Alimentação Escolar (PNAE)"
				.substring(0, 79));
		retorno.put(123, "Transferências de Recursos do FNDE Referentes ao Programa Nacional de Apoio ao Transporte Escolar (PNATE)"
				.substring(0, 79));
		retorno.put(124, "Outras Transferências de Recursos do FNDE");
		retorno.put(125, "Transferências de Convênios ou de Contratos de Repasse vinculados à Educação");
		retorno.put(130, "Operações de Crédito Vinculadas à Educação");
		retorno.put(140, "Royalties do Petróleo Vinculados à Educação");
		retorno.put(150,"Receitas de Impostos e de Transferência de Impostos - Educação - Remuneração de Depósitos Bancários".
				substring(0, 79));
		retorno.put(151, "Transferências do FUNDEB - Remuneração de Depósitos Bancários");
		retorno.put(152,
				"Transferências do FUNDEB - Complementação da União - Remuneração de Depósitos Bancários"
						.substring(0, 79));
		retorno.put(190, "Outros Recursos Vinculados à Educação");
		retorno.put(211, "Receitas de Impostos e de Transferência de Impostos - Saúde");
		retorno.put(212, "Transferências Fundo a Fundo de Recursos do SUS provenientes dos Governos Municipais"
				.substring(0, 79));
		retorno.put(213,
				"Transferências Fundo a Fundo de Recursos do SUS provenientes do Governo Estadual".substring(0, 79));
		retorno.put(
				214,
				"Transferências Fundo a Fundo de Recursos do SUS provenientes do Governo Federal - Bloco de Custeio das Ações e Serviços Públicos de Saúde"
						.substring(0, 79));
		retorno.put(
				215,
				"Transferências Fundo a Fundo de Recursos do SUS provenientes do Governo Federal - Bloco de Investimento na Rede de Serviços Públicos de Saúde"
						.substring(0, 79));
		retorno.put(220, "Transferências de Convênios ou de Contratos de Repasse vinculados à Saúde");
		retorno.put(230, "Operações de Crédito vinculadas à Saúde");
		retorno.put(240, "Royalties do Petróleo vinculados à Saúde");
		retorno.put(250, 
				"Receita de Impostos e de Transferência de Imposto - Saúde - Remuneração de Depósitos Bancários"
				.substring(0, 79));
		retorno.put(290, "Outros Recursos Vinculados à Saúde");
		retorno.put(311, "Transferência de Recursos do Fundo Nacional de Assistência Social - FNAS");
		retorno.put(312, "Transferências de Cônvenios - Assistência Social");
		retorno.put(390, "Outros Recursos Vinculados à Assistência Social");
		retorno.put(410, "Recursos vinculados ao RPPS - Plano Previdenciário - Entrada de Recursos");
		retorno.put(420, "Recursos vinculados ao RPPS - Plano Financeiro - Entrada de Recursos");
		retorno.put(430, "Recursos vinculados ao RPPS - Taxa de Administração");
		retorno.put(450, "Recursos vinculados ao RGPS");
		retorno.put(510, "Outras Transferências de Convênios ou Contratos de Repasse da União");
		retorno.put(520, "Outras Transferências de Convênios ou Contratos de Repasse dos Estados");
		retorno.put(530, "Transferências da União Referente a Royalties do Petróleo");
		retorno.put(540, "Transferências dos Estados Referente a Royalties do Petróleo");
		retorno.put(610, "Contribuição de Intervenção do Domínio Econômico - CIDE");
		retorno.put(620, "Contribuição para o Custeio do Serviço de Iluminação Pública - COSIP");
		retorno.put(630, "Recursos Vinculados ao Trânsito");
		retorno.put(910, "Recursos próprios dos consórcios");
		retorno.put(920, "Recursos de Operações de Crédito");
		retorno.put(930, "Recursos de Alienação de Bens/Ativos");
		retorno.put(940, "Outras vinculações de transferências");
		retorno.put(950, "Outras vinculações de taxas e contribuições");
		retorno.put(971, "Recursos extraorçamentários vinculados a precatórios");
		retorno.put(972, "Recursos extraorçamentários vinculados a depósitos judiciais");
		retorno.put(979, "Outros recursos extraorçamentários");
		retorno.put(980, "Recursos não classificados - a classificar");
		retorno.put(990, "Outros Recursos Vinculados");
		return retorno;
	}
	
	/**
	 * Rebuilds TCE.TIPO_FONTERECURSO from the map, with the foreign key from
	 * TCE.RELACIONAMENTOFONTERECURSO dropped while the rows are replaced.
	 */
	private void inserirNovaFonteRecursos() throws Exception {
		HashMap<Integer, String> mapaChaveValorInsert = new HashMap<Integer, String>();
		mapaChaveValorInsert = preencheMapaFonteRecurso();
		EntityManager em = entityManagerFactory.createEntityManager();
		ManipulaBD mBD = null;
		// This is the next ID_TIPOFONTERECURSOS value. It counts up from 1.
		int identity = 1;
		
				mBD = new ManipulaBD(Login.configDB.getUsuario(),
				Login.configDB.getSenha(),
				(String) Login.configDB.getParametrosBancoUG().get(
						"hibernate.connection.url"),
				(String) Login.configDB.getParametrosBancoUG().get(
						"hibernate.connection.driver_class"));
		try {
			// The constraint is dropped first so the DELETE below is not blocked by rows in
			// RELACIONAMENTOFONTERECURSO that reference existing ids.
			mBD.executeUpdate("ALTER TABLE TCE.RELACIONAMENTOFONTERECURSO DROP CONSTRAINT FK_COD_TCE");
			mBD.commit();
			// Each relationship row keeps its funding code: its reference holds the code's
			// number while the table is rebuilt, and the new id of that number afterwards.
			mBD.executeUpdate("UPDATE TCE.RELACIONAMENTOFONTERECURSO R SET ID_TIPOFONTERECURSOS = (SELECT T.NU_TIPOFONTERECURSO"
					+ " FROM TCE.TIPO_FONTERECURSO T WHERE T.ID_TIPOFONTERECURSOS = R.ID_TIPOFONTERECURSOS)");
			mBD.executeUpdate("DELETE FROM TCE.TIPO_FONTERECURSO");
			mBD.commit();
			// HashMap iteration order is unspecified, so the id given to each code is not tied to the
			// code's numeric order.
			for (Map.Entry<Integer, String> valores : mapaChaveValorInsert.entrySet()) {
				Integer numeroFonteRecurso = valores.getKey();
				String nome = valores.getValue();
				// A failed insert is only printed and the loop goes on. identity is not advanced in
				// that case, so ids stay consecutive over the rows actually inserted. For example, if
				// the third insert fails, the next row still gets id 3.
				try {
					mBD.executeUpdate(" INSERT INTO TCE.TIPO_FONTERECURSO"
							+ "(ID_TIPOFONTERECURSOS,"
							+ " DE_TIPOFONTERECURSOS,"
							+ "NU_TIPOFONTERECURSO)"
							+ " VALUES(" + identity + ","
							+ " '" + nome + "'," + " "
							+ numeroFonteRecurso
							+ ")");
					mBD.commit();
					identity++;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mBD.executeUpdate("UPDATE TCE.RELACIONAMENTOFONTERECURSO R SET ID_TIPOFONTERECURSOS = (SELECT T.ID_TIPOFONTERECURSOS"
					+ " FROM TCE.TIPO_FONTERECURSO T WHERE T.NU_TIPOFONTERECURSO = R.ID_TIPOFONTERECURSOS)");
			mBD.commit();
			// The key is re-added only after all inserts, once the relationship rows hold the new
			// ids; a row whose number is no longer in the map is left with no funding code.
			mBD.executeUpdate("ALTER TABLE TCE.RELACIONAMENTOFONTERECURSO\nADD CONSTRAINT FK_COD_TCE\nFOREIGN KEY (ID_TIPOFONTERECURSOS)\nREFERENCES TCE.TIPO_FONTERECURSO(ID_TIPOFONTERECURSOS)\n");
			mBD.commit();
			// This step runs after the foreign key has been restored. Its failure, like any failure
			// above, stops the method; the finally block still closes the connection.
			mBD.executeUpdate("CREATE UNIQUE INDEX SQL180828084306450 ON TCE.RELACIONAMENTOFONTERECURSO(ID_RELACIONAMENTOFONTERECURSO)");
			mBD.commit();
		} finally {
			mBD.desconecta();
			em.close();
		}
	}


    /**
     * Rebuilds the budget revenue code table from scratch, through a direct connection built from
     * the UG database parameters in Login.configDB.
     */
    private void inserirNovaReceitaOrcamentaria() throws Exception {
        ArrayList<String> valoresInsertReceitaOrcamentaria = new ArrayList<String>();
        valoresInsertReceitaOrcamentaria = preencheNovaReceitaOrcamentaria();
        EntityManager em = entityManagerFactory.createEntityManager();
        ManipulaBD mBD = null;
        int identity = 1;
        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
        try {
            // Both foreign keys into CODIGO_RECEITAORCAMENTARIA are dropped before the table is
            // emptied, so the DELETE and the reinserted ids are not checked against referencing rows.
            // Any exception from here up to the loop leaves the constraints dropped; the finally
            // block still closes the connection.
            mBD.executeUpdate("ALTER TABLE TCE.CODIGO_RECEITAORCAMENTARIA DROP CONSTRAINT TCE.FK_CRO_COD_REC_ORCAMENTARIA");
            mBD.executeUpdate("ALTER TABLE TCE.RELACIONAMENTORECEITAORCAMENTARIA DROP CONSTRAINT TCE.FK_RLC_COD_RECEITA_ORC");
            mBD.commit();
            // This empties the whole table, so the list from preencheNovaReceitaOrcamentaria must hold
            // the complete set of rows, not just additions.
            mBD.executeUpdate("DELETE FROM TCE.CODIGO_RECEITAORCAMENTARIA");
            mBD.commit();
            for (String valores : valoresInsertReceitaOrcamentaria) {
                // A failed insert is only printed and the loop goes on, so the table can end up with
                // gaps in its content while the constraints are still restored below.
                try {
                    // Each statement in the list carries "?" as the id placeholder, replaced by a
                    // counter that starts at 1 and advances for every row, failed or not, so each
                    // code keeps the id of its place in the list. Every "?" in the text gets the
                    // same number, not just the first.
                    mBD.executeUpdate(valores.replace("?", Integer.toString(identity)));
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                identity++;
            }
            // The constraints are recreated only after every insert has been tried, so rows
            // referencing missing ids in RELACIONAMENTORECEITAORCAMENTARIA make this statement fail
            // and throw out of the method.
            mBD.executeUpdate("ALTER TABLE TCE.CODIGO_RECEITAORCAMENTARIA\n"
                    + "ADD CONSTRAINT FK_CRO_COD_REC_ORCAMENTARIA\n"
                    + "FOREIGN KEY (ID_CODRECORCAMENTARIA)\n"
                    + "REFERENCES TCE.CODIGO_RECEITAORCAMENTARIA(ID_CODRECORCAMENTARIA)\n");
            mBD.executeUpdate("ALTER TABLE TCE.RELACIONAMENTORECEITAORCAMENTARIA\n"
                    + "ADD CONSTRAINT FK_RLC_COD_RECEITA_ORC\n"
                    + "FOREIGN KEY (ID_CODRECORCAMENTARIA)\n"
                    + "REFERENCES TCE.CODIGO_RECEITAORCAMENTARIA(ID_CODRECORCAMENTARIA)\n");
            mBD.commit();
            // The index name is fixed, so running this a second time on the same schema fails once the
            // index already exists.
            mBD.executeUpdate("CREATE UNIQUE INDEX SQL190225112244280 ON TCE.CODIGO_RECEITAORCAMENTARIA(ID_CODRECORCAMENTARIA)");
            mBD.commit();
        } finally {
            mBD.desconecta();
            em.close();
        }
    }

    /**
     * Lista completa dos códigos de receita orçamentária do TCE, um INSERT por código, com "?" no
     * lugar do id. A ordem da lista fixa os ids (1, 2, 3...), por isso o pai de cada código, o
     * código mais curto que o contém, já tem o seu id quando o filho é montado. Um código sem
     * filhos na lista é analítico.
     */
    private ArrayList<String> preencheNovaReceitaOrcamentaria() {
        String[][] codigos = {
            {"10000000", "Receitas Correntes"},
            {"11000000", "Receita Tributária"},
            {"11100000", "Impostos"},
            {"11120000", "Impostos sobre o Patrimônio e a Renda"},
            {"11120200", "Imposto sobre a Propriedade Predial e Territorial Urbana - IPTU"},
            {"11120400", "Imposto sobre a Renda e Proventos de Qualquer Natureza"},
            {"11120431", "Imposto de Renda Retido nas Fontes sobre os Rendimentos do Trabalho"},
            {"11120434", "Imposto de Renda Retido nas Fontes sobre Outros Rendimentos"},
            {"11120800", "Imposto sobre Transmissão Inter Vivos de Bens Imóveis - ITBI"},
            {"11130000", "Impostos sobre a Produção e a Circulação"},
            {"11130500", "Imposto sobre Serviços de Qualquer Natureza - ISS"},
            {"11200000", "Taxas"},
            {"11210000", "Taxas pelo Exercício do Poder de Polícia"},
            {"11220000", "Taxas pela Prestação de Serviços"},
            {"11300000", "Contribuição de Melhoria"},
            {"12000000", "Receita de Contribuições"},
            {"12100000", "Contribuições Sociais"},
            {"12102900", "Contribuições para o Regime Próprio de Previdência do Servidor Público"},
            {"12102907", "Contribuição de Servidor Ativo Civil para o Regime Próprio"},
            {"12102909", "Contribuição de Servidor Inativo para o Regime Próprio"},
            {"12102911", "Contribuição de Pensionista para o Regime Próprio"},
            {"12300000", "Contribuição para o Custeio do Serviço de Iluminação Pública"},
            {"13000000", "Receita Patrimonial"},
            {"13100000", "Receitas Imobiliárias"},
            {"13110000", "Aluguéis"},
            {"13200000", "Receitas de Valores Mobiliários"},
            {"13250000", "Remuneração de Depósitos Bancários"},
            {"13250100", "Remuneração de Depósitos Bancários de Recursos Vinculados"},
            {"13250200", "Remuneração de Depósitos Bancários de Recursos Não Vinculados"},
            {"14000000", "Receita Agropecuária"},
            {"15000000", "Receita Industrial"},
            {"16000000", "Receita de Serviços"},
            {"16001300", "Serviços Administrativos"},
            {"17000000", "Transferências Correntes"},
            {"17200000", "Transferências Intergovernamentais"},
            {"17210000", "Transferências da União"},
            {"17210100", "Participação na Receita da União"},
            {"17210102", "Cota-Parte do Fundo de Participação dos Municípios"},
            {"17210103", "Cota-Parte do Fundo de Participação dos Municípios - 1% (cota dezembro)"},
            {"17210105", "Cota-Parte do Imposto Territorial Rural"},
            {"17213300", "Transferências de Recursos do Fundo Nacional de Saúde - SUS"},
            {"17213400", "Transferências de Recursos do Fundo Nacional de Assistência Social - FNAS"},
            {"17213500", "Transferências do Salário-Educação"},
            {"17213600", "Transferências Diretas do FNDE"},
            {"17220000", "Transferências dos Estados"},
            {"17220100", "Participação na Receita dos Estados"},
            {"17220101", "Cota-Parte do ICMS"},
            {"17220102", "Cota-Parte do IPVA"},
            {"17240000", "Transferências Multigovernamentais"},
            {"17240100", "Transferências de Recursos do FUNDEB"},
            {"17300000", "Transferências de Instituições Privadas"},
            {"17600000", "Transferências de Convênios"},
            {"17610000", "Transferências de Convênios da União"},
            {"17620000", "Transferências de Convênios dos Estados"},
            {"19000000", "Outras Receitas Correntes"},
            {"19100000", "Multas e Juros de Mora"},
            {"19110000", "Multas e Juros de Mora dos Tributos"},
            {"19200000", "Indenizações e Restituições"},
            {"19300000", "Receita da Dívida Ativa"},
            {"19310000", "Receita da Dívida Ativa Tributária"},
            {"19900000", "Receitas Diversas"},
            {"20000000", "Receitas de Capital"},
            {"21000000", "Operações de Crédito"},
            {"21100000", "Operações de Crédito Internas"},
            {"21200000", "Operações de Crédito Externas"},
            {"22000000", "Alienação de Bens"},
            {"22100000", "Alienação de Bens Móveis"},
            {"22200000", "Alienação de Bens Imóveis"},
            {"23000000", "Amortização de Empréstimos"},
            {"24000000", "Transferências de Capital"},
            {"24210000", "Transferências de Capital da União"},
            {"24220000", "Transferências de Capital dos Estados"},
            {"24710000", "Transferências de Convênios da União para Obras"},
            {"24720000", "Transferências de Convênios dos Estados para Obras"},
            {"25000000", "Outras Receitas de Capital"},
            {"70000000", "Receitas Correntes Intra-Orçamentárias"},
            {"71000000", "Receita Tributária Intra-Orçamentária"},
            {"72000000", "Receita de Contribuições Intra-Orçamentárias"},
            {"72102900", "Contribuição Patronal para o Regime Próprio de Previdência"},
            {"72102901", "Contribuição Patronal de Servidor Ativo Civil para o Regime Próprio"},
            {"72102902", "Contribuição Patronal para Cobertura do Déficit Atuarial"},
            {"73000000", "Receita Patrimonial Intra-Orçamentária"},
            {"74000000", "Receita Agropecuária Intra-Orçamentária"},
            {"75000000", "Receita Industrial Intra-Orçamentária"},
            {"76000000", "Receita de Serviços Intra-Orçamentária"},
            {"77000000", "Transferências Correntes Intra-Orçamentárias"},
            {"77210000", "Transferências da União Intra-Orçamentárias"},
            {"77210100", "Participação na Receita da União Intra-Orçamentária"},
            {"77210103", "Cota-Parte do Fundo de Participação dos Municípios - 1% (cota dezembro)"},
            {"79000000", "Outras Receitas Correntes Intra-Orçamentárias"},
            {"80000000", "Receitas de Capital Intra-Orçamentárias"},
            {"81000000", "Operações de Crédito Intra-Orçamentárias"},
            {"82000000", "Alienação de Bens Intra-Orçamentária"},
            {"83000000", "Amortização de Empréstimos Intra-Orçamentária"},
            {"84000000", "Transferências de Capital Intra-Orçamentárias"},
            {"85000000", "Outras Receitas de Capital Intra-Orçamentárias"},
            {"90000000", "Deduções da Receita"},
            {"91000000", "Deduções da Receita Tributária"},
            {"91120200", "Dedução de Restituições do IPTU"},
            {"91130500", "Dedução de Restituições do ISS"},
            {"92000000", "Deduções das Receitas de Capital"},
            {"92200000", "Dedução da Alienação de Bens"},
            {"97000000", "Deduções das Transferências Correntes"},
            {"97210102", "Dedução para Formação do FUNDEB - FPM"},
            {"97210105", "Dedução para Formação do FUNDEB - ITR"},
            {"97220101", "Dedução para Formação do FUNDEB - ICMS"},
            {"97220102", "Dedução para Formação do FUNDEB - IPVA"},
            {"98000000", "Deduções das Transferências de Capital"}
        };
        HashMap<String, Integer> idPorCodigo = new HashMap<String, Integer>();
        HashMap<String, String> paiPorCodigo = new HashMap<String, String>();
        for (int i = 0; i < codigos.length; i++) {
            String codigo = codigos[i][0];
            idPorCodigo.put(codigo, i + 1);
            for (int tamanho : new int[]{6, 4, 3, 2, 1}) {
                String pai = codigo.substring(0, tamanho) + "00000000".substring(tamanho);
                if (!pai.equals(codigo) && idPorCodigo.containsKey(pai)) {
                    paiPorCodigo.put(codigo, pai);
                    break;
                }
            }
        }
        ArrayList<String> retorno = new ArrayList<String>();
        for (String[] codigo : codigos) {
            String pai = paiPorCodigo.get(codigo[0]);
            retorno.add("INSERT INTO TCE.CODIGO_RECEITAORCAMENTARIA (ID_CODRECORCAMENTARIA, ST_ANALITICO, DE_RECEITAORCTCE, NU_RECEITAORCTCE, ID_CODRECORCAMENTARIAPAI) VALUES (?, "
                    + (paiPorCodigo.containsValue(codigo[0]) ? 0 : 1) + ", '" + codigo[1] + "', '" + codigo[0] + "', "
                    + (pai == null ? "NULL" : idPorCodigo.get(pai).toString()) + ")");
        }
        return retorno;
    }

    /**
     * Inserts the fixed element row with id 84 and number '40'. A failure, for example a duplicate
     * id on a second run, is only printed and the connection is still closed.
     */
    private void inserirNovoCodigoElementoDespesa() throws Exception {
        EntityManager em = entityManagerFactory.createEntityManager();
        ManipulaBD mBD = null;
        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
        try {            
            mBD.executeUpdate("INSERT INTO TCE.CODIGO_ELEMENTODESPESA (ID_CODELEMENTODESPESA, DE_ELEMENTO, NU_ELEMENTODESPESA) VALUES "
                    + "(84, 'Serviços de Tecnologia da Informação e Comunicação - Pessoa Jurídica', '40')");
            mBD.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBD.desconecta();
        em.close();
    }

    /**
     * Depends on element id 84 already existing, so it must run after
     * inserirNovoCodigoElementoDespesa.
     */
    private void inserirNovoSubElementoDespesa() throws Exception {
        EntityManager em = entityManagerFactory.createEntityManager();
        ManipulaBD mBD = null;
        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
        try {
            mBD.executeUpdate("INSERT INTO TCE.CODIGO_SUBELEMENTO (ID_CODSUBELEMENTO, DE_CONTEUDO, DE_SUBELEMENTO, NU_SUBELEMENTO, ID_CODELEMENTODESPESA) VALUES (298, '', 'SEM SUBELEMENTO', '999',84)");
            mBD.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBD.desconecta();
        em.close();
    }

    /**
     * The steps run in this order: the account plan first, then revenue codes, then their check,
     * then bank codes.
     */
    private void atualizaSistemaVersao1_4() {
        atualizaPlanoConta();
        atualizaCodigoReceitaOrcamentaria();
        verificaCodigoReceitaOrcamentaria();
        insereCodigoBanco();

    }

    private void atualizaSistemaVersao1_2() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            mBD.executeUpdate("UPDATE TCE.PLANO_CONTA SET ST_ESCRITURADA = 1 WHERE NU_CONTA_SEM_PONTOS IN ('45224','45223')");
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // stm is never assigned, so close() throws right away and the desconecta() after it is
            // never reached from this block. The connection is closed only by the desconecta()
            // call inside the try, and only when no exception comes first.
            try {
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    private void atualizaNatureza() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            mBD.executeUpdate("UPDATE TCE.TIPO_NATUREZA SET NU_TIPONATUREZA = 1 WHERE ID_TIPONATUREZA = 1 ");
            mBD.executeUpdate("UPDATE TCE.TIPO_NATUREZA SET NU_TIPONATUREZA = 2 WHERE ID_TIPONATUREZA = 2 ");
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    private void atualizaTipoDocumentoFiscal() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            // Inserts document type 2 only when the count is zero, so running this again does not
            // duplicate it. The UPDATE below always runs, whatever the count.
            ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_TIPODOCUMENTO) AS ExisteDocumento FROM TCE.TIPO_DOCUMENTOFISCAL WHERE NU_TIPODOCUMENTO = 2");
            if (rsAdm.next()) {
                int resultadoDoc = rsAdm.getInt("ExisteDocumento");                
                if (resultadoDoc == 0) {
                    mBD.executeUpdate("INSERT INTO TCE.TIPO_DOCUMENTOFISCAL (DE_TIPODOCUMENTO, NU_TIPODOCUMENTO) VALUES ('Nota fiscal eletrônica serviços (ISS)', 2)");
                }
            }
            mBD.executeUpdate("UPDATE TCE.TIPO_DOCUMENTOFISCAL \n" +
                "SET DE_TIPODOCUMENTO = ' Nota fiscal eletrônica (ICMS)' \n" +
                "WHERE ID_TIPODOCUMENTO = 1");
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    private void atualizaDespesas() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_MODALIDADEDESPESA) as ExisteDespesa FROM TCE.CODIGO_MODALIDADEDESPESA WHERE NU_MODALIDADEDESPESA = 92");
            if (rsAdm.next()) {
                int resultadoAdm = rsAdm.getInt("ExisteDespesa");
                if (resultadoAdm == 0) {
                    mBD.executeUpdate("INSERT INTO TCE.CODIGO_MODALIDADEDESPESA (DE_MODALIDADE,NU_MODALIDADEDESPESA) VALUES ('Aplicação Direta de Recursos Recebidos de Outros Entes da Federação Decorrentes de Delegação ou Descentralização',92)");
                }
            }
            // Element '40' is looked up by its number, not its id. When it is missing, it is
            // created with id 100 together with a "SEM SUBELEMENTO" row with id 500. When it
            // exists, only the subelement is added, and only if it is absent, so both paths end
            // with one 999 subelement under whatever id the element has.
            rsAdm = mBD.consulta("SELECT COUNT(ID_CODELEMENTODESPESA) as quantidadeElementoDespesa FROM TCE.CODIGO_ELEMENTODESPESA WHERE NU_ELEMENTODESPESA = '40'");
            if(rsAdm.next()){
                int resultado = rsAdm.getInt("quantidadeElementoDespesa");                
                if(resultado == 0){
                    mBD.executeUpdate("INSERT INTO TCE.CODIGO_ELEMENTODESPESA (ID_CODELEMENTODESPESA,DE_ELEMENTO,NU_ELEMENTODESPESA) VALUES (100,'Serviços de Tecnologia da Informação e Comunicação – Pessoa Jurídica','40')");
                    rsAdm = mBD.consulta("SELECT ID_CODELEMENTODESPESA FROM TCE.CODIGO_ELEMENTODESPESA WHERE NU_ELEMENTODESPESA = '40'");
                    if(rsAdm.next()){
                        int elemento = rsAdm.getInt("ID_CODELEMENTODESPESA");
                        mBD.executeUpdate("INSERT INTO TCE.CODIGO_SUBELEMENTO (ID_CODSUBELEMENTO,DE_CONTEUDO,DE_SUBELEMENTO,NU_SUBELEMENTO,ID_CODELEMENTODESPESA)"
                                        + "VALUES(500,'','SEM SUBELEMENTO','999',"+elemento+")");
                    }                    
                } else {
                    rsAdm = mBD.consulta("SELECT ID_CODELEMENTODESPESA AS ID_CODELEMENTODESPESA FROM TCE.CODIGO_ELEMENTODESPESA WHERE NU_ELEMENTODESPESA = '40'");
                    if(rsAdm.next()){
                        int elemento = rsAdm.getInt("ID_CODELEMENTODESPESA");
                        // The element id is put straight into the SQL text. It comes from an int
                        // read from the database, so only digits are added.
                        rsAdm = mBD.consulta("SELECT COUNT(ID_CODSUBELEMENTO) AS QUANT_ID_CODSUBELEMENTO FROM TCE.CODIGO_SUBELEMENTO "
                                            + "WHERE DE_SUBELEMENTO = 'SEM SUBELEMENTO' and NU_SUBELEMENTO = '999' and ID_CODELEMENTODESPESA = "+elemento);
                        if(rsAdm.next()){
                            resultado = rsAdm.getInt("QUANT_ID_CODSUBELEMENTO");
                            if(resultado == 0){
                                mBD.executeUpdate("INSERT INTO TCE.CODIGO_SUBELEMENTO (ID_CODSUBELEMENTO,DE_CONTEUDO,DE_SUBELEMENTO,NU_SUBELEMENTO,ID_CODELEMENTODESPESA)"+
                                        "VALUES(500,'','SEM SUBELEMENTO','999',"+ elemento +")");
                            }
                        }
                    }
                }
            }
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    private void inserirUGServidoresAfogadosPrevidenciario(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();
        // The native COUNT is cast to Integer, so a driver that returns Long or BigDecimal here
        // throws ClassCastException. The EntityManager is closed once the count is read.
        List lista = em.createNativeQuery(
                "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '002009'")
                .getResultList();
        em.close();
        int resultado = (Integer) lista.get(0);

        // The Afogados previdenciário code 002009 is added only when it is absent and the current
        // UG is 002004, so nothing happens for any other UG.
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("002004")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Inst. de Prev. dos Serv. do Município de Afog. da Ing. (plano Prev.)','002009',1,636)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    private void inserirUGAdmServidoresAfogadosPrevidenciario(UnidadeGestora ug) {
        Statement stm = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002009'");
            if (rsAdm.next()) {
                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    if (ug.getCodigoUG().equals("002004")) {
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values "
                                + "('Inst. de Prev. dos Serv. do Município de Afog. da Ing. (plano Prev.)','002009',1,1)");
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                // desconecta() is called before stm.close(), so the connection is closed here even
                // though stm is null.
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * This mirrors the previdenciário method with the codes swapped: code 002004 is added only
     * when the current UG is 002009. The connection opened below is closed in its finally block.
     */
    private void inserirUGServidoresAfogadosFinanceiro(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery(
                "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '002004'")
                .getResultList();
        em.close();
        int resultado = (Integer) lista.get(0);

        if (resultado == 0) {
            if (ug.getCodigoUG().equals("002009")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Inst. de Prev. dos Serv. do Município de Afog. da Ing. (plano Finan.)','002004',1,12000)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }



    /**
     * Registers the administrative record with code '002004' in TCE.UGESTORAADM when the unit
     * being processed has code '002009'. The code being checked differs from the unit's own code,
     * so a maintainer must change both literals together. Every error is logged and not rethrown,
     * so callers get no sign of failure.
     */
    private void inserirUGAdmServidoresAfogadosFinanceiro(UnidadeGestora ug) {
        String sqlAdm;
        Statement stm = null;
        ResultSet rsAdm;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            // Each call opens its own connection from the credentials and the URL/driver entries
            // in Login.configDB's unit-database parameters.
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            sqlAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm"
                    + " FROM TCE.UGESTORAADM"
                    + " WHERE NU_CODUGESTORAADM = '002004'";
            // The COUNT query runs before the unit-code test, so every unit passed in costs one
            // query, even units this method ignores.
            rsAdm = mBD.consulta(sqlAdm);
            if (rsAdm.next()) {
                // A unit with any other code leaves the table untouched, so calling this method
                // for every unit is harmless.
                if (ug.getCodigoUG().equals("002009")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    // The zero-count guard makes repeated runs idempotent: a second call finds the
                    // row and inserts nothing.
                    if (resultadoAdm == 0) {
                        sqlAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,"
                                + "ST_CODUGESTORAADM,ID_UGESTORA)values "
                                + "('Inst. de Prev. dos Serv. do Município de Afog. da Ing. (plano Finan.)',"
                                + "'002004',1,1)";
                        mBD.executeUpdate(sqlAdm);
                    }
                }
            }
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } finally {
            // Cleanup exceptions are swallowed, so a failure while disconnecting never hides the
            // outcome logged above.
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Registers code '050006' in TCE.Codigo_UGestoraAdm when the unit being processed is '050003'.
     * The insert uses ID_CODUGESTORA 781, which ties the new row to a specific existing record.
     */
    private void inserirUGCortes(UnidadeGestora ug) {
        int resultado = 0;
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        // This count runs through JPA outside any try block. A query failure here reaches the
        // caller, unlike the insert below, whose errors are only printed.
        List lista = em.createNativeQuery(
                "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora"
                + " FROM TCE.Codigo_UGestoraAdm"
                + " WHERE NU_CODUGESTORAADM = '050006'").getResultList();
        em.close();
        // COUNT without GROUP BY always yields exactly one row, so index 0 exists. The cast
        // expects the driver to map COUNT to Integer; any other numeric type throws
        // ClassCastException.
        resultado = (Integer) lista.get(0);
        // The existence test comes before the unit-code test. It returns early once the row
        // exists, whichever unit is passed.
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("050003")) {
                ManipulaBD mBD = null;

                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    String sqlUGestoraAdm = " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Inst. de Prev. dos Serv. do Município de Cortês (plano Previdenciário)','050006',1,781)";
                    mBD.executeUpdate(sqlUGestoraAdm);
                    // The commit makes the insert persist before this connection is closed.
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Registers the administrative record '050006' in TCE.UGESTORAADM for unit '050003'. It is the
     * companion of inserirUGCortes and uses the same description text, but ID_UGESTORA is fixed at
     * 1.
     */
    private void inserirUGAdmCortes(UnidadeGestora ug) {
        String sqlAdm;
        Statement stm = null;
        ResultSet rsAdm;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            sqlAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM "
                    + "WHERE NU_CODUGESTORAADM = '050006'";
            // The count is read only when the result set has a row. If it has none, nothing is
            // inserted and no error is raised.
            rsAdm = mBD.consulta(sqlAdm);
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("050003")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        sqlAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,"
                                + "ST_CODUGESTORAADM,ID_UGESTORA)values "
                                + "('Inst. de Prev. dos Serv. do Município de Cortês (plano Previdenciário)',"
                                + "'050006',1,1)";
                        mBD.executeUpdate(sqlAdm);
                    }
                }
            }
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Registers code '050003' (financial plan) for unit '050006'. This is the mirror of
     * inserirUGCortes: the two codes swap roles, so each unit of the pair registers the other's
     * code.
     */
    private void inserirUGCortesFinanceiro(UnidadeGestora ug) {
        int resultado = 0;
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery(
                "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora"
                + " FROM TCE.Codigo_UGestoraAdm"
                + " WHERE NU_CODUGESTORAADM = '050003'").getResultList();
        em.close();
        // Same single-row COUNT and Integer cast as in inserirUGCortes.
        resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("050006")) {
                ManipulaBD mBD = null;

                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    // ID_CODUGESTORA 1213 differs from the value used for '050006'. Each code
                    // points to its own parent record.
                    String sqlUGestoraAdm = " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Regime Próprio de Prev. Social dos Serv. do Mun. de Cortês (plano Financeiro)','050003',1,1213)";
                    mBD.executeUpdate(sqlUGestoraAdm);
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Administrative companion of inserirUGCortesFinanceiro: inserts '050003' into TCE.UGESTORAADM
     * for unit '050006', only when no row with that code exists.
     */
    private void inserirUGAdmCortesFinanceiro(UnidadeGestora ug) {
        String sqlAdm;
        Statement stm = null;
        ResultSet rsAdm;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            sqlAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM "
                    + "WHERE NU_CODUGESTORAADM = '050003'";
            rsAdm = mBD.consulta(sqlAdm);
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("050006")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        sqlAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,"
                                + "ST_CODUGESTORAADM,ID_UGESTORA)values "
                                + "('Regime Próprio de Prev. Social dos Serv. do Mun. de Cortês (plano Financeiro)',"
                                + "'050003',1,1)";
                        mBD.executeUpdate(sqlAdm);
                    }
                }
            }
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Registers code '140006' with ID_CODUGESTORA 1035 when the unit is '140001'. The call is
     * idempotent through the zero-count guard.
     */
    private void inserirUGFundAssistDesenvSaoJoseEgito(UnidadeGestora ug) {
        int resultado = 0;
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery(
                "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora"
                + " FROM TCE.Codigo_UGestoraAdm"
                + " WHERE NU_CODUGESTORAADM = '140006'").getResultList();
        em.close();
        resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("140001")) {
                ManipulaBD mBD = null;

                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    String sqlUGestoraAdm = " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Fundo Municipal de Assist. e Desenv. Social de São José do Egito','140006',1,1035)";
                    mBD.executeUpdate(sqlUGestoraAdm);
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Administrative companion for '140006'. It acts only when the unit is '140001' and the count
     * is zero.
     */
    private void inserirUGAdmFundAssistDesenvSaoJoseEgito(UnidadeGestora ug) {
        String sqlAdm;
        Statement stm = null;
        ResultSet rsAdm;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            sqlAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm"
                    + " FROM TCE.UGESTORAADM"
                    + " WHERE NU_CODUGESTORAADM = '140006'";
            rsAdm = mBD.consulta(sqlAdm);
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("140001")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        sqlAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,"
                                + "ST_CODUGESTORAADM,ID_UGESTORA)values "
                                + "('Fundo Municipal de Assist. e Desenv. Social de São José do Egito',"
                                + "'140006',1,1)";
                        mBD.executeUpdate(sqlAdm);
                    }
                }
            }
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Registers code '045007' with ID_CODUGESTORA 765 when the unit is '045001'. The JPA count
     * query runs for every unit passed in.
     */
    private void inserirUGFundMunicEducCedro(UnidadeGestora ug) {
        int resultado = 0;
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery(
                "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora"
                + " FROM TCE.Codigo_UGestoraAdm"
                + " WHERE NU_CODUGESTORAADM = '045007'").getResultList();
        em.close();
        resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("045001")) {
                ManipulaBD mBD = null;

                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    String sqlUGestoraAdm = " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Fundo Municipal de Educação de Cedro - Pe','045007',1,765)";
                    mBD.executeUpdate(sqlUGestoraAdm);
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Administrative companion for '045007'. It inserts with ID_UGESTORA 1 only when the unit is
     * '045001' and no row exists.
     */
    private void inserirUGAdmFundMunicEducCedro(UnidadeGestora ug) {
        String sqlAdm;
        Statement stm = null;
        ResultSet rsAdm;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            sqlAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm"
                    + " FROM TCE.UGESTORAADM"
                    + " WHERE NU_CODUGESTORAADM = '045007'";

            rsAdm = mBD.consulta(sqlAdm);

            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("045001")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");

                    if (resultadoAdm == 0) {
                        sqlAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,"
                                + "ST_CODUGESTORAADM,ID_UGESTORA)values "
                                + "('Fundo Municipal de Educação de Cedro - Pe',"
                                + "'045007',1,1)";
                        mBD.executeUpdate(sqlAdm);
                    }
                }
            }
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Registers code '002009' with ID_CODUGESTORA 636 when the unit is '002004'. This is the
     * reverse of inserirUGAdmServidoresAfogadosFinanceiro, which registers '002004' for unit
     * '002009'.
     */
    private void inserirUGInstPrevAfogadosIngazeiraPrev(UnidadeGestora ug) {
        int resultado = 0;
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery(
                "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora"
                + " FROM TCE.Codigo_UGestoraAdm"
                + " WHERE NU_CODUGESTORAADM = '002009'").getResultList();
        em.close();
        resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("002004")) {
                ManipulaBD mBD = null;

                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    String sqlUGestoraAdm = " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Inst. de Prev. dos Serv. Mun. de Afogados da Ingazeira (plano Previdenciário)','002009',1,636)";
                    mBD.executeUpdate(sqlUGestoraAdm);
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Administrative companion for '002009'. It acts only for unit '002004' when the count of
     * existing rows is zero.
     */
    private void inserirUGAdmInstPrevAfogadosIngazeiraPrev(UnidadeGestora ug) {
        String sqlAdm;
        Statement stm = null;
        ResultSet rsAdm;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            sqlAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm"
                    + " FROM TCE.UGESTORAADM"
                    + " WHERE NU_CODUGESTORAADM = '002009'";
            // If this query or the connection fails, the error is logged at SEVERE and the method
            // returns without inserting.
            rsAdm = mBD.consulta(sqlAdm);
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("002004")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        sqlAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,"
                                + "ST_CODUGESTORAADM,ID_UGESTORA)values "
                                + "('Inst. de Prev. dos Serv. Mun. de Afogados da Ingazeira (plano Previdenciário)',"
                                + "'002009',1,1)";
                        mBD.executeUpdate(sqlAdm);
                    }
                }
            }
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }



    /**
     * Adds code 002004 to TCE.Codigo_UGestoraAdm, only when the unit in use is 002009 and no row
     * with 002004 exists yet. Running it again is a no-op once the row is there.
     */
    private void inserirUGInstPrevAfogadosIngazeiraFinanceiro(UnidadeGestora ug) {
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List<Integer> lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora "
                + "FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '002004'").getResultList();
        em.close();
        // The native COUNT query returns exactly one row, so index 0 always exists, even when the
        // table has no matching rows (the count is then 0).
        int resultado = lista.get(0);
        // The existence check runs before the unit code is compared. The count query is therefore
        // issued for every unit, but an insert happens only for 002009.
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("002009")) {
                ManipulaBD mBD = null;
                try {
                    // The connection comes from the "hibernate.connection.url" and
                    // "hibernate.connection.driver_class" entries of the UG database parameters,
                    // plus the login credentials. It is separate from the EntityManager used for
                    // the count.
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    // ID_CODUGESTORA 1199 links the new administrative code to its parent unit.
                    // Changing it attaches 002004 to a different unit.
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Inst. de Prev. dos Serv. Mun. de Afogados da Ingazeira (plano Financeiro)','002004',1,1199)");
                    // The insert is committed explicitly on this connection. Without this call the
                    // row would depend on the connection's own commit behaviour.
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Mirrors the step above for TCE.UGESTORAADM, with the same code 002004 and the same 002009
     * guard. Here the order is reversed: the unit code is checked after the count is read. The two
     * tables are checked independently, so either one can be filled without the other.
     */
    private void inserirUGAdmInstPrevAfogadosIngazeiraFinanceiro(UnidadeGestora ug) {
        ResultSet rsAdm;
        Statement stm = null;
        String sqlAdm = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            // Reads the count through ManipulaBD instead of JPA, so this check and the insert
            // share one connection.
            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm "
                    + "FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002004'");
            // A COUNT query yields one row, so next() is true whenever the query succeeds.
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("002009")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        // ID_UGESTORA is 1 in this table for every unit in the class, unlike the
                        // per-unit ids used for Codigo_UGestoraAdm.
                        sqlAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                + "values ('Inst. de Prev. dos Serv. Mun. de Afogados da Ingazeira (plano Financeiro)','002004',1,1)";
                        // No commit() is issued after this insert, unlike in the
                        // Codigo_UGestoraAdm steps. Whether the row persists depends on the
                        // connection's commit mode.
                        mBD.executeUpdate(sqlAdm);
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Exceptions raised while releasing resources are swallowed. A failure here never
            // reaches the caller and never masks the logged error.
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {

            } catch (Exception ex) {

            }
        }
    }

    /**
     * Adds code 157007 to Codigo_UGestoraAdm, parent id 1081, only when the unit in use is 157001
     * and 157007 is absent.
     */
    private void inserirUGCTTUToritama(UnidadeGestora ug) {
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List<Integer> lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora "
                + "FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '157007'").getResultList();
        em.close();
        int resultado = lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("157001")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('CTTU - Companhia de Trânsito e Transporte Urbano de Toritama','157007',1,1081)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * UGESTORAADM counterpart for 157007, guarded by unit 157001.
     */
    private void inserirUGAdmCTTUToritama(UnidadeGestora ug) {
        ResultSet rsAdm;
        Statement stm = null;
        String sqlAdm = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm "
                    + "FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '157007'");
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("157001")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        sqlAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                + "values ('CTTU - Companhia de Trânsito e Transporte Urbano de Toritama','157007',1,1)";
                        mBD.executeUpdate(sqlAdm);
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {

            } catch (Exception ex) {

            }
        }
    }

    /**
     * The guard is crossed compared with the CTTU steps. Code 157001 is inserted when the unit in
     * use is 157007. Together with the CTTU steps, whichever of the two Toritama units is active
     * creates the other's code, with parent id 1253.
     */
    private void inserirUGPrefToritama(UnidadeGestora ug) {
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List<Integer> lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora "
                + "FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '157001'").getResultList();
        em.close();
        int resultado = lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("157007")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Prefeitura Municipal de Toritama','157001',1,1253)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * UGESTORAADM counterpart for 157001, guarded by unit 157007. Keep it in step with the crossed
     * guard above.
     */
    private void inserirUGAdmPrefToritama(UnidadeGestora ug) {
        ResultSet rsAdm;
        Statement stm = null;
        String sqlAdm = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm "
                    + "FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '157001'");
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("157007")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        sqlAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                + "values ('Prefeitura Municipal de Toritama','157001',1,1)";
                        mBD.executeUpdate(sqlAdm);
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {

            } catch (Exception ex) {

            }
        }
    }

    /**
     * Adds code 112006 to Codigo_UGestoraAdm, parent id 961, for unit 112001. No UGESTORAADM
     * counterpart appears here, so only one of the two tables gets this code.
     */
    private void inserirUGFundoMunicipalPedra(UnidadeGestora ug) {
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List<Integer> lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora "
                + "FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '112006'").getResultList();
        em.close();
        int resultado = lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("112001")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Fundo Municipal de Assistência Social da Pedra','112006',1,961)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }
        }

    }

    /**
     * Adds code 172006 to Codigo_UGestoraAdm, parent id 1123, for unit 172001.
     */
    private void inserirUGFundoEducCarnaubeira(UnidadeGestora ug) {
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List<Integer> lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora "
                + "FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '172006'").getResultList();
        em.close();
        int resultado = lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("172001")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Fundo Municipal de Educação de Carnaubeira da Penha','172006',1,1123)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }
        }

    }

    /**
     * UGESTORAADM counterpart for 172006, guarded by unit 172001.
     */
    private void inserirUGAdmFundoEducCarnaubeira(UnidadeGestora ug) {
        ResultSet rsAdm;
        Statement stm = null;
        String sqlAdm = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm "
                    + "FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '172006'");
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("172001")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        sqlAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                + "values ('Fundo Municipal de Educação de Carnaubeira da Penha','172006',1,1)";
                        mBD.executeUpdate(sqlAdm);
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {

            } catch (Exception ex) {

            }
        }
    }

    /**
     * Adds code 029007 to Codigo_UGestoraAdm, parent id 716, for unit 029001. The codes are
     * compared as strings, so the leading zero must be kept.
     */
    private void inserirUGFundoEducBuique(UnidadeGestora ug) {
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List<Integer> lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora "
                + "FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '029007'").getResultList();
        em.close();
        int resultado = lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("029001")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Fundo Municipal de Educação de Buíque-PE','029007',1,716)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * UGESTORAADM counterpart for 029007, guarded by unit 029001.
     */
    private void inserirUGAdmFundoEducBuique(UnidadeGestora ug) {
        ResultSet rsAdm;
        Statement stm = null;
        String sqlAdm = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm "
                    + "FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '029007'");
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("029001")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        sqlAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                + "values ('Fundo Municipal de Educação de Buíque-PE','029007',1,1)";
                        mBD.executeUpdate(sqlAdm);
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {

            } catch (Exception ex) {

            }
        }
    }

    /**
     * Adds code 153007 to Codigo_UGestoraAdm, parent id 1069, for unit 153001. No UGESTORAADM
     * counterpart appears here.
     */
    private void inserirUGSecEducTaquaritinga(UnidadeGestora ug) {
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List<Integer> lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora "
                + "FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '153007'").getResultList();
        em.close();
        int resultado = lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("153001")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    // The description text is stored exactly as written, including the space
                    // before the comma. Duplicate detection uses only NU_CODUGESTORAADM, so
                    // editing the text does not re-insert the row.
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Secretaria Municipal de Educação , Cultura e Esportes de Taquaritinga do Norte','153007',1,1069)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }



    /**
     * Cadastra a UG administrativa 153007 para a UG 153001, caso ainda n\u00e3o exista.
     */
    private void inserirUGAdmSecEducTaquaritinga(UnidadeGestora ug) {
        ManipulaBD mBD = null;
        Statement stm = null;
        String strSql = null;
        int resultadoAdm = 0;
        try {
            // Connects with the login credentials and the UG database URL and driver taken from
            // the Hibernate-style parameters in Login.configDB.
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            // COUNT always returns exactly one row, so next() is true whenever the query succeeds.
            // Only the UG code condition really gates the insert.
            ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '153007'");
            // Only the UG 153001 gets this row. For any other UG the count is read but nothing
            // changes.
            if (rsAdm.next() && ug.getCodigoUG().equals("153001")) {
                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    // ID_UGESTORA is always 1 in these UGESTORAADM inserts, whatever the current
                    // UG is.
                    strSql = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Secretaria Municipal de Educação , Cultura e Esportes de Taquaritinga do Norte','153007',1,1)";
                    mBD.executeUpdate(strSql);
                }
            }
        } catch (SQLException ex) {
            // Failures are logged and not rethrown, so the caller goes on even if the row was not
            // written.
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Clean-up errors are swallowed so that they never hide the outcome of the work above.
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Cadastra o c\u00f3digo de UG administrativa 153007 para a UG 153003, caso ainda n\u00e3o exista.
     */
    private void inserirUGSecEducTaquaritinga_2(UnidadeGestora ug) {
        // The existence check runs through JPA, while the insert below runs through ManipulaBD on
        // a separate connection.
        EntityManager em = entityManagerFactory.createEntityManager();
//verifica se existe a Unidade Gestora
        Query queryUG = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '153007'");
        // COUNT yields a single scalar row, so get(0) is the count itself.
        List lista = queryUG.getResultList();
        em.close();
        // The cast assumes the driver maps COUNT to Integer. A driver that returns Long or
        // BigDecimal would throw ClassCastException here.
        int resultado = (Integer) lista.get(0);
        // The count is checked before the UG code, so this query runs for every UG. Only 153003
        // goes on to insert.
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("153003")) {
                ManipulaBD mBD = null;
                    try {
                        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                        // ID_CODUGESTORA 1071 is the fixed key this code row is linked to.
                        mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) "
                                + "VALUES('Secretaria Municipal de Educação , Cultura e Esportes de Taquaritinga do Norte','153007',1,1071)");
                        // Commit is called explicitly here. The consulta/executeUpdate variants in
                        // this class have no commit call.
                        mBD.commit();
                    } catch (Exception e) {
                        // A failed insert is only printed. The next run will see a count of 0 and
                        // try again.
                        e.printStackTrace();
                    } finally {
                        try {
                            mBD.desconecta();
                        } catch (Exception e) {
                        }
                    }
            }
        }
    }

    /**
     * Cadastra a UG administrativa 153007 para a UG 153003, caso ainda n\u00e3o exista.
     */
    private void inserirUGAdmSecEducTaquaritinga_2(UnidadeGestora ug) {
        ManipulaBD mBD = null;
        Statement stm = null;
        String strSql = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '153007'");
            if (rsAdm.next() && ug.getCodigoUG().equals("153003")) {
                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    strSql = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Secretaria Municipal de Educação , Cultura e Esportes de Taquaritinga do Norte','153007',1,1)";
                    mBD.executeUpdate(strSql);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Cadastra a UG administrativa 112006 para a UG 112001, caso ainda n\u00e3o exista.
     */
    private void inserirUGAdmFundoMunicipalPedra(UnidadeGestora ug) {
        ManipulaBD mBD = null;
        Statement stm = null;
        String strSql = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '112006'");
            // Only the UG 112001 triggers the insert of administrative unit 112006.
            if (rsAdm.next() && ug.getCodigoUG().equals("112001")) {
                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    strSql = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Fundo Municipal de Assistência Social da Pedra','112006',1,1)";
                    mBD.executeUpdate(strSql);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Remove o registro duplicado da UG administrativa 120016 (UG 120001).
     */
    private void inserirUGAdmRemoveRecife(UnidadeGestora ug) {
        ManipulaBD mBD = null;
        Statement stm = null;
        String strSql = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '120016'");
            // Runs only for UG 120001.
            if (rsAdm.next() && ug.getCodigoUG().equals("120001")) {
                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                // Deletes only when exactly two rows carry code 120016. With one, three or more
                // rows nothing is removed.
                if (resultadoAdm == 2) {
                    // Removes the row by its fixed primary key 51, not by code. Which of the two
                    // duplicates goes depends on that id alone.
                    strSql = "DELETE FROM TCE.UGESTORAADM WHERE ID_UGESTORAADM = 51";
                    mBD.executeUpdate(strSql);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Cadastra o c\u00f3digo de UG administrativa 143011 para a UG 143001, caso ainda n\u00e3o exista.
     */
    private void inserirUGFundCulturalSerraTalhada(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();
//verifica se existe a Unidade Gestora
        Query queryUG = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '143011'");
        List lista = queryUG.getResultList();
        em.close();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("143001")) {
                ManipulaBD mBD = null;
                    try {
                        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                        // ID_CODUGESTORA 1043 is the same key used for the STTRANS code row, so
                        // both units link to that key.
                        mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) "
                                + "VALUES('Fundação Cultural de Serra Talhada','143011',1,1043)");
                        mBD.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            mBD.desconecta();
                        } catch (Exception e) {
                        }
                    }
            }
        }
    }

    /**
     * Cadastra a UG administrativa 143011 para a UG 143001, caso ainda n\u00e3o exista.
     */
    private void inserirUGAdmFundCulturalSerraTalhada(UnidadeGestora ug) {
        ManipulaBD mBD = null;
        Statement stm = null;
        String strSql = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '143011'");
            // Only the UG 143001 triggers this insert.
            if (rsAdm.next() && ug.getCodigoUG().equals("143001")) {
                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    strSql = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Fundação Cultural de Serra Talhada','143011',1,1)";
                    mBD.executeUpdate(strSql);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Orgão STTRANS
     */
    private void inserirUGSTTRANS(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();
//verifica se existe a Unidade Gestora
        Query queryUG = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '143010'");
        List lista = queryUG.getResultList();
        em.close();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            // STTRANS is inserted only while the current UG is 143001.
            if (ug.getCodigoUG().equals("143001")) {
                ManipulaBD mBD = null;
                    try {
                        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                        // Uses key 1043, the same key as the Serra Talhada cultural foundation
                        // row.
                        mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) "
                                + "VALUES('Superintendência de Trânsito e Transportes de Serra Talhada - STTRANS','143010',1,1043)");
                        mBD.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            mBD.desconecta();
                        } catch (Exception e) {
                        }
                    }
            }
        }
    }

    /**
     * Orgão STTRANS
     */
    private void inserirUGAdmSTTRANS(UnidadeGestora ug) {
        ManipulaBD mBD = null;
        Statement stm = null;
        String strSql = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '143010'");
            // Gated on UG 143001, like the other Serra Talhada additions.
            if (rsAdm.next() && ug.getCodigoUG().equals("143001")) {
                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    strSql = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Superintendência de Trânsito e Transportes de Serra Talhada - STTRANS','143010',1,1)";
                    mBD.executeUpdate(strSql);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Orgão unidade gestora
     */
    private void inserirUGPrefMuninSerraTalhada_1(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();
//verifica se existe a Unidade Gestora
        Query queryUG = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '143001'");
        List lista = queryUG.getResultList();
        em.close();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            // The condition is the UG 143011, so loading 143001 itself never inserts this row.
            if (ug.getCodigoUG().equals("143011")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    // ID_CODUGESTORA 1250 differs from the 1043 used when 143001 is the current
                    // UG.
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) "
                            + "VALUES('Prefeitura de Serra Talhada','143001',1,1250)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Orgão unidade gestora
     */
    private void inserirUGAdmPrefMuninSerraTalhada_1(UnidadeGestora ug) {
        ManipulaBD mBD = null;
        Statement stm = null;
        String strSql = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            // Checks UGESTORAADM for 143001, which is itself the parent code used by other methods
            // here.
            ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '143001'");
            // Runs only for UG 143011, mirroring inserirUGPrefMuninSerraTalhada_1.
            if (rsAdm.next() && ug.getCodigoUG().equals("143011")) {
                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    strSql = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Prefeitura de Serra Talhada','143001',1,1)";
                    mBD.executeUpdate(strSql);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {

            }
        }
    }

        
    /**
     * Adds the code-table row for unit-manager code '143001', but only while processing the UG
     * whose code is '143010'. If the row already exists, or any other UG is passed, this method
     * does nothing.
     */
    private void inserirUGPrefMuninSerraTalhada_2(UnidadeGestora ug){
        EntityManager em = entityManagerFactory.createEntityManager();
        // COUNT always returns exactly one row, so lista.get(0) is present even when no row
        // matches. The count runs before the UG code test, so every UG passed in costs one query.
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm " +
                                        "WHERE NU_CODUGESTORAADM = '143001'").getResultList();
        em.close();
        
        // The cast assumes the native query hands the count back as an Integer.
        int resultado = ((Integer)lista.get(0));
                
        // A count of 0 means '143001' is not registered yet. Any positive count skips the insert,
        // so calling this again is harmless.
        if(resultado == 0){
            if(ug.getCodigoUG().equals("143010")){
               ManipulaBD mBD = null;
               try {
                   // A separate ManipulaBD connection does the write, built from the same URL and
                   // driver keys the Hibernate UG configuration uses.
                   mBD = new ManipulaBD(Login.configDB.getUsuario(),Login.configDB.getSenha(),(String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                         (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                   // Inserts with status 1 and ID_CODUGESTORA 10000. The code '143001' must match
                   // the one in the COUNT above, or the check and the insert will disagree.
                   mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) " +
                                                "VALUES('Prefeitura de Serra Talhada','143001',1,10000)");
                   // The insert only persists through this explicit commit.
                   mBD.commit();
               } catch (Exception e) {
                  // Failures are only printed, so the caller cannot tell whether the row was
                  // inserted.
                  e.printStackTrace();
               } finally {
                 try {
                   mBD.desconecta();
                 } catch (Exception e) {
                 }
               }
            }
        } 
    }
//inserir UGES adm
    private void inserirUGAdmPrefMuninSerraTalhada_2(UnidadeGestora ug){
        Statement stm = null;
        ManipulaBD mBD = null;
        ResultSet rsAdm;
        int resultadoAdm = 0;

        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            // The count is read before the UG code test, so the query runs for any UG.
            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '143001'");
            // The count query returns one row. The check on next() just guards the read of
            // ExisteUGestoraAdm.
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("143010")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    // 0 means no UGESTORAADM row for '143001' yet. Otherwise nothing is written.
                    if (resultadoAdm == 0) {
                        // ID_UGESTORA is fixed at 1 here, unlike the varying ID_CODUGESTORA in the
                        // code-table insert.
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                + "values ('Prefeitura de Serra Talhada','143001',1,1)");
                    }
                }
            }
        } catch (SQLException ex) {
            // SQL errors and all other errors are logged at SEVERE and not rethrown.
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Any exception raised while closing is caught and dropped here.
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
   }

    
     //Prefeitura de Canhotinho Orgão separado 
    
     private void inserirUGPrefMuninCanhotinho(UnidadeGestora ug){
        EntityManager em = entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm " +
                                        "WHERE NU_CODUGESTORAADM = '039001'").getResultList();
        em.close();
        
        int resultado = ((Integer)lista.get(0));
                
        if(resultado == 0){
            if(ug.getCodigoUG().equals("039006")){
               ManipulaBD mBD = null;
               try {
                   mBD = new ManipulaBD(Login.configDB.getUsuario(),Login.configDB.getSenha(),(String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                         (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                   // ID_CODUGESTORA is 1210 for this body.
                   mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) " +
                                                "VALUES('Prefeitura Municipal de Canhotinho','039001',1,1210)");
                   mBD.commit();
               } catch (Exception e) {
                  e.printStackTrace();
               } finally {
                 try {
                   mBD.desconecta();
                 } catch (Exception e) {
                 }
               }
            }
        } 
    }
//inserir UGES adm
    private void inserirUGAdmPrefMuninCanhotinho(UnidadeGestora ug){
        Statement stm = null;
        ManipulaBD mBD = null;
        ResultSet rsAdm;
        int resultadoAdm = 0;

        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '039001'");
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("039006")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                + "values ('Prefeitura Municipal de Canhotinho','039001',1,1)");
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
   }
   
     //Camara Municipal de Recife Orgão separado 
    
     private void inserirUGCamaraRecife(UnidadeGestora ug){
        EntityManager em = entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm " +
                                        "WHERE NU_CODUGESTORAADM = '120002'").getResultList();
        em.close();
        
        int resultado = ((Integer)lista.get(0));
                
        if(resultado == 0){
            if(ug.getCodigoUG().equals("120001")){
               ManipulaBD mBD = null;
               try {
                   mBD = new ManipulaBD(Login.configDB.getUsuario(),Login.configDB.getSenha(),(String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                         (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                   // ID_CODUGESTORA is 1257 for this body.
                   mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) " +
                                                "VALUES('Câmara Municipal do Recife','120002',1,1257)");
                   mBD.commit();
               } catch (Exception e) {
                  e.printStackTrace();
               } finally {
                 try {
                   mBD.desconecta();
                 } catch (Exception e) {
                 }
               }
            }
        } 
    }
//inserir UGES adm
    private void inserirUGAdmCamaraRecife(UnidadeGestora ug){
        Statement stm = null;
        ManipulaBD mBD = null;
        ResultSet rsAdm;
        int resultadoAdm = 0;

        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '120002'");
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("120001")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                + "values ('Câmara Municipal do Recife','120002',1,1)");
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
   }
   
    //Autarquia Municipal de Segurança, Trânsito e Transporte de Belo Jardim Orgão separado 
    
     private void inserirUGAutarquiaBeloJardim(UnidadeGestora ug){
        EntityManager em = entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm " +
                                        "WHERE NU_CODUGESTORAADM = '018010'").getResultList();
        em.close();
        
        int resultado = ((Integer)lista.get(0));
                
        if(resultado == 0){
            if(ug.getCodigoUG().equals("018001")){
               ManipulaBD mBD = null;
               try {
                   mBD = new ManipulaBD(Login.configDB.getUsuario(),Login.configDB.getSenha(),(String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                         (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                   // ID_CODUGESTORA is 682 for this body.
                   mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) " +
                                                "VALUES('Autarquia Municipal de Segurança, Trânsito e Transporte de Belo Jardim','018010',1,682)");
                   mBD.commit();
               } catch (Exception e) {
                  e.printStackTrace();
               } finally {
                 try {
                   mBD.desconecta();
                 } catch (Exception e) {
                 }
               }
            }
        } 
    }
//inserir UGES adm
    private void inserirUGAdmAutarquiaBeloJardim(UnidadeGestora ug){
        Statement stm = null;
        ManipulaBD mBD = null;
        ResultSet rsAdm;
        int resultadoAdm = 0;

        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '018010'");
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("018001")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                + "values ('Autarquia Municipal de Segurança, Trânsito e Transporte de Belo Jardim','018010',1,1)");
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
   }
    
     //Prefeitura Municipal de Belo Jardim (Administração Direta)
    
     private void inserirUGPrefBeloJardim(UnidadeGestora ug){
        EntityManager em = entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm " +
                                        "WHERE NU_CODUGESTORAADM = '018001'").getResultList();
        em.close();
        
        int resultado = ((Integer)lista.get(0));
                
        if(resultado == 0){
            if(ug.getCodigoUG().equals("018010")){
               ManipulaBD mBD = null;
               try {
                   mBD = new ManipulaBD(Login.configDB.getUsuario(),Login.configDB.getSenha(),(String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                         (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                   // ID_CODUGESTORA is 10001 for this body.
                   mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) " +
                                                "VALUES('Prefeitura Municipal de Belo Jardim','018001',1,10001)");
                   mBD.commit();
               } catch (Exception e) {
                  e.printStackTrace();
               } finally {
                 try {
                   mBD.desconecta();
                 } catch (Exception e) {
                 }
               }
            }
        } 
    }
//inserir UGES adm
    private void inserirUGAdmPrefBeloJardim(UnidadeGestora ug){
        Statement stm = null;
        ManipulaBD mBD = null;
        ResultSet rsAdm;
        int resultadoAdm = 0;

        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '018001'");
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("018010")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                + "values ('Prefeitura Municipal de Belo Jardim','018001',1,1)");
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
   }
        
     //Instituto de Previdência Social do Município de Paulista (plano Previdenciário)
     private void inserirUGPrevSocialPaulistaPrev(UnidadeGestora ug){
        EntityManager em = entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm " +
                                        "WHERE NU_CODUGESTORAADM = '111009'").getResultList();
        em.close();
        
        int resultado = ((Integer)lista.get(0));
                
        if(resultado == 0){
            if(ug.getCodigoUG().equals("111008")){
               ManipulaBD mBD = null;
               try {
                   mBD = new ManipulaBD(Login.configDB.getUsuario(),Login.configDB.getSenha(),(String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                         (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                   // ID_CODUGESTORA is 1181 for this body.
                   mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) " +
                                                "VALUES('Instituto de Previdência Social do Município de Paulista (plano Previdenciário)','111009',1,1181)");
                   mBD.commit();
               } catch (Exception e) {
                  e.printStackTrace();
               } finally {
                 try {
                   mBD.desconecta();
                 } catch (Exception e) {
                 }
               }
            }
        } 
    }
   
  

  /**
   * Registers administrative code 111009 in TCE.UGESTORAADM when the unit being imported is
   * 111008. It opens its own JDBC connection from the login configuration rather than using the
   * JPA factory.
   */
  private void inserirUGAdmPrevSocialPaulistaPrev(UnidadeGestora ug) {
    Statement stm = null;
    ManipulaBD mBD = null;
    int resultadoAdm = 0;

    try {
      mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
      ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm" + " FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '111009'");

      // The insert runs only when the result set has a row and the unit being processed is 111008,
      // so the 111009 entry is added while handling its sibling code, not itself. The COUNT query
      // is still executed for every unit passed in.
      if ((rsAdm.next()) && (ug.getCodigoUG().equals("111008"))) {
        resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
        // A zero count means the administrative code is not registered yet. Any positive count
        // skips the insert, which makes repeated imports idempotent for this code.
        if (resultadoAdm == 0) {
          mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Instituto de Previdência Social do Município de Paulista (plano Previdenciário)','111009',1,1)");
        }
      }
    }
    catch (SQLException ex) {
      Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
    }
    catch (Exception ex) {
      Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
    } finally {
      // Cleanup errors are swallowed on purpose, so a failure while disconnecting never hides the
      // outcome already logged above.
      try {
        mBD.desconecta();
        stm.close();
        mBD.desconecta();
      }
      catch (SQLException ex) {
      }
      catch (Exception ex)
      {
      }
    }
  }

  /**
   * Registers code 111008 in TCE.Codigo_UGestoraAdm when unit 111009 is processed. It checks
   * through JPA but writes through a separate JDBC connection, so the check and the insert are not
   * in one transaction.
   */
  private void inserirUGPrevSocialPaulistaFin(UnidadeGestora ug) {
    EntityManager em = entityManagerFactory.createEntityManager();
    List lista = em
      .createNativeQuery(
      "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '111008'")
      .getResultList();
    em.close();

    // COUNT comes back from the native query as a single-row list, and this cast expects the
    // driver to map it to Integer. A driver that returns Long or BigDecimal would make the cast
    // throw, and that exception is not caught here.
    int resultado = (Integer) lista.get(0);
    // This is a cross-pairing: the 111008 entry is inserted only while unit 111009 is processed.
    // The zero count keeps a second run from adding a duplicate row.
    if ((resultado == 0) && (ug.getCodigoUG().equals("111009"))) {
      ManipulaBD mBD = null;
      try {
        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
        mBD.executeUpdate(
          " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Instituto de Previdência Social do Município de Paulista (plano Financeiro)','111008',1,1228)");

        // The insert is committed explicitly, so ManipulaBD is expected not to auto-commit.
        // Without this call the new row may never become visible.
        mBD.commit();
      }
      catch (Exception e) {
        e.printStackTrace();
      } finally {
        try {
          mBD.desconecta();
        } catch (Exception e) {
        }
      }
    }
  }

  /**
   * Mirror of the 111009 method: adds administrative code 111008 to TCE.UGESTORAADM only while
   * unit 111009 is processed.
   */
  private void inserirUGAdmPrevSocialPaulistaFin(UnidadeGestora ug) {
    Statement stm = null;
    ManipulaBD mBD = null;
    int resultadoAdm = 0;

    try {
      mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
      ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm" + " FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '111008'");

      if ((rsAdm.next()) && (ug.getCodigoUG().equals("111009"))) {
        resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
        if (resultadoAdm == 0) {
          mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Instituto de Previdência Social do Município de Paulista (plano Financeiro)','111008',1,1)");
        }
      }
    }
    catch (SQLException ex) {
      Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
    }
    catch (Exception ex) {
      Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
    } finally {
      try {
        mBD.desconecta();
        stm.close();
        mBD.desconecta();
      }
      catch (SQLException ex) {
      }
      catch (Exception ex)
      {
      }
    }
  }

  /**
   * Adds code 167014 to TCE.Codigo_UGestoraAdm only when unit 167004 is processed and the code is
   * absent.
   */
  private void inserirUGPrevVitoriaSantoAntaoPrev(UnidadeGestora ug) {
    EntityManager em = entityManagerFactory.createEntityManager();
    List lista = em
      .createNativeQuery(
      "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '167014'")
      .getResultList();
    em.close();

    int resultado = (Integer) lista.get(0);
    // The 167004/167014 pair follows the same crossed rule as 111008/111009: each code is
    // registered while its counterpart is imported.
    if ((resultado == 0) && (ug.getCodigoUG().equals("167004"))) {
      ManipulaBD mBD = null;
      try {
        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
        mBD.executeUpdate(
          " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Instituto de Prev. dos Serv. do Mun. de Vitória de Santo Antão (plano Prev.)','167014',1,1110)");

        mBD.commit();
      }
      catch (Exception e) {
        e.printStackTrace();
      } finally {
        try {
          mBD.desconecta();
        } catch (Exception e) {
        }
      }
    }
  }

  /**
   * Adds administrative code 167014 to TCE.UGESTORAADM when unit 167004 is processed and the count
   * is zero.
   */
  private void inserirUGAdmPrevVitoriaSantoAntaoPrev(UnidadeGestora ug) {
    Statement stm = null;
    ManipulaBD mBD = null;
    int resultadoAdm = 0;

    try {
      mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
      ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm" + " FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '167014'");

      if ((rsAdm.next()) && (ug.getCodigoUG().equals("167004"))) {
        resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
        if (resultadoAdm == 0) {
          mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Instituto de Prev. dos Serv. do Mun. de Vitória de Santo Antão (plano Prev.)','167014',1,1)");
        }
      }
    }
    catch (SQLException ex) {
      Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
    }
    catch (Exception ex) {
      Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
    } finally {
      try {
        mBD.desconecta();
        stm.close();
        mBD.desconecta();
      }
      catch (SQLException ex) {
      }
      catch (Exception ex)
      {
      }
    }
  }

  /**
   * Adds code 167004 to TCE.Codigo_UGestoraAdm when unit 167014 is processed, the reverse of the
   * method above.
   */
  private void inserirUGPrevVitoriaSantoAntaoFin(UnidadeGestora ug) {
    EntityManager em = entityManagerFactory.createEntityManager();
    List lista = em
      .createNativeQuery(
      "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '167004'")
      .getResultList();
    em.close();

    int resultado = (Integer) lista.get(0);
    if ((resultado == 0) && (ug.getCodigoUG().equals("167014"))) {
      ManipulaBD mBD = null;
      try {
        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
        mBD.executeUpdate(
          " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Instituto de Prev. dos Serv. do Mun. de Vitória de Santo Antão (plano Fin.)','167004',1,1244)");

        mBD.commit();
      }
      catch (Exception e) {
        e.printStackTrace();
      } finally {
        try {
          mBD.desconecta();
        } catch (Exception e) {
        }
      }
    }
  }

  /**
   * Adds administrative code 167004 to TCE.UGESTORAADM when unit 167014 is processed and no row
   * exists.
   */
  private void inserirUGAdmPrevVitoriaSantoAntaoFin(UnidadeGestora ug) {
    Statement stm = null;
    ManipulaBD mBD = null;
    int resultadoAdm = 0;

    try {
      mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
      ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm" + " FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '167004'");

      if ((rsAdm.next()) && (ug.getCodigoUG().equals("167014"))) {
        resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
        if (resultadoAdm == 0) {
          mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Instituto de Prev. dos Serv. do Mun. de Vitória de Santo Antão (plano Fin.)','167004',1,1)");
        }
      }
    }
    catch (SQLException ex) {
      Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
    }
    catch (Exception ex) {
      Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
    } finally {
      try {
        mBD.desconecta();
        stm.close();
        mBD.desconecta();
      }
      catch (SQLException ex) {
      }
      catch (Exception ex)
      {
      }
    }
  }

  /**
   * Adds code 120145 to TCE.Codigo_UGestoraAdm while unit 120001 is processed. Unit 120001 also
   * triggers the 120147 method below, so both rows can be created in one import.
   */
  private void inserirUGFundoMunicipalDesenvRecife(UnidadeGestora ug) {
    EntityManager em = entityManagerFactory.createEntityManager();
    List lista = em
      .createNativeQuery(
      "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '120145'")
      .getResultList();
    em.close();

    int resultado = (Integer) lista.get(0);
    if ((resultado == 0) && (ug.getCodigoUG().equals("120001"))) {
      ManipulaBD mBD = null;
      try {
        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
        mBD.executeUpdate(
          " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo Municipal de Desenvolvimento Social do Recife','120145',1,1257)");

        mBD.commit();
      }
      catch (Exception e) {
        e.printStackTrace();
      } finally {
        try {
          mBD.desconecta();
        } catch (Exception e) {
        }
      }
    }
  }

  /**
   * Administrative counterpart of 120145, guarded by the same unit code 120001.
   */
  private void inserirUGAdmFundoMunicipalDesenvRecife(UnidadeGestora ug) {
    Statement stm = null;
    ManipulaBD mBD = null;
    int resultadoAdm = 0;

    try {
      mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
      ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm" + " FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '120145'");

      if ((rsAdm.next()) && (ug.getCodigoUG().equals("120001"))) {
        resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
        if (resultadoAdm == 0) {
          mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Fundo Municipal de Desenvolvimento Social do Recife','120145',1,1)");
        }
      }
    }
    catch (SQLException ex) {
      Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
    }
    catch (Exception ex) {
      Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
    } finally {
      try {
        mBD.desconecta();
        stm.close();
        mBD.desconecta();
      }
      catch (SQLException ex) {
      }
      catch (Exception ex)
      {
      }
    }
  }

  /**
   * Shares unit 120001 and the last insert value 1257 with the 120145 method. Only the code and
   * the description differ.
   */
  private void inserirUGAssessoriaEspecPrefRecife(UnidadeGestora ug) {
    EntityManager em = entityManagerFactory.createEntityManager();
    List lista = em
      .createNativeQuery(
      "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '120147'")
      .getResultList();
    em.close();

    int resultado = (Integer) lista.get(0);
    if ((resultado == 0) && (ug.getCodigoUG().equals("120001"))) {
      ManipulaBD mBD = null;
      try {
        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
        mBD.executeUpdate(
          " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Assessoria Especial do Prefeito de Recife','120147',1,1257)");

        mBD.commit();
      }
      catch (Exception e) {
        e.printStackTrace();
      } finally {
        try {
          mBD.desconecta();
        } catch (Exception e) {
        }
      }
    }
  }

  /**
   * Adds code 113006 to TCE.Codigo_UGestoraAdm when unit 113001 is processed and the code is
   * missing.
   */
  private void inserirUGFundoMunicipalPesqueira(UnidadeGestora ug) {
    EntityManager em = entityManagerFactory.createEntityManager();
    List lista = em
      .createNativeQuery(
      "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '113006'")
      .getResultList();
    em.close();

    int resultado = (Integer) lista.get(0);
    if ((resultado == 0) && (ug.getCodigoUG().equals("113001"))) {
      ManipulaBD mBD = null;
      try {
        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
        mBD.executeUpdate(
          " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo Municipal de Educação de Pesqueira','113006',1,964)");

        mBD.commit();
      }
      catch (Exception e) {
        e.printStackTrace();
      } finally {
        try {
          mBD.desconecta();
        } catch (Exception e) {
        }
      }
    }
  }


    /**
     * Adds the administrative record '113006' to UGESTORAADM, but only while unit 113001 is being
     * handled and no row with that code exists yet. Running it again once the row exists changes
     * nothing.
     */
    private void inserirUGAdmFundoMunicipalPesqueira(UnidadeGestora ug) {

        Statement statement = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;
        String queryAdm = "";
        int resultadoAdm = 0;
        try {
            // Builds a separate connection from the login configuration, using the URL and driver
            // class from the UG database parameters rather than the shared EntityManagerFactory.
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            queryAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '113006'";
            rsAdm = mBD.consulta(queryAdm);
            // next() is evaluated before the unit code, so the COUNT query runs even for units
            // that are not 113001. A COUNT query returns exactly one row, so next() only decides
            // whether that row can be read.
            if (rsAdm.next() && ug.getCodigoUG().equals("113001"))
            {

                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    // ID_UGESTORA is fixed at 1 here, whatever the id of the unit passed in.
                    queryAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Fundo Municipal de Educação de Pesqueira','113006',1,1)";
                    mBD.executeUpdate(queryAdm);
                }
            }

        } catch (SQLException ex) {
            // Failures are logged and not rethrown, so the caller continues as if the insert was
            // skipped.
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Every close error is swallowed so the finally block never hides the outcome of the
            // try block.
            try {
                mBD.desconecta();
                statement.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Adds code '110006' to Codigo_UGestoraAdm while prefecture unit 110001 is handled. The
     * inserted code differs from the unit that triggers it, so the transit authority appears as a
     * sibling of the prefecture.
     */
    private void inserirUGAutarquiaTransitoPaudalho(UnidadeGestora ug) {

        // The count query runs before the unit code is checked, so it runs for every unit passed
        // in.
        EntityManager em = entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '110006'").getResultList();
        em.close();
        // The cast expects the native COUNT to come back as Integer. A driver that maps COUNT to
        // another numeric type makes this throw ClassCastException outside any try block. A null
        // ug also throws here, because its code is only read when the count is 0.
        int resultado = (Integer) lista.get(0);
        // Both conditions must hold: the row is missing and the current unit is 110001. Any other
        // unit leaves the table untouched.
        if (resultado == 0 && ug.getCodigoUG().equals("110001")) {
            ManipulaBD mBD = null;
            try {
                mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                // ID_CODUGESTORA 957 is written as given. Rows for other bodies use their own
                // fixed ids.
                mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Autarquia de Trânsito de Paudalho','110006',1,957)");
                // The insert is committed explicitly through ManipulaBD. Exceptions are only
                // printed, so the caller cannot tell a failed insert from a skipped one.
                mBD.commit();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    mBD.desconecta();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Mirror of the Codigo_UGestoraAdm insert for Paudalho, writing code '110006' into UGESTORAADM
     * when unit 110001 is processed and the code is absent.
     */
    private void inserirUGAdmAutarquiaTransitoPaudalho(UnidadeGestora ug) {

        Statement statement = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;
        String queryAdm = "";
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            queryAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '110006'";
            rsAdm = mBD.consulta(queryAdm);
            // The guard matches the sibling method: unit 110001 triggers the row for 110006.
            if (rsAdm.next() && ug.getCodigoUG().equals("110001"))
            {

                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    queryAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Autarquia de Trânsito de Paudalho','110006',1,1)";
                    mBD.executeUpdate(queryAdm);
                }
            }

        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                statement.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * This pairing is the reverse of the transit one: when unit 110006 is handled, the prefecture
     * code '110001' is added. Either unit therefore makes sure the other exists.
     */
    private void inserirUGPrefPaudalho(UnidadeGestora ug) {

        EntityManager em = entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '110001'").getResultList();
        em.close();
        int resultado = (Integer) lista.get(0);
        // The insert happens only if '110001' is missing and the current unit is 110006.
        if (resultado == 0 && ug.getCodigoUG().equals("110006")) {
            ManipulaBD mBD = null;
            try {
                mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                // ID_CODUGESTORA for the prefecture is 10003, which is not the 957 used for the
                // transit authority.
                mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Prefeitura de Paudalho','110001',1,10003)");
                mBD.commit();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    mBD.desconecta();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Adds '110001' to UGESTORAADM when unit 110006 is processed and the code is not yet there.
     */
    private void inserirUGAdmPrefPaudalho(UnidadeGestora ug) {

        Statement statement = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;
        String queryAdm = "";
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            queryAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '110001'";
            rsAdm = mBD.consulta(queryAdm);
            if (rsAdm.next() && ug.getCodigoUG().equals("110006"))
            {

                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    queryAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Prefeitura de Paudalho','110001',1,1)";
                    mBD.executeUpdate(queryAdm);
                }
            }

        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                statement.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Adds the Caruaru prefecture code '043001' to Codigo_UGestoraAdm, triggered only by unit
     * 043019.
     */
    private void inserirUGPrefCaruaru(UnidadeGestora ug) {

        EntityManager em = entityManagerFactory.createEntityManager();
        // Codes are compared as strings, so the leading zero in '043001' is significant.
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '043001'").getResultList();
        em.close();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0 && ug.getCodigoUG().equals("043019")) {
            ManipulaBD mBD = null;
            try {
                mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                // ID_CODUGESTORA is fixed at 10005 for this row.
                mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Prefeitura Municipal de Caruaru','043001',1,10005)");
                mBD.commit();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    mBD.desconecta();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Adds '043001' to UGESTORAADM when unit 043019 is processed and the code is absent.
     */
    private void inserirUGAdmPrefCaruaru(UnidadeGestora ug) {

        Statement statement = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;
        String queryAdm = "";
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            queryAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '043001'";
            rsAdm = mBD.consulta(queryAdm);
            if (rsAdm.next() && ug.getCodigoUG().equals("043019"))
            {

                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    queryAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Prefeitura Municipal de Caruaru','043001',1,1)";
                    mBD.executeUpdate(queryAdm);
                }
            }

        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                statement.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Adds the Inajá education fund code '072007' to Codigo_UGestoraAdm, triggered by unit 072001.
     */
    private void inserirUGFundoMunicipalInaja(UnidadeGestora ug) {

        EntityManager em = entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '072007'").getResultList();
        em.close();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0 && ug.getCodigoUG().equals("072001")) {
            ManipulaBD mBD = null;
            try {
                mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                // ID_CODUGESTORA is fixed at 844 for this row.
                mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo Municipal de Educacao de Inajá','072007',1,844)");
                mBD.commit();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    mBD.desconecta();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Adds '072007' to UGESTORAADM when unit 072001 is processed and the code is absent.
     */
    private void inserirUGAdmFundoMunicipalInaja(UnidadeGestora ug) {

        Statement statement = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;
        String queryAdm = "";
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            queryAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '072007'";
            rsAdm = mBD.consulta(queryAdm);
            if (rsAdm.next() && ug.getCodigoUG().equals("072001"))
            {

                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    queryAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Fundo Municipal de Educacao de Inajá','072007',1,1)";
                    mBD.executeUpdate(queryAdm);
                }
            }

        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                statement.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Adds the Limoeiro education fund code '093007', triggered by unit 093001. The assistance
     * fund method is triggered by the same unit, so one pass over 093001 can insert both rows.
     */
    private void inserirUGFundoMunicipalEducacaoLimoeiro(UnidadeGestora ug) {

        EntityManager em = entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '093007'").getResultList();
        em.close();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0 && ug.getCodigoUG().equals("093001")) {
            ManipulaBD mBD = null;
            try {
                mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                // The education and assistance funds share ID_CODUGESTORA 905.
                mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo Municipal de Educação de Limoeiro','093007',1,905)");
                mBD.commit();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    mBD.desconecta();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Adds '093007' to UGESTORAADM when unit 093001 is processed and the code is absent.
     */
    private void inserirUGAdmFundoMunicipalEducacaoLimoeiro(UnidadeGestora ug) {

        Statement statement = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;
        String queryAdm = "";
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            queryAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '093007'";
            rsAdm = mBD.consulta(queryAdm);
            if (rsAdm.next()
                    && ug.getCodigoUG().equals("093001"))
            {

                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    queryAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Fundo Municipal de Educação de Limoeiro','093007',1,1)";
                    mBD.executeUpdate(queryAdm);
                }
            }

        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                statement.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Adds the Limoeiro social assistance fund code '093008', also triggered by unit 093001. It is
     * independent of the education fund insert and either can run first.
     */
    private void inserirUGFundoMunicipalAssitenciaLimoeiro(UnidadeGestora ug) {

        EntityManager em = entityManagerFactory.createEntityManager();
        // The existence check is per code, so '093007' being present does not block this insert.
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '093008'").getResultList();
        em.close();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0 && ug.getCodigoUG().equals("093001")) {
            ManipulaBD mBD = null;
            try {
                mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo Municipal de Assist. Social de Limoeiro','093008',1,905)");
                mBD.commit();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    mBD.desconecta();
                } catch (Exception e) {
                }
            }
        }
    }



    /**
     * Adds code '093008' to TCE.UGESTORAADM when the unit being processed is '093001'. The count
     * query runs for every unit, but the insert happens only for '093001' and only when the count
     * is 0.
     */
    private void inserirUGAdmFundoMunicipalAssitenciaLimoeiro(UnidadeGestora ug) {
        Statement stm = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            // COUNT always returns exactly one row, so next() is true whenever the query succeeds.
            // The code is a quoted string literal, so it is matched as text and leading zeros are
            // kept.
            String sql = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '093008'";
            ResultSet rsAdm = mBD.consulta(sql);
            if (rsAdm.next()) {
                // The trigger unit differs from the code being inserted. This helper reacts to
                // '093001' and creates the sibling code '093008'.
                if (ug.getCodigoUG().equals("093001")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    // A count above 0 means the code already exists. This check keeps the method
                    // safe to call once per unit on every run.
                    if (resultadoAdm == 0) {
                        // ID_UGESTORA is fixed to 1 in every UGESTORAADM insert in this class. It
                        // is not the unit's own id.
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Fundo Municipal de Assist. Social de Limoeiro','093008',1,1)");
                    }
                }
            }
        } catch (SQLException ex) {
            // Failures are logged and not rethrown. The caller continues with the next unit
            // whether or not the row was added.
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Adds code '059008' to TCE.Codigo_UGestoraAdm when the unit being processed is '059003'. It
     * pairs with inserirUGPrevidenciaFloresta, which adds '059003' when it sees '059008'.
     */
    private void inserirUGPrevFinanceiroFloresta(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();

        // The existence check runs before the unit code is compared, so the query reaches the
        // database for every unit passed in.
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '059008'").getResultList();
        em.close();
        // Takes the single COUNT value from the first result row and reads it as an Integer.
        int resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            // This helper triggers on the sibling code, not on '059008' itself.
            if (ug.getCodigoUG().equals("059003")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    // The last value, 806, is the ID_CODUGESTORA this code is linked to. Each
                    // Codigo_UGestoraAdm insert in this class carries its own id here.
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo de Prev. dos Servidores P\u00fablicos de Floresta (plano Prev.)','059008',1,806)");
                    // The write is committed explicitly through ManipulaBD.
                    mBD.commit();
                } catch (Exception e) {
                    // A failure only prints the stack trace. Nothing is rethrown.
                    e.printStackTrace();
                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Mirrors inserirUGPrevFinanceiroFloresta for the TCE.UGESTORAADM table. It adds '059008' when
     * the unit is '059003' and the count is 0.
     */
    private void inserirUGAdmPrevFinanceiroFloresta(UnidadeGestora ug) {
        Statement stm = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            String sql = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '059008'";
            ResultSet rsAdm = mBD.consulta(sql);
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("059003")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Fundo de Prev. dos Servidores P\u00fablicos de Floresta (plano Prev.)','059008',1,1)");
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * The reverse of inserirUGPrevFinanceiroFloresta. It adds '059003' (linked to ID_CODUGESTORA
     * 1217) when the unit being processed is '059008'. Together the two helpers make whichever of
     * the pair is seen first create the other.
     */
    private void inserirUGPrevidenciaFloresta(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();

        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '059003'").getResultList();
        em.close();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("059008")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo de Previd\u00eancia dos Servidores P\u00fablicos de Floresta','059003',1,1217)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * TCE.UGESTORAADM counterpart of inserirUGPrevidenciaFloresta. It adds '059003' when the unit
     * is '059008'.
     */
    private void inserirUGAdmPrevidenciaFloresta(UnidadeGestora ug) {
        Statement stm = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            String sql = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '059003'";
            ResultSet rsAdm = mBD.consulta(sql);
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("059008")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Fundo de Previd\u00eancia dos Servidores P\u00fablicos de Floresta','059003',1,1)");
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Adds '167001' (linked to ID_CODUGESTORA 1244) to TCE.Codigo_UGestoraAdm when the unit being
     * processed is '167014'. It pairs with inserirUGPrevVitoriaSantoAntao, which does the reverse.
     */
    private void inserirUGPrefVitoriaSantoAntao(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();

        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '167001'").getResultList();
        em.close();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("167014")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Prefeitura Municipal de Vit\u00f3ria de Santo Ant\u00e3o','167001',1,1244)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * TCE.UGESTORAADM counterpart of inserirUGPrefVitoriaSantoAntao. It adds '167001' when the
     * unit is '167014'.
     */
    private void inserirUGAdmPrefVitoriaSantoAntao(UnidadeGestora ug) {
        Statement stm = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            String sql = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '167001'";
            ResultSet rsAdm = mBD.consulta(sql);
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("167014")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Prefeitura Municipal de Vit\u00f3ria de Santo Ant\u00e3o','167001',1,1)");
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Adds '167014' (linked to ID_CODUGESTORA 1108) to TCE.Codigo_UGestoraAdm when the unit being
     * processed is '167001'.
     */
    private void inserirUGPrevVitoriaSantoAntao(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();

        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '167014'").getResultList();
        em.close();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("167001")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Inst. de Prev. dos Serv. do Mun. de Vit\u00f3ria de Santo Ant\u00e3o (plano Prev.)','167014',1,1108)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * TCE.UGESTORAADM counterpart of inserirUGPrevVitoriaSantoAntao. It adds '167014' when the
     * unit is '167001'.
     */
    private void inserirUGAdmPrevVitoriaSantoAntao(UnidadeGestora ug) {
        Statement stm = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            String sql = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '167014'";
            ResultSet rsAdm = mBD.consulta(sql);
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("167001")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Inst. de Prev. dos Serv. do Mun. de Vit\u00f3ria de Santo Ant\u00e3o (plano Prev.)','167014',1,1)");
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Adds '077006' (linked to ID_CODUGESTORA 857) to TCE.Codigo_UGestoraAdm when the unit being
     * processed is '077001'. Only this one direction exists for this pair.
     */
    private void inserirUGFundoMunicipalItaiba(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();

        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '077006'").getResultList();
        em.close();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("077001")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Secretaria Municipal de Educa\u00e7\u00e3o de Itaiba','077006',1,857)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * TCE.UGESTORAADM counterpart of inserirUGFundoMunicipalItaiba. It adds '077006' when the unit
     * is '077001' and the count is 0.
     */
    private void inserirUGAdmFundoMunicipalItaiba(UnidadeGestora ug) {
        Statement stm = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            String sql = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '077006'";
            ResultSet rsAdm = mBD.consulta(sql);
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("077001")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Secretaria Municipal de Educa\u00e7\u00e3o de Itaiba','077006',1,1)");
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }



    private void inserirUGFundoMunicipalPrevExu(UnidadeGestora ug) {

        EntityManager em = entityManagerFactory.createEntityManager();
        List lista;

        // The count is read through JPA, but the insert below goes through a separate ManipulaBD
        // connection. The check and the write are therefore not in one transaction; the
        // EntityManager is closed once the count is read.
        lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '055006'").getResultList();
        em.close();

        // The cast to int assumes the driver returns the COUNT as an Integer. A driver that maps
        // COUNT to Long or BigDecimal makes this cast throw ClassCastException before any insert.
        int resultado = (int) lista.get(0);

        // Inserts only when code '055006' is absent, and only while processing unit '055003', so
        // calling this again for the same unit adds no duplicate row.
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("055003")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    // The last column value (795) is a fixed ID_CODUGESTORA tied to this row; the
                    // row cannot be reused for another unit without changing it.
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo Municipal de Previdência de Exu (plano Previdenciário)','055006',1,795)");

                    // Any exception from the connection, the insert or the commit is printed and
                    // swallowed, so callers cannot tell whether the row was written.
                    mBD.commit();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }

        }

    }

    /**
     * Counterpart of inserirUGFundoMunicipalPrevExu for table UGESTORAADM. It adds the '055006'
     * row only when processing unit '055003' and the count is zero.
     */
    private void inserirUGAdmFundoMunicipalPrevExu(UnidadeGestora ug) {

        ResultSet rsAdm;

        Statement stm = null;
        ManipulaBD mBD = null;

        int resultadoAdm = 0;


        try {

            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '055006'");

            // next() is evaluated before the unit-code check, so the cursor always advances even
            // for other units. A COUNT query returns one row, so next() is true whenever the query
            // succeeds.
            if (rsAdm.next() == true && ug.getCodigoUG().equals("055003")) {

                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");

                if (resultadoAdm == 0) {
                    // Unlike the Codigo_UGestoraAdm insert, no commit is called here. Whether the
                    // row persists depends on ManipulaBD's commit behaviour on this connection.
                    mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Fundo Municipal de Previdência de Exu (plano Previdenciário)','055006',1,1)");
                }

            }

        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // stm is never assigned and stays null, so stm.close() throws NullPointerException.
            // The catch swallows it, which means only the first desconecta call runs. If the
            // ManipulaBD constructor failed, mBD is null and nothing is closed.
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }

    }

    /**
     * Same pattern as inserirUGFundoMunicipalPrevExu with the codes swapped. It inserts code
     * '055003' with ID_CODUGESTORA 1216 when processing unit '055006'.
     */
    private void inserirUGFundoMunicipalFinanExu(UnidadeGestora ug) {

        EntityManager em = entityManagerFactory.createEntityManager();
        List lista;

        lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '055003'").getResultList();
        em.close();

        int resultado = (int) lista.get(0);

        if (resultado == 0) {
            if (ug.getCodigoUG().equals("055006")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo Municipal de Previdência de Exu','055003',1,1216)");

                    mBD.commit();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }

        }

    }

    /**
     * Adds the '055003' UGESTORAADM row while processing unit '055006', and only when the count is
     * zero. Its cleanup has the same behaviour as the '055006' method.
     */
    private void inserirUGAdmFundoMunicipalFinanExu(UnidadeGestora ug) {
        ResultSet rsAdm;

        Statement stm = null;
        ManipulaBD mBD = null;

        int resultadoAdm = 0;


        try {

            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '055003'");

            if (rsAdm.next() == true && ug.getCodigoUG().equals("055006")) {

                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");

                if (resultadoAdm == 0) {
                    mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Fundo Municipal de Previdência de Exu','055003',1,1)");
                }

            }

        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }

    }

    /**
     * Inserts code '176008' with ID_CODUGESTORA 1135 into Codigo_UGestoraAdm, but only when
     * processing unit '176001' and the code is not yet present.
     */
    private void inserirUGFundEducacionalVertenteLerio(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();
        List lista;

        lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '176008'").getResultList();
        em.close();

        int resultado = (int) lista.get(0);

        if (resultado == 0) {
            if (ug.getCodigoUG().equals("176001")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo Municipal de Educação de Vertente do Lério','176008',1,1135)");

                    mBD.commit();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }

        }
    }

    /**
     * Adds the '176008' UGESTORAADM row when processing unit '176001' and the count is zero. No
     * commit is issued, and the finally block behaves as in the other Adm methods.
     */
    private void inserirUGAdmFundEducacionalVertenteLerio(UnidadeGestora ug) {

        ResultSet rsAdm;

        Statement stm = null;
        ManipulaBD mBD = null;

        int resultadoAdm = 0;

        try {

            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '176008'");

            if (rsAdm.next() == true && ug.getCodigoUG().equals("176001")) {

                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");

                if (resultadoAdm == 0) {
                    mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Fundo Municipal de Educação de Vertente do Lério','176008',1,1)");
                }

            }

        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Inserts code '093006' with ID_CODUGESTORA 905 into Codigo_UGestoraAdm, but only when
     * processing unit '093001' and the code is absent.
     */
    private void inserirUGFundPrevLimoeiroPlanoPrev(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();
        List lista;

        lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '093006'").getResultList();
        em.close();

        int resultado = (int) lista.get(0);

        if (resultado == 0) {
            if (ug.getCodigoUG().equals("093001")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo Previdenciário do Município de Limoeiro - Plano Previdenciário','093006',1,905)");

                    mBD.commit();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }

        }
    }

    /**
     * Adds the '093006' UGESTORAADM row with ID_UGESTORA 1 when processing unit '093001' and the
     * count is zero.
     */
    private void inserirUGAdmFundPrevLimoeiroPlanoPrev(UnidadeGestora ug) {
        ResultSet rsAdm;

        Statement stm = null;
        ManipulaBD mBD = null;

        int resultadoAdm = 0;

        try {

            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '093006'");

            if (rsAdm.next() == true && ug.getCodigoUG().equals("093001")) {

                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");

                if (resultadoAdm == 0) {
                    mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Fundo Previdenciário do Município de Limoeiro - Plano Previdenciário','093006',1,1)");
                }

            }

        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }

    }

    /**
     * Builds a map from six-digit unit code to display name for the Recife units. Names are
     * abbreviated by hand; only the "120084" entry is cut by code. Several values end in "do
     * Recife", and "120064" keeps a trailing space.
     */
    private HashMap<String, String> preencheMapaUgsPrefRecife() {
        HashMap<String, String> retorno = new HashMap<>();
        retorno.put("120131", "Autar. de Manut. e Limpeza Urbana do Recife");
        retorno.put("120137", "Autar. de Serviços Urbanos do Recife");
        retorno.put("120122", "Autar. de Trânsito e Transporte Urbano do Recife");
        retorno.put("120138", "Autar. de Urbanização do Recife");
        retorno.put("120016", "Autar. Mun. de Prev. e Assis. a Saúde dos Servidores do Recife");
        retorno.put("120083", "Control. Geral do Município do Recife");
        retorno.put("120006", "Empresa Mun. de Informática do Recife");
        retorno.put("120012", "Fundação de Cultura Cidade do Recife");
        retorno.put("120059", "Fundo de Desenv. Urbano do Recife");
        retorno.put("120060", "Fundo de Incentivo À Cultura do Recife");
        retorno.put("120127", "Fundo Especial de Apoio À Procuradoria Geral do Município do Recife");
        retorno.put("120065", "Fundo Especial de Incremento À Arrecadação Tributária do Recife");
        retorno.put("120061", "Fundo Financeiro do Recife");
        retorno.put("120128", "Fundo Mun. da Criança e do Adolescente do Recife");
        retorno.put("120126", "Fundo Mun. da Defesa do Consumidor do Recife");
        retorno.put("120119", "Fundo Mun. de Assistência Social do Recife");
        retorno.put("120132", "Fundo Mun. de Direitos Humanos do Recife");
        retorno.put("120146", "Fundo Mun. de Fomento Ao Empreendedorismo - Recife Acredita.");
        // substring(0, 78) keeps only the first 78 characters of the name. It throws
        // StringIndexOutOfBoundsException if the literal is ever shortened below 78 characters.
        retorno.put("120084", "Fundo Mun. de Invest. Em Inf. Urbana, Educação, Saúde, Meio Ambiente, Sustentabilidade, Segurança e Desenvolvimento Social do Recife".substring(0, 78));
        retorno.put("120140", "Fundo Mun. de Revitalização do Recife");
        retorno.put("120135", "Fundo Mun. de Saneamento do Recife");
        retorno.put("120020", "Fundo Mun. de Saúde do Recife");
        retorno.put("120142", "Fundo Mun. do Meio Ambiente do Recife");
        retorno.put("120136", "Fundo Mun. dos Direitos da Pessoa Idosa do Recife");
        retorno.put("120139", "Fundo Mun. Prezeis do Recife");
        retorno.put("120062", "Fundo Previdenciário do Recife");
        retorno.put("120085", "Gabinete de Projetos Especiais do Recife");
        retorno.put("120097", "Gabinete do Prefeito do Recife");
        retorno.put("120081", "Gabinete do Vice-prefeito do Recife");
        retorno.put("120125", "Procuradoria Geral do Município do Recife");
        retorno.put("120129", "Recrs. Sob a Gestão da Procuradoria Geral do  Município do Recife");
        retorno.put("120070", "Recrs. Sob a Gestão da Secret. de Finanças do Recife");
        retorno.put("120141", "Recrs. Sob a Gestão da Secret. de Planj., Admin. e Gestão de Pessoas do Recife");
        retorno.put("120124", "Representação Em Brasília e Relações Internacionais do Recife");
        retorno.put("120080", "Secret. da Mulher do Recife");
        retorno.put("120044", "Secret. de Cultura do Recife");
        retorno.put("120118", "Secret. de Desenv. Social, Juv., Polít. Sobre Drogas e Dirts. Hum. do Recife");
        retorno.put("120130", "Secret. de Desenv. Sustentável e Meio Ambiente do Recife");
        retorno.put("120098", "Secret. de Educação do Recife");
        retorno.put("120039", "Secret. de Finanças do Recife");
        retorno.put("120078", "Secret. de Governo e Participação Social do Recife");
        retorno.put("120121", "Secret. de Infraestrutura e Habitação do Recife");
        retorno.put("120093", "Secret. de Mobilidade e Controle Urbano do Recife");
        retorno.put("120092", "Secret. de Planejamento Urbano do Recife");
        retorno.put("120123", "Secret. de Planejamento, Administração e Gestão de Pessoas do Recife");
        retorno.put("120031", "Secret. de Saneamento do Recife");
        retorno.put("120029", "Secret. de Saúde do Recife");
        retorno.put("120089", "Secret. de Segurança Urbana do Recife");
        retorno.put("120117", "Secret. de Turismo, Esportes e Lazer do Recife");
        // Second put for key "120016" replaces the value set earlier, so the map keeps this longer
        // name; a HashMap holds one value per key, and the last put wins.
        retorno.put("120016", "Autar. Mun. de Previdência e Assistência a Saúde dos Servidores do Recife");
        retorno.put("120133", "Fundo Mun. de Habitação e Interesse Social do Recife");
        retorno.put("120120", "Fundo Mun. de Juventude do Recife");
        retorno.put("120064", "Consórcio de Transportes da Região Metropolitana do Recife - Grande Recife ");
        retorno.put("120023", "Fundo Mun. de Desenv. da Economia Popular e Solidária do Recife");
        retorno.put("120074", "Reserva de Contingência do Recife");
        retorno.put("120075", "Reserva do Regime de Prev. Próprio dos Servidores do Recife");
        retorno.put("120116", "Gabinete de Imprensa do Recife");
        return retorno;

    }



	

	private void inserirUGsParaPrefRecife(UnidadeGestora ug)
    {
            ManipulaBD mBD = null;

            // a String representa o código de UM Ajusta Audin
            HashMap<String, String> mapaChaveValorInsert = new HashMap<String, String>();
            // preenche o mapa
            mapaChaveValorInsert = preencheMapaUgsPrefRecife();

            int resultado = 0;
            // One EntityManager is reused for every COUNT in the loop. The inserts go through a
            // separate ManipulaBD connection, not through this EntityManager.
            EntityManager em = entityManagerFactory.createEntityManager();
            // percorre o mapa
            for(Map.Entry<String, String> valores : mapaChaveValorInsert.entrySet())
            {
                    // pega a String 'key'
                    String codigoAudin = valores.getKey();
                    // The value is the unit name written to DE_CODUGESTORAADM.
                    String nomeUg = valores.getValue();

                    List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '"+codigoAudin+"'").getResultList();
                    // COUNT with no GROUP BY always returns one row, so get(0) is always present.
                    // The cast assumes the driver maps COUNT to Integer; another numeric type
                    // throws ClassCastException before the try block.
                    resultado  =  (Integer) lista.get(0);

                    // The insert runs only while the unit being processed is 120001. For any other
                    // unit, the loop still runs one COUNT query per map entry and inserts nothing.
                    if(resultado == 0 && ug.getCodigoUG().equals("120001"))
                    {

                    try {

                            // A new connection is opened for each entry, committed on its own
                            // and closed in the finally block. If one entry fails, its stack trace
                            // is printed and the loop moves on, so rows inserted before it stay
                            // committed.
                            mBD = new ManipulaBD(Login.configDB.getUsuario(),
                                            Login.configDB.getSenha(),
                                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

                            // The map key becomes NU_CODUGESTORAADM and the map value becomes
                            // DE_CODUGESTORAADM. ST is fixed at 1 and ID_CODUGESTORA at 1257 for
                            // every entry.
                            mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('"+nomeUg+"','"+codigoAudin+"',1,1257)");
                            
                            mBD.commit();

                    } catch (Exception e) {
                            // Failures are only printed. The method returns normally either way,
                            // so the caller cannot tell whether the insert happened.
                            e.printStackTrace();
                    } finally {
                            try {
                                    mBD.desconecta();
                            } catch (Exception e) {
                            }
                    }
                    }
            }
            em.close();
    }
	
	/**
	 * Same map and same 120001 condition as inserirUGsParaPrefRecife, but this one targets the
	 * administrative table TCE.UGESTORAADM.
	 */
	private void inserirUGsAdmParaPrefRecife(UnidadeGestora ug) 
    {
        Statement stm = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;
        
        // a String representa o código de UM Ajusta Audin
        HashMap<String, String> mapaChaveValorInsert = new HashMap<String, String>();
        // preenche o mapa
        mapaChaveValorInsert = preencheMapaUgsPrefRecife();
        
        int resultadoAdm = 0;
        
        for(Map.Entry<String, String> valores : mapaChaveValorInsert.entrySet()) 
        {
            // pega a String 'key'
            String codigoAudin = valores.getKey();
            String nomeUg = valores.getValue();
            
            try
            {
                // The connection is created inside the loop so each iteration's finally block
                // releases the one it opened.
                mBD = new ManipulaBD(Login.configDB.getUsuario(), 
	                            Login.configDB.getSenha(), 
	                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
	                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                
                // Same existence check as the Codigo_UGestoraAdm variant, but on TCE.UGESTORAADM,
                // and it uses a fresh ManipulaBD connection per map entry.
                rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '"+codigoAudin+"'");
                
                // The count is read only when there is a row and the unit is 120001. Otherwise
                // resultadoAdm keeps its value from the previous entry, but it is not used in that
                // case.
                if (rsAdm.next() && ug.getCodigoUG().equals("120001")) 
                {
                        resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm"); 
                        if(resultadoAdm == 0)
                        {
                                // Every row inserted here gets ID_UGESTORA = 1 and
                                // ST_CODUGESTORAADM = 1.
                                mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('"+nomeUg+"','"+codigoAudin+"',1,1)");                            
                        }
                } 
            
            }

            catch (SQLException ex) 
            {
                Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
            }
            catch (Exception ex) 
            {
                Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
            } 
            finally 
            {
                // Every exception raised while closing is swallowed, so closing never stops the
                // loop or the method.
                try 
                {
                    mBD.desconecta();
                    stm.close();
                    mBD.desconecta();
                } 
                catch (SQLException ex) {
                } 
                catch (Exception ex) {
                }
            }
        }
    }
    
    /**
     * Adds a single fixed code, 120147, to TCE.UGESTORAADM, and only while unit 120001 is being
     * processed.
     */
    private void inserirUGAdmAssessoriaEspecPrefRecife(UnidadeGestora ug)
    {
        Statement stm = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;
        
        int resultadoAdm = 0;

        try
        {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), 
                            Login.configDB.getSenha(), 
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '120147'");

            // Both conditions must hold. With no result row, or with a unit other than 120001,
            // nothing is written.
            if (rsAdm.next() && ug.getCodigoUG().equals("120001")) 
            {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm"); 
                    if(resultadoAdm == 0)
                    {
                            mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Assessoria Especial do Prefeito de Recife','120147',1,1)");                            
                    }
            } 
        
        }

        catch (SQLException ex) 
        {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (Exception ex) 
        {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } 
        finally 
        {
            try 
            {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } 
            catch (SQLException ex) {
            } 
            catch (Exception ex) {
            }
        }
    }
    
    private void inserirUGPrefMoreno(UnidadeGestora ug)
    {
        int resultado = 0;
        EntityManager em = entityManagerFactory.createEntityManager();
        

            List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '098001'").getResultList();
            em.close();
            resultado  =  (Integer) lista.get(0);

            // The inserted code 098001 differs from the trigger code 098008. Processing unit
            // 098008 creates the entry for 098001.
            if(resultado == 0 && ug.getCodigoUG().equals("098008"))
            {

            ManipulaBD mBD = null;
            try {

                    mBD = new ManipulaBD(Login.configDB.getUsuario(),
                                    Login.configDB.getSenha(),
                                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

                    // ID_CODUGESTORA is fixed at 12047 for this row.
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Prefeitura Municipal do Moreno','098001',1,12047)");
                                    
                    mBD.commit();

            } catch (Exception e) {
                    e.printStackTrace();
            } finally {
                try {
                    mBD.desconecta();
                } catch (Exception e) {
                }
            }
        }    	
    }
    
    private void inserirUGAdmPrefMoreno(UnidadeGestora ug)
    {
        Statement stm = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;

        int resultadoAdm = 0;

        try
        {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), 
                            Login.configDB.getSenha(), 
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '098001'");

            // Same trigger as inserirUGPrefMoreno: only processing unit 098008 adds 098001 to the
            // administrative table.
            if (rsAdm.next() && ug.getCodigoUG().equals("098008")) 
            {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm"); 
                    if(resultadoAdm == 0)
                    {
                            mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Prefeitura Municipal do Moreno','098001',1,1)");                            
                    }
            } 
        
        }

        catch (SQLException ex) 
        {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (Exception ex) 
        {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } 
        finally 
        {
            try 
            {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } 
            catch (SQLException ex) {
            } 
            catch (Exception ex) {
            }
        }
    }
    
    /**
     * Renames code 098004 to 098008. This does not depend on which unit is processed. Once
     * renamed, the COUNT for 098004 is 0, so later runs skip the update.
     */
    private void updateFundoPrevMoreno(UnidadeGestora ug)
    {
    	 int resultado = 0;
    	 EntityManager em = entityManagerFactory.createEntityManager();
    	 // The Moreno rename reads through the EntityManager, and the write then goes through a
    	 // separate ManipulaBD connection.
    	 List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '098004'").getResultList();
    	 em.close();
         resultado  =  (Integer) lista.get(0);

         // Only runs when the old code still exists. A count of 0 means the rename is already done
         // or the row was never there.
         if(resultado > 0)
         {

         ManipulaBD mBD = null;
         try {

                 mBD = new ManipulaBD(Login.configDB.getUsuario(),
                                 Login.configDB.getSenha(),
                                 (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                                 (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

                 // The WHERE clause changes every row still holding 098004, not just one.
                 mBD.executeUpdate(" UPDATE TCE.CODIGO_UGESTORAADM SET NU_CODUGESTORAADM = '098008', DE_CODUGESTORAADM = 'Instituto de Previdência dos Servidores Municipais de Moreno' WHERE NU_CODUGESTORAADM = '098004'");
                
                 mBD.commit();

         } catch (Exception e) {
                 e.printStackTrace();
         } finally {
             try {
                 mBD.desconecta();
             } catch (Exception e) {
             }
         }
         }    	
    }
    
    /**
     * Administrative-table counterpart of updateFundoPrevMoreno. It also has no check on the unit
     * being processed.
     */
    private void updateAdmFundoPrevMoreno(UnidadeGestora ug)
    {
         Statement stm = null;
         ResultSet rsAdm = null;
         ManipulaBD mBD = null;

         int resultadoAdm = 0;

         try
         {
             mBD = new ManipulaBD(Login.configDB.getUsuario(), 
                             Login.configDB.getSenha(), 
                             (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
                             (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

             rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '098004'");

             if (rsAdm.next()) 
             {
                     resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm"); 
                     // A count above 0 means at least one row still has 098004, and all of them
                     // are renamed at once.
                     if(resultadoAdm > 0)
                     {
                             mBD.executeUpdate("UPDATE TCE.UGESTORAADM SET NU_CODUGESTORAADM = '098008', DE_CODUGESTORAADM = 'Instituto de Previdência dos Servidores Municipais de Moreno' WHERE NU_CODUGESTORAADM = '098004'");                           
                     }
             } 
         
         }

         catch (SQLException ex) 
         {
             Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
         }
         catch (Exception ex) 
         {
             Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
         } 
         finally 
         {
             try 
             {
                 mBD.desconecta();
                 stm.close();
                 mBD.desconecta();
             } 
             catch (SQLException ex) {
             } 
             catch (Exception ex) {
             }
         }
    }
    
    //Vitória de Santo Antão
    private void inserirUGInstPrevServVitoriaPlanoFin(UnidadeGestora ug)
    {
        int resultado = 0;
        EntityManager em = entityManagerFactory.createEntityManager();
        

            List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '167004'").getResultList();
            em.close();
            resultado  =  (Integer) lista.get(0);

            // The codes are crossed: processing 167014 inserts 167004.
            // inserirUGInstPrevServVitoriaPlanoPrev does the reverse.
            if(resultado == 0 && ug.getCodigoUG().equals("167014"))
            {

            ManipulaBD mBD = null;
            try {

                    mBD = new ManipulaBD(Login.configDB.getUsuario(),
                                    Login.configDB.getSenha(),
                                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

                    // ID_CODUGESTORA is fixed at 12045 for this row.
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Inst. de Prev. dos Serv. do Mun. de Vitória de Santo Antão (plano Financeiro)','167004',1,12045)");
                                    
                    mBD.commit();

            } catch (Exception e) {
                    e.printStackTrace();
            } finally {
                try {
                    mBD.desconecta();
                } catch (Exception e) {
                }
            }
        }    	
    }
    
    private void inserirUGAdmInstPrevServVitoriaPlanoFin(UnidadeGestora ug)
    {
        Statement stm = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;
           
        int resultadoAdm = 0;

        try
        {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), 
                            Login.configDB.getSenha(), 
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '167004'");

            // Same crossed trigger as inserirUGInstPrevServVitoriaPlanoFin: unit 167014 causes
            // 167004 to be inserted.
            if (rsAdm.next() && ug.getCodigoUG().equals("167014")) 
            {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm"); 
                    if(resultadoAdm == 0)
                    {
                            mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Inst. de Prev. dos Serv. do Mun. de Vitória de Santo Antão (plano Financeiro)','167004',1,1)");                            
                    }
            } 
        
        }

        catch (SQLException ex) 
        {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (Exception ex) 
        {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } 
        finally 
        {
            try 
            {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } 
            catch (SQLException ex) {
            } 
            catch (Exception ex) {
            }
        }
    }
    
    private void inserirUGInstPrevServVitoriaPlanoPrev(UnidadeGestora ug)
    {
        int resultado = 0;
        EntityManager em = entityManagerFactory.createEntityManager();

            List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '167014'").getResultList();
            em.close();
            resultado  =  (Integer) lista.get(0);

            // Processing unit 167004 inserts 167014, the mirror of the plano Financeiro method.
            if(resultado == 0 && ug.getCodigoUG().equals("167004"))
            {

            ManipulaBD mBD = null;
            try {

                    mBD = new ManipulaBD(Login.configDB.getUsuario(),
                                    Login.configDB.getSenha(),
                                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

                    // ID_CODUGESTORA is fixed at 1110, and the commit follows on the next line.
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Inst. de Prev. dos Serv. do Mun. de Vitória de Santo Antão (plano Prev.)','167014',1,1110)");                                    
                    mBD.commit();

            } catch (Exception e) {
                    e.printStackTrace();
            } finally {
                try {
                    mBD.desconecta();
                } catch (Exception e) {
                }
            }
        }    	
    }
    
    /**
     * Processing unit 050003 adds code 050006 to TCE.UGESTORAADM. It writes no matching
     * Codigo_UGestoraAdm row.
     */
    private void inserirUGAdmCortesPrev(UnidadeGestora ug)
    {
        Statement stm = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;

        int resultadoAdm = 0;

        try
        {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), 
                            Login.configDB.getSenha(), 
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '050006'");

            // Only the administrative table is checked. Whether 050006 exists in
            // Codigo_UGestoraAdm has no effect here.
            if (rsAdm.next() && ug.getCodigoUG().equals("050003")) 
            {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm"); 
                    if(resultadoAdm == 0)
                    {
                            mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Instituto de Prev. dos Serv. do Município de Cortês (plano Prev.)','050006',1,1)");                            
                    }
            } 
        
        }

        catch (SQLException ex) 
        {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (Exception ex) 
        {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } 
        finally 
        {
            try 
            {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } 
            catch (SQLException ex) {
            } 
            catch (Exception ex) {
            }
        }
    }

	


    /**
     * Remove, para cada número de unidade gestora administrativa repetido, o
     * registro de maior id.
     */
    public void corrigirDuplicidade() {
        EntityManager em = entityManagerFactory.createEntityManager();
        // Each row holds the smallest and largest id for one repeated number. Only the largest is
        // deleted, so a number stored three times still keeps two rows after one run. For ids 5, 9
        // and 12, the 12 goes and 5 and 9 stay until the next call.
        List lista = em.createNativeQuery("SELECT MIN(id_CodUGestoraAdm), MAX(id_CodUGestoraAdm) FROM "
                + "tce.Codigo_UGestoraAdm GROUP BY nu_CodUGestoraAdm HAVING COUNT(nu_CodUGestoraAdm) > 1 ").getResultList();
        em.close();
        if (lista != null) {
            ManipulaBD mBD = null;
            try {
                mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                        (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                        (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                for (Object o : lista) {
                    Object[] linha = (Object[]) o;
                    // linha[1] is the MAX column of the query above, so the row with the smallest
                    // id always survives.
                    mBD.executeUpdate(" DELETE FROM tce.Codigo_UGestoraAdm WHERE id_CodUGestoraAdm = " + linha[1]);
                }
                // The deletes only take effect once committed. With an empty result the loop does
                // nothing and the commit has nothing to write.
                mBD.commit();        // grava definitivamente no Banco

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    mBD.desconecta();
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * Atualiza, quando existir, a descrição dos códigos de receita
     * orçamentária 17210103 e 77210103
     */
    private void atualizaCodigoReceitaOrcamentaria() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            // Only the description changes. Codes that do not exist are not created, and repeated
            // calls give the same result.
            mBD.executeUpdate("UPDATE TCE.CODIGO_RECEITAORCAMENTARIA SET DE_RECEITAORCTCE = 'Cota-Parte do Fundo de Participação dos Municípios – 1% (CF, art. 159, I, alínea \"d\"- cota dezembro)'"
                    + " WHERE NU_RECEITAORCTCE IN('17210103','77210103')");

            mBD.desconecta();

        } catch (java.sql.SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (java.sql.SQLException ex) {

            } catch (Exception ex) {

            }

        }

    }

    /**
     * Insere o consórcio de código 002008 e as unidades administrativas de
     * código 002001 a 002008, quando ainda não existirem.
     *
     * @param ug unidade gestora em uso
     */
    private void inserirUGPetrolina(UnidadeGestora ug) {
        Statement stm = null;
        ManipulaBD mBD = null;
        int resultado;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            // Checks whether unit 002008 already exists before deciding what to insert.
            ResultSet rs = mBD.consulta("SELECT COUNT(ID_UGESTORA) AS ExisteUGestora FROM TCE.UGESTORA WHERE NU_UGESTORA = '002008'");
            if (rs.next()) {
                resultado = rs.getInt("ExisteUGestora");
                // The first call with unit 002008 only creates the unit itself. The administrative
                // units below are created on a later call, once this count is no longer zero. So
                // it takes two starts of the program to get the full set.
                if (resultado == 0 && ug.getCodigoUG().equals("002008")) {

                    mBD.executeUpdate("insert into tce.UGESTORA(DT_ANOINICIAL,DT_ANOREFERENCIA,NU_UGESTORA,DE_UGESTORA,"
                            + "DT_MESINICIAL,DT_MESREFERENCIA,ST_CE)values (2016,2016,'002008',"
                            + "'Consórcio de Integração dos Municipios do Pajeú',1,1,'0')");

                } else {
                    // This branch is also reached when the unit exists but the unit in use is a
                    // different one. The code check keeps other units from getting these rows.
                    if (ug.getCodigoUG().equals("002008")) {
                        // Every block below repeats the same pattern: count the rows for one
                        // number and insert only when the count is zero, so running it again adds
                        // no duplicates. Every inserted row is linked to ID_UGESTORA 1.
                        ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002008'");
                        if (rsAdm.next()) {
                            resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                            if (resultadoAdm == 0) {
                                mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                        + "values ('Consórcio de Integração dos Municipios do Pajeú','002008',1,1)");
                            }
                            // Resets the count so the next block does not start from the previous
                            // result.
                            resultadoAdm = 0;
                        }
                        rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002001'");
                        if (rsAdm.next()) {
                            resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                            if (resultadoAdm == 0) {
                                mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values "
                                        + "('Prefeitura Municipal de Afogados da Ingazeira','002001',1,1)");

                            }
                            resultadoAdm = 0;
                        }
                        rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002002'");
                        if (rsAdm.next()) {
                            resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                            if (resultadoAdm == 0) {
                                mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values "
                                        + "('Câmara Municipal de Afogados da Ingazeira','002002',1,1)");

                            }
                            resultadoAdm = 0;
                        }
                        rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002003'");
                        if (rsAdm.next()) {
                            resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                            if (resultadoAdm == 0) {
                                mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values"
                                        + " ('Autarquia Educacional de Afogados da Ingazeira','002003',1,1)");

                            }
                            resultadoAdm = 0;
                        }
                        rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002004'");
                        if (rsAdm.next()) {
                            resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                            if (resultadoAdm == 0) {
                                mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values "
                                        + "('Instituto de Previdência dos Servidores Municipais de Afogados da Ingazeira','002004',1,1)");

                            }
                            resultadoAdm = 0;
                        }
                        rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002005'");
                        if (rsAdm.next()) {
                            resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                            if (resultadoAdm == 0) {
                                mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values "
                                        + "('Fundo Municipal de Saúde de Afogados da Ingazeira','002005',1,1)");

                            }
                            resultadoAdm = 0;
                        }
                        rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002006'");
                        if (rsAdm.next()) {
                            resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                            if (resultadoAdm == 0) {
                                mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values "
                                        + "('Fundo Municipal de Educação de Afogados da Ingazeira','002006',1,1)");

                            }
                            resultadoAdm = 0;
                        }
                        rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002007'");
                        if (rsAdm.next()) {
                            resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                            if (resultadoAdm == 0) {
                                mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values "
                                        + "('Fundo Municipal de Assistência Social de Afogados da Ingazeira','002007',1,1)");

                            }
                            resultadoAdm = 0;
                        }

                    }
                }
            }
            mBD.desconecta();

        } catch (java.sql.SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (java.sql.SQLException ex) {

            } catch (Exception ex) {

            }

        }
    }

    private void verificaCodigoReceitaOrcamentaria() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            // The count covers both codes together. The two inserts run only when neither exists,
            // so if just one of them is present, the other is never added.
            ResultSet rs = mBD.consulta("SELECT COUNT(NU_RECEITAORCTCE) AS ExisteCodigoReceita FROM TCE.CODIGO_RECEITAORCAMENTARIA WHERE NU_RECEITAORCTCE IN ('17210104','77210104')");
            if (rs.next()) {
                int resultado = rs.getInt("ExisteCodigoReceita");
                if (resultado == 0) {
                    // The ids 1013 and 1014 and the parents 212 and 652 are fixed. They must match
                    // the rows already present in CODIGO_RECEITAORCAMENTARIA.
                    mBD.executeUpdate("INSERT INTO TCE.CODIGO_RECEITAORCAMENTARIA (ID_CODRECORCAMENTARIA, ST_ANALITICO, DE_RECEITAORCTCE, NU_RECEITAORCTCE, ID_CODRECORCAMENTARIAPAI)"
                            + "VALUES (1013, 1,'Cota-Parte do Fundo de Participação dos Municípios – 1% (CF, art. 159, I, alínea \"e\"- cota julho)', '17210104', 212)");
                    mBD.executeUpdate("INSERT INTO TCE.CODIGO_RECEITAORCAMENTARIA (ID_CODRECORCAMENTARIA, ST_ANALITICO, DE_RECEITAORCTCE, NU_RECEITAORCTCE, ID_CODRECORCAMENTARIAPAI)"
                            + "VALUES (1014, 1,'Cota-Parte do Fundo de Participação dos Municípios – 1% (CF, art. 159, I, alínea \"e\"- cota julho)', '77210104', 652)");
                }
            }
            mBD.desconecta();

        } catch (java.sql.SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (java.sql.SQLException ex) {

            } catch (Exception ex) {

            }

        }

    }

    private void insereCodigoBanco() {
        Statement stm = null;
        ManipulaBD mBD = null;
        EntityManager em = entityManagerFactory.createEntityManager();
        try {
            // The bank row is identified by its number '096' only. It is inserted once, when no
            // row with that number exists.
            List<CodigoBanco> lista = em.createQuery("FROM CodigoBanco where numero = '096'").getResultList();
            if (lista == null || lista.isEmpty()) {
                // The entity manager is closed in both branches, before the separate JDBC
                // connection is opened for the insert.
                em.close();
                mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                        (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                        (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                mBD.executeUpdate("INSERT INTO TCE.CODIGO_BANCO (NM_BANCO, NU_BANCO) "
                        + "VALUES ('Banco BM&FBOVESPA S.A', '096')");
                mBD.desconecta();
            } else {
                em.close();
            }
        } catch (java.sql.SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (java.sql.SQLException ex) {

            } catch (Exception ex) {

            }

        }

    }

    private void atualizaPlanoConta() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            // Marks these five accounts with ST_ESCRITURADA = 1. Accounts not in the list are left
            // as they are, and running it again changes nothing.
            mBD.executeUpdate("UPDATE TCE.PLANO_CONTA SET ST_ESCRITURADA = 1 WHERE NU_CONTA IN ( '1.2.1.3.1.02.01', '1.2.1.3.1.02.02', '6.1.1.1.0.00.00', '6.1.1.2.0.00.00', '6.1.1.3.0.00.00' )");
            mBD.desconecta();

        } catch (java.sql.SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (java.sql.SQLException ex) {

            } catch (Exception ex) {
            }
        }

    }

    /**
     * Copies unit codes and administrative unit codes from the database behind
     * Login.entityManagerFactory into this unit's own database. A code is copied only when it is
     * not already present there.
     */
    private void atualizaCodigoUGestora() {
        EntityManager emPrinc = Login.entityManagerFactory.createEntityManager();
        EntityManager em = entityManagerFactory.createEntityManager();
        // The filter uses the first three characters of the unit in use. For "002008" the pattern
        // is "002%", so every administrative unit under any code starting with 002 is copied. The
        // unit code must have at least three characters.
        List<CodigoUGestoraAdm> lista = emPrinc.createQuery("From CodigoUGestoraAdm where codigoUnidadeGestora.codigoUG like :prefixo").setParameter("prefixo", unidadeGestora.getCodigoUG().substring(0, 3) + "%").getResultList();
        try {
            em.getTransaction().begin();
            for (CodigoUGestoraAdm c : lista) {
                // New objects are built instead of merging c itself, so that nothing managed by
                // emPrinc is passed to the other entity manager.
                CodigoUGestoraAdm unidadeGestoraAdm = new CodigoUGestoraAdm();
                unidadeGestoraAdm.setDescricao(c.getDescricao());
                unidadeGestoraAdm.setNumeroUGAdm(c.getNumeroUGAdm());
                unidadeGestoraAdm.setStatus(c.getStatus());
                unidadeGestoraAdm.setCodigoUnidadeGestora(c.getCodigoUnidadeGestora());
                // The ids are copied as they are, so the merge writes the rows under the same ids
                // as in the source database.
                unidadeGestoraAdm.setIdCodUGestora(c.getIdCodUGestora());
                CodigoUGestora codigoUGestora = new CodigoUGestora();
                codigoUGestora.setCodigoUG(c.getCodigoUnidadeGestora().getCodigoUG());
                codigoUGestora.setDescricao(c.getCodigoUnidadeGestora().getDescricao());
                codigoUGestora.setLiberada(c.getCodigoUnidadeGestora().getLiberada());
                codigoUGestora.setMesReferencia(c.getCodigoUnidadeGestora().getMesReferencia());
                codigoUGestora.setAnoInicial(c.getCodigoUnidadeGestora().getAnoInicial());
                codigoUGestora.setIdCodUGestora(c.getCodigoUnidadeGestora().getIdCodUGestora());
                codigoUGestora.setSerial(c.getCodigoUnidadeGestora().getSerial());
                // Existence is checked by unit code only, not by id. A row with the same code but
                // a different id is left untouched.
                if (!existeUG(em, codigoUGestora)) {
                    em.merge(codigoUGestora);
                }
                // Existence is checked by administrative number only. This is the same column
                // whose repeats corrigirDuplicidade removes.
                if (!existeUGAdm(em, unidadeGestoraAdm)) {
                    em.merge(unidadeGestoraAdm);
                }
            }
            // All copies are written in one transaction. A failure anywhere rolls back the whole
            // batch.
            em.getTransaction().commit();
        } catch (Exception e) {
            e.printStackTrace();
            em.getTransaction().rollback();
        } finally {
            em.close();
            emPrinc.close();
        }
    }

    /**
     * Returns true when any row in this database has the same administrative number.
     */
    private boolean existeUGAdm(EntityManager em, CodigoUGestoraAdm c) {
        return !em.createQuery("From CodigoUGestoraAdm where numeroUGAdm = :numero").setParameter("numero", c.getNumeroUGAdm()).getResultList().isEmpty();
    }

    /**
     * Returns true when any row in this database has the same unit code.
     */
    private boolean existeUG(EntityManager em, CodigoUGestora c) {
        return !em.createQuery("From CodigoUGestora where codigoUG = :codigo").setParameter("codigo", c.getCodigoUG()).getResultList().isEmpty();
    }



    /**
     * Adiciona na base de dados local todas as novas Unidades Gestoras
     * Administrativas, caso seja uma nova unidade gestora todas serão
     * adicionadas caso contrário apenas as novas.
     */
    private void atualizaUGsAdministrativas() {
        // emPrinc reads the main database shared across managing units, and em reads the local
        // database; both are closed in the finally block.
        EntityManager emPrinc = Login.entityManagerFactory.createEntityManager();
        EntityManager em = entityManagerFactory.createEntityManager();
        //Consulta no banco principal as unidades gestoras
        List<CodigoUGestoraAdm> lista = emPrinc.createQuery("From CodigoUGestoraAdm where codigoUnidadeGestora.codigoUG = :codigoUG")
                .setParameter("codigoUG", unidadeGestora.getCodigoUG()).getResultList();
        try {
            em.getTransaction().begin();
            // All inserts share one transaction; an exception rolls back every new UGA of this
            // run, not only the failing one.
            for (CodigoUGestoraAdm c : lista) {
                //Verifica se não existe o código da UGA na base de dados local
                if (!existeUgAdm(c.getNumeroUGAdm(), em)) {
                    UnidadeGestoraAdm unidadeGestoraAdm = new UnidadeGestoraAdm();
                    unidadeGestoraAdm.setDescricao(c.getDescricao());
                    unidadeGestoraAdm.setNumeroUGAdm(c.getNumeroUGAdm());
                    unidadeGestoraAdm.setStatus(c.getStatus());
                    // The new local UGA is linked to the unit chosen at login, held in the static
                    // field unidadeGestora.
                    unidadeGestoraAdm.setUnidadeGestora(unidadeGestora);
                    //Adiciona na base de dados local
                    em.persist(unidadeGestoraAdm);
                }
            }
            em.getTransaction().commit();
        } catch (Exception e) {
            e.printStackTrace();
            em.getTransaction().rollback();
        } finally {
            em.close();
            emPrinc.close();
        }
    }

    /**
     * Remove da base de dados local todas as Unidades Gestoras
     * administrativas que não existem no banco de dados principal
     */
    private void atualizaUGsAdministrativasBDPrincipal() {
        EntityManager emPrinc = Login.entityManagerFactory.createEntityManager();
        //instancia o banco de dados local
        EntityManager em = entityManagerFactory.createEntityManager();
        //Consulta no banco local as unidades gestoras
        List<UnidadeGestoraAdm> lista = em.createQuery("From UnidadeGestoraAdm").getResultList();
        try {
            for (UnidadeGestoraAdm c : lista) {
                //Verifica se não existe o código da UGA no banco de dados principal
                if (!existeCodigoUgAdm(c.getNumeroUGAdm(), emPrinc)) {
                    //remove da base de dados local
                    removeUGAdministrativa(c.getNumeroUGAdm());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            em.getTransaction().rollback();
        } finally {
            em.close();
            emPrinc.close();
        }
    }

    /**
     * Verifica se Unidade Gestora Administrativa existe na base local
     *
     * @param numeroUGAdm número unidade gestora administrativa
     * @param em Entity manager banco local
     * @return existe true se exite ou false caso contrário
     */
    private boolean existeUgAdm(String numeroUGAdm, EntityManager em) {
        boolean existeUgAdm;
        try {
            // getSingleResult throws NonUniqueResultException when the number is stored more than
            // once; only NoResultException is caught here.
            UnidadeGestoraAdm ugAdm = (UnidadeGestoraAdm) em.createQuery("From UnidadeGestoraAdm where numeroUGAdm = :numeroUGAdm")
                    .setParameter("numeroUGAdm", numeroUGAdm).getSingleResult();
            existeUgAdm = true;
        } catch (NoResultException e) {
            //UGA não existe no banco de dados local.
            existeUgAdm = false;
        }
        return existeUgAdm;
    }

    /**
     * Verifica se Unidade Gestora Administrativa exite no banco de dados
     * principal
     *
     * @param numeroUGAdm número unidade gestora administrativa
     * @param em Entity manager banco principal
     * @return existeUgAdm true se exite ou false caso contrário
     */
    private boolean existeCodigoUgAdm(String numeroUGAdm, EntityManager em) {
        boolean existeUgAdm;
        try {
            // getResultList never throws NoResultException; an empty list means the code is not in
            // the main database.
            List<CodigoUGestoraAdm> ugsAdm = em.createQuery("From CodigoUGestoraAdm where numeroUGAdm = :numeroUGAdm and "
                    + " codigoUnidadeGestora.codigoUG = :codigoUG")
                    .setParameter("numeroUGAdm", numeroUGAdm)
                    .setParameter("codigoUG", unidadeGestora.getCodigoUG()).getResultList();
            existeUgAdm = !ugsAdm.isEmpty();
        } catch (NoResultException e) {
            //UGA não existe no banco de dados principal.
            existeUgAdm = false;
        }
        return existeUgAdm;
    }

    /**
     * Remove a unidade gestora administrativa pelo o código
     *
     * @param codigoUGAdm codigo unidade gestora administrativa
     */
    private void removeUGAdministrativa(String codigoUGAdm) {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                             (String)Login.configDB.getParametrosBancoUG()
                             .get("hibernate.connection.url"),
                             (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            Connection conexao = mBD.getConnection();
            PreparedStatement pstm = conexao.prepareStatement("DELETE FROM tce.UGestoraAdm WHERE nu_CodUGestoraAdm = ?");
            stm = pstm;
            pstm.setString(1, codigoUGAdm);
            pstm.executeUpdate();
            // The delete is committed explicitly only when the connection has auto-commit turned
            // off; otherwise executeUpdate has already applied it.
            if (!conexao.getAutoCommit()) {
                conexao.commit();
            }
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                // stm stays null if the connection or statement was never created, and mBD stays
                // null if construction failed; the resulting exceptions are swallowed by the catch
                // blocks below.
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
                // Deixa pra lá
            } catch (Exception ex) {
                // Deixa pra lá
            }

        }
    }

    /**
     * Atualizar o código do subElemento 06
     */
    private void atualizaCodigoSubElementoDespesa() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                             (String)Login.configDB.getParametrosBancoUG()
                             .get("hibernate.connection.url"),
                             (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            // The highest id is read over its own connection before this insert; concurrent
            // inserts between the two steps can produce the same id.
            int ultimoCodigo = ultimoIdentificadorCodigoSubElementoDespesa();
            // INSERT ... SELECT adds one row per element of expense numbered '06', but every row
            // gets the same id, last id plus one; more than one such element makes the ids
            // collide.
            mBD.executeUpdate("INSERT INTO TCE.CODIGO_SUBELEMENTO (ID_CODSUBELEMENTO, DE_CONTEUDO, DE_SUBELEMENTO, NU_SUBELEMENTO, ID_CODELEMENTODESPESA) "
                    + "SELECT "
                    + ( ++ultimoCodigo ) + ", '','SEM SUBELEMENTO','999', "
                    + "E.ID_CODELEMENTODESPESA "
                    + "FROM  TCE.CODIGO_ELEMENTODESPESA E "
                    + "WHERE E.NU_ELEMENTODESPESA = '06'");
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                // stm is never assigned in this method, so this close always throws
                // NullPointerException, which is swallowed before mBD.desconecta() runs;
                // disconnecting relies on the call inside the try.
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
                // Deixa pra lá
            } catch (Exception ex) {
                // Deixa pra lá
            }

        }
    }

    /**
     * Atualizar o código da subFunção
     */
    private void atualizaCodigoSubFuncao() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String)Login.configDB.getParametrosBancoUG()
                    .get("hibernate.connection.url"),
                    (String)Login.configDB.getParametrosBancoUG()
                    .get("hibernate.connection.driver_class"));
            // This value is read but never used by the statements below.
            int ultimoCodigo = ultimoIdentificadorCodigoSubElementoDespesa();
            // These inserts do not check for existing rows, so running them twice duplicates
            // subfunctions 608 and 609; codigoSubFuncaoDesatualizado checks for 608 before this
            // runs.
            mBD.executeUpdate("INSERT INTO TCE.CODIGO_SUBFUNCAO (DE_SUBFUNCAO, NU_SUBFUNCAO) VALUES ('Promoção da Produção Agropecuária',608)");
            mBD.executeUpdate("INSERT INTO TCE.CODIGO_SUBFUNCAO (DE_SUBFUNCAO, NU_SUBFUNCAO) VALUES ('Defesa Agropecuária',609)");
            // Subfunctions 601 to 604 are removed after 608 and 609 are added, so a failure
            // between the steps leaves both old and new codes in place.
            mBD.executeUpdate("DELETE FROM TCE.CODIGO_SUBFUNCAO WHERE NU_SUBFUNCAO IN (601,602,603, 604)");
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
                // Deixa pra lá
            } catch (Exception ex) {
                // Deixa pra lá
            }

        }
    }

    /**
     * Retornar o último identificador de subElemento
     *
     * @return ultimoCodigo último identificador de subElemento
     */
    private int ultimoIdentificadorCodigoSubElementoDespesa() {
        Statement stm = null;
        ManipulaBD mBD = null;
        int ultimoCodigo = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                             (String)Login.configDB.getParametrosBancoUG()
                             .get("hibernate.connection.url"),
                             (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            // MAX on an empty table returns one row with NULL, which getInt reads as 0, so the
            // first new id becomes 1.
            ResultSet rs = mBD.consulta("SELECT MAX(S.ID_CODSUBELEMENTO) as ultimoCodigo FROM TCE.CODIGO_SUBELEMENTO S ");
            if (rs.next()) {
                ultimoCodigo = rs.getInt("ultimoCodigo");
            }
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
                // Deixa pra lá
            } catch (Exception ex) {
                // Deixa pra lá
            }

        }
        return ultimoCodigo;
    }

    /**
     * Inserir um novo tipo fonte de recurso
     */
    private void inserirNovoTipoFonteRecurso() {
        EntityManager em = entityManagerFactory.createEntityManager();
        //Consulta no banco local o tipo 531, se já existe, ou o último tipo de fonte de recurso
        List lista = em.createNativeQuery("SELECT ID_TIPOFONTERECURSOS, NU_TIPOFONTERECURSO FROM TCE.TIPO_FONTERECURSO ORDER BY CASE WHEN NU_TIPOFONTERECURSO = 531 THEN 0 ELSE 1 END, ID_TIPOFONTERECURSOS DESC FETCH FIRST 1 ROWS ONLY").getResultList(); 
        em.close();
        // An empty TIPO_FONTERECURSO table inserts nothing, so 531 is only ever added after at
        // least one existing type.
        if (lista != null && lista.size() > 0) {
            Object[] result = (Object[]) lista.get(0);
            // The native query returns both columns as Short, so the casts assume SMALLINT
            // columns; a different column type makes these casts throw ClassCastException.
            int proxIdTipoFonteRecurso = (short)result[0];
            int nuTipoFonteRecurso = (short)result[1];
            // The query returns the row with number 531 first, whatever its id, so the insert
            // below is skipped whenever 531 exists. Otherwise the row read is the one with the
            // highest id.
            if (nuTipoFonteRecurso != 531) {
                proxIdTipoFonteRecurso++;
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                           (String)Login.configDB.getParametrosBancoUG()
                          .get("hibernate.connection.url"),
                         (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    // The new id is the current highest id plus one, read by a separate
                    // connection, so two runs at the same time can compute the same id.
                    mBD.executeUpdate(" INSERT INTO TCE.TIPO_FONTERECURSO(ID_TIPOFONTERECURSOS, DE_TIPOFONTERECURSOS,NU_TIPOFONTERECURSO) "
                    + " VALUES(" + proxIdTipoFonteRecurso + " ,'Transf. da União de Receita da Cessão Onerosa do Bônus de Assinatura do Pré-Sal',531)");
                    // Commits through ManipulaBD; the connection is closed in the finally block.
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mBD.desconecta();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Retornar o último identificador de da subFunção
     *
     * @return ultimoCodigo último identificador subFunção
     */
    private int ultimoIdentificadorCodigoSubFuncao() {
        Statement stm = null;
        ManipulaBD mBD = null;
        int ultimoCodigo = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String)Login.configDB.getParametrosBancoUG()
                    .get("hibernate.connection.url"),
                    (String)Login.configDB.getParametrosBancoUG()
                    .get("hibernate.connection.driver_class"));
            ResultSet rs = mBD.consulta("SELECT MAX(S.ID_CODSUBFUNCAO) as ultimoCodigo FROM TCE.CODIGO_SUBFUNCAO S ");
            if (rs.next()) {
                ultimoCodigo = rs.getInt("ultimoCodigo");
            }
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
                // Deixa pra lá
            } catch (Exception ex) {
                // Deixa pra lá
            }

        }
        return ultimoCodigo;
    }

    /**
     * Verifica se o código do subElementoDespesa está desatualizado, caso este
     * código já exista não importa o valor do código
     *
     * @return status true caso desatualizado false caso contrário
     */
    private boolean codigoSubElementoDespesaDesatualizado() {
        EntityManager em = entityManagerFactory.createEntityManager();
        //Consulta os subelementos do elemento de despesa 06
        List<CodigoElementoDespesa> lista = em.createQuery("FROM CodigoSubelemento where codigoElementoDespesa.numero = '06'").getResultList();
        if (lista != null && !lista.isEmpty()) {
            em.close();
            return false;
        } else {
            em.close();
            return true;
        }
    }

    /**
     * Verifica se o código da subFuncao está desatualizado, caso este código já
     * exista não importa o valor do código
     *
     * @return status true caso desatualizado false caso contrário
     */
    private boolean codigoSubFuncaoDesatualizado() {
        EntityManager em = entityManagerFactory.createEntityManager();
        //Consulta a subfunção 608
        List<CodigoElementoDespesa> lista = em.createQuery("FROM CodigoSubFuncao where numero = 608").getResultList();
        if (lista != null && !lista.isEmpty()) {
            em.close();
            return false;
        } else {
            em.close();
            return true;
        }
    }

    /**
     * Monta o id instalação, concatenando o código UG e a data atual.
     *
     * @param codigoUJ codigo da Unidade Jurisdicionada
     *
     * @return String ID de instalação
     *
     * @throws java.security.NoSuchAlgorithmException
     */
    private String montarIdInstalacao(String codigoUJ) throws NoSuchAlgorithmException {
        // The pattern uses "hh", the 12-hour clock with no AM/PM marker, so the same code UJ at
        // 01:30 and 13:30 of one day hashes to the same id; the id changes at most once a minute.
        DateFormat formato = new SimpleDateFormat("ddMMyyyyhhmm");
        String baseCripto = codigoUJ + formato.format(new Date());
        MessageDigest m = MessageDigest.getInstance("MD5");
        // The length passed is the character count, while getBytes() uses the platform default
        // charset; if codigoUJ holds characters that encode to more than one byte, only the first
        // length bytes are hashed.
        m.update(baseCripto.getBytes(), 0, baseCripto.length());
        // Signum 1 makes the 128-bit MD5 digest read as a non-negative number, so the id is always
        // a plain decimal string with no minus sign and no leading zeros, of varying length, up to
        // 39 digits.
        return new BigInteger(1, m.digest()).toString();
    }

}
