package br.gov.pi.tce.sagres.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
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
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

// Main application window: builds the toolbar, the status fields and the full menu bar,
// and wires each control to its handler.
public class Principal extends JFrame {

    /**
     * This value is copied into the status bar once, at line 323. The field is not final, so a
     * change made after the window is built will not appear there.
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
    private JMenuItem jMIArquivosIntermediarios;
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
    private JMenuItem jMIRelacionamentoRecOrc;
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
    private JMenuItem jMIUnidadeOrc;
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
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuItem3;
    private JMenuItem jMenuItem5;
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

    /**
     * Builds every component, sets its text, icon and listener, and attaches it to its parent
     * container. The order of the add calls is the order users see in the toolbar, the status bar
     * and each menu. Each listener only forwards to a handler method, so behaviour changes belong
     * in those handlers and not here.
     */
    private void initComponents() {
        jToolBar1 = new JToolBar();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton1 = new JButton();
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
        jMenuItem14 = new JMenuItem();
        jMITratamentoDados = new JMenuItem();
        jMIBackup = new JMenuItem();
        jMenuItem5 = new JMenuItem();
        // This item is still added to the Dados menu at line 670, but it stays hidden until
        // setVisible(true) is called. Its listener is wired anyway.
        jMenuItem5.setVisible(false);
        jMenuItem2 = new JMenuItem();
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
        jMenuItem1 = new JMenuItem();
        jMenuItem7 = new JMenuItem();
        jMNRelMensais = new JMenu();
        jMIRelReceitaOrcamentaria = new JMenuItem();
        // Items that are explicitly set visible here, like this one, are visible by default
        // anyway. The hidden ones are only the items set to false.
        jMIRelReceitaOrcamentaria.setVisible(true);
        jMIRelReceitaExtraOrc = new JMenuItem();
        // Hidden from the monthly reports menu, although it is still added at line 813 and its
        // listener is wired.
        jMIRelReceitaExtraOrc.setVisible(false);
        jMIRelDespesaExtraOrc = new JMenuItem();
        // Hidden from the monthly reports menu, although it is still added at line 822 and its
        // listener is wired.
        jMIRelDespesaExtraOrc.setVisible(false);
        jMIRelEmpenhos = new JMenuItem();
        jMIRelEmpenhos.setVisible(true);
        jMIRelSaldoMensal = new JMenuItem();
        jMIRelReceitaArrecadada = new JMenuItem();
        jMIRelDespesaPagaFonte = new JMenuItem();
        jMIRelAtualizacoesOrc = new JMenuItem();
        jMIRelDespesaEmpenhada = new JMenuItem();
        jMIRelRestosPagar = new JMenuItem();
        jMIRelRestosPagar.setVisible(true);
        jMIDemExecucaoDespesa = new JMenuItem();
        jMIDemExecucaoDespesa.setVisible(true);
        jMenuItem8 = new JMenuItem();
        jMIRemessaConferencia = new JMenuItem();
        jMNAjuda = new JMenu();
        jMenuItem3 = new JMenuItem();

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
        // Axis value 3 is BoxLayout.PAGE_AXIS, so children stack top to bottom in the order they
        // are added: toolbar, then the logo panel, then the status bar. Adding them in a different
        // order moves them on screen.
        getContentPane().setLayout(new BoxLayout(getContentPane(), 3));
        // A non-floatable toolbar cannot be dragged out. That keeps it as the first child of the
        // vertical box.
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jButton2.setIcon(new ImageIcon(getClass().getResource("/img/sair.png")));
        jButton2.setText("Sair do Sistema");
        // Non-focusable toolbar buttons do not take keyboard focus away from the component that
        // had it when they are clicked.
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        // The buttons appear in the toolbar in the order they are added: exit, switch user, then
        // Empenho.
        jToolBar1.add(jButton2);
        jButton3.setIcon(new ImageIcon(getClass().getResource("/img/trocausuario.png")));
        jButton3.setText("Trocar Usuário");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton3);
        jButton1.setIcon(new ImageIcon(getClass().getResource("/img/menuInformes.png")));
        // This toolbar button is a shortcut alongside the Empenhos menu item and the F3 key. Keep
        // the three consistent if the target changes.
        jButton1.setText("Empenho");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);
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
       // This item uses the generic field name jMenuItem14, but its handler is
       // jMenuItem14ActionPerformed. Rename both together if you rename it.
       jMenuItem14.setIcon(new ImageIcon(getClass().getResource("/img/menuDados.png")));
       jMenuItem14.setText("Validar dados cadastrados");
       jMenuItem14.addActionListener(new ActionListener() {

           public void actionPerformed(ActionEvent evt) {
               jMenuItem14ActionPerformed(evt);
           }
       });
       jMNDados.add(jMenuItem14);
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
        jMenuItem5.setText("Pessoa");
        jMenuItem5.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItem5ActionPerformed(evt);
            }
        });
        jMNDados.add(jMenuItem5);
        jMenuItem2.setIcon(new ImageIcon(getClass().getResource("/img/menuDados.png")));
        jMenuItem2.setText("Manutenção (Derby)");
        jMenuItem2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMNDados.add(jMenuItem2);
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
        // The items added after this point in Relatórios Especiais use the generic field names
        // jMenuItem1 and jMenuItem7. They are still linked by name to their own handler methods.
        jMNRelEspeciais.add(jMITabelasInternas);
        
        jMenuItem1.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMenuItem1.setText("Receita Prevista");
        jMenuItem1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMNRelEspeciais.add(jMenuItem1);
        
        jMenuItem7.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMenuItem7.setText("Quadro de Detalhamento da Despesa");
        jMenuItem7.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItem7ActionPerformed(evt);
            }
        });
        jMNRelEspeciais.add(jMenuItem7);
        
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
        jMIRelReceitaArrecadada.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIRelReceitaArrecadada.setText("Receita Arrecadada e Despesa Empenhada");
        jMIRelReceitaArrecadada.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMIRelReceitaArrecadadaActionPerformed(evt);
            }
        });
        jMNRelMensais.add(jMIRelReceitaArrecadada);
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
        // item added at line 849. The two have separate handlers.
        jMenuItem8.setIcon(new ImageIcon(getClass().getResource("/img/graficos.png")));
        jMenuItem8.setText("Receita Arrecadada");
        jMenuItem8.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItem8ActionPerformed(evt);
            }
        });
        jMNRelMensais.add(jMenuItem8);
        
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
        jMenuItem3.setIcon(new ImageIcon(getClass().getResource("/img/browser.png")));
        jMenuItem3.setText("Site do TCE");
        jMenuItem3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jMenuItem3ActionPerformed(evt);
            }
        });
        jMNAjuda.add(jMenuItem3);
        jMbMenuPrincipal.add(jMNAjuda);
        // The menu bar must be installed before pack() so that its height is counted in the frame
        // size.
        setJMenuBar(jMbMenuPrincipal);
        jMbMenuPrincipal.getAccessibleContext().setAccessibleName("");
        // pack() runs last so the frame is sized from the preferred sizes of everything added
        // above. Components added after this call do not affect the initial size.
        pack();
    }
}
