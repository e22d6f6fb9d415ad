/*
 * Shows a Swing panel where the user picks a month of the managing unit's reference year and then
 * views a financial-statement report for it. Pressing Visualizar sends the selected "MM/yyyy" text
 * to montaParametros. That method runs six native SQL sums over accounting entries and returns
 * them in a map with the year, month and unit description. The map goes to an ExibeRelThread,
 * which fills one of two report templates depending on whether the database configuration is
 * embedded, and drives the progress bar. A public static field holds the open instance; the
 * constructor sets it, and both the Fechar button and the window-closing listener clear it.
 */
package br.gov.pi.tce.sagres.gui.reports;

import br.gov.pi.tce.sagres.gui.Login;
import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.ExibeRelThread;
import br.gov.pi.tce.sagres.utils.TceJPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.swing.DefaultComboBoxModel;

/**
 * Panel whose constructor publishes itself in the static relDemFinanceiro so other code can find
 * the open instance, which is null again once the window is closed through the title bar or the
 * Fechar button.
 */
public class RelDemFinanceiro extends TceJPanel {

    // <editor-fold defaultstate="collapsed" desc=" Atributos ">
    public static RelDemFinanceiro relDemFinanceiro = null;
    // </editor-fold>

    public RelDemFinanceiro(javax.swing.JFrame jFramePai) {
        // The base panel receives the managing unit's reference month and year narrowed to short,
        // so Principal.unidadeGestora must already be loaded before this panel is built.
        super(Principal.unidadeGestora.getMesReferencia().shortValue(),
                Principal.unidadeGestora.getAnoReferencia().shortValue());
        // Components must exist before carregaComboCompetencia fills jCBCompetencia at the end of
        // the constructor.
        initComponents();
        relDemFinanceiro = this;
        // The parent frame must be set before addListenerWindowClosing, which attaches its
        // listener to getJFramePai().
        super.setJFramePai(jFramePai);
        addListenerWindowClosing();
        carregaComboCompetencia();
    }

