/*
 * Backup screen: the user types or picks a folder, and the button creates it if needed and opens a
 * connection through Login.configDB. It then runs the Derby backup procedure with the folder's
 * absolute path and reports where the copy lies. Folder picking, the close button, row layout and
 * disconnection all reuse static helpers from OpeExportacao.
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
import java.io.File;
import java.sql.CallableStatement;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Backup do banco embutido (Derby) numa pasta escolhida, com SYSCS_UTIL.SYSCS_BACKUP_DATABASE:
 * o Derby grava na pasta uma cópia do banco com o nome dele (por exemplo &lt;pasta&gt;/tce).
 */
public class OpeBackup extends TceJPanel {

    private JDialog jDialogPai;

    public OpeBackup(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        this.jDialogPai = jDialogPai;
        initComponents();
    }

    private void initComponents() {
        jTFPasta = new JTextField(35);
        jBtPasta = new JButton("...");
        jBtBackup = new JButton("Fazer Backup");
        // botaoFechar gives the shared F4 close button; here its action only disposes the dialog,
        // since this screen keeps no static instance.
        jBtFechar = OpeExportacao.botaoFechar();

        jBtPasta.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // Opens a folder chooser that starts at the typed path, or at the default when the
                // field is empty, and writes the chosen absolute path into the field.
                OpeExportacao.escolhePasta(OpeBackup.this, jTFPasta);
            }
        });
        jBtBackup.setMnemonic('B');
        jBtBackup.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtBackupActionPerformed(evt);
            }
        });
        jBtFechar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jDialogPai.dispose();
            }
        });

        setLayout(new BorderLayout());
        add(OpeExportacao.linha(FlowLayout.LEFT, "Pasta do backup", jTFPasta, jBtPasta), BorderLayout.CENTER);
        add(OpeExportacao.linha(FlowLayout.RIGHT, null, jBtBackup, jBtFechar), BorderLayout.SOUTH);
    }

    private void jBtBackupActionPerformed(ActionEvent evt) {
        String pasta = jTFPasta.getText().trim();
        if (pasta.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Informe a pasta do backup.", "Backup", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Made absolute so that mkdirs, the CALL and the final message all use one path: typing
        // 'bkp' gives the working directory plus /bkp.
        File diretorio = new File(pasta).getAbsoluteFile();
        ManipulaBD mBD = null;
        try {
            // An existing directory skips mkdirs, while a plain file of that name fails both tests
            // and aborts through the catch below.
            if (!diretorio.isDirectory() && !diretorio.mkdirs()) {
                throw new Exception("não foi possível criar a pasta " + diretorio);
            }
            mBD = Login.configDB.conecta();
            // The folder goes in as a bound parameter of the system procedure.
            CallableStatement cs = mBD.getConnection().prepareCall("CALL SYSCS_UTIL.SYSCS_BACKUP_DATABASE(?)");
            cs.setString(1, diretorio.getPath());
            cs.execute();
            cs.close();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Erro no backup do banco de dados: " + e.getMessage(), "Backup", JOptionPane.ERROR_MESSAGE);
            return;
        } finally {
            // Runs on both paths: desconecta skips a null mBD, as when the folder could not be
            // created, and only prints a failing disconnect.
            OpeExportacao.desconecta(mBD);
        }
        JOptionPane.showMessageDialog(this, "Backup do banco de dados realizado em:\n" + new File(diretorio, nomeBanco()).getPath(),
                "Backup", JOptionPane.INFORMATION_MESSAGE);
    }

    /** O nome do banco na URL (jdbc:derby:banco/tce;create=true dá "tce"), que o Derby usa no backup. */
    private static String nomeBanco() {
        String url = (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url");
        // With 'jdbc:derby:directory:/dados/tce;create=true' the three steps give
        // 'directory:/dados/tce;create=true', then 'directory:/dados/tce', then '/dados/tce', and
        // getName returns 'tce'.
        String nome = url.replaceFirst("^jdbc:derby:", "").replaceFirst(";.*$", "").replaceFirst("^(directory|memory):", "");
        return new File(nome).getName();
    }

    // <editor-fold defaultstate="collapsed" desc=" Variáveis ">
    private JButton jBtBackup;
    private JButton jBtFechar;
    private JButton jBtPasta;
    private JTextField jTFPasta;
    // </editor-fold>
}
