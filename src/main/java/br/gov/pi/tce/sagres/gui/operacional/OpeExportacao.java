package br.gov.pi.tce.sagres.gui.operacional;

import br.gov.pi.tce.sagres.gui.Login;
import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.ManipulaBD;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Gera as informações da competência da unidade gestora para o TCE: um arquivo texto por tabela
 * (por exemplo EMPENHO.txt), gravado em UTF-8 na pasta escolhida, também para a tabela sem
 * registros na competência (só com o cabeçalho), de modo que a pasta fique só com os dados da
 * competência. A primeira linha traz os nomes das colunas e cada linha seguinte um registro, com os
 * valores separados por ';'. Valores: vazio para nulo, datas aaaa-mm-dd, decimais com '.', e nos
 * textos as sequências \\ (barra), \; (ponto e vírgula), \n e \r (quebras de linha) e \e (texto
 * vazio). OpeImportacao lê esses arquivos de volta.
 */
public class OpeExportacao extends TceJPanel {

    public static OpeExportacao opeExportacao = null;
    private JDialog jDialogPai;

    /** A janela principal é recebida como Principal a chama; a exportação não a altera. */
    public OpeExportacao(JDialog jDialogPai, Principal principal) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        this.jDialogPai = jDialogPai;
        initComponents();
        // Set after initComponents, so the reference is never seen without its components.
        opeExportacao = this;
        addListenerWindowClosing();
    }

    private void initComponents() {
        jTFPasta = new JTextField(35);
        jBtPasta = new JButton("...");
        jBtGerar = new JButton("Gerar Arquivos");
        jBtFechar = botaoFechar();

        jBtPasta.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                escolhePasta(OpeExportacao.this, jTFPasta);
            }
        });
        jBtGerar.setMnemonic('G');
        jBtGerar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtGerarActionPerformed(evt);
            }
        });
        jBtFechar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtFecharActionPerformed(evt);
            }
        });

        setLayout(new BorderLayout());
        add(linha(FlowLayout.LEFT, "Competência " + competencia() + " - Pasta de destino", jTFPasta, jBtPasta), BorderLayout.CENTER);
        add(linha(FlowLayout.RIGHT, null, jBtGerar, jBtFechar), BorderLayout.SOUTH);
    }

    private void jBtFecharActionPerformed(ActionEvent evt) {
        // dispose() does not fire windowClosing, so the reference is cleared here by hand before
        // closing.
        opeExportacao = null;
        jDialogPai.dispose();
    }

    private void jBtGerarActionPerformed(ActionEvent evt) {
        String pasta = jTFPasta.getText().trim();
        if (pasta.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Informe a pasta de destino.", "Exportação", JOptionPane.WARNING_MESSAGE);
            return;
        }
        File diretorio = new File(pasta);
        if (!diretorio.isDirectory() && !diretorio.mkdirs()) {
            JOptionPane.showMessageDialog(this, "Não foi possível criar a pasta " + diretorio.getAbsolutePath() + ".", "Exportação", JOptionPane.ERROR_MESSAGE);
            return;
        }
        int arquivos = 0;
        int registros = 0;
        ManipulaBD mBD = null;
        try {
            mBD = Login.configDB.conecta();
            // One connection serves every table. A failure stops the loop, and files already
            // written stay in the folder.
            for (Tabela tabela : tabelasDaUnidade(mBD.getConnection()).values()) {
                registros += exporta(mBD.getConnection(), tabela, diretorio);
                // Counts every table, including those written with the header only.
                arquivos++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Erro ao gerar os arquivos: " + e.getMessage(), "Exportação", JOptionPane.ERROR_MESSAGE);
            return;
        } finally {
            desconecta(mBD);
        }
        // With no records the header-only files are still written; only the message changes.
        if (registros == 0) {
            JOptionPane.showMessageDialog(this, "Não há registros da competência " + competencia() + " para gerar.", "Exportação", JOptionPane.INFORMATION_MESSAGE);
        } else {
            JOptionPane.showMessageDialog(this, "Foram gerados " + arquivos + " arquivo(s) com " + registros + " registro(s) da competência "
                    + competencia() + " em:\n" + diretorio.getAbsolutePath(), "Exportação", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Grava o arquivo da tabela com os registros da competência e devolve quantos foram gravados;
     * sem registros, o arquivo fica só com o cabeçalho.
     */
    private int exporta(Connection con, Tabela tabela, File diretorio) throws Exception {
        // Table and column names come from the catalog, and only unit, month and year are
        // parameters. ORDER BY the identity keeps the file order stable between runs.
        PreparedStatement ps = con.prepareStatement("SELECT " + String.join(", ", tabela.colunas) + " FROM TCE." + tabela.nome
                + " WHERE " + tabela.colunaUnidade + " = ? AND DT_MESREFERENCIA = ? AND DT_ANOREFERENCIA = ? ORDER BY " + tabela.colunaId);
        // Fills parameters 1 to 3 in the order of the WHERE clause: unit, month, year.
        unidadeECompetencia(ps, 1);
        ResultSet rs = ps.executeQuery();
        Writer escritor = null;
        int linhas = 0;
        try {
            // FileOutputStream replaces an existing file of the same name, so a second run
            // overwrites the earlier one.
            escritor = new OutputStreamWriter(new FileOutputStream(new File(diretorio, tabela.nome + ".txt")), "UTF-8");
            // The header lists the columns in the order of the SELECT, so value i of each line
            // belongs to header name i. Lines end in '\n' on every platform.
            escritor.write(String.join(";", tabela.colunas) + "\n");
            while (rs.next()) {
                for (int i = 0; i < tabela.colunas.size(); i++) {
                    escritor.write((i == 0 ? "" : ";") + codifica(rs.getObject(i + 1)));
                }
                escritor.write("\n");
                linhas++;
            }
        } finally {
            if (escritor != null) {
                escritor.close();
            }
            // Closing the statement also closes rs.
            ps.close();
        }
        return linhas;
    }

    @Override
    public void addListenerWindowClosing() {
        jDialogPai.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                opeExportacao = null;
            }
        });
    }

    public JDialog getJFrame() {
        return jDialogPai;
    }

    // <editor-fold defaultstate="collapsed" desc=" Rotinas comuns às telas de Dados ">
    /**
     * Uma tabela de dados da unidade gestora: nome, coluna que guarda a unidade, coluna de
     * identidade e as colunas com seus tipos JDBC, tamanhos e casas decimais.
     */
    static class Tabela {

        String nome;
        String colunaUnidade;
        String colunaId;
        /**
         * The four lists are parallel: index i of each describes the same column.
         */
        List<String> colunas = new ArrayList<String>();
        List<Integer> tipos = new ArrayList<Integer>();
        List<Integer> tamanhos = new ArrayList<Integer>();
        List<Integer> decimais = new ArrayList<Integer>();
    }

    /**
     * As tabelas do esquema TCE com registros por unidade e competência, lidas do catálogo do
     * banco: têm DT_MESREFERENCIA, DT_ANOREFERENCIA e ID_UGESTORA (ou, sem ela, ID_UGESTORAADM,
     * caso de UNIDADEORCAMENTARIA), que não seja a chave da própria tabela (UGESTORA fica fora).
     */
    static Map<String, Tabela> tabelasDaUnidade(Connection con) throws SQLException {
        DatabaseMetaData md = con.getMetaData();
        List<String> nomes = new ArrayList<String>();
        // The names are collected and rs closed before getColumns, so two catalog result sets are
        // never open at once.
        ResultSet rs = md.getTables(null, "TCE", "%", new String[]{"TABLE"});
        while (rs.next()) {
            nomes.add(rs.getString("TABLE_NAME"));
        }
        rs.close();
        // TreeMap gives alphabetical order, so files are written and counted in the same order
        // every run.
        Map<String, Tabela> tabelas = new TreeMap<String, Tabela>();
        for (String nome : nomes) {
            Tabela tabela = new Tabela();
            tabela.nome = nome;
            rs = md.getColumns(null, "TCE", nome, "%");
            while (rs.next()) {
                tabela.colunas.add(rs.getString("COLUMN_NAME"));
                tabela.tipos.add(rs.getInt("DATA_TYPE"));
                tabela.tamanhos.add(rs.getInt("COLUMN_SIZE"));
                // getInt returns 0 when DECIMAL_DIGITS is null, as for non-numeric columns.
                tabela.decimais.add(rs.getInt("DECIMAL_DIGITS"));
                if ("YES".equals(rs.getString("IS_AUTOINCREMENT"))) {
                    // If a table had several identity columns, the last one wins.
                    tabela.colunaId = rs.getString("COLUMN_NAME");
                }
            }
            rs.close();
            // ID_UGESTORA wins when a table has both unit columns.
            tabela.colunaUnidade = tabela.colunas.contains("ID_UGESTORA") ? "ID_UGESTORA"
                    : tabela.colunas.contains("ID_UGESTORAADM") ? "ID_UGESTORAADM" : null;
            // A table without an identity or the competência columns is skipped. UGESTORA is
            // skipped because its identity is the unit column itself.
            if (tabela.colunaUnidade == null || tabela.colunaId == null || tabela.colunaUnidade.equals(tabela.colunaId)
                    || !tabela.colunas.contains("DT_MESREFERENCIA") || !tabela.colunas.contains("DT_ANOREFERENCIA")) {
                continue;
            }
            tabelas.put(nome, tabela);
        }
        return tabelas;
    }

    /** Um valor no formato dos arquivos intermediários. */
    static String codifica(Object valor) {
        if (valor == null) {
            return "";
        }
        if (valor instanceof BigDecimal) {
            // toPlainString avoids exponents: a value holding 1E+3 is written as "1000", not
            // "1E+3".
            return ((BigDecimal) valor).toPlainString();
        }
        if (!(valor instanceof String)) {
            // números, java.sql.Date (aaaa-mm-dd) e java.sql.Timestamp já saem no formato JDBC
            return valor.toString();
        }
        String texto = (String) valor;
        if (texto.isEmpty()) {
            // Distinguishes an empty text from null, which is written as nothing.
            return "\\e";
        }
        // The backslash goes first. Otherwise the backslashes added for ';' and line breaks would
        // be doubled. Example: a;b\c becomes a\;b\\c.
        return texto.replace("\\", "\\\\").replace(";", "\\;").replace("\n", "\\n").replace("\r", "\\r");
    }

    static void desconecta(ManipulaBD mBD) {
        if (mBD != null) {
            try {
                // The error is printed and not rethrown, so a failed disconnect in a finally does
                // not replace the error being reported.
                mBD.desconecta();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /** O botão Fechar das telas de Dados, com o ícone e o atalho F4 das demais telas. */
    static JButton botaoFechar() {
        JButton jBtFechar = new JButton("<html>Fechar - <u>F4</u></html>");
        // /img/sair.png must be on the classpath. A null URL makes the ImageIcon constructor
        // throw.
        jBtFechar.setIcon(new ImageIcon(OpeExportacao.class.getResource("/img/sair.png")));
        jBtFechar.setMnemonic(KeyEvent.VK_F4);
        return jBtFechar;
    }

    /** Põe a unidade, o mês e o ano em uso nos parâmetros a partir de inicio. */
    static void unidadeECompetencia(PreparedStatement ps, int inicio) throws SQLException {
        // Example: inicio 1 sets 1 to the unit, 2 to the month and 3 to the year. A null month or
        // year throws while unboxing.
        ps.setInt(inicio, Principal.unidadeGestora.getIdUnidadeGestora());
        ps.setShort(inicio + 1, Principal.unidadeGestora.getMesReferencia());
        ps.setShort(inicio + 2, Principal.unidadeGestora.getAnoReferencia());
    }

    /** A competência da unidade em uso, como m/aaaa. */
    static String competencia() {
        // The month is not padded, e.g. "3/2020".
        return Principal.unidadeGestora.getMesReferencia() + "/" + Principal.unidadeGestora.getAnoReferencia();
    }

    /** A borda com título das telas de Dados. */
    static Border borda(String titulo) {
        return BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK), titulo);
    }

    /** Uma linha de componentes das telas de Dados, com borda quando há título. */
    static JPanel linha(int alinhamento, String titulo, Component... componentes) {
        JPanel jPanel = new JPanel(new FlowLayout(alinhamento));
        // A null title adds the components with no border.
        if (titulo != null) {
            jPanel.setBorder(borda(titulo));
        }
        for (Component componente : componentes) {
            jPanel.add(componente);
        }
        return jPanel;
    }

    /** O botão "..." das telas: escolhe uma pasta e a põe no campo. */
    static void escolhePasta(Component pai, JTextField jTFPasta) {
        // An empty field opens the chooser in the user's default folder. The text is trimmed, as
        // Gerar and Backup read it.
        JFileChooser jFileChooser = new JFileChooser(jTFPasta.getText().trim().isEmpty() ? null : new File(jTFPasta.getText().trim()));
        jFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        jFileChooser.setDialogTitle("Escolha a pasta");
        if (jFileChooser.showDialog(pai, "Selecionar") == JFileChooser.APPROVE_OPTION) {
            // Cancelling leaves the field unchanged.
            jTFPasta.setText(jFileChooser.getSelectedFile().getAbsolutePath());
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" Variáveis ">
    private JButton jBtFechar;
    private JButton jBtGerar;
    private JButton jBtPasta;
    private JTextField jTFPasta;
    // </editor-fold>
}
