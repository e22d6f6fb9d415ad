/*
 * Drives the Dados menu screens end to end against a new database per session. Each test opens a
 * session, fills TCE tables with SQL, presses screen buttons through clica or aperta, and checks
 * both the message shown and the rows left behind. Export and import are tested as a round trip.
 * January rows are captured by queries that compare what rows point at rather than their ids. They
 * are written to a temporary folder, read into a second database or another competência, and
 * queried again. The helpers assume novaSessao or novoBanco plus entra ran first, so banco,
 * executa and the screens see the session's unit.
 */
package br.gov.pi.tce.sagres.gui.operacional;

import static br.gov.pi.tce.sagres.Sessao.*;
import static org.junit.Assert.*;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.sql.ConsultaRelatorio;
import br.gov.pi.tce.sagres.utils.ManipulaBD;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The Dados menu (import, export, validation, competência, backup, maintenance). */
public class DadosTest {

    /**
     * Each test gets its own folder, which JUnit deletes afterwards, so the "remessa" folders of
     * different tests never meet.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Runs after every test, failing ones included, so the windows and screens a test opened do
     * not carry into the next one.
     */
    @After
    public void tearDown() {
        fechaJanelas();
    }

    /**
     * The nanoTime suffix gives each call a database name not used before. The export test's
     * second call with "importa" therefore reads into a database holding none of the first
     * session's rows. fechaJanelas runs first so screens of the previous session are gone before
     * logging in as unit 002004. The returned Principal is what competencia needs.
     */
    private Principal novaSessao(String nome) throws Exception {
        fechaJanelas();
        novoBanco(nome + System.nanoTime());
        return entra("002004", "maria");
    }

    /** Runs one button of a screen, answering the message it shows; returns the message. */
    private static String clica(final JPanel tela, final String botao) throws Exception {
        // The click is handed to respondeDialogo as a Runnable so the message it raises can be
        // answered and returned; botao and tela are final because the anonymous class captures
        // them.
        return respondeDialogo(new Runnable() {
            public void run() {
                botao(tela, botao).doClick();
            }
        });
    }

    /**
     * Casts to JTextArea, so campo must name a text area; any other component type fails with
     * ClassCastException.
     */
    private static String texto(JPanel tela, String campo) throws Exception {
        return ((JTextArea) campo(tela, campo)).getText();
    }

