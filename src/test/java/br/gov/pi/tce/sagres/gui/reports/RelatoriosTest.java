/*
 * Fills each report layout against a fresh database per test and checks the printed text for
 * values from rows the test inserts. setUp clears the static screen references, creates the
 * database, logs in and reads the unit id that every inserted row carries. Most tests call dados,
 * then either press a menu item through item and aperta or build the screen directly, take the
 * parameters from the screen's montaParametros, and fill the layout with preenche. textos flattens
 * the filled print into a list of strings so each assertion is a contains check on one exact text
 * element. tearDown closes every window so the next test starts without leftover frames.
 */
package br.gov.pi.tce.sagres.gui.reports;

import static br.gov.pi.tce.sagres.Sessao.*;
import static org.junit.Assert.*;

import br.gov.pi.tce.sagres.gui.Login;
import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.ExibeRelThread;
import java.awt.Component;
import java.awt.Window;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Every layout of reports/ filled once, from the statement the program itself builds
 * (menu handler + RelGeral, RelFornecedor, RelReceitaArrecDespEmpenhada, RelDemFinanceiro), on
 * data of competência 01/2019. The JasperViewer is never opened: layouts are filled through
 * ExibeRelThread.preencheRelatorio.
 */
public class RelatoriosTest {

    /**
     * The main window returned by the login, whose menu bar item searches for report entries.
     */
    Principal principal;
    /**
     * Database id of the logged-in unit; every row inserted by the tests uses it as ID_UGESTORA.
     */
    int ug;

    @Before
    public void setUp() throws Exception {
        // The four screens keep their open instance in static fields, and the tests assert on
        // those fields; clearing them here stops an instance left from an earlier test being taken
        // as the new one.
        RelGeral.relGeral = null;
        RelDemFinanceiro.relDemFinanceiro = null;
        RelReceitaArrecDespEmpenhada.relReceitaArrecDespEmpenhada = null;
        RelFornecedor.relFornecedor = null;
        // A database name made unique by System.nanoTime, so each test sees only the rows it
        // inserts.
        novoBanco("rel" + System.nanoTime());
        principal = entra("002004", "maria");
        ug = id("SELECT ID_UGESTORA FROM TCE.UGESTORA WHERE NU_UGESTORA = '002004'");
    }

    @After
    public void tearDown() {
        // Closes the report screens opened by menu handlers, which would otherwise stay shown into
        // the next test.
        fechaJanelas();
    }

    // ---- helpers shared with RelGeralTest ----

    static int id(String sql) throws Exception {
        // Casting to Number accepts whatever numeric type the JDBC driver returns for the column,
        // Integer or BigDecimal alike.
        return ((Number) valor(sql)).intValue();
    }

    /** Inserts one row (the values already as SQL text) and returns its generated id. */
    static int insere(String tabela, String colunaId, String colunas, String valores) throws Exception {
        // Values are pasted into the SQL as given, so callers quote text themselves, as in 'Gestão
        // Previdenciária'.
        executa("INSERT INTO TCE." + tabela + " (" + colunas + ") VALUES (" + valores + ")");
        // The new row's id is read back as the largest id of the table, which relies on ids
        // growing with each insert.
        return id("SELECT MAX(" + colunaId + ") FROM TCE." + tabela);
    }

    /** Fills reports/<nome> the way the screens do, with the logged-in database and user. */
    static JasperPrint preenche(String nome, Map parametros) {
        ExibeRelThread exibeRel = new ExibeRelThread(nome);
        // Passes the same URL, driver, user and password the logged-in session uses, so the layout
        // queries read the database this test just filled.
        exibeRel.exibeRelatorioTabelas("reports/" + nome, parametros, Principal.URL_BANCO_UG, Principal.DRIVER_BANCO,
                Login.configDB.getUsuario(), Login.configDB.getSenha());
        // Returns the filled JasperPrint without opening a viewer.
        return exibeRel.preencheRelatorio();
    }

