package br.gov.pi.tce.sagres.gui.operacional;

import br.gov.pi.tce.sagres.gui.Login;
import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.ManipulaBD;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Escolha da competência (mês 1 a 13 e ano) em que se trabalha: Salvar grava o mês e o ano na
 * linha da unidade em TCE.UGESTORA, em Principal.unidadeGestora e no campo da janela principal.
 */
public class OpeTratamentoDados extends TceJPanel {

    private JDialog jDialogPai;
    private Principal principal;

    public OpeTratamentoDados(JDialog jDialogPai, Principal principal) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        this.jDialogPai = jDialogPai;
        this.principal = principal;
        initComponents();
    }

    private void initComponents() {
        jCBMes = new JComboBox();
        jTFAno = new JTextField(5);
        jBtSalvar = new JButton("Salvar");
        jBtFechar = OpeExportacao.botaoFechar();

        DefaultComboBoxModel dcb = new DefaultComboBoxModel();
        for (int i = 1; i <= 13; i++) {
            dcb.addElement(i);
        }
        jCBMes.setModel(dcb);
        jCBMes.setSelectedItem(Principal.unidadeGestora.getMesReferencia().intValue());
        jTFAno.setText(String.valueOf(Principal.unidadeGestora.getAnoReferencia()));

        jBtSalvar.setMnemonic('S');
        jBtSalvar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtSalvarActionPerformed(evt);
            }
        });
        jBtFechar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jDialogPai.dispose();
            }
        });

        setLayout(new BorderLayout());
        add(OpeExportacao.linha(FlowLayout.LEFT, "Informe a Competência", new JLabel("Mês:"), jCBMes, new JLabel("Ano:"), jTFAno), BorderLayout.CENTER);
        add(OpeExportacao.linha(FlowLayout.RIGHT, null, jBtSalvar, jBtFechar), BorderLayout.SOUTH);
    }

    private void jBtSalvarActionPerformed(ActionEvent evt) {
        String textoAno = jTFAno.getText().trim();
        if (!textoAno.matches("\\d{4}") || Integer.parseInt(textoAno) < 1900) {
            JOptionPane.showMessageDialog(this, "Informe um ano válido, com quatro dígitos.", "Tratamento de Dados", JOptionPane.WARNING_MESSAGE);
            return;
        }
        short mes = ((Integer) jCBMes.getSelectedItem()).shortValue();
        short ano = Short.parseShort(textoAno);
        ManipulaBD mBD = null;
        try {
            mBD = Login.configDB.conecta();
            PreparedStatement ps = mBD.getConnection().prepareStatement(
                    "UPDATE TCE.UGESTORA SET DT_MESREFERENCIA = ?, DT_ANOREFERENCIA = ? WHERE ID_UGESTORA = ?");
            ps.setShort(1, mes);
            ps.setShort(2, ano);
            ps.setInt(3, Principal.unidadeGestora.getIdUnidadeGestora());
            ps.executeUpdate();
            ps.close();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Erro ao alterar a competência: " + e.getMessage(), "Tratamento de Dados", JOptionPane.ERROR_MESSAGE);
            return;
        } finally {
            OpeExportacao.desconecta(mBD);
        }
        Principal.unidadeGestora.setMesReferencia(mes);
        Principal.unidadeGestora.setAnoReferencia(ano);
        principal.getJTFCompetencia().setText(mes + "/" + ano);
        JOptionPane.showMessageDialog(this, "Competência alterada para " + mes + "/" + ano + ".", "Tratamento de Dados", JOptionPane.INFORMATION_MESSAGE);
    }

    // <editor-fold defaultstate="collapsed" desc=" Variáveis ">
    private JButton jBtFechar;
    private JButton jBtSalvar;
    private JComboBox jCBMes;
    private JTextField jTFAno;
    // </editor-fold>
}
