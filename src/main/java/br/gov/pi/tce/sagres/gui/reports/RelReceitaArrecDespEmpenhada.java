package br.gov.pi.tce.sagres.gui.reports;

import br.gov.pi.tce.sagres.gui.Login;
import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.sql.ConsultaRelatorio;
import br.gov.pi.tce.sagres.utils.ExibeRelThread;
import br.gov.pi.tce.sagres.utils.TceJPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;

/**
 * Receita arrecadada no mês e até o mês, por grupo de receita
 * (reports/relReceitaArrecDespEmpenhada), para a competência escolhida.
 */
public class RelReceitaArrecDespEmpenhada extends TceJPanel {

    // <editor-fold defaultstate="collapsed" desc=" Atributos ">
    public static RelReceitaArrecDespEmpenhada relReceitaArrecDespEmpenhada = null;
    // </editor-fold>

    public RelReceitaArrecDespEmpenhada(JFrame jFramePai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(),
                Principal.unidadeGestora.getAnoReferencia().shortValue());
        initComponents();
        relReceitaArrecDespEmpenhada = this;
        super.setJFramePai(jFramePai);
        addListenerWindowClosing();
        carregaComboCompetencia();
    }

    // <editor-fold defaultstate="collapsed" desc=" initComponents ">
    private void initComponents() {

        jBtFechar = new javax.swing.JButton();
        jBtVisualizar = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jCBCompetencia = new javax.swing.JComboBox();
        jPBGeraRelt = new javax.swing.JProgressBar();

        jBtFechar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/sair.png")));
        jBtFechar.setMnemonic(java.awt.event.KeyEvent.VK_F4);
        jBtFechar.setText("<html>Fechar - <u>F4</u></html>");
        jBtFechar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtFecharActionPerformed(evt);
            }
        });

        jBtVisualizar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/imprimir.png")));
        jBtVisualizar.setMnemonic('V');
        jBtVisualizar.setText("Visualizar");
        jBtVisualizar.setFocusable(false);
        jBtVisualizar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtVisualizarActionPerformed(evt);
            }
        });

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Informe a Competência"));

        jCBCompetencia.setFont(new java.awt.Font("Dialog", 0, 18)); // NOI18N

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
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
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                        .addGap(75, 75, 75)
                                        .addComponent(jBtVisualizar, javax.swing.GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jBtFechar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGroup(layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                .addComponent(jPBGeraRelt, javax.swing.GroupLayout.DEFAULT_SIZE, 333, Short.MAX_VALUE)
                                                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                        .addContainerGap())
                );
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
                                .addComponent(jBtVisualizar))
                        .addContainerGap())
                );
    }// </editor-fold>

    private void jBtFecharActionPerformed(java.awt.event.ActionEvent evt) {
        relReceitaArrecDespEmpenhada = null;
        super.getJFramePai().dispose();
    }

    private void jBtVisualizarActionPerformed(java.awt.event.ActionEvent evt) {
        // "MM/yyyy", como em carregaComboCompetencia
        String competencia = (String) jCBCompetencia.getSelectedItem();
        ExibeRelThread exibeRel = new ExibeRelThread("relReceitaArrecDespEmpenhada");
        exibeRel.exibeRelatorioTabelas("reports/relReceitaArrecDespEmpenhada",
                montaParametros(competencia.substring(0, 2), competencia.substring(3)),
                Principal.URL_BANCO_UG, Principal.DRIVER_BANCO,
                Login.configDB.getUsuario(), Login.configDB.getSenha());
        exibeRel.start(jPBGeraRelt);
    }

    /**
     * UGESTORA e COMPETENCIA para o título e a SQL da competência em CONSULTA.
     */
    Map montaParametros(String mes, String ano) {
        int numMes = Integer.parseInt(mes.trim());
        int numAno = Integer.parseInt(ano.trim());
        Map parametros = new HashMap();
        parametros.put("UGESTORA", Principal.unidadeGestora.getDescricao());
        parametros.put("COMPETENCIA", (numMes < 10 ? "0" : "") + numMes + "/" + numAno);
        parametros.put("CONSULTA", ConsultaRelatorio.getRecArrecadadaDespEmpenhada(String.valueOf(numMes), String.valueOf(numAno)));
        return parametros;
    }

    @Override
    public void addListenerWindowClosing() {
        super.getJFramePai().addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                relReceitaArrecDespEmpenhada = null;
            }
        });
    }

    public javax.swing.JFrame getJFrame() {
        return super.getJFramePai();
    }

    // <editor-fold defaultstate="collapsed" desc=" carregaComboCompetencia ">
    private void carregaComboCompetencia() {
        DefaultComboBoxModel dcb = new DefaultComboBoxModel();
        // Meses 01 a 13 do ano da unidade (o 13 é o de encerramento do exercício).
        for (int i = 1; i <= 13; i++) {
            dcb.addElement((i < 10 ? "0" : "") + i + "/" + Principal.unidadeGestora.getAnoReferencia());
        }
        jCBCompetencia.setModel(dcb);
        if (getMes() >= 1 && getMes() <= 13) {
            jCBCompetencia.setSelectedIndex(getMes() - 1);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" Variáveis ">
    private javax.swing.JButton jBtFechar;
    private javax.swing.JButton jBtVisualizar;
    private javax.swing.JComboBox jCBCompetencia;
    private javax.swing.JProgressBar jPBGeraRelt;
    private javax.swing.JPanel jPanel1;
    // </editor-fold>
}
