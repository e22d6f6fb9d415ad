/*
 * Tests RelGeral, the report screen. It covers the static filtraConsulta, which adds a year and
 * month condition to a menu query, and consultaRelatorio, which maps a report name to a
 * ConsultaRelatorio statement. It also covers montaParametros, which builds the fill parameters
 * for a chosen competência, plus the screen's static instance and its competência combo. Each test
 * starts with RelGeral.relGeral cleared and a new database logged in as unit 002004. Filled
 * reports are read back through RelatoriosTest's preenche and textos.
 */
package br.gov.pi.tce.sagres.gui.reports;

import static br.gov.pi.tce.sagres.Sessao.*;
import static br.gov.pi.tce.sagres.gui.reports.RelatoriosTest.*;
import static org.junit.Assert.*;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.sql.ConsultaRelatorio;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import net.sf.jasperreports.engine.JasperPrint;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** RelGeral: filtering of the menu's query, choice of ConsultaRelatorio's statement, the screen. */
public class RelGeralTest {

    /**
     * Quoted column references on alias PROGRAMA; CONDICAO is what filtraConsulta must add for
     * year 2019 and month 3.
     */
    private static final String ANO = "PROGRAMA.\"DT_ANOREFERENCIA\"";
    private static final String MES = "PROGRAMA.\"DT_MESREFERENCIA\"";
    private static final String CONDICAO = ANO + " = 2019 AND " + MES + " = 3";

    @Before
    public void setUp() throws Exception {
        // Cleared so the assertSame checks see only the instance built in the same test.
        RelGeral.relGeral = null;
        novoBanco("relgeral" + System.nanoTime());
        entra("002004", "maria");
    }

    @After
    public void tearDown() {
        fechaJanelas();
    }

    private static String filtra(String query) {
        // Runs of whitespace are collapsed so the expected strings do not depend on the spacing
        // filtraConsulta inserts.
        return RelGeral.filtraConsulta(query, ANO, MES, 2019, 3).replaceAll("\\s+", " ").trim();
    }

    @Test
    public void semWhereAcrescentaWhere() {
        assertEquals("SELECT P.X FROM TCE.PROGRAMA PROGRAMA WHERE " + CONDICAO, filtra("SELECT P.X FROM TCE.PROGRAMA PROGRAMA"));
    }

    @Test
    public void comWhereAcrescentaAnd() {
        // The existing condition is wrapped in parentheses; without them "X = 1 OR X = 2 AND ..."
        // would apply the competência only to X = 2.
        assertEquals("SELECT X FROM TCE.PROGRAMA PROGRAMA where (X = 1 OR X = 2) AND " + CONDICAO,
                filtra("SELECT X FROM TCE.PROGRAMA PROGRAMA where X = 1 OR X = 2"));
    }

    @Test
    public void whereSoDeSubconsultaOuTextoNaoConta() {
        // A WHERE inside a subquery, a quoted literal or a quoted alias does not count as the
        // outer query's, so a new WHERE is added.
        assertEquals("SELECT X FROM (SELECT X FROM T WHERE Y = 1) PROGRAMA WHERE " + CONDICAO,
                filtra("SELECT X FROM (SELECT X FROM T WHERE Y = 1) PROGRAMA"));
        assertEquals("SELECT 'where' AS \"WHERE\" FROM TCE.PROGRAMA PROGRAMA WHERE " + CONDICAO,
                filtra("SELECT 'where' AS \"WHERE\" FROM TCE.PROGRAMA PROGRAMA"));
    }

    @Test
    public void condicaoEntraAntesDoGroupBy() {
        assertEquals("SELECT X, SUM(V) FROM TCE.PROGRAMA PROGRAMA WHERE " + CONDICAO + " GROUP BY X",
                filtra("SELECT X, SUM(V) FROM TCE.PROGRAMA PROGRAMA GROUP BY X"));
        // The condition goes before the outer GROUP BY, whatever its case, and not before the one
        // inside the joined subquery.
        assertEquals("SELECT X FROM T LEFT JOIN (SELECT A FROM B GROUP BY A) PROGRAMA ON 1 = 1 WHERE (Z = 1) AND " + CONDICAO
                + " group by X ORDER BY X",
                filtra("SELECT X FROM T LEFT JOIN (SELECT A FROM B GROUP BY A) PROGRAMA ON 1 = 1 WHERE Z = 1 group by X ORDER BY X"));
    }

