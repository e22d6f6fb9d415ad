package br.gov.pi.tce.sagres.gui.operacional;

import br.gov.pi.tce.sagres.gui.Login;
import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.gui.operacional.OpeExportacao.Tabela;
import br.gov.pi.tce.sagres.utils.ManipulaBD;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Lê os arquivos intermediários de uma pasta (um arquivo texto por tabela, no formato que
 * OpeExportacao grava) para a competência da unidade gestora. Cada arquivo é conferido por inteiro
 * antes de gravar: uma linha com erro recusa o arquivo e a tabela fica como estava. Um arquivo
 * correto substitui os registros da competência na tabela numa única transação, mantendo os ids
 * do arquivo (são eles que ligam as tabelas) e gravando a unidade e a competência atuais.
 */
public class OpeImportacao extends TceJPanel {

    public static OpeImportacao opeImportacao = null;
    private JDialog jDialogPai;

    public OpeImportacao(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        this.jDialogPai = jDialogPai;
        initComponents();
        opeImportacao = this;
        addListenerWindowClosing();
    }

    private void initComponents() {
        jTFPasta = new JTextField(35);
        jBtPasta = new JButton("...");
        jBtLer = new JButton("Ler Arquivos");
        jBtFechar = OpeExportacao.botaoFechar();
        jTAResultado = new JTextArea(12, 60);
        jTAResultado.setEditable(false);

        jBtPasta.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                OpeExportacao.escolhePasta(OpeImportacao.this, jTFPasta);
            }
        });
        jBtLer.setMnemonic('L');
        jBtLer.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtLerActionPerformed(evt);
            }
        });
        jBtFechar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtFecharActionPerformed(evt);
            }
        });

        setLayout(new BorderLayout());
        add(OpeExportacao.linha(FlowLayout.LEFT, "Competência " + OpeExportacao.competencia() + " - Pasta dos arquivos intermediários", jTFPasta, jBtPasta), BorderLayout.NORTH);
        add(new JScrollPane(jTAResultado), BorderLayout.CENTER);
        add(OpeExportacao.linha(FlowLayout.RIGHT, null, jBtLer, jBtFechar), BorderLayout.SOUTH);
    }

    private void jBtFecharActionPerformed(ActionEvent evt) {
        opeImportacao = null;
        jDialogPai.dispose();
    }

    private void jBtLerActionPerformed(ActionEvent evt) {
        jTAResultado.setText("");
        File diretorio = new File(jTFPasta.getText().trim());
        if (jTFPasta.getText().trim().isEmpty() || !diretorio.isDirectory()) {
            JOptionPane.showMessageDialog(this, "Informe uma pasta existente.", "Importação", JOptionPane.WARNING_MESSAGE);
            return;
        }
        File[] arquivosTxt = diretorio.listFiles((pasta, nome) -> nome.toLowerCase().endsWith(".txt"));
        Arrays.sort(arquivosTxt);
        if (arquivosTxt.length == 0) {
            JOptionPane.showMessageDialog(this, "Nenhum arquivo intermediário (.txt) na pasta " + diretorio.getAbsolutePath() + ".", "Importação", JOptionPane.WARNING_MESSAGE);
            return;
        }
        StringBuilder carregados = new StringBuilder();
        StringBuilder recusados = new StringBuilder();
        int nCarregados = 0;
        int nRecusados = 0;
        ManipulaBD mBD = null;
        try {
            mBD = Login.configDB.conecta();
            Map<String, Tabela> tabelas = OpeExportacao.tabelasDaUnidade(mBD.getConnection());
            for (File arquivo : arquivosTxt) {
                String nome = arquivo.getName();
                Tabela tabela = tabelas.get(nome.substring(0, nome.length() - 4).toUpperCase());
                try {
                    if (tabela == null) {
                        throw new IllegalArgumentException("não corresponde a uma tabela de dados da unidade");
                    }
                    List<String> cabecalho = new ArrayList<String>();
                    List<Object[]> registros = leArquivo(arquivo, tabela, cabecalho);
                    grava(mBD.getConnection(), tabela, cabecalho, registros);
                    carregados.append(nome).append(": ").append(registros.size()).append(" registro(s) carregado(s) em TCE.").append(tabela.nome).append(".\n");
                    nCarregados++;
                } catch (IllegalArgumentException | IOException | SQLException e) {
                    recusados.append(nome).append(": recusado, ").append(e instanceof SQLException ? "erro ao gravar: " : "")
                            .append(String.valueOf(e.getMessage()).replaceFirst("\\.$", "")).append(". A tabela não foi alterada.\n");
                    nRecusados++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            recusados.append("Erro na importação: ").append(e.getMessage()).append("\n");
            nRecusados++;
        } finally {
            OpeExportacao.desconecta(mBD);
        }
        jTAResultado.setText(carregados.toString() + recusados.toString());
        jTAResultado.setCaretPosition(0);
        JOptionPane.showMessageDialog(this, "Importação da competência " + OpeExportacao.competencia() + ": " + nCarregados + " arquivo(s) carregado(s), " + nRecusados
                + " recusado(s).\n" + recusados, "Importação",
                nRecusados == 0 ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Confere o arquivo inteiro e devolve os registros convertidos para os tipos das colunas; o
     * cabeçalho lido fica em cabecalho. Um erro é lançado como IllegalArgumentException com o
     * número da linha.
     */
    private List<Object[]> leArquivo(File arquivo, Tabela tabela, List<String> cabecalho) throws IOException {
        List<Object[]> registros = new ArrayList<Object[]>();
        BufferedReader leitor = new BufferedReader(new InputStreamReader(new FileInputStream(arquivo), "UTF-8"));
        try {
            String linha = leitor.readLine();
            if (linha == null) {
                throw new IllegalArgumentException("arquivo vazio, sem a linha dos nomes das colunas");
            }
            for (String coluna : linha.split(";", -1)) {
                String nomeColuna = coluna.trim().toUpperCase();
                if (!tabela.colunas.contains(nomeColuna) || cabecalho.contains(nomeColuna)) {
                    throw new IllegalArgumentException("linha 1: coluna '" + coluna + "' inexistente ou repetida na tabela " + tabela.nome);
                }
                cabecalho.add(nomeColuna);
            }
            int posicaoId = cabecalho.indexOf(tabela.colunaId);
            if (posicaoId < 0) {
                throw new IllegalArgumentException("linha 1: falta a coluna " + tabela.colunaId);
            }
            int numeroLinha = 1;
            while ((linha = leitor.readLine()) != null) {
                numeroLinha++;
                List<String> campos;
                try {
                    campos = separa(linha);
                } catch (IllegalArgumentException e) {
                    throw new IllegalArgumentException("linha " + numeroLinha + ": " + e.getMessage());
                }
                if (campos.size() != cabecalho.size()) {
                    throw new IllegalArgumentException("linha " + numeroLinha + ": " + campos.size() + " coluna(s), esperadas " + cabecalho.size());
                }
                Object[] registro = new Object[campos.size()];
                for (int i = 0; i < campos.size(); i++) {
                    int c = tabela.colunas.indexOf(cabecalho.get(i));
                    try {
                        registro[i] = converte(campos.get(i), tabela.tipos.get(c), tabela.tamanhos.get(c), tabela.decimais.get(c));
                    } catch (IllegalArgumentException e) {
                        throw new IllegalArgumentException("linha " + numeroLinha + ", coluna " + cabecalho.get(i) + ": " + e.getMessage());
                    }
                }
                if (registro[posicaoId] == null) {
                    throw new IllegalArgumentException("linha " + numeroLinha + ": coluna " + tabela.colunaId + " sem valor");
                }
                registros.add(registro);
            }
        } finally {
            leitor.close();
        }
        return registros;
    }

    /**
     * Substitui os registros da competência da unidade na tabela numa única transação (apaga e
     * insere) e reinicia a identidade acima do maior id, para as telas continuarem a incluir.
     */
    private void grava(Connection con, Tabela tabela, List<String> cabecalho, List<Object[]> registros) throws SQLException {
        List<String> fixas = Arrays.asList(tabela.colunaUnidade, "DT_MESREFERENCIA", "DT_ANOREFERENCIA");
        StringBuilder colunas = new StringBuilder();
        StringBuilder valores = new StringBuilder();
        List<Integer> posicoes = new ArrayList<Integer>();
        for (int i = 0; i < cabecalho.size(); i++) {
            if (!fixas.contains(cabecalho.get(i))) {
                colunas.append(cabecalho.get(i)).append(", ");
                valores.append("?, ");
                posicoes.add(i);
            }
        }
        colunas.append(tabela.colunaUnidade).append(", DT_MESREFERENCIA, DT_ANOREFERENCIA");
        valores.append("?, ?, ?");
        con.setAutoCommit(false);
        try {
            PreparedStatement ps = con.prepareStatement("DELETE FROM TCE." + tabela.nome
                    + " WHERE " + tabela.colunaUnidade + " = ? AND DT_MESREFERENCIA = ? AND DT_ANOREFERENCIA = ?");
            OpeExportacao.unidadeECompetencia(ps, 1);
            ps.executeUpdate();
            ps.close();
            ps = con.prepareStatement("INSERT INTO TCE." + tabela.nome + " (" + colunas + ") VALUES (" + valores + ")");
            for (Object[] registro : registros) {
                int parametro = 1;
                for (int posicao : posicoes) {
                    if (registro[posicao] == null) {
                        ps.setNull(parametro++, tabela.tipos.get(tabela.colunas.indexOf(cabecalho.get(posicao))));
                    } else {
                        // sem o tipo: setObject(i, valor, Types.DECIMAL) gravaria os decimais com escala 0
                        ps.setObject(parametro++, registro[posicao]);
                    }
                }
                OpeExportacao.unidadeECompetencia(ps, parametro);
                ps.addBatch();
            }
            if (!registros.isEmpty()) {
                ps.executeBatch();
            }
            ps.close();
            Statement st = con.createStatement();
            ResultSet rs = st.executeQuery("SELECT MAX(" + tabela.colunaId + ") FROM TCE." + tabela.nome);
            Object maiorId = rs.next() ? rs.getObject(1) : null;
            rs.close();
            if (maiorId != null) {
                st.executeUpdate("ALTER TABLE TCE." + tabela.nome + " ALTER COLUMN " + tabela.colunaId
                        + " RESTART WITH " + (((Number) maiorId).longValue() + 1));
            }
            st.close();
            con.commit();
        } catch (SQLException e) {
            con.rollback();
            if (e.getNextException() != null) {
                e = e.getNextException();
            }
            throw e;
        } finally {
            con.setAutoCommit(true);
        }
    }

    /**
     * Separa uma linha nos seus campos, desfazendo as sequências de escape; um campo vazio é nulo
     * e \e é um texto vazio.
     */
    static List<String> separa(String linha) {
        List<String> campos = new ArrayList<String>();
        StringBuilder campo = new StringBuilder();
        boolean texto = false;
        for (int i = 0; i < linha.length(); i++) {
            char c = linha.charAt(i);
            if (c == ';') {
                campos.add(campo.length() == 0 && !texto ? null : campo.toString());
                campo.setLength(0);
                texto = false;
            } else if (c == '\\') {
                char d = ++i < linha.length() ? linha.charAt(i) : ' ';
                if (d == 'e') {
                    texto = true;
                } else if (d == '\\' || d == ';' || d == 'n' || d == 'r') {
                    campo.append(d == 'n' ? '\n' : d == 'r' ? '\r' : d);
                } else {
                    throw new IllegalArgumentException("barra invertida sem \\\\, \\;, \\n, \\r ou \\e depois");
                }
            } else {
                campo.append(c);
            }
        }
        campos.add(campo.length() == 0 && !texto ? null : campo.toString());
        return campos;
    }

    /** Converte o texto de um campo para o tipo JDBC da coluna, conferindo tamanho e formato. */
    static Object converte(String valor, int tipo, int tamanho, int decimais) {
        if (valor == null) {
            return null;
        }
        try {
            switch (tipo) {
                case Types.SMALLINT:
                    return Short.valueOf(valor);
                case Types.INTEGER:
                    return Integer.valueOf(valor);
                case Types.BIGINT:
                    return Long.valueOf(valor);
                case Types.DECIMAL:
                case Types.NUMERIC:
                    BigDecimal numero = new BigDecimal(valor);
                    if (numero.scale() > decimais || numero.precision() - numero.scale() > tamanho - decimais) {
                        throw new IllegalArgumentException("valor '" + valor + "' fora do formato da coluna (" + tamanho + "," + decimais + ")");
                    }
                    return numero;
                case Types.DATE:
                    return java.sql.Date.valueOf(LocalDate.parse(valor));
                case Types.CHAR:
                case Types.VARCHAR:
                    if (valor.length() > tamanho) {
                        throw new IllegalArgumentException("texto com mais de " + tamanho + " caracteres");
                    }
                    return valor;
                default:
                    return valor;
            }
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("número inválido '" + valor + "'");
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("data inválida '" + valor + "' (use aaaa-mm-dd)");
        }
    }

    @Override
    public void addListenerWindowClosing() {
        jDialogPai.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                opeImportacao = null;
            }
        });
    }

    public JDialog getJFrame() {
        return jDialogPai;
    }

    // <editor-fold defaultstate="collapsed" desc=" Variáveis ">
    private JButton jBtFechar;
    private JButton jBtLer;
    private JButton jBtPasta;
    private JTextArea jTAResultado;
    private JTextField jTFPasta;
    // </editor-fold>
}