    // <editor-fold defaultstate="collapsed" desc=" initComponents ">
    private void initComponents() {

        jBtFechar = new javax.swing.JButton();
        jBVisualizar = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jCBCompetencia = new javax.swing.JComboBox();
        jPBGeraRelt = new javax.swing.JProgressBar();

        jBtFechar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/sair.png")));
        // The mnemonic is the F4 key code, matching the underlined "F4" in the button's HTML
        // label.
        jBtFechar.setMnemonic(java.awt.event.KeyEvent.VK_F4);
        jBtFechar.setText("<html>Fechar - <u>F4</u></html>");
        jBtFechar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtFecharActionPerformed(evt);
            }
        });

        jBVisualizar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/imprimir.png")));
        jBVisualizar.setMnemonic('V');
        jBVisualizar.setText("Visualizar");
        jBVisualizar.setFocusable(false);
        jBVisualizar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jBVisualizarActionPerformed(evt);
            }
        });

        // Titled border around the month selector; jPanel1 holds only the combo box.
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Informe a Competência"));

        jCBCompetencia.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 18)); // NOI18N

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Fixed gaps of 78 and 21 pixels place the combo, with a preferred size of 152 by 43,
        // inside its bordered panel.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(78, 78, 78)
                        .addComponent(jCBCompetencia, javax.swing.GroupLayout.PREFERRED_SIZE, 152, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(93, Short.MAX_VALUE))
                );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addComponent(jCBCompetencia, javax.swing.GroupLayout.PREFERRED_SIZE, 43, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(20, Short.MAX_VALUE))
                );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The two buttons share one row aligned to the trailing edge, while the progress bar and
        // the selector panel stretch to the full width below the container gap.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                        .addGap(75, 75, 75)
                                        .addComponent(jBVisualizar, javax.swing.GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jBtFechar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGroup(layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                .addComponent(jPBGeraRelt, javax.swing.GroupLayout.DEFAULT_SIZE, 333, Short.MAX_VALUE)
                                                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                        .addContainerGap())
                );
        // From top to bottom: the selector panel, a 28-pixel progress bar, a stretchable gap, then
        // the buttons on a shared baseline, so extra height goes into the gap above the buttons.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPBGeraRelt, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jBtFechar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jBVisualizar))
                        .addContainerGap())
                );
    }// </editor-fold>

    private void jBtFecharActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBtFecharActionPerformed
        // dispose() does not send windowClosing, so the static reference has to be cleared here as
        // well as in the listener added by addListenerWindowClosing.
        relDemFinanceiro = null;
        super.getJFramePai().dispose();
    }//GEN-LAST:event_jBtFecharActionPerformed

    // <editor-fold defaultstate="collapsed" desc=" jBVisualizarActionPerformed ">
    private void jBVisualizarActionPerformed(java.awt.event.ActionEvent evt) {
        // Parameters are built on the event thread, so all six queries finish before the report
        // thread starts. The combo's items are always "MM/yyyy" strings built by
        // carregaComboCompetencia.
        Map parametros = montaParametros((String) jCBCompetencia.getSelectedItem());
        ExibeRelThread exibeRel = new ExibeRelThread("RelDemFinanceiro");
        // Both branches pass the same parameters and connection; only the template differs,
        // "relDemFinanceiro" for the embedded database and "relDemFinanceiroSql" otherwise.
        if (Login.configDB.isBancoEmbutido()) {
            exibeRel.exibeRelatorioTabelas("reports/relDemFinanceiro", parametros,
                    Principal.URL_BANCO_UG, Principal.DRIVER_BANCO,
                    "usr_tce_sagres", "usr_tce_sagres");
            // The thread receives the progress bar so it can report its progress there while the
            // report is generated.
            exibeRel.start(jPBGeraRelt);
        } else {
            exibeRel.exibeRelatorioTabelas("reports/relDemFinanceiroSql", parametros,
                    Principal.URL_BANCO_UG, Principal.DRIVER_BANCO,
                    "usr_tce_sagres", "usr_tce_sagres");
            exibeRel.start(jPBGeraRelt);
        }
    }

    /**
     * The report parameters (ANO, MES, UGESTORA and the six totals) for a "MM/yyyy" competência.
     */
    Map montaParametros(String competencia) {
        // A fixed position split: "03/" plus the year gives mes "03" and ano as every character
        // after the slash. A value without a two-digit month would split wrongly or throw
        // StringIndexOutOfBoundsException.
        String mes = competencia.substring(0, 2);
        String ano = competencia.substring(3);

        Map parametros = new HashMap();
        // The map stores the year and month as Integer values for the report, while the SQL below
        // uses the raw strings, so "03" is placed in the text as the literal 03.
        parametros.put("ANO", Integer.parseInt(ano));
        parametros.put("MES", Integer.parseInt(mes));
        parametros.put("UGESTORA", Principal.unidadeGestora.getDescricao());

        // One EntityManager from the shared factory runs all six native queries in turn.
        EntityManager entityManager = Principal.entityManagerFactory.createEntityManager();

        /* Total de janeiro do ano selecionado (movimento contábil 1) */
        String queryTotalBancoJaneiro
                = "SELECT (case when sum(case when tipo.NU_TIPONATUREZA = 2 then (item.VL_LANCAMENTO * -1) else item.VL_LANCAMENTO end) is null then 0 else sum(case when tipo.NU_TIPONATUREZA = 2 then (item.VL_LANCAMENTO * -1) else item.VL_LANCAMENTO end) end) as totalJaneiro "
                + "from tce.LANCAMENTOCONTABIL lancamento "
                + "inner join tce.LANCAMENTOCONTABILITEM item on item.ID_LANCAMENTOCONTABIL = lancamento.ID_LANCAMENTOCONTABIL "
                + "inner join tce.TIPO_NATUREZA tipo on item.ID_TIPONATUREZA = tipo.ID_TIPONATUREZA "
                + "inner join tce.TIPO_MOVIMENTOCONTABIL tipoMovimento on tipoMovimento.ID_TIPOMOVIMENTOCONTABIL = lancamento.ID_TIPOMOVIMENTOCONTABIL "
                + "where lancamento.DT_MESREFERENCIA = 1 "
                + "and lancamento.DT_ANOREFERENCIA = " + ano + " "
                + "and tipoMovimento.NU_MOVIMENTOCONTABIL = 1 ";
        // The cast expects the driver to return BigDecimal for the sum; any other numeric type
        // would throw ClassCastException here.
        BigDecimal totalBancoJaneiro = (BigDecimal) entityManager.createNativeQuery(queryTotalBancoJaneiro).getSingleResult();

        /* Total acumulado até o mês anterior ao selecionado (em janeiro, só o movimento contábil 1) */
        String queryTotalBancoMesAtual
                = "SELECT (case when sum(case when tipo.NU_TIPONATUREZA = 2 then (item.VL_LANCAMENTO * -1) else item.VL_LANCAMENTO end) is null then 0 else sum(case when tipo.NU_TIPONATUREZA = 2 then (item.VL_LANCAMENTO * -1) else item.VL_LANCAMENTO end) end) as totalNoMesAtual "
                + "from tce.LANCAMENTOCONTABIL lancamento "
                + "inner join tce.LANCAMENTOCONTABILITEM item on item.ID_LANCAMENTOCONTABIL = lancamento.ID_LANCAMENTOCONTABIL "
                + "inner join tce.TIPO_NATUREZA tipo on item.ID_TIPONATUREZA = tipo.ID_TIPONATUREZA "
                + "inner join tce.TIPO_MOVIMENTOCONTABIL tipoMovimento on tipoMovimento.ID_TIPOMOVIMENTOCONTABIL = lancamento.ID_TIPOMOVIMENTOCONTABIL "
                + "where lancamento.DT_MESREFERENCIA <= (case when " + mes + " = 1 then 1 else " + mes + " - 1 end) "
                + "and lancamento.DT_ANOREFERENCIA = " + ano + " "
                + "and tipoMovimento.NU_MOVIMENTOCONTABIL = (case when " + mes + " = 1 then 1 else tipoMovimento.NU_MOVIMENTOCONTABIL end) ";
        BigDecimal totalBancoMesAtual = (BigDecimal) entityManager.createNativeQuery(queryTotalBancoMesAtual).getSingleResult();

        /* Total de janeiro do ano selecionado (movimento contábil 1) */
        String queryTotalCaixaJaneiro
                = "select (case when sum(case when tipo.NU_TIPONATUREZA = 2 then (item.VL_LANCAMENTO * -1) else item.VL_LANCAMENTO end) is null then 0 else sum(case when tipo.NU_TIPONATUREZA = 2 then (item.VL_LANCAMENTO * -1) else item.VL_LANCAMENTO end) end) as saldoContaCaixaAteMes "
                + "from tce.LANCAMENTOCONTABIL lancamento "
                + "inner join tce.LANCAMENTOCONTABILITEM item on item.ID_LANCAMENTOCONTABIL = lancamento.ID_LANCAMENTOCONTABIL "
                + "inner join tce.TIPO_NATUREZA tipo on item.ID_TIPONATUREZA = tipo.ID_TIPONATUREZA "
                + "inner join tce.TIPO_MOVIMENTOCONTABIL tipoMovimento on tipoMovimento.ID_TIPOMOVIMENTOCONTABIL = lancamento.ID_TIPOMOVIMENTOCONTABIL "
                + "where lancamento.DT_MESREFERENCIA = 1 "
                + "and lancamento.DT_ANOREFERENCIA = " + ano + " "
                + "and tipoMovimento.NU_MOVIMENTOCONTABIL = 1";
        BigDecimal totalCaixaJaneiro = (BigDecimal) entityManager.createNativeQuery(queryTotalCaixaJaneiro).getSingleResult();

        /* Total acumulado até o mês anterior ao selecionado (em janeiro, só o movimento contábil 1) */
        String queryTotalCaixaNoMes
                = "select (case when sum(case when tipo.NU_TIPONATUREZA = 2 then (item.VL_LANCAMENTO * -1) else item.VL_LANCAMENTO end) is null then 0 else sum(case when tipo.NU_TIPONATUREZA = 2 then (item.VL_LANCAMENTO * -1) else item.VL_LANCAMENTO end) end) as saldoContaCaixaNoMes "
                + "from tce.LANCAMENTOCONTABIL lancamento "
                + "inner join tce.LANCAMENTOCONTABILITEM item on item.ID_LANCAMENTOCONTABIL = lancamento.ID_LANCAMENTOCONTABIL "
                + "inner join tce.TIPO_NATUREZA tipo on item.ID_TIPONATUREZA = tipo.ID_TIPONATUREZA "
                + "inner join tce.TIPO_MOVIMENTOCONTABIL tipoMovimento on tipoMovimento.ID_TIPOMOVIMENTOCONTABIL = lancamento.ID_TIPOMOVIMENTOCONTABIL "
                + "where lancamento.DT_MESREFERENCIA <= (case when " + mes + " = 1 then 1 else " + mes + " - 1 end) "
                + "and lancamento.DT_ANOREFERENCIA = " + ano + " "
                + "and tipoMovimento.NU_MOVIMENTOCONTABIL = (case when " + mes + " = 1 then 1 else tipoMovimento.NU_MOVIMENTOCONTABIL end)";
        BigDecimal totalCaixaNoMes = (BigDecimal) entityManager.createNativeQuery(queryTotalCaixaNoMes).getSingleResult();

        /* Total acumulado até o mês selecionado, excluindo a conta '000000000000' */
        String queryTotalBanco
                = "SELECT sum(case when tipo.NU_TIPONATUREZA = 2 then (item.VL_LANCAMENTO * -1) else item.VL_LANCAMENTO end) as totalBancoNoMesAtual "
                + "from tce.LANCAMENTOCONTABIL lancamento "
                + "inner join tce.LANCAMENTOCONTABILITEM item on item.ID_LANCAMENTOCONTABIL = lancamento.ID_LANCAMENTOCONTABIL "
                + "inner join tce.TIPO_NATUREZA tipo on item.ID_TIPONATUREZA = tipo.ID_TIPONATUREZA "
                + "inner join tce.TIPO_MOVIMENTOCONTABIL tipoMovimento on tipoMovimento.ID_TIPOMOVIMENTOCONTABIL = lancamento.ID_TIPOMOVIMENTOCONTABIL "
                + "inner join tce.CADASTROCONTA cadastroConta on cadastroConta.ID_CADASTROCONTAS = item.ID_CADASTROCONTAS "
                + "where lancamento.DT_MESREFERENCIA <= " + mes + " "
                + "and lancamento.DT_ANOREFERENCIA = " + ano + " "
                + "and cadastroConta.NU_CONTA <> '000000000000'";
        BigDecimal totalBanco = (BigDecimal) entityManager.createNativeQuery(queryTotalBanco).getSingleResult();

        /* Total acumulado até o mês selecionado */
        String queryTotalCaixa
                = "select (case when sum(case when tipo.NU_TIPONATUREZA = 2 then (item.VL_LANCAMENTO * -1) else item.VL_LANCAMENTO end) is null then 0 else sum(case when tipo.NU_TIPONATUREZA = 2 then (item.VL_LANCAMENTO * -1) else item.VL_LANCAMENTO end) end) as saldoContaCaixaNoMes "
                + "from tce.LANCAMENTOCONTABIL lancamento "
                + "inner join tce.LANCAMENTOCONTABILITEM item on item.ID_LANCAMENTOCONTABIL = lancamento.ID_LANCAMENTOCONTABIL "
                + "inner join tce.TIPO_NATUREZA tipo on item.ID_TIPONATUREZA = tipo.ID_TIPONATUREZA "
                + "inner join tce.TIPO_MOVIMENTOCONTABIL tipoMovimento on tipoMovimento.ID_TIPOMOVIMENTOCONTABIL = lancamento.ID_TIPOMOVIMENTOCONTABIL "
                + "where lancamento.DT_MESREFERENCIA <= " + mes + " "
                + "and lancamento.DT_ANOREFERENCIA = " + ano + " ";
        BigDecimal totalCaixa = (BigDecimal) entityManager.createNativeQuery(queryTotalCaixa).getSingleResult();

        // Each null result is replaced with BigDecimal.ZERO, so the report always receives six
        // non-null BigDecimal values. For the guarded queries the database already returns 0, and
        // only totalBanco can actually be null.
        parametros.put("totalBancoJaneiro", totalBancoJaneiro == null ? BigDecimal.ZERO : totalBancoJaneiro);
        parametros.put("totalBancoMesAtual", totalBancoMesAtual == null ? BigDecimal.ZERO : totalBancoMesAtual);
        parametros.put("totalCaixaJaneiro", totalCaixaJaneiro == null ? BigDecimal.ZERO : totalCaixaJaneiro);
        parametros.put("totalCaixaNoMes", totalCaixaNoMes == null ? BigDecimal.ZERO : totalCaixaNoMes);
        // The keys differ from the local variable names: totalCaixa is stored as "totalCaixaSS"
        // and totalBanco as "totalBancoSS", and the report template reads these keys.
        parametros.put("totalCaixaSS", totalCaixa == null ? BigDecimal.ZERO : totalCaixa);
        parametros.put("totalBancoSS", totalBanco == null ? BigDecimal.ZERO : totalBanco);

        // The full text of each query, with the month and year already inserted, is written to
        // standard output.
        System.out.println(queryTotalCaixa);
        System.out.println(queryTotalBanco);
        System.out.println(queryTotalCaixaNoMes);
        System.out.println(queryTotalCaixaJaneiro);
        System.out.println(queryTotalBancoJaneiro);
        System.out.println(queryTotalBancoMesAtual);
        return parametros;
    }// </editor-fold>

    public void controlaSelecaoMasterTable() {
    }

    @Override
    public void addListenerWindowClosing() {
        // When the user closes the frame from its title bar, only the static reference is cleared
        // here; the Fechar button both clears it and disposes the frame itself.
        super.getJFramePai().addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                relDemFinanceiro = null;
            }
        });
    }

    /**
     * Gives outside code the parent frame that was passed to the constructor.
     */
    public javax.swing.JFrame getJFrame() {
        return super.getJFramePai();
    }

    // <editor-fold defaultstate="collapsed" desc=" carregaComboCompetencia ">
    private void carregaComboCompetencia() {
        // Builds twelve entries, one for each month of the reference year, each with a two-digit
        // month: i = 3 gives "03/" plus the year, and i = 11 gives "11/" plus the year. This is
        // the form montaParametros splits by position.
        DefaultComboBoxModel dcb = new DefaultComboBoxModel();
        for (int i = 1; i < 13; i++) {
            // Months below 10 get a leading zero so that every entry has the month in its first
            // two characters.
            if (i < 10) {
                dcb.addElement("0" + i + "/" + Principal.unidadeGestora.getAnoReferencia());
            } else {
                dcb.addElement("" + i + "/" + Principal.unidadeGestora.getAnoReferencia());
            }
        }
        // Replacing the model selects its first element, so montaParametros receives January until
        // the user picks another month.
        jCBCompetencia.setModel(dcb);
    }

    private String subsParametro(String consulta, String nomeParametro, String parametro) {
        // The whole query is upper-cased before the replacement, and nomeParametro is used as a
        // regular expression, so regex metacharacters in it act as patterns and not as literal
        // text.
        return consulta.toUpperCase().replaceAll(nomeParametro.toUpperCase(), parametro);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" Variáveis ">
    private javax.swing.JButton jBVisualizar;
    private javax.swing.JButton jBtFechar;
    /**
     * Holds the "MM/yyyy" strings, and the selected one is cast to String in
     * jBVisualizarActionPerformed.
     */
    private javax.swing.JComboBox jCBCompetencia;
    /**
     * Passed to ExibeRelThread.start to show progress while the report is generated.
     */
    private javax.swing.JProgressBar jPBGeraRelt;
    private javax.swing.JPanel jPanel1;
    // </editor-fold>
}