    /** Opens a RelGeral report from its menu item and fills its layout for the month of 2019. */
    private List<String> textosDoMenu(String item, String layout, String mes) throws Exception {
        // The handler publishes the new screen in RelGeral.relGeral, which is read on the next
        // line.
        aperta(item(principal, item));
        return textos(preenche(layout, RelGeral.relGeral.montaParametros(mes, "2019")));
    }

    static List<String> textos(JasperPrint print) {
        List<String> textos = new ArrayList<String>();
        // Pages are walked in order and, within each page, elements in their print order; only
        // text elements are kept, so lines and images do not appear in the list.
        for (JRPrintPage pagina : print.getPages()) {
            for (JRPrintElement elemento : pagina.getElements()) {
                if (elemento instanceof JRPrintText) {
                    // getFullText gives the whole text of the element, so a multi-line title
                    // arrives as one string joined by "\n".
                    textos.add(((JRPrintText) elemento).getFullText());
                }
            }
        }
        return textos;
    }

    /** A value as the layouts print it (pattern #,##0.00 in the default locale). */
    static String moeda(String valor) {
        // Parsing through BigDecimal keeps the decimal digits as written, so "812.34" formats to
        // 812.34 with the locale's separators rather than a binary-rounded double.
        return new DecimalFormat("#,##0.00").format(new BigDecimal(valor));
    }

    /**
     * The item of the Relatórios menu whose text is exactly the given one (Sessao.botao matches
     * prefixes, and Informes has items of the same names).
     */
    static JMenuItem item(Principal principal, String texto) {
        // Only top-level menus titled Relatórios are searched; the first match found in any of
        // them wins.
        for (int i = 0; i < principal.getJMenuBar().getMenuCount(); i++) {
            if ("Relatórios".equals(principal.getJMenuBar().getMenu(i).getText())) {
                JMenuItem achado = item(principal.getJMenuBar().getMenu(i), texto);
                if (achado != null) {
                    return achado;
                }
            }
        }
        // Failing with an AssertionError reports the missing item as a test failure naming it.
        throw new AssertionError("Relatórios sem o item " + texto);
    }

    /**
     * Depth-first search through submenus; returns null when no item in this menu or its submenus
     * has exactly the given text.
     */
    private static JMenuItem item(JMenu menu, String texto) {
        for (Component componente : menu.getMenuComponents()) {
            if (componente instanceof JMenu) {
                JMenuItem achado = item((JMenu) componente, texto);
                if (achado != null) {
                    return achado;
                }
            } else if (componente instanceof JMenuItem && texto.equals(((JMenuItem) componente).getText())) {
                return (JMenuItem) componente;
            }
        }
        return null;
    }

