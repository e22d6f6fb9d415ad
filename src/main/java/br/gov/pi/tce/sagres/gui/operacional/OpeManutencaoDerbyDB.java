/*
 * Opens a new connection on each click of Executar and first collects the names of every TCE table
 * from the JDBC metadata. It then runs one prepared check statement and one prepared compress call
 * against each table, rebinding both per table, and adds one result line per table. An error on
 * one table is written on that table's line and the loop moves on to the next table. A failure
 * outside the loop shows an error dialog instead. The connection is released in every case, and
 * whatever text was collected is shown.
 */
package br.gov.pi.tce.sagres.gui.operacional;

import br.gov.pi.tce.sagres.gui.Login;
import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.ManipulaBD;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Manutenção do banco embutido (Derby): para cada tabela do esquema TCE, verifica a consistência
 * (SYSCS_UTIL.SYSCS_CHECK_TABLE) e compacta (SYSCS_UTIL.SYSCS_COMPRESS_TABLE), mostrando uma
 * linha por tabela.
 */
public class OpeManutencaoDerbyDB extends TceJPanel {

    /**
     * Hosting dialog; Fechar disposes it directly.
     */
    private JDialog jDialogPai;

    public OpeManutencaoDerbyDB(JDialog jDialogPai) {
        // Passes the current unit's reference month and year to TceJPanel, narrowed to short.
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        this.jDialogPai = jDialogPai;
        initComponents();
    }

    private void initComponents() {
        jBtExecutar = new JButton("Executar");
        jBtFechar = OpeExportacao.botaoFechar();
        jTAResultado = new JTextArea(15, 60);
        jTAResultado.setEditable(false);

        jBtExecutar.setMnemonic('E');
        jBtExecutar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtExecutarActionPerformed(evt);
            }
        });
        jBtFechar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jDialogPai.dispose();
            }
        });

        JScrollPane jScrollPane1 = new JScrollPane(jTAResultado);
        jScrollPane1.setBorder(OpeExportacao.borda("Verificação e compactação das tabelas"));
        setLayout(new BorderLayout());
        add(jScrollPane1, BorderLayout.CENTER);
        add(OpeExportacao.linha(FlowLayout.RIGHT, null, jBtExecutar, jBtFechar), BorderLayout.SOUTH);
    }

    private void jBtExecutarActionPerformed(ActionEvent evt) {
        StringBuilder resultado = new StringBuilder();
        ManipulaBD mBD = null;
        try {
            mBD = Login.configDB.conecta();
            List<String> tabelas = new ArrayList<String>();
            // Only type TABLE in schema TCE is listed, so views are skipped; the names are
            // gathered and the result set closed before the same variable is reused for the check
            // results.
            ResultSet rs = mBD.getConnection().getMetaData().getTables(null, "TCE", "%", new String[]{"TABLE"});
            while (rs.next()) {
                tabelas.add(rs.getString("TABLE_NAME"));
            }
            rs.close();
            // Both statements are prepared once on the shared connection and only their two
            // parameters change per table.
            PreparedStatement verifica = mBD.getConnection().prepareStatement("VALUES SYSCS_UTIL.SYSCS_CHECK_TABLE(?, ?)");
            CallableStatement compacta = mBD.getConnection().prepareCall("CALL SYSCS_UTIL.SYSCS_COMPRESS_TABLE(?, ?, 1)");
            for (String tabela : tabelas) {
                resultado.append("TCE.").append(tabela).append(": ");
                // This per-table catch keeps one failing table from stopping the others; its line
                // ends with the error message instead.
                try {
                    verifica.setString(1, "TCE");
                    verifica.setString(2, tabela);
                    rs = verifica.executeQuery();
                    rs.next();
                    // A check result of 1 reads as consistent; any other value, e.g. 0, is
                    // reported as inconsistent.
                    boolean consistente = rs.getInt(1) == 1;
                    rs.close();
                    compacta.setString(1, "TCE");
                    compacta.setString(2, tabela);
                    // Compaction runs whatever the check returned, so any table whose check
                    // returned a value is compacted.
                    compacta.execute();
                    resultado.append(consistente ? "consistente e compactada.\n" : "inconsistente; compactada.\n");
                } catch (SQLException e) {
                    resultado.append("erro - ").append(e.getMessage()).append("\n");
                }
            }
            verifica.close();
            compacta.close();
            resultado.append("Manutenção concluída: ").append(tabelas.size()).append(" tabela(s).");
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Erro na manutenção do banco de dados: " + e.getMessage(), "Manutenção", JOptionPane.ERROR_MESSAGE);
        } finally {
            OpeExportacao.desconecta(mBD);
        }
        // Replaces the previous run's output and scrolls to the top so the first table is visible.
        jTAResultado.setText(resultado.toString());
        jTAResultado.setCaretPosition(0);
    }

    // <editor-fold defaultstate="collapsed" desc=" Variáveis ">
    private JButton jBtExecutar;
    private JButton jBtFechar;
    private JTextArea jTAResultado;
    // </editor-fold>
}