    /** Every row of a query, each as its values joined by '|'. */
    private static List<String> linhas(String sql) throws Exception {
        ManipulaBD mBD = banco();
        ResultSet rs = mBD.consulta(sql);
        List<String> linhas = new ArrayList<String>();
        // An empty result gives an empty list, which is why the tests check row counts before
        // comparing lists.
        while (rs.next()) {
            StringBuilder linha = new StringBuilder();
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                // Every value is followed by '|', and getObject's text is used. A DECIMAL keeps
                // its scale and a null prints as "null", so row 71, E001, 10.00 becomes
                // "71|E001|10.00|".
                linha.append(rs.getObject(i)).append('|');
            }
            linhas.add(linha.toString());
        }
        // Disconnects only after every row is read, because the ResultSet needs the connection
        // open.
        mBD.desconecta();
        return linhas;
    }

    private static void escreve(File pasta, String arquivo, String conteudo) throws Exception {
        // Written as UTF-8 and replacing any file of that name; the caller supplies the line
        // breaks, so each file here ends with "\n".
        Writer escritor = new OutputStreamWriter(new FileOutputStream(new File(pasta, arquivo)), "UTF-8");
        escritor.write(conteudo);
        escritor.close();
    }

    /** The number of tables an export writes, one file each. */
    private static int tabelas() throws Exception {
        ManipulaBD mBD = banco();
        // The tests compare the export and import messages and the folder's file count against
        // this number rather than a fixed one, so adding a table to tabelasDaUnidade does not
        // break them.
        int tabelas = OpeExportacao.tabelasDaUnidade(mBD.getConnection()).size();
        mBD.desconecta();
        return tabelas;
    }

    /** Switches the unit's competência to mes/2019 through the Tratamento de Dados screen. */
    private static void competencia(Principal principal, int mes) throws Exception {
        // Month is set as an Integer item and the year is fixed at 2019. The assertion fails the
        // calling test if Salvar answers anything but the confirmation, so later exports, imports
        // and validations run in the new month.
        OpeTratamentoDados tratamento = new OpeTratamentoDados(new JDialog(), principal);
        ((JComboBox) campo(tratamento, "jCBMes")).setSelectedItem(mes);
        ((JTextField) campo(tratamento, "jTFAno")).setText("2019");
        assertEquals("Competência alterada para " + mes + "/2019.", clica(tratamento, "Salvar"));
    }

    /** Exports the competência in use into pasta; returns the message. */
    private static String exporta(File pasta) throws Exception {
        // The folder path is typed into jTFPasta before Gerar is clicked; importa below follows
        // the same order with its own field and button.
        OpeExportacao exportacao = new OpeExportacao(new JDialog(), null);
        ((JTextField) campo(exportacao, "jTFPasta")).setText(pasta.getPath());
        return clica(exportacao, "Gerar");
    }

    /** Reads pasta into the competência in use; returns the message. */
    private static String importa(File pasta) throws Exception {
        OpeImportacao importacao = new OpeImportacao(new JDialog());
        ((JTextField) campo(importacao, "jTFPasta")).setText(pasta.getPath());
        return clica(importacao, "Ler Arquivos");
    }

    /** January rows of every kind the export writes (and one February empenho); 11 January records. */
    private static void insereRegistros(int ug) throws Exception {
        // Fixed ids tie the rows together. Empenhos 71 and 72 use dotação 31, 71 also uses fonte
        // 61, payments 81/82 point at 71/72, items 91/92 at 81/82, and estorno 21 at 72. January
        // count: 1 dotação + 1 fonte + 2 empenhos + 1 estorno + 2 payments + 2 items + 1
        // fornecedor + 1 gestor = 11.
        executa("INSERT INTO TCE.DOTACAO (ID_DOTACAO, ID_UGESTORA, ID_CODFUNCAO, NU_CLASSIFICACAO, VL_ORCADO, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES (31, " + ug + ", 9, '3.3.90.39', 5000.00, 1, 2019)");
        executa("INSERT INTO TCE.RELACIONAMENTOFONTERECURSO (ID_RELACIONAMENTOFONTERECURSO, ID_UGESTORA, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES (61, " + ug + ", 1, 2019)");
        // E002 has no fonte de recurso, so pagamentos must keep its row through a LEFT JOIN;
        // empenho 73 ('FEV') is the only February row, the single record of a 2/2019 export.
        executa("INSERT INTO TCE.EMPENHO (ID_EMPENHOS, ID_UGESTORA, ID_DOTACAO, ID_RELACIONAMENTOFONTERECURSO, NU_EMPENHO, VL_EMPENHO, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES "
                + "(71, " + ug + ", 31, 61, 'E001', 1000.50, 1, 2019), (72, " + ug + ", 31, NULL, 'E002', 2000.00, 1, 2019), (73, " + ug + ", 31, NULL, 'FEV', 9.00, 2, 2019)");
        executa("INSERT INTO TCE.EMPENHOESTORNO (ID_EMPENHOESTORNO, ID_UGESTORA, ID_EMPENHO, VL_ESTORNO, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES (21, " + ug + ", 72, 100.00, 1, 2019)");
        executa("INSERT INTO TCE.PAGAMENTO (ID_PAGAMENTOS, ID_UGESTORA, ID_EMPENHOS, VL_PAGAMENTO, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES "
                + "(81, " + ug + ", 71, 1000.50, 1, 2019), (82, " + ug + ", 72, 1500.00, 1, 2019)");
        executa("INSERT INTO TCE.PAGAMENTO_ITEM (ID_PAGAMENTO_ITEM, ID_UGESTORA, ID_PAGAMENTOS, VL_PAGAMENTO, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES "
                + "(91, " + ug + ", 81, 1000.50, 1, 2019), (92, " + ug + ", 82, 1500.00, 1, 2019)");
        // a text with ';', a line break and a backslash, an empty text, a null and a date
        executa("INSERT INTO TCE.FORNECEDOR (ID_FORNECEDOR, ID_UGESTORA, NO_FORNECEDOR, DE_MUNICIPIO, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES "
                + "(41, " + ug + ", 'Silva; Filhos\nLtda \\ ME', '', 1, 2019)");
        executa("INSERT INTO TCE.GESTOR (ID_GESTOR, ID_UGESTORA, DT_INICIO, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES (51, " + ug + ", '2019-01-02', 1, 2019)");
    }

    /**
     * The payment items of a month, each joined to its payment, empenho (with its fonte de recurso
     * and estorno) and dotação of the same month; so the rows match only when every reference does.
     */
    private static List<String> pagamentos(int mes) throws Exception {
        return linhas(String.format("SELECT E.NU_EMPENHO, D.NU_CLASSIFICACAO, D.ID_CODFUNCAO, R.ID_UGESTORA, S.VL_ESTORNO, P.VL_PAGAMENTO, I.VL_PAGAMENTO"
                + " FROM TCE.PAGAMENTO_ITEM I JOIN TCE.PAGAMENTO P ON P.ID_PAGAMENTOS = I.ID_PAGAMENTOS AND P.DT_MESREFERENCIA = %1$d"
                + " JOIN TCE.EMPENHO E ON E.ID_EMPENHOS = P.ID_EMPENHOS AND E.DT_MESREFERENCIA = %1$d"
                + " JOIN TCE.DOTACAO D ON D.ID_DOTACAO = E.ID_DOTACAO AND D.DT_MESREFERENCIA = %1$d"
                + " LEFT JOIN TCE.RELACIONAMENTOFONTERECURSO R ON R.ID_RELACIONAMENTOFONTERECURSO = E.ID_RELACIONAMENTOFONTERECURSO AND R.DT_MESREFERENCIA = %1$d"
                + " LEFT JOIN TCE.EMPENHOESTORNO S ON S.ID_EMPENHO = E.ID_EMPENHOS AND S.DT_MESREFERENCIA = %1$d"
                + " WHERE I.DT_MESREFERENCIA = %1$d ORDER BY 1", mes));
    }

    /** The January rows compared through what they point at, not by their ids (reading gives new ids). */
    private static final String[] CONSULTAS = {
        "SELECT E.NU_EMPENHO, E.VL_EMPENHO, E.DT_ANOREFERENCIA, D.NU_CLASSIFICACAO, D.VL_ORCADO FROM TCE.EMPENHO E"
                + " JOIN TCE.DOTACAO D ON D.ID_DOTACAO = E.ID_DOTACAO WHERE E.DT_MESREFERENCIA = 1 ORDER BY 1",
        "SELECT NO_FORNECEDOR, DE_MUNICIPIO, NU_CPFCNPJ, DT_ANOREFERENCIA FROM TCE.FORNECEDOR WHERE DT_MESREFERENCIA = 1",
        "SELECT DT_INICIO, DT_FINAL, DT_ANOREFERENCIA FROM TCE.GESTOR WHERE DT_MESREFERENCIA = 1",
        ConsultaRelatorio.getRelacaoDeEmpenhos("1", "2019")};

    @Test
    public void exportaEImportaEmOutroBancoComOsMesmosRegistros() throws Exception {
        novaSessao("exporta");
        insereRegistros(Principal.unidadeGestora.getIdUnidadeGestora());
        // One list per CONSULTAS entry, then the payments last, at index CONSULTAS.length (4).
        List<List<String>> antes = new ArrayList<List<String>>();
        for (String consulta : CONSULTAS) {
            antes.add(linhas(consulta));
        }
        antes.add(pagamentos(1));
        // Index 0 is the empenho join, 3 the relação de empenhos and 4 the payment items.
        // Requiring two rows each keeps the later comparisons from passing on empty lists.
        assertEquals(2, antes.get(0).size());
        assertEquals(2, antes.get(3).size());
        assertEquals(2, antes.get(4).size());

        File pasta = new File(temp.getRoot(), "remessa");
        OpeExportacao exportacao = new OpeExportacao(new JDialog(), null);
        // Building the screen registers it in the static OpeExportacao.opeExportacao, and Fechar
        // clears it again, as checked below.
        assertSame(exportacao, OpeExportacao.opeExportacao);
        ((JTextField) campo(exportacao, "jTFPasta")).setText(pasta.getPath());
        String mensagem = clica(exportacao, "Gerar");
        int tabelas = tabelas();
        // The 11 records are the January rows of insereRegistros; the February empenho is not
        // exported.
        assertTrue(mensagem, mensagem.startsWith("Foram gerados " + tabelas + " arquivo(s) com 11 registro(s) da competência 1/2019"));
        assertTrue(new File(pasta, "EMPENHO.txt").isFile());
        // No liquidação was inserted, so its file holds only the header line.
        assertEquals(1, Files.readAllLines(new File(pasta, "LIQUIDACAO.txt").toPath()).size());
        aperta(botao(exportacao, "Fechar"));
        assertNull(OpeExportacao.opeExportacao);

        novaSessao("importa");
        OpeImportacao importacao = new OpeImportacao(new JDialog());
        ((JTextField) campo(importacao, "jTFPasta")).setText(pasta.getPath());
        mensagem = clica(importacao, "Ler Arquivos");
        // "0 recusado(s)" shows every exported file was accepted by the new database.
        assertTrue(mensagem, mensagem.contains(tabelas + " arquivo(s) carregado(s), 0 recusado(s)"));
        assertTrue(texto(importacao, "jTAResultado").contains("EMPENHO.txt: 2 registro(s) carregado(s) em TCE.EMPENHO."));
        for (int i = 0; i < CONSULTAS.length; i++) {
            assertEquals(CONSULTAS[i], antes.get(i), linhas(CONSULTAS[i]));
        }
        assertEquals(antes.get(CONSULTAS.length), pagamentos(1));
        // DISTINCT yields a single unit id: the importing session's, even though the files came
        // from another database.
        assertEquals(Principal.unidadeGestora.getIdUnidadeGestora(), valor("SELECT DISTINCT ID_UGESTORA FROM TCE.EMPENHO"));
    }

    @Test
    public void exportacaoDeixaNaPastaSoOsDadosDaCompetencia() throws Exception {
        Principal principal = novaSessao("pasta");
        insereRegistros(Principal.unidadeGestora.getIdUnidadeGestora());
        File pasta = new File(temp.getRoot(), "remessa");
        // The January export fills the folder first, so the February export below must overwrite
        // those files.
        exporta(pasta);
        competencia(principal, 2);
        String mensagem = exporta(pasta);
        // The 1 record is the February empenho 'FEV'.
        assertTrue(mensagem, mensagem.startsWith("Foram gerados " + tabelas() + " arquivo(s) com 1 registro(s) da competência 2/2019"));
        // The file count equals the table count, so no January file is left beside February's.
        assertEquals(tabelas(), pasta.list().length);
        // January's files are replaced: a table without rows in February keeps only the header
        assertEquals(1, Files.readAllLines(new File(pasta, "PAGAMENTO.txt").toPath()).size());
        // Header plus the single 'FEV' row.
        assertEquals(2, Files.readAllLines(new File(pasta, "EMPENHO.txt").toPath()).size());
    }

    @Test
    public void importaEmOutraCompetenciaDaMesmaUnidadeComIdsNovos() throws Exception {
        Principal principal = novaSessao("outraCompetencia");
        insereRegistros(Principal.unidadeGestora.getIdUnidadeGestora());
        File pasta = new File(temp.getRoot(), "remessa");
        exporta(pasta);
        // Captured before the switch, to compare against the rows read into February.
        List<String> janeiro = pagamentos(1);
        assertEquals(2, janeiro.size());
        competencia(principal, 2);
        // read twice: the second reading replaces the rows of the first
        for (int vez = 0; vez < 2; vez++) {
            String mensagem = importa(pasta);
            assertTrue(mensagem, mensagem.contains(tabelas() + " arquivo(s) carregado(s), 0 recusado(s)"));
            assertEquals(janeiro, pagamentos(2));
            // February already held 'FEV' from insereRegistros. A count of 2 after each pass shows
            // reading replaces the competência's empenhos instead of adding to them: E001 and E002
            // stay, 'FEV' goes, and no duplicates appear.
            assertEquals(2, conta("TCE.EMPENHO WHERE DT_MESREFERENCIA = 2"));
            assertEquals(2, conta("TCE.PAGAMENTO_ITEM WHERE DT_MESREFERENCIA = 2"));
        }
        // Reading into February leaves the January rows as they were.
        assertEquals(janeiro, pagamentos(1));
    }

    @Test
    public void arquivoComLinhaErradaERecusadoEATabelaFicaComoEstava() throws Exception {
        novaSessao("recusa");
        int ug = Principal.unidadeGestora.getIdUnidadeGestora();
        // Rows present before the import; the refused files must leave them unchanged.
        executa("INSERT INTO TCE.EMPENHO (ID_EMPENHOS, ID_UGESTORA, NU_EMPENHO, VL_EMPENHO, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES (71, " + ug + ", 'E001', 10.00, 1, 2019)");
        executa("INSERT INTO TCE.PAGAMENTO_ITEM (ID_PAGAMENTO_ITEM, ID_UGESTORA, VL_PAGAMENTO, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES (91, " + ug + ", 5.00, 1, 2019)");
        File pasta = temp.newFolder();
        String cabecalho = "ID_EMPENHOS;ID_UGESTORA;ID_DOTACAO;ID_FONTERECURSO;ID_RELACIONAMENTOFONTERECURSO;NU_EMPENHO;VL_EMPENHO;DT_MESREFERENCIA;DT_ANOREFERENCIA\n";
        escreve(pasta, "EMPENHO.txt", cabecalho + "1;9;;;;A1;1.00;1;2019\n2;9;;;;A2;abc;1;2019\n");
        // The data line has 5 values against 6 header columns.
        escreve(pasta, "LIQUIDACAO.txt", "ID_LIQUIDACAO;ID_UGESTORA;ID_EMPENHOS;VL_LIQUIDA;DT_MESREFERENCIA;DT_ANOREFERENCIA\n1;9;71;10.00;1\n");
        escreve(pasta, "GESTOR.txt", "ID_GESTOR;ID_UGESTORA;ID_AGENTEPOLITICO;DT_INICIO;DT_FINAL;DT_MESREFERENCIA;DT_ANOREFERENCIA\n1;9;;2019-02-30;;1;2019\n");
        // a repeated id: the rows pointing at it could not be told apart
        escreve(pasta, "PAGAMENTO_ITEM.txt", "ID_PAGAMENTO_ITEM;VL_PAGAMENTO\n1;1.00\n1;2.00\n");
        // The only valid file; its header omits ID_UGESTORA and the month, which the check below
        // still finds filled in.
        escreve(pasta, "PAGAMENTO.txt", "ID_PAGAMENTOS;ID_EMPENHOS;VL_PAGAMENTO\n81;71;10.00\n");

        OpeImportacao importacao = new OpeImportacao(new JDialog());
        ((JTextField) campo(importacao, "jTFPasta")).setText(pasta.getPath());
        String mensagem = clica(importacao, "Ler Arquivos");
        // The five files split into 1 loaded (PAGAMENTO) and 4 refused.
        assertTrue(mensagem, mensagem.contains("1 arquivo(s) carregado(s), 4 recusado(s)"));
        assertTrue(mensagem, mensagem.contains("EMPENHO.txt: recusado, linha 3, coluna VL_EMPENHO: número inválido 'abc'. A tabela não foi alterada."));
        assertTrue(mensagem, mensagem.contains("LIQUIDACAO.txt: recusado, linha 2: 5 coluna(s), esperadas 6."));
        assertTrue(mensagem, mensagem.contains("GESTOR.txt: recusado, linha 2, coluna DT_INICIO: data inválida '2019-02-30'"));
        assertTrue(mensagem, mensagem.contains("PAGAMENTO_ITEM.txt: recusado, linha 3: valor 1 repetido na coluna ID_PAGAMENTO_ITEM."));
        // Only the earlier row 71 remains; a file is loaded whole or not at all.
        assertEquals(linhas("SELECT ID_EMPENHOS, NU_EMPENHO, VL_EMPENHO FROM TCE.EMPENHO").toString(), "[71|E001|10.00|]");
        assertEquals(0, conta("TCE.LIQUIDACAO"));
        assertEquals(0, conta("TCE.GESTOR"));
        assertEquals(linhas("SELECT ID_PAGAMENTO_ITEM, VL_PAGAMENTO FROM TCE.PAGAMENTO_ITEM").toString(), "[91|5.00|]");
        // The loaded payment takes the session's unit and month 1 and keeps ID_EMPENHOS 71 as
        // written.
        assertEquals(1, conta("TCE.PAGAMENTO WHERE ID_UGESTORA = " + ug + " AND DT_MESREFERENCIA = 1 AND ID_EMPENHOS = 71"));
    }

    @Test
    public void validacaoApontaEmpenhoAcimaDaDotacaoEDepoisNenhuma() throws Exception {
        novaSessao("valida");
        int ug = Principal.unidadeGestora.getIdUnidadeGestora();
        executa("INSERT INTO TCE.DOTACAO (ID_DOTACAO, ID_UGESTORA, VL_ORCADO, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES (31, " + ug + ", 1000.00, 1, 2019)");
        // Empenhado is 1200.00 plus the reforço 300.00 = 1500.00, above the orçado 1000.00.
        executa("INSERT INTO TCE.EMPENHO (ID_EMPENHOS, ID_UGESTORA, ID_DOTACAO, NU_EMPENHO, VL_EMPENHO, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES (71, " + ug + ", 31, 'E001', 1200.00, 1, 2019)");
        executa("INSERT INTO TCE.EMPENHOREFORCO (ID_UGESTORA, ID_EMPENHOS, VL_REFORCO, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES (" + ug + ", 71, 300.00, 1, 2019)");
        OpeValidacao validacao = new OpeValidacao(new JDialog());
        aperta(botao(validacao, "Validar"));
        // Without a classificação the dotação is named by its id, 31, and amounts use Brazilian
        // format.
        assertEquals("Dotação 31: valor empenhado (1.500,00) maior que o orçado (1.000,00).\n", texto(validacao, "jTAResultado"));
        executa("UPDATE TCE.DOTACAO SET VL_ORCADO = 1500.00");
        aperta(botao(validacao, "Validar"));
        // Raising the orçado to 1500.00 makes the two equal, and equal is not reported.
        assertEquals("Nenhuma inconsistência encontrada.", texto(validacao, "jTAResultado"));
    }

    @Test
    public void validacaoSomaOsEmpenhosDaDotacaoEContaOsMovimentosAteACompetencia() throws Exception {
        Principal principal = novaSessao("validaDotacao");
        int ug = Principal.unidadeGestora.getIdUnidadeGestora();
        executa("INSERT INTO TCE.DOTACAO (ID_DOTACAO, ID_UGESTORA, NU_CLASSIFICACAO, VL_ORCADO, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES (31, " + ug + ", '3.3.90.39', 5000.00, 1, 2019)");
        executa("INSERT INTO TCE.EMPENHO (ID_EMPENHOS, ID_UGESTORA, ID_DOTACAO, NU_EMPENHO, VL_EMPENHO, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES "
                + "(71, " + ug + ", 31, 'E001', 3500.00, 1, 2019), (72, " + ug + ", 31, 'E002', 1950.00, 1, 2019)");
        executa("INSERT INTO TCE.LIQUIDACAO (ID_UGESTORA, ID_EMPENHOS, VL_LIQUIDA, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES (" + ug + ", 72, 5000.00, 2, 2019)");
        // 3500.00 + 1950.00 = 5450.00 over 5000.00; here the dotação is named by its
        // classificação.
        String dotacao = "Dotação 3.3.90.39: valor empenhado (5.450,00) maior que o orçado (5.000,00).\n";
        OpeValidacao validacao = new OpeValidacao(new JDialog());
        aperta(botao(validacao, "Validar"));
        // January: the two empenhos together exceed the dotação; February's liquidação does not count yet
        assertEquals(dotacao, texto(validacao, "jTAResultado"));
        competencia(principal, 2);
        aperta(botao(validacao, "Validar"));
        // From month 2 the liquidação of 5000.00 on E002 (1950.00) counts, and it is listed before
        // the dotação line.
        assertEquals("Empenho E002: valor liquidado (5.000,00) maior que o empenhado (1.950,00).\n" + dotacao, texto(validacao, "jTAResultado"));
    }

    @Test
    public void tratamentoDeDadosTrocaACompetencia() throws Exception {
        Principal principal = novaSessao("competencia");
        OpeTratamentoDados tratamento = new OpeTratamentoDados(new JDialog(), principal);
        ((JComboBox) campo(tratamento, "jCBMes")).setSelectedItem(13);
        ((JTextField) campo(tratamento, "jTFAno")).setText("2019");
        assertEquals("Competência alterada para 13/2019.", clica(tratamento, "Salvar"));
        assertEquals(13, ((Number) valor("SELECT DT_MESREFERENCIA FROM TCE.UGESTORA WHERE NU_UGESTORA = '002004'")).intValue());
        assertEquals(Short.valueOf((short) 13), Principal.unidadeGestora.getMesReferencia());
        assertEquals(Short.valueOf((short) 2019), Principal.unidadeGestora.getAnoReferencia());
        assertEquals("13/2019", principal.getJTFCompetencia().getText());
        fechaJanelas();
        // After closing and logging in again, the field shows 13/2019, read back from what Salvar
        // stored.
        assertEquals("13/2019", entra("002004", "maria").getJTFCompetencia().getText());
    }

    @Test
    public void backupCriaUmaCopiaQueAbreComoBanco() throws Exception {
        // Built here instead of through novaSessao because the copy's folder is named after the
        // database, pasta/nome.
        String nome = "backup" + System.nanoTime();
        fechaJanelas();
        novoBanco(nome);
        entra("002004", "maria");
        File pasta = new File(temp.getRoot(), "copias");
        OpeBackup backup = new OpeBackup(new JDialog());
        ((JTextField) campo(backup, "jTFPasta")).setText(pasta.getPath());
        File copia = new File(pasta, nome);
        assertEquals("Backup do banco de dados realizado em:\n" + copia.getPath(), clica(backup, "Fazer Backup"));
        // Derby keeps service.properties in every database directory, so its presence shows the
        // copy is a database folder.
        assertTrue(new File(copia, "service.properties").isFile());
        String url = "jdbc:derby:" + copia.getPath();
        Connection con = DriverManager.getConnection(url);
        ResultSet rs = con.createStatement().executeQuery("SELECT NU_VERSAO FROM TCE.VERSAOBANCO");
        assertTrue(rs.next());
        assertEquals("1.13", rs.getString(1));
        con.close();
        // Shutting down a single Derby database always reports SQLState 08006 as an exception.
        // This releases the copy's files before TemporaryFolder removes them.
        try {
            DriverManager.getConnection(url + ";shutdown=true");
        } catch (SQLException e) {
            assertEquals("08006", e.getSQLState());
        }
    }

    @Test
    public void manutencaoVerificaECompactaTodasAsTabelas() throws Exception {
        novaSessao("manutencao");
        OpeManutencaoDerbyDB manutencao = new OpeManutencaoDerbyDB(new JDialog());
        aperta(botao(manutencao, "Executar"));
        String resultado = texto(manutencao, "jTAResultado");
        ManipulaBD mBD = banco();
        // Lists every base table of schema TCE from the connection's metadata, each of which must
        // appear in the result.
        ResultSet rs = mBD.getConnection().getMetaData().getTables(null, "TCE", "%", new String[]{"TABLE"});
        int tabelas = 0;
        while (rs.next()) {
            tabelas++;
            assertTrue(resultado, resultado.contains("TCE." + rs.getString("TABLE_NAME") + ": consistente e compactada.\n"));
        }
        mBD.desconecta();
        // More than 50 tables guards against an empty metadata listing passing the loop above
        // unchecked.
        assertTrue(tabelas > 50);
        assertTrue(resultado, resultado.endsWith("Manutenção concluída: " + tabelas + " tabela(s)."));
    }
}