    /** A small data set of 01/2019 that every report shows something of. */
    void dados() throws Exception {
        // Appended to every values list and column list below, so each row is dated month 1 of
        // 2019.
        String comp = ", 1, 2019";
        String colunas = ", DT_MESREFERENCIA, DT_ANOREFERENCIA";
        // Id of the administrative unit with the same number as the logged-in unit; the budget
        // unit and the bank account refer to it.
        int adm = id("SELECT ID_UGESTORAADM FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002004'");
        int uo = insere("UNIDADEORCAMENTARIA", "ID_UNORCAMENTARIA", "ID_UGESTORAADM, NU_UNORCAMENTARIA, DE_UORCAMENTARIA" + colunas,
                ug + ", 101, 'Secretaria de Previdência'" + comp);
        int programa = insere("PROGRAMA", "ID_PROGRAMA", "ID_UGESTORA, NU_PROGRAMA, DE_PROGRAMA" + colunas, ug + ", 1001, 'Gestão Previdenciária'" + comp);
        int acao = insere("ACAO", "ID_ACAO", "ID_UGESTORA, NU_ACAO, DE_ACAO" + colunas, ug + ", 2001, 'Manutenção do Instituto'" + comp);
        int conta = insere("CADASTROCONTA", "ID_CADASTROCONTAS", "ID_UGESTORA, ID_BANCO, ID_UGESTORAADM, NU_AGENCIA, NU_CONTA, DE_CONTA" + colunas,
                ug + ", 1, " + adm + ", '1234', '56789-0', 'Conta Movimento'" + comp);
        // Takes the lowest revenue code whose TCE number starts with '11', so the revenue rows
        // point to an existing code without fixing its id.
        int codigo = id("SELECT MIN(ID_CODRECORCAMENTARIA) FROM TCE.CODIGO_RECEITAORCAMENTARIA WHERE NU_RECEITAORCTCE LIKE '11%'");
        // Later rows chain through the ids returned here: the forecast and revenue use rel, the
        // order and empenho use the budget unit, program and action, the payment uses the empenho,
        // and the reconciliation uses the balance.
        int rel = insere("RELACIONAMENTORECEITAORCAMENTARIA", "ID_RELRECEITAORCAMENTARIA",
                "ID_UGESTORA, ID_CODRECORCAMENTARIA, NU_RECORCAMENTARIAUG, DE_RECEITAORCUG" + colunas, ug + ", " + codigo + ", '11120101', 'IPTU do Município'" + comp);
        insere("PREVISAORECEITA", "ID_PREVISAORECEITA", "ID_UGESTORA, ID_RELRECEITAORCAMENTARIA, VL_PREVISTO" + colunas, ug + ", " + rel + ", 1500.00" + comp);
        insere("RECEITAORCAMENTARIA", "ID_RECEITAORCAMENTARIA", "ID_UGESTORA, ID_RELRECEITAORCAMENTARIA, ID_TIPORECEITALANCADA, VL_LANCAMENTOORC" + colunas,
                ug + ", " + rel + ", 1, 812.34" + comp);
        int agente = insere("AGENTEPOLITICO", "ID_AGENTESPOLITICOS", "ID_UGESTORA, ID_TIPOAGENTEPOLITICO, NO_AGENTEPOLITICO, NU_CPF" + colunas,
                ug + ", 6, 'José da Silva', '12345678901'" + comp);
        insere("ORDENADOR", "ID_ORDENADOR", "ID_UGESTORA, ID_AGENTEPOLITICO, ID_UNORCAMENTARIA, DT_INICIO" + colunas,
                ug + ", " + agente + ", " + uo + ", '2019-01-02'" + comp);
        int dotacao = insere("DOTACAO", "ID_DOTACAO", "ID_UGESTORA, ID_UNORCAMENTARIA, ID_CODFUNCAO, ID_CODSUBFUNCAO, ID_PROGRAMA, ID_ACAO, "
                + "ID_CODCATECONOMICA, ID_CODNATDESPESA, ID_MODALIDADEDESPESA, ID_CODELEMENTODESPESA, NU_CLASSIFICACAO, VL_ORCADO" + colunas,
                ug + ", " + uo + ", 9, 272, " + programa + ", " + acao + ", 3, 3, 90, 8, '3.3.90.39', 10000.00" + comp);
        insere("ATUALIZACAO_ORCAMENTARIA", "ID_ATUALIZACAOORCAMENTARIA", "ID_UGESTORA, NU_NORMA, ID_DOTACAO, ID_TIPOALTERACAO, VL_ALTERACAO" + colunas,
                ug + ", '12/2019', " + dotacao + ", 1, 250.00" + comp);
        int fonte = insere("RELACIONAMENTOFONTERECURSO", "ID_RELACIONAMENTOFONTERECURSO", "ID_UGESTORA, ID_TIPOFONTERECURSOS" + colunas, ug + ", 56" + comp);
        // The empenho of 300.00 is the base that the reversal and execution tests below change or
        // compare against.
        int empenho = insere("EMPENHO", "ID_EMPENHOS", "ID_UGESTORA, ID_DOTACAO, ID_FONTERECURSO, ID_RELACIONAMENTOFONTERECURSO, NU_EMPENHO, VL_EMPENHO" + colunas,
                ug + ", " + dotacao + ", 1, " + fonte + ", '2019NE0001', 300.00" + comp);
        int pagamento = insere("PAGAMENTO", "ID_PAGAMENTOS", "ID_UGESTORA, ID_EMPENHOS, VL_PAGAMENTO" + colunas, ug + ", " + empenho + ", 120.00" + comp);
        insere("PAGAMENTO_ITEM", "ID_PAGAMENTO_ITEM", "ID_UGESTORA, ID_PAGAMENTOS, ID_RELACIONAMENTOFONTERECURSO, VL_PAGAMENTO" + colunas,
                ug + ", " + pagamento + ", " + fonte + ", 120.00" + comp);
        int saldo = insere("SALDOMENSAL", "ID_SALDOMENSAL", "ID_UGESTORA, ID_CADASTROCONTAS, VL_SALDO" + colunas, ug + ", " + conta + ", 2500.00" + comp);
        insere("CONCILIACAOBANCARIA", "ID_CONCILIACAOBANCARIA", "ID_UGESTORA, ID_SALDOMENSAL, ID_TIPOCONCILIACAO, VL_CONCILIADO" + colunas,
                ug + ", " + saldo + ", 4, 30.00" + comp);
        // The restos a pagar row stores plain numbers of the budget unit and classification, not
        // ids.
        insere("RESTOINSCRITO", "ID_RESTOSINSCRITOS", "ID_UGESTORA, NU_EMPENHO, NU_UNORCAMENTARIA, NU_CLASSIFICACAO, VL_EMPENHO" + colunas,
                ug + ", 'RP2018/0007', 101, '3.3.90.39', 700.00" + comp);
    }

