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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
 * correto substitui os registros da competência na tabela numa única transação, gravando a unidade
 * e a competência atuais. Os registros recebem ids novos do banco; uma coluna que aponta para um
 * registro lido da mesma pasta (por exemplo EMPENHO.ID_DOTACAO) recebe o id novo dele, por isso
 * cada arquivo é lido depois dos arquivos das tabelas para onde aponta. As colunas das tabelas de
 * códigos e as que apontam para registros fora da pasta ficam como no arquivo.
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
        // The static reference is cleared on close, here by the button and in
        // addListenerWindowClosing by the window.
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
        // The sort gives the alphabetical order that ordena keeps within each round.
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
            // por tabela lida: id do arquivo -> id novo no banco
            Map<String, Map<Long, Long>> novosIds = new HashMap<String, Map<Long, Long>>();
            // Files come in dependency order, so a table's new ids are already in novosIds before
            // any file pointing to it is written.
            for (File arquivo : ordena(arquivosTxt, tabelas)) {
                String nome = arquivo.getName();
                Tabela tabela = tabela(tabelas, arquivo);
                // Each file has its own try: a refused file is reported and the loop goes on.
                // Files written before it stay committed.
                try {
                    if (tabela == null) {
                        throw new IllegalArgumentException("não corresponde a uma tabela de dados da unidade");
                    }
                    List<String> cabecalho = new ArrayList<String>();
                    List<Object[]> registros = leArquivo(arquivo, tabela, cabecalho);
                    grava(mBD.getConnection(), tabela, cabecalho, registros, tabelas, novosIds);
                    carregados.append(nome).append(": ").append(registros.size()).append(" registro(s) carregado(s) em TCE.").append(tabela.nome).append(".\n");
                    nCarregados++;
                } catch (IllegalArgumentException | IOException | SQLException e) {
                    // SQL errors get the "erro ao gravar" prefix. The trailing period is dropped
                    // because the sentence continues, and a null message prints as "null".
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

    /** A tabela de dados do arquivo (EMPENHO.txt: EMPENHO), ou null. */
    private static Tabela tabela(Map<String, Tabela> tabelas, File arquivo) {
        String nome = arquivo.getName();
        // Removes the four-character ".txt" suffix, which the listFiles filter ensures.
        // Upper-casing maps empenho.TXT to EMPENHO.
        return tabelas.get(nome.substring(0, nome.length() - 4).toUpperCase());
    }

    /**
     * A tabela de dados para onde a coluna aponta, pelo nome: o id dela (ID_DOTACAO) ou "ID_" e o
     * nome dela (ID_EMPENHO); null para o id e a unidade da própria tabela e para as demais.
     */
    private static Tabela apontada(Map<String, Tabela> tabelas, Tabela tabela, String coluna) {
        // The table's own id and unit columns never count as pointers, so a table never waits for
        // itself.
        if (!coluna.equals(tabela.colunaId) && !coluna.equals(tabela.colunaUnidade)) {
            for (Tabela outra : tabelas.values()) {
                // A column matches another table's id column name, or "ID_" followed by that
                // table's name.
                if (coluna.equals(outra.colunaId) || coluna.equals("ID_" + outra.nome)) {
                    return outra;
                }
            }
        }
        return null;
    }

    /**
     * Os arquivos na ordem de leitura: cada um depois dos arquivos das tabelas para onde suas
     * colunas apontam (DOTACAO.txt antes de EMPENHO.txt), e no mais em ordem alfabética.
     */
    private static List<File> ordena(File[] arquivosTxt, Map<String, Tabela> tabelas) {
        List<File> pendentes = new ArrayList<File>(Arrays.asList(arquivosTxt));
        List<File> ordem = new ArrayList<File>();
        // Each round takes the files whose pointed tables have no file still pending; a table with
        // no file in the folder does not block. With DOTACAO.txt and EMPENHO.txt, round one takes
        // DOTACAO and round two EMPENHO.
        while (!pendentes.isEmpty()) {
            List<File> prontos = new ArrayList<File>();
            for (File arquivo : pendentes) {
                Tabela tabela = tabela(tabelas, arquivo);
                boolean pronto = true;
                // A file with no matching table is always ready; it is refused later when read.
                for (int i = 0; tabela != null && i < tabela.colunas.size(); i++) {
                    Tabela apontada = apontada(tabelas, tabela, tabela.colunas.get(i));
                    for (File outro : pendentes) {
                        if (apontada != null && outro != arquivo && tabela(tabelas, outro) == apontada) {
                            pronto = false;
                        }
                    }
                }
                if (pronto) {
                    prontos.add(arquivo);
                }
            }
            if (prontos.isEmpty()) {
                // tabelas que apontam umas para as outras (não há no esquema): lidas como estão
                prontos.addAll(pendentes);
            }
            ordem.addAll(prontos);
            // Every round removes at least one file, so the loop ends.
            pendentes.removeAll(prontos);
        }
        return ordem;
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
            // The limit -1 keeps trailing empty names, so a header ending in ";" is refused
            // instead of silently losing a column. Header names are not unescaped.
            for (String coluna : linha.split(";", -1)) {
                String nomeColuna = coluna.trim().toUpperCase();
                // cabecalho must arrive empty; each name must belong to the table and appear only
                // once.
                if (!tabela.colunas.contains(nomeColuna) || cabecalho.contains(nomeColuna)) {
                    throw new IllegalArgumentException("linha 1: coluna '" + coluna + "' inexistente ou repetida na tabela " + tabela.nome);
                }
                cabecalho.add(nomeColuna);
            }
            // The id column is required because new ids are keyed by the id from the file.
            int posicaoId = cabecalho.indexOf(tabela.colunaId);
            if (posicaoId < 0) {
                throw new IllegalArgumentException("linha 1: falta a coluna " + tabela.colunaId);
            }
            Set<Object> ids = new HashSet<Object>();
            int numeroLinha = 1;
            while ((linha = leitor.readLine()) != null) {
                numeroLinha++;
                List<String> campos;
                try {
                    campos = separa(linha);
                } catch (IllegalArgumentException e) {
                    throw new IllegalArgumentException("linha " + numeroLinha + ": " + e.getMessage());
                }
                // The field count must match the header. An empty line gives one null field.
                if (campos.size() != cabecalho.size()) {
                    throw new IllegalArgumentException("linha " + numeroLinha + ": " + campos.size() + " coluna(s), esperadas " + cabecalho.size());
                }
                Object[] registro = new Object[campos.size()];
                for (int i = 0; i < campos.size(); i++) {
                    // Always found, because every header name was checked against tabela.colunas.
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
                // Duplicate ids are refused because each file id must map to exactly one new id.
                if (!ids.add(registro[posicaoId])) {
                    throw new IllegalArgumentException("linha " + numeroLinha + ": valor " + registro[posicaoId] + " repetido na coluna " + tabela.colunaId);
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
     * insere). Cada registro recebe um id novo do banco, guardado em novosIds (id do arquivo -> id
     * novo), e uma coluna que aponta para um registro de uma tabela já lida recebe o id novo dele.
     */
    private void grava(Connection con, Tabela tabela, List<String> cabecalho, List<Object[]> registros,
            Map<String, Tabela> tabelas, Map<String, Map<Long, Long>> novosIds) throws SQLException {
        // These columns are never taken from the file: the id comes from the database, and the
        // unit and competência come from the current unidade gestora.
        List<String> fixas = Arrays.asList(tabela.colunaId, tabela.colunaUnidade, "DT_MESREFERENCIA", "DT_ANOREFERENCIA");
        StringBuilder colunas = new StringBuilder();
        StringBuilder valores = new StringBuilder();
        List<Integer> posicoes = new ArrayList<Integer>();
        // para cada coluna gravada, os ids novos da tabela lida para onde ela aponta, ou null
        List<Map<Long, Long>> apontados = new ArrayList<Map<Long, Long>>();
        for (int i = 0; i < cabecalho.size(); i++) {
            if (!fixas.contains(cabecalho.get(i))) {
                colunas.append(cabecalho.get(i)).append(", ");
                valores.append("?, ");
                posicoes.add(i);
                Tabela apontada = apontada(tabelas, tabela, cabecalho.get(i));
                // This is null when the column points nowhere or the pointed table was not written
                // in this run; the file value is then kept.
                apontados.add(apontada == null ? null : novosIds.get(apontada.nome));
            }
        }
        colunas.append(tabela.colunaUnidade).append(", DT_MESREFERENCIA, DT_ANOREFERENCIA");
        valores.append("?, ?, ?");
        int posicaoId = cabecalho.indexOf(tabela.colunaId);
        Map<Long, Long> ids = new HashMap<Long, Long>();
        // The delete and the inserts share one transaction, so a failure leaves the table as it
        // was. A file with only the header commits just the delete, which empties the competência.
        con.setAutoCommit(false);
        try {
            PreparedStatement ps = con.prepareStatement("DELETE FROM TCE." + tabela.nome
                    + " WHERE " + tabela.colunaUnidade + " = ? AND DT_MESREFERENCIA = ? AND DT_ANOREFERENCIA = ?");
            OpeExportacao.unidadeECompetencia(ps, 1);
            ps.executeUpdate();
            ps.close();
            // um INSERT por registro: o Derby devolve o id gerado de um INSERT de uma linha, não de um lote
            ps = con.prepareStatement("INSERT INTO TCE." + tabela.nome + " (" + colunas + ") VALUES (" + valores + ")", Statement.RETURN_GENERATED_KEYS);
            for (Object[] registro : registros) {
                int parametro = 1;
                for (int j = 0; j < posicoes.size(); j++) {
                    Object valor = registro[posicoes.get(j)];
                    // Only numeric values found among the new ids are replaced. Ids of records
                    // outside the folder are written as they are.
                    if (apontados.get(j) != null && valor instanceof Number && apontados.get(j).containsKey(((Number) valor).longValue())) {
                        valor = apontados.get(j).get(((Number) valor).longValue());
                    }
                    if (valor == null) {
                        // A null is bound with the column's own JDBC type.
                        ps.setNull(parametro++, tabela.tipos.get(tabela.colunas.indexOf(cabecalho.get(posicoes.get(j)))));
                    } else {
                        // sem o tipo: setObject(i, valor, Types.DECIMAL) gravaria os decimais com escala 0
                        ps.setObject(parametro++, valor);
                    }
                }
                OpeExportacao.unidadeECompetencia(ps, parametro);
                ps.executeUpdate();
                ResultSet rs = ps.getGeneratedKeys();
                rs.next();
                // The id value must be a number here, as the map is keyed by long.
                ids.put(((Number) registro[posicaoId]).longValue(), rs.getLong(1));
                rs.close();
            }
            ps.close();
            con.commit();
            // Ids are added only after commit, so the ids of a refused table are never used to
            // rewrite pointers in later files.
            novosIds.put(tabela.nome, ids);
        } catch (SQLException e) {
            con.rollback();
            // When a chained exception is present it is thrown instead, so its message is the one
            // shown.
            if (e.getNextException() != null) {
                e = e.getNextException();
            }
            throw e;
        } finally {
            // The connection is shared by all files, so autocommit is restored even after a
            // failure.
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
        // Example: 12;;\e;a\;b gives "12", null, "" and "a;b".
        for (int i = 0; i < linha.length(); i++) {
            char c = linha.charAt(i);
            if (c == ';') {
                campos.add(campo.length() == 0 && !texto ? null : campo.toString());
                campo.setLength(0);
                texto = false;
            } else if (c == '\\') {
                // A backslash at the end of the line reads as a space and is refused below.
                char d = ++i < linha.length() ? linha.charAt(i) : ' ';
                if (d == 'e') {
                    // Marks the field as text, so an empty value becomes "" instead of null.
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
                    // Values outside the type's range also throw NumberFormatException and are
                    // reported as invalid numbers.
                    return Short.valueOf(valor);
                case Types.INTEGER:
                    return Integer.valueOf(valor);
                case Types.BIGINT:
                    return Long.valueOf(valor);
                case Types.DECIMAL:
                case Types.NUMERIC:
                    BigDecimal numero = new BigDecimal(valor);
                    // Example for (15,2): 12.5 passes. 1234.567 has scale 3 and is refused, and so
                    // is 1.500 even though it equals 1.5. At most 13 digits may come before the
                    // point.
                    if (numero.scale() > decimais || numero.precision() - numero.scale() > tamanho - decimais) {
                        throw new IllegalArgumentException("valor '" + valor + "' fora do formato da coluna (" + tamanho + "," + decimais + ")");
                    }
                    return numero;
                case Types.DATE:
                    // LocalDate.parse accepts only the ISO form yyyy-MM-dd.
                    return java.sql.Date.valueOf(LocalDate.parse(valor));
                case Types.CHAR:
                case Types.VARCHAR:
                    // The length is counted in UTF-16 chars.
                    if (valor.length() > tamanho) {
                        throw new IllegalArgumentException("texto com mais de " + tamanho + " caracteres");
                    }
                    return valor;
                // Other types keep the text unconverted.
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
