package br.gov.pi.tce.sagres.gui.operacional;

import br.gov.pi.tce.sagres.gui.Login;
import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.ManipulaBD;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Lista as inconsistências dos empenhos do ano da unidade gestora até a competência (com os
 * movimentos até ela, de modo que um mês seguinte não altera o resultado de um mês anterior):
 * empenho sem dotação (ou com dotação inexistente), empenhado (valor do empenho + reforços -
 * estornos) dos empenhos de uma dotação, somados, acima do orçado dela, liquidado (liquidações -
 * estornos) acima do empenhado e pago (itens dos pagamentos - estornos de pagamento) acima do
 * liquidado. Os movimentos contam pelo id do empenho.
 */
public class OpeValidacao extends TceJPanel {

    private JDialog jDialogPai;

    public OpeValidacao(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        this.jDialogPai = jDialogPai;
        initComponents();
    }

    private void initComponents() {
        jBtValidar = new JButton("Validar");
        jBtFechar = OpeExportacao.botaoFechar();
        jTAResultado = new JTextArea(15, 70);
        jTAResultado.setEditable(false);

        jBtValidar.setMnemonic('V');
        jBtValidar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtValidarActionPerformed(evt);
            }
        });
        jBtFechar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jDialogPai.dispose();
            }
        });

        JScrollPane jScrollPane1 = new JScrollPane(jTAResultado);
        jScrollPane1.setBorder(OpeExportacao.borda("Inconsistências da competência " + OpeExportacao.competencia()));
        setLayout(new BorderLayout());
        add(jScrollPane1, BorderLayout.CENTER);
        add(OpeExportacao.linha(FlowLayout.RIGHT, null, jBtValidar, jBtFechar), BorderLayout.SOUTH);
    }

    private void jBtValidarActionPerformed(ActionEvent evt) {
        String sql = "SELECT E.NU_EMPENHO, E.ID_DOTACAO, D.ID_DOTACAO, COALESCE(D.VL_ORCADO, 0), "
                + "COALESCE(E.VL_EMPENHO, 0)"
                + " + COALESCE((SELECT SUM(R.VL_REFORCO) FROM TCE.EMPENHOREFORCO R WHERE R.ID_EMPENHOS = E.ID_EMPENHOS AND R.DT_MESREFERENCIA <= ?), 0)"
                + " - COALESCE((SELECT SUM(ES.VL_ESTORNO) FROM TCE.EMPENHOESTORNO ES WHERE ES.ID_EMPENHO = E.ID_EMPENHOS AND ES.DT_MESREFERENCIA <= ?), 0), "
                + "COALESCE((SELECT SUM(L.VL_LIQUIDA) FROM TCE.LIQUIDACAO L WHERE L.ID_EMPENHOS = E.ID_EMPENHOS AND L.DT_MESREFERENCIA <= ?), 0)"
                + " - COALESCE((SELECT SUM(LE.VL_ESTORNOLIQUIDA) FROM TCE.LIQUIDACAOESTORNO LE WHERE LE.ID_EMPENHO = E.ID_EMPENHOS AND LE.DT_MESREFERENCIA <= ?), 0), "
                + "COALESCE((SELECT SUM(I.VL_PAGAMENTO) FROM TCE.PAGAMENTO P JOIN TCE.PAGAMENTO_ITEM I ON I.ID_PAGAMENTOS = P.ID_PAGAMENTOS"
                + " WHERE P.ID_EMPENHOS = E.ID_EMPENHOS AND I.DT_MESREFERENCIA <= ?), 0)"
                + " - COALESCE((SELECT SUM(PE.VL_ESTORNOPAGAMENTO) FROM TCE.PAGAMENTOESTORNO PE WHERE PE.ID_EMPENHO = E.ID_EMPENHOS AND PE.DT_MESREFERENCIA <= ?), 0), "
                + "D.NU_CLASSIFICACAO "
                + "FROM TCE.EMPENHO E LEFT JOIN TCE.DOTACAO D ON D.ID_DOTACAO = E.ID_DOTACAO "
                + "WHERE E.ID_UGESTORA = ? AND E.DT_MESREFERENCIA <= ? AND E.DT_ANOREFERENCIA = ? "
                + "ORDER BY E.NU_EMPENHO, E.ID_EMPENHOS";
        StringBuilder resultado = new StringBuilder();
        // o empenhado dos empenhos de cada dotação, somado, pelo id da dotação
        Map<Integer, Dotacao> dotacoes = new LinkedHashMap<Integer, Dotacao>();
        ManipulaBD mBD = null;
        try {
            mBD = Login.configDB.conecta();
            PreparedStatement ps = mBD.getConnection().prepareStatement(sql);
            for (int i = 1; i <= 6; i++) {
                ps.setShort(i, Principal.unidadeGestora.getMesReferencia());
            }
            OpeExportacao.unidadeECompetencia(ps, 7);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                String empenho = "Empenho " + rs.getString(1) + ": ";
                BigDecimal orcado = rs.getBigDecimal(4);
                BigDecimal empenhado = rs.getBigDecimal(5);
                BigDecimal liquidado = rs.getBigDecimal(6);
                BigDecimal pago = rs.getBigDecimal(7);
                if (rs.getObject(2) == null) {
                    resultado.append(empenho).append("sem dotação.\n");
                } else if (rs.getObject(3) == null) {
                    resultado.append(empenho).append("dotação ").append(rs.getInt(2)).append(" não encontrada.\n");
                } else {
                    Dotacao dotacao = dotacoes.get(rs.getInt(3));
                    if (dotacao == null) {
                        dotacao = new Dotacao();
                        dotacao.classificacao = rs.getString(8) != null ? rs.getString(8) : rs.getString(3);
                        dotacao.orcado = orcado;
                        dotacoes.put(rs.getInt(3), dotacao);
                    }
                    dotacao.empenhado = dotacao.empenhado.add(empenhado);
                }
                if (liquidado.compareTo(empenhado) > 0) {
                    resultado.append(empenho).append("valor liquidado (").append(formata(liquidado))
                            .append(") maior que o empenhado (").append(formata(empenhado)).append(").\n");
                }
                if (pago.compareTo(liquidado) > 0) {
                    resultado.append(empenho).append("valor pago (").append(formata(pago))
                            .append(") maior que o liquidado (").append(formata(liquidado)).append(").\n");
                }
            }
            ps.close();
            for (Dotacao dotacao : dotacoes.values()) {
                if (dotacao.empenhado.compareTo(dotacao.orcado) > 0) {
                    resultado.append("Dotação ").append(dotacao.classificacao).append(": valor empenhado (").append(formata(dotacao.empenhado))
                            .append(") maior que o orçado (").append(formata(dotacao.orcado)).append(").\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Erro na validação: " + e.getMessage(), "Validação", JOptionPane.ERROR_MESSAGE);
            return;
        } finally {
            OpeExportacao.desconecta(mBD);
        }
        jTAResultado.setText(resultado.length() == 0 ? "Nenhuma inconsistência encontrada." : resultado.toString());
        jTAResultado.setCaretPosition(0);
    }

    /** Uma dotação dos empenhos validados: classificação (ou id), orçado e a soma do empenhado. */
    private static class Dotacao {

        String classificacao;
        BigDecimal orcado;
        BigDecimal empenhado = BigDecimal.ZERO;
    }

    private static String formata(BigDecimal valor) {
        return new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR"))).format(valor);
    }

    // <editor-fold defaultstate="collapsed" desc=" Variáveis ">
    private JButton jBtFechar;
    private JButton jBtValidar;
    private JTextArea jTAResultado;
    // </editor-fold>
}