    /**
     * Each RelGeral report of the Relatórios menu: its handler opens the screen, RelGeral builds
     * the statement for 01/2019, the layout is filled and shows a value of the data; Fechar
     * releases the screen for the next one.
     */
    @Test
    public void cadaRelatorioDoMenuMostraOsDadosDaCompetencia() throws Exception {
        dados();
        // Each case holds the menu text, the layout name the screen must keep in its relatorio
        // field, and one text the filled layout must contain.
        String[][] casos = {
            {"Unidades Orçamentárias", "relUnidadeOrcamentaria", "Secretaria de Previdência"},
            {"Programas", "relPrograma", "Gestão Previdenciária"},
            {"Ações", "relAcao", "Manutenção do Instituto"},
            {"Contas Bancárias", "relContaBancaria", "56789-0"},
            {"Códigos de Receita Orçamentária", "relCodigoReceitaOrcamentaria", "IPTU do Município"},
            {"Agentes Políticos", "relAgentesPoliticos", "José da Silva"},
            {"Ordenadores de Despesa", "relOrdenadoresDeDespesas", "02/01/2019"},
            {"Receita Prevista", "relReceitaPrevista", moeda("1500")},
            {"Quadro de Detalhamento da Despesa", "relQDD", moeda("10000")},
            {"Receita Orçamentária", "relReceitaOrcamentaria", moeda("812.34")},
            {"Relação de Empenhos", "relRelacaoEmpenhos", "2019NE0001"},
            {"Saldo Mensal", "relSaldoMensal", moeda("2500")},
            {"Despesa Paga por Fonte de Recurso", "relDemonstrativoDespesaPagaFonteRecurso", moeda("120")},
            {"Atualizações Orçamentárias", "relDemonstrativoAtualizacaoOrcamentaria", moeda("10250")},
            {"Despesa Empenhada Paga no Mês", "relDespesaEmpenhadaPagaNoMes", "Outros Serviços de Terceiros - Pessoa Jurídica"},
            {"Restos a Pagar", "relRestosPagar", "RP2018/0007"},
            {"Demonstrativo da Execução da Despesa Orçamentária", "relDemonExecucaoDespesaOrcamentaria", "3.3.90.39"},
            {"Receita Arrecadada", "relReceitaArrecadada", "Receita Tributária"},
            {"Resumo da Remessa (para conferência)", "relResumoRemessa", moeda("812.34")},
        };
        // The heading every layout must print is this description followed by a line "Competência:
        // 01/2019".
        String unidade = Principal.unidadeGestora.getDescricao();
        for (String[] caso : casos) {
            aperta(item(principal, caso[0]));
            RelGeral relGeral = RelGeral.relGeral;
            assertNotNull(caso[0], relGeral);
            assertEquals(caso[0], caso[1], campo(relGeral, "relatorio"));
            List<String> textos = textos(preenche(caso[1], relGeral.montaParametros("01", "2019")));
            assertTrue(caso[1] + " sem " + caso[2] + ": " + textos, textos.contains(caso[2]));
            assertTrue(caso[1] + ": título", textos.contains(unidade + "\nCompetência: 01/2019"));
            // Closing has to clear RelGeral.relGeral and dispose the frame, which the next two
            // lines check; the next case then reads its own new screen from the static field.
            aperta(botao(relGeral, "Fechar"));
            assertNull(RelGeral.relGeral);
            assertFalse(relGeral.getJFrame().isDisplayable());
        }
    }