    /** The 7th argument names ConsultaRelatorio's statement; month and year go to the layout. */
    @Test
    public void semConsultaUsaAConsultaDoNomeDado() {
        String[][] nomes = {
            {"relRelacaoEmpenhos", ConsultaRelatorio.getRelacaoDeEmpenhos("3", "2019")},
            {"relDespesaEmpenhadaPagaNoMes", ConsultaRelatorio.getDemonDespesaEmpenhadaPagaNoMes("3", "2019")},
            {"relDemonstrativoAtualizacaoOrcamentaria", ConsultaRelatorio.getDemAtualizacaoOrcamentaria("3", "2019")},
            {"relReceitaOrcamentaria", ConsultaRelatorio.getReceitaOrcamentaria("3", "2019")},
            {"relDemonstrativoDespesaPagaFonteRecurso", ConsultaRelatorio.getDemonstrativoDespesaPagaFonteRecurso("3", "2019")},
            {"relRestosPagar", ConsultaRelatorio.getRelRestosPagar("3", "2019")},
            {"relDemonExecucaoDespesaOrcamentaria", ConsultaRelatorio.getDemonExecucaoDaDespesaOrcamentaria("3", "2019")},
            {"relReceitaArrecadada", ConsultaRelatorio.getRecArrecadadaDespEmpenhada("3", "2019")},
            {"relResumoRemessa", ConsultaRelatorio.getResumoReceita("3", "2019")},
            {"relResumoRemessa13", ConsultaRelatorio.getResumoReceita("3", "2019")},
        };
        for (String[] nome : nomes) {
            // nome[0] is the assertion message, naming the report whose statement differs; both
            // remessa names map to getResumoReceita.
            assertEquals(nome[0], nome[1], RelGeral.consultaRelatorio(nome[0], "3", "2019"));
        }
        Map recebidos = new HashMap();
        recebidos.put("MES_REFERENCIA", null);
        recebidos.put("ANO_REFERENCIA", null);
        RelGeral relGeral = new RelGeral(new JFrame(), "relResumoRemessa13", recebidos, "", "", "", "relResumoRemessa13");
        Map parametros = relGeral.montaParametros("13", "2019");
        assertEquals(ConsultaRelatorio.getResumoReceita("13", "2019"), parametros.get("CONSULTA"));
        // Month and year arrive as Integers parsed from the strings "13" and "2019".
        assertEquals(13, parametros.get("MES_REFERENCIA"));
        assertEquals(2019, parametros.get("ANO_REFERENCIA"));
        assertEquals("13/2019", parametros.get("COMPETENCIA"));
        assertEquals(Principal.unidadeGestora.getDescricao(), parametros.get("UGESTORA"));
        // montaParametros fills its own map, so the null entries passed in stay null.
        assertNull("the caller's map is not changed", recebidos.get("MES_REFERENCIA"));
        // the 6-argument constructor with an empty query falls back to the report's own name
        relGeral = new RelGeral(new JFrame(), "relRestosPagar", null, "", "", "");
        // "02" reaches the statement as "2": the leading zero is dropped before ConsultaRelatorio
        // is called.
        assertEquals(ConsultaRelatorio.getRelRestosPagar("2", "2019"), relGeral.montaParametros("02", "2019").get("CONSULTA"));
    }

    @Test
    public void comConsultaFiltraPelaCompetenciaEscolhida() {
        RelGeral relGeral = new RelGeral(new JFrame(), "relPrograma", null, "SELECT X FROM TCE.PROGRAMA PROGRAMA", ANO, MES);
        Map parametros = relGeral.montaParametros("03", "2019");
        assertEquals("SELECT X FROM TCE.PROGRAMA PROGRAMA WHERE " + CONDICAO, ((String) parametros.get("CONSULTA")).trim());
        // With a menu query, CONSULTA is the filtered query and no MES_REFERENCIA parameter is
        // set.
        assertFalse(parametros.containsKey("MES_REFERENCIA"));
    }

