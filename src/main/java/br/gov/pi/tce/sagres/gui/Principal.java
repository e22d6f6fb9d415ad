package br.gov.pi.tce.sagres.gui;

import br.gov.pi.tce.sagres.entity.v2019.UnidadeGestora;
import javax.persistence.EntityManagerFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JToolBar;

/**
 * Main window of the application, set up from a management unit and a user.
 */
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
     */
    public static EntityManagerFactory entityManagerFactory;
    public static UnidadeGestora unidadeGestora;    
    public static String URL_BANCO_UG;
    public static String DRIVER_BANCO;
    /**
     * Shown in the version field of the window; it is not final, so any code can change the value
     * shown in later windows.
     */
    public static String VERSAO_SAGRES = "1.13";
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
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
    private JMenuItem jMIRelDespesaEmpenhada;
    private JMenuItem jMIRelDespesaExtraOrc;
    private JMenuItem jMIRelDespesaPagaFonte;
    private JMenuItem jMIRelEmpenhos;
    private JMenuItem jMIRelFornecedor;
    private JMenuItem jMIRelReceitaArrecadada;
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
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem14;
    private javax.swing.JMenuItem jMenuItem2;
    private javax.swing.JMenuItem jMenuItem3;
    private javax.swing.JMenuItem jMenuItem5;
    private JMenuItem jMenuItem7;
    private JMenuItem jMenuItem8;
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
}