    /** Despesa Paga por Fonte de Recurso: a payment reversal subtracts from the source's paid sum. */
    @Test
    public void despesaPagaPorFonteSubtraiOsEstornos() throws Exception {
        dados();
        int empenho = id("SELECT ID_EMPENHOS FROM TCE.EMPENHO");
        // The reversal of 20.00 is dated 01/2019 like the payment of 120.00 from dados.
        insere("PAGAMENTOESTORNO", "ID_PAGAMENTOESTORNO", "ID_UGESTORA, ID_EMPENHO, VL_ESTORNOPAGAMENTO, DT_MESREFERENCIA, DT_ANOREFERENCIA",
                ug + ", " + empenho + ", 20.00, 1, 2019");
        List<String> textos = textosDoMenu("Despesa Paga por Fonte de Recurso", "relDemonstrativoDespesaPagaFonteRecurso", "01");
        // 120 minus 20 gives 100; 140 would mean the reversal had been added instead.
        assertTrue(textos.toString(), textos.contains(moeda("100")));
        assertFalse(textos.toString(), textos.contains(moeda("140")));
    }

    /** Relação de Empenhos: two equal liquidation reversals of one empenho add up, the empenho counts once. */
    @Test
    public void relacaoDeEmpenhosSomaOsEstornosDeLiquidacao() throws Exception {
        dados();
        int empenho = id("SELECT ID_EMPENHOS FROM TCE.EMPENHO");
        for (int i = 0; i < 2; i++) {
            // Two identical rows, so a query that merged equal rows would show 10 instead of 20.
            insere("LIQUIDACAOESTORNO", "ID_LIQUIDACAOESTORNO", "ID_UGESTORA, ID_EMPENHO, VL_ESTORNOLIQUIDA, DT_MESREFERENCIA, DT_ANOREFERENCIA",
                    ug + ", " + empenho + ", 10.00, 1, 2019");
        }
        List<String> textos = textosDoMenu("Relação de Empenhos", "relRelacaoEmpenhos", "01");
        // The empenho's 300 appears once and the reversals sum to 20; 600 would mean the empenho
        // had been counted once per reversal.
        assertTrue(textos.toString(), textos.contains(moeda("300")) && textos.contains(moeda("20")));
        assertFalse(textos.toString(), textos.contains(moeda("600")));
    }

    /**
     * Execução da Despesa in February: the January empenho (300, no reversal) leaves the dotação's
     * balance at 10000 + 250 - 300.
     */
    @Test
    public void execucaoDaDespesaContaOsEmpenhosSemEstorno() throws Exception {
        dados();
        // Month 02 is passed, so the January empenho counts as earlier execution against the
        // dotação.
        List<String> textos = textosDoMenu("Demonstrativo da Execução da Despesa Orçamentária", "relDemonExecucaoDespesaOrcamentaria", "02");
        assertTrue(textos.toString(), textos.contains(moeda("9950")));
    }