    /** A month without rows prints the title and no detail, for a menu query and for a statement. */
    @Test
    public void mesVazioDaRelatorioVazio() throws Exception {
        int ug = id("SELECT ID_UGESTORA FROM TCE.UGESTORA WHERE NU_UGESTORA = '002004'");
        executa("INSERT INTO TCE.PROGRAMA (ID_UGESTORA, NU_PROGRAMA, DE_PROGRAMA, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES ("
                + ug + ", 1001, 'Gestão Previdenciária', 1, 2019)");
        executa("INSERT INTO TCE.RESTOINSCRITO (ID_UGESTORA, NU_EMPENHO, VL_EMPENHO, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES ("
                + ug + ", 'RP2018/0007', 10.00, 1, 2019)");
        RelGeral programa = new RelGeral(new JFrame(), "relPrograma", null,
                "SELECT PROGRAMA.NU_PROGRAMA AS NUMERO_PROGRAMA, PROGRAMA.DE_PROGRAMA AS DESCRICAO_PROGRAMA FROM TCE.PROGRAMA PROGRAMA", ANO, MES);
        assertTrue(textos(preenche("relPrograma", programa.montaParametros("01", "2019"))).contains("Gestão Previdenciária"));
        // February has no program row, so the filtered query returns nothing and the report keeps
        // one page with only its title.
        JasperPrint vazio = preenche("relPrograma", programa.montaParametros("02", "2019"));
        assertEquals(1, vazio.getPages().size());
        List<String> textos = textos(vazio);
        assertTrue(textos.contains("Programas"));
        assertFalse(textos.contains("Gestão Previdenciária"));

        RelGeral restos = new RelGeral(new JFrame(), "relRestosPagar", null, "", "", "", "relRestosPagar");
        // The restos row is in 1/2019, so filling for 12/2018 prints only the title.
        textos = textos(preenche("relRestosPagar", restos.montaParametros("12", "2018")));
        assertTrue(textos.contains("Restos a Pagar"));
        assertFalse(textos.contains("RP2018/0007"));
    }

    /** The screen: competência combo of the unit's year with months 01-13, one static instance. */
    @Test
    public void telaGuardaAInstanciaAteFechar() throws Exception {
        JFrame frame = new JFrame();
        RelGeral relGeral = new RelGeral(frame, "relPrograma", null, "SELECT 1 FROM TCE.PROGRAMA PROGRAMA", ANO, MES);
        assertSame(relGeral, RelGeral.relGeral);
        assertSame(frame, relGeral.getJFrame());
        JComboBox combo = (JComboBox) campo(relGeral, "jCBCompetencia");
        // Thirteen months of the unit's year, 01/2019 to 13/2019, with the first selected.
        assertEquals(13, combo.getItemCount());
        assertEquals("01/2019", combo.getItemAt(0));
        assertEquals("13/2019", combo.getItemAt(12));
        assertEquals("01/2019", combo.getSelectedItem());
        // Closing through the frame's window listener clears the static instance, as Fechar does
        // below.
        frame.getWindowListeners()[0].windowClosing(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        assertNull(RelGeral.relGeral);

        RelGeral outro = new RelGeral(new JFrame(), "relPrograma", null, "", "", "");
        assertSame(outro, RelGeral.relGeral);
        aperta(botao(outro, "Fechar"));
        assertNull(RelGeral.relGeral);
    }

    /** Resumo da Remessa in month 13: Principal's handler picks relResumoRemessa13. */
    @Test
    public void resumoDaRemessaNoMes13() throws Exception {
        Principal principal = principalAberta();
        // The month is changed on the unit before the menu item is pressed, so the handler picks
        // the month-13 report and the combo preselects 13/2019.
        Principal.unidadeGestora.setMesReferencia((short) 13);
        aperta(item(principal, "Resumo da Remessa (para conferência)"));
        RelGeral relGeral = RelGeral.relGeral;
        assertEquals("relResumoRemessa13", campo(relGeral, "relatorio"));
        assertEquals("13/2019", ((JComboBox) campo(relGeral, "jCBCompetencia")).getSelectedItem());
        List<String> textos = textos(preenche("relResumoRemessa13", relGeral.montaParametros("13", "2019")));
        assertTrue(textos.contains("Resumo da Remessa (para conferência) - Mês 13"));
        assertTrue(textos.contains(Principal.unidadeGestora.getDescricao() + "\nCompetência: 13/2019"));
    }
}
