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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Tela comum dos relatórios: escolhe a competência e mostra o layout reports/<relatorio>.jrxml.
 * Com uma consulta, filtra-a pelo ano e mês escolhidos; sem ela, usa a consulta de
 * ConsultaRelatorio que o nome em "consulta" indica. A SQL final vai ao layout no parâmetro
 * CONSULTA (usado como $P!{CONSULTA}); UGESTORA e COMPETENCIA vão para o título.
 */
public class RelGeral extends TceJPanel {

    // <editor-fold defaultstate="collapsed" desc=" Atributos ">
    public static RelGeral relGeral = null;
    private String relatorio;
    private Map parametros;
    private String query;
    private String atributoAno;
    private String atributoMes;
    private String consulta;
    // </editor-fold>

    public RelGeral(JFrame jFramePai, String relatorio, Map parametros, String query, String atributoAno, String atributoMes) {
        this(jFramePai, relatorio, parametros, query, atributoAno, atributoMes, relatorio);
    }

    public RelGeral(JFrame jFramePai, String relatorio, Map parametros, String query, String atributoAno, String atributoMes, String consulta) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(),
                Principal.unidadeGestora.getAnoReferencia().shortValue());
        this.relatorio = relatorio;
        this.parametros = parametros;
        this.query = query;
        this.atributoAno = atributoAno;
        this.atributoMes = atributoMes;
        this.consulta = consulta;
        initComponents();
        registraInstancia();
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

        jCBCompetencia.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 18)); // NOI18N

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
        limpaInstancia();
        super.getJFramePai().dispose();
    }

    private void jBtVisualizarActionPerformed(java.awt.event.ActionEvent evt) {
        // "MM/yyyy", como em carregaComboCompetencia
        String competencia = (String) jCBCompetencia.getSelectedItem();
        String mes = competencia.substring(0, 2);
        String ano = competencia.substring(3);

        Map parametrosRel;
        try {
            parametrosRel = montaParametros(mes, ano);
        } catch (IllegalArgumentException e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), "Erro...", JOptionPane.ERROR_MESSAGE);
            return;
        }

        ExibeRelThread exibeRel = new ExibeRelThread(relatorio);
        exibeRel.exibeRelatorioTabelas("reports/" + relatorio, parametrosRel,
                Principal.URL_BANCO_UG, Principal.DRIVER_BANCO,
                Login.configDB.getUsuario(), Login.configDB.getSenha());
        exibeRel.start(jPBGeraRelt);
    }

    /**
     * Os parâmetros do layout para a competência: os recebidos do menu, UGESTORA, COMPETENCIA e a
     * SQL final em CONSULTA (mais MES_REFERENCIA e ANO_REFERENCIA quando ela vem de
     * ConsultaRelatorio).
     */
    Map montaParametros(String mes, String ano) {
        int numMes = Integer.parseInt(mes.trim());
        int numAno = Integer.parseInt(ano.trim());
        Map parametrosRel = parametros == null ? new HashMap() : new HashMap(parametros);
        parametrosRel.put("UGESTORA", Principal.unidadeGestora.getDescricao());
        parametrosRel.put("COMPETENCIA", (numMes < 10 ? "0" : "") + numMes + "/" + numAno);
        if (query != null && !query.trim().isEmpty()) {
            parametrosRel.put("CONSULTA", filtraConsulta(query, atributoAno, atributoMes, numAno, numMes));
        } else {
            parametrosRel.put("CONSULTA", consultaRelatorio(consulta, String.valueOf(numMes), String.valueOf(numAno)));
            parametrosRel.put("MES_REFERENCIA", Integer.valueOf(numMes));
            parametrosRel.put("ANO_REFERENCIA", Integer.valueOf(numAno));
        }
        return parametrosRel;
    }

    /**
     * Acrescenta "atributoAno = ano AND atributoMes = mes" à consulta: num WHERE novo ou, se ela
     * já tem um WHERE fora de parênteses, junto dele (com a condição antiga entre parênteses),
     * sempre antes do GROUP BY ou ORDER BY de primeiro nível, quando houver.
     */
    static String filtraConsulta(String query, String atributoAno, String atributoMes, int ano, int mes) {
        String condicao = atributoAno + " = " + ano + " AND " + atributoMes + " = " + mes;
        String nivelSuperior = mascaraSubconsultas(query);
        Matcher fim = Pattern.compile("(?i)\\b(GROUP|ORDER)\\s+BY\\b").matcher(nivelSuperior);
        int posicao = fim.find() ? fim.start() : query.length();
        Matcher where = Pattern.compile("(?i)\\bWHERE\\b").matcher(nivelSuperior);
        if (where.find() && where.start() < posicao) {
            return query.substring(0, where.end()) + " (" + query.substring(where.end(), posicao).trim() + ") AND "
                    + condicao + " " + query.substring(posicao);
        }
        return query.substring(0, posicao) + " WHERE " + condicao + " " + query.substring(posicao);
    }

    /**
     * A consulta com o que está entre parênteses ou aspas trocado por espaços, mesmas posições:
     * sobra só o primeiro nível.
     */
    private static String mascaraSubconsultas(String query) {
        StringBuilder mascara = new StringBuilder(query);
        int nivel = 0;
        char aspas = 0;
        for (int i = 0; i < query.length(); i++) {
            char c = query.charAt(i);
            if (aspas != 0) {
                if (c == aspas) {
                    aspas = 0;
                }
            } else if (c == '\'' || c == '"') {
                aspas = c;
            } else if (c == '(') {
                nivel++;
            } else if (c == ')') {
                nivel--;
            } else if (nivel == 0) {
                continue;
            }
            mascara.setCharAt(i, ' ');
        }
        return mascara.toString();
    }

    /**
     * A SQL de ConsultaRelatorio para o relatório que "consulta" nomeia.
     */
    static String consultaRelatorio(String consulta, String mes, String ano) {
        if ("relRelacaoEmpenhos".equals(consulta)) {
            return ConsultaRelatorio.getRelacaoDeEmpenhos(mes, ano);
        } else if ("relDespesaEmpenhadaPagaNoMes".equals(consulta)) {
            return ConsultaRelatorio.getDemonDespesaEmpenhadaPagaNoMes(mes, ano);
        } else if ("relDemonstrativoAtualizacaoOrcamentaria".equals(consulta)) {
            return ConsultaRelatorio.getDemAtualizacaoOrcamentaria(mes, ano);
        } else if ("relReceitaOrcamentaria".equals(consulta)) {
            return ConsultaRelatorio.getReceitaOrcamentaria(mes, ano);
        } else if ("relDemonstrativoDespesaPagaFonteRecurso".equals(consulta)) {
            return ConsultaRelatorio.getDemonstrativoDespesaPagaFonteRecurso(mes, ano);
        } else if ("relRestosPagar".equals(consulta)) {
            return ConsultaRelatorio.getRelRestosPagar(mes, ano);
        } else if ("relDemonExecucaoDespesaOrcamentaria".equals(consulta)) {
            return ConsultaRelatorio.getDemonExecucaoDaDespesaOrcamentaria(mes, ano);
        } else if ("relReceitaArrecadada".equals(consulta)) {
            return ConsultaRelatorio.getRecArrecadadaDespEmpenhada(mes, ano);
        } else if ("relResumoRemessa".equals(consulta) || "relResumoRemessa13".equals(consulta)) {
            return ConsultaRelatorio.getResumoReceita(mes, ano);
        }
        throw new IllegalArgumentException("Relatório sem consulta definida: " + consulta);
    }

    /**
     * Guarda esta tela na instância aberta que o menu reaproveita (relGeral); uma tela com
     * instância própria sobrescreve este par de métodos.
     */
    protected void registraInstancia() {
        relGeral = this;
    }

    protected void limpaInstancia() {
        relGeral = null;
    }

    @Override
    public void addListenerWindowClosing() {
        super.getJFramePai().addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                limpaInstancia();
            }
        });
    }

    public JFrame getJFrame() {
        return super.getJFramePai();
    }

    // <editor-fold defaultstate="collapsed" desc=" carregaComboCompetencia ">
    private void carregaComboCompetencia() {
        DefaultComboBoxModel dcb = new DefaultComboBoxModel();
        // Meses 01 a 13 do ano da unidade (o 13 é o de encerramento do exercício, do Resumo da Remessa).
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