    /** Receita Arrecadada: a reversal launch (type 2) subtracts from the month's revenue. */
    @Test
    public void receitaArrecadadaSubtraiOsEstornos() throws Exception {
        dados();
        int rel = id("SELECT ID_RELRECEITAORCAMENTARIA FROM TCE.RELACIONAMENTORECEITAORCAMENTARIA");
        // 812.34 from dados minus 12.34 gives 800; 824.68 would be the two launches added
        // together.
        insere("RECEITAORCAMENTARIA", "ID_RECEITAORCAMENTARIA", "ID_UGESTORA, ID_RELRECEITAORCAMENTARIA, ID_TIPORECEITALANCADA, VL_LANCAMENTOORC, "
                + "DT_MESREFERENCIA, DT_ANOREFERENCIA", ug + ", " + rel + ", 2, 12.34, 1, 2019");
        List<String> textos = textosDoMenu("Receita Arrecadada", "relReceitaArrecadada", "01");
        assertTrue(textos.toString(), textos.contains(moeda("800")));
        assertFalse(textos.toString(), textos.contains(moeda("824.68")));
    }

    /** Resumo da Remessa: an empenho of January of another year is not summed into 01/2019. */
    @Test
    public void resumoDaRemessaSomaSoOAnoDaCompetencia() throws Exception {
        dados();
        // Same month, but year 2018; this empenho has no dotação or source, only the columns the
        // summary reads.
        executa("INSERT INTO TCE.EMPENHO (ID_UGESTORA, NU_EMPENHO, VL_EMPENHO, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES ("
                + ug + ", '2018NE0001', 99.00, 1, 2018)");
        List<String> textos = textosDoMenu("Resumo da Remessa (para conferência)", "relResumoRemessa", "01");
        // 300 is the 2019 empenho alone; 399 would add the 99 of 2018.
        assertTrue(textos.toString(), textos.contains(moeda("300")));
        assertFalse(textos.toString(), textos.contains(moeda("399")));
    }

    /** Totals of a statement: the summary band adds up the money columns. */
    @Test
    public void demonstrativoSomaAsColunasDeValores() throws Exception {
        dados();
        executa("INSERT INTO TCE.RESTOINSCRITO (ID_UGESTORA, NU_EMPENHO, VL_EMPENHO, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES ("
                + ug + ", 'RP2018/0008', 50.25, 1, 2019)");
        // The screen is built directly with a throwaway frame and an empty map instead of through
        // the menu, since only its montaParametros is needed.
        RelGeral relGeral = new RelGeral(new JFrame(), "relRestosPagar", new HashMap(), "", "", "", "relRestosPagar");
        List<String> textos = textos(preenche("relRestosPagar", relGeral.montaParametros("01", "2019")));
        assertTrue(textos.toString(), textos.contains("Total"));
        // 700.00 from dados plus 50.25 gives the total 750.25.
        assertTrue(textos.toString(), textos.contains(moeda("750.25")));
    }

    /** Tabelas Internas: opened straight through ExibeRelThread, as Principal does. */
    @Test
    public void tabelasInternasListaAsTabelasDeCodigosESuasLinhas() throws Exception {
        Map parametros = new HashMap();
        // The sub-reports of this layout are looked up under reports/.
        parametros.put("SUBREPORT_DIR", "reports/");
        ExibeRelThread exibeRel = new ExibeRelThread("relListaTabelas");
        // Unlike preenche, these credentials are written out here rather than taken from
        // Login.configDB.
        exibeRel.exibeRelatorioTabelas("reports/relListaTabelas", parametros, Principal.URL_BANCO_UG,
                Principal.DRIVER_BANCO, "DB_USER", "DB_PASSWORD");
        List<String> textos = textos(exibeRel.preencheRelatorio());
        assertTrue(textos.contains("TCE.CODIGO_UF"));
        assertTrue(textos.contains("Pernambuco"));
        assertTrue(textos.contains("TCE.TIPO_NATUREZA"));
        assertTrue(textos.contains("Credora"));
        assertTrue(textos.contains(Principal.unidadeGestora.getDescricao() + "\nCompetência: 01/2019"));
    }

    /** Fornecedores: filtered by part of the city name and by the state chosen in the combo. */
    @Test
    public void fornecedoresFiltradosPorCidadeEEstado() throws Exception {
        // Every supplier is dated 01/2019 and belongs to the logged-in unit; only the city and the
        // state id differ.
        String colunas = "ID_UGESTORA, NU_CPFCNPJ, NO_FORNECEDOR, DE_MUNICIPIO, ID_CODIGOUF, DT_MESREFERENCIA, DT_ANOREFERENCIA";
        insere("FORNECEDOR", "ID_FORNECEDOR", colunas, ug + ", '11222333000144', 'Papelaria Pajeú Ltda', 'Afogados da Ingazeira', 1, 1, 2019");
        insere("FORNECEDOR", "ID_FORNECEDOR", colunas, ug + ", '55666777000188', 'Gráfica Central', 'Recife', 1, 1, 2019");
        insere("FORNECEDOR", "ID_FORNECEDOR", colunas, ug + ", '99888777000166', 'Serviços Afogados', 'Afogados', 2, 1, 2019");
        aperta(item(principal, "Fornecedores"));
        RelFornecedor relFornecedor = null;
        // The supplier screen is not kept in a static field, so it is found as the content pane of
        // a shown frame; if several match, the last one found is kept.
        for (Window janela : Window.getWindows()) {
            if (janela instanceof JFrame && janela.isShowing() && ((JFrame) janela).getContentPane() instanceof RelFornecedor) {
                relFornecedor = (RelFornecedor) ((JFrame) janela).getContentPane();
            }
        }
        assertNotNull(relFornecedor);
        ((JTextField) campo(relFornecedor, "jTFCidade")).setText("afogados");
        ((JComboBox) campo(relFornecedor, "jCBEstado")).setSelectedItem("Pernambuco");
        List<String> textos = textos(preenche("relFornecedor", relFornecedor.montaParametros()));
        assertTrue(textos.toString(), textos.contains("Papelaria Pajeú Ltda"));
        assertFalse(textos.contains("Gráfica Central"));
        assertFalse(textos.contains("Serviços Afogados"));
        ((JComboBox) campo(relFornecedor, "jCBEstado")).setSelectedItem("Todos");
        textos = textos(preenche("relFornecedor", relFornecedor.montaParametros()));
        assertTrue(textos.contains("Serviços Afogados"));
    }

    /** Receita Arrecadada e Despesa Empenhada: its own screen, reused while open. */
    @Test
    public void receitaArrecadadaEDespesaEmpenhada() throws Exception {
        dados();
        aperta(item(principal, "Receita Arrecadada e Despesa Empenhada"));
        RelReceitaArrecDespEmpenhada tela = RelReceitaArrecDespEmpenhada.relReceitaArrecDespEmpenhada;
        assertNotNull(tela);
        // A second press while the screen is open must return the same instance, which assertSame
        // checks.
        aperta(item(principal, "Receita Arrecadada e Despesa Empenhada"));
        assertSame(tela, RelReceitaArrecDespEmpenhada.relReceitaArrecDespEmpenhada);
        List<String> textos = textos(preenche("relReceitaArrecDespEmpenhada", tela.montaParametros("01", "2019")));
        assertTrue(textos.toString(), textos.contains("Receita Tributária"));
        assertTrue(textos.contains(moeda("812.34")));
        aperta(botao(tela, "Fechar"));
        // Fechar must clear the static reference so a later press builds a new screen.
        assertNull(RelReceitaArrecDespEmpenhada.relReceitaArrecDespEmpenhada);
    }

    /**
     * Demonstrativo Financeiro: its menu item opens RelDemFinanceiro; for 03/2019 its
     * six totals come from the launches of January (opening balance), February and March, the
     * bank total leaving out the cash account '000000000000'; both layouts print them.
     */
    @Test
    public void demonstrativoFinanceiroCalculaOsSeisTotais() throws Exception {
        int adm = id("SELECT ID_UGESTORAADM FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002004'");
        String colunas = "ID_UGESTORA, ID_BANCO, ID_UGESTORAADM, NU_CONTA, DT_MESREFERENCIA, DT_ANOREFERENCIA";
        // Two accounts of 01/2019: an ordinary one and the cash account numbered '000000000000'.
        int banco = insere("CADASTROCONTA", "ID_CADASTROCONTAS", colunas, ug + ", 1, " + adm + ", '56789-0', 1, 2019");
        int caixa = insere("CADASTROCONTA", "ID_CADASTROCONTAS", colunas, ug + ", 1, " + adm + ", '000000000000', 1, 2019");
        // Arguments are movement type, month, then {account, nature} pairs matched by position
        // with the values.
        lancamento(1, 1, new int[][] {{banco, 1}, {caixa, 1}}, new String[] {"1000.00", "200.00"});
        lancamento(2, 2, new int[][] {{banco, 2}, {caixa, 1}}, new String[] {"150.00", "50.00"});
        lancamento(2, 3, new int[][] {{banco, 1}}, new String[] {"30.00"});
        lancamento(2, 4, new int[][] {{banco, 1}}, new String[] {"9.00"});

        aperta(item(principal, "Demonstrativo Financeiro"));
        RelDemFinanceiro tela = RelDemFinanceiro.relDemFinanceiro;
        assertNotNull(tela);
        // The frame title is checked against Principal.VERSAO_SAGRES so a change of the version
        // constant does not break it.
        assertEquals("Demonstrativo Financeiro - Sagres 2019 v." + Principal.VERSAO_SAGRES, tela.getJFrame().getTitle());
        aperta(item(principal, "Demonstrativo Financeiro"));
        assertSame(tela, RelDemFinanceiro.relDemFinanceiro);

        Map parametros = tela.montaParametros("03/2019");
        String[][] totais = {{"totalBancoJaneiro", "1200"}, {"totalBancoMesAtual", "1100"}, {"totalCaixaJaneiro", "1200"},
            {"totalCaixaNoMes", "1100"}, {"totalCaixaSS", "1130"}, {"totalBancoSS", "880"}};
        for (String[] total : totais) {
            // compareTo rather than equals, because BigDecimal.equals also compares scale and a
            // total of 1200.00 would not equal 1200.
            assertEquals(total[0], 0, new BigDecimal(total[1]).compareTo((BigDecimal) parametros.get(total[0])));
        }
        // Both layouts receive the same parameters and must print all six totals and the heading
        // of 03/2019.
        for (String layout : new String[] {"relDemFinanceiro", "relDemFinanceiroSql"}) {
            List<String> textos = textos(preenche(layout, parametros));
            for (String[] total : totais) {
                assertTrue(layout + " " + total[0] + ": " + textos, textos.contains(moeda(total[1])));
            }
            assertTrue(textos.contains(Principal.unidadeGestora.getDescricao() + "\nCompetência: 03/2019"));
        }
        aperta(botao(tela, "Fechar"));
        assertNull(RelDemFinanceiro.relDemFinanceiro);
    }

    /** One LANCAMENTOCONTABIL of the given movement type and month, items {account, nature}. */
    private void lancamento(int tipoMovimento, int mes, int[][] itens, String[] valores) throws Exception {
        int lancamento = insere("LANCAMENTOCONTABIL", "ID_LANCAMENTOCONTABIL",
                "ID_UGESTORA, ID_TIPOMOVIMENTOCONTABIL, DT_MESREFERENCIA, DT_ANOREFERENCIA", ug + ", " + tipoMovimento + ", " + mes + ", 2019");
        // itens and valores are read by the same index, so valores needs at least as many entries
        // as itens; each item row copies the launch's month and year.
        for (int i = 0; i < itens.length; i++) {
            insere("LANCAMENTOCONTABILITEM", "ID_LANCAMENTOCONTABILITEM", "ID_UGESTORA, ID_LANCAMENTOCONTABIL, ID_CADASTROCONTAS, "
                    + "ID_TIPONATUREZA, VL_LANCAMENTO, DT_MESREFERENCIA, DT_ANOREFERENCIA",
                    ug + ", " + lancamento + ", " + itens[i][0] + ", " + itens[i][1] + ", " + valores[i] + ", " + mes + ", 2019");
        }
    }
}
