/*
 * Runs one registration screen per parameter against a single in-memory database that a login in
 * @BeforeClass fills once; every run shares it, so rows added by earlier screens stay. Each screen
 * is built with a JFrame or JDialog owner, as its constructor asks. The test walks the screen's
 * component tree for CadastroTabela panels and reads their private fields through Sessao.campo:
 * table name, key, rows, fields and column types. With these it fills, saves, edits and deletes
 * rows, answering dialogs with respondeDialogo and checking saved values straight in the database.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import static br.gov.pi.tce.sagres.Sessao.*;
import static org.junit.Assert.*;

import br.gov.pi.tce.sagres.utils.CadastroTabela;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * Each registration screen, built as Principal builds it, lists, adds two rows, changes
 * one and deletes one in every table it shows, for the unit and competência in use.
 */
@RunWith(Parameterized.class)
public class CadastrosTest {

    /**
     * {0} names each run after its screen's class.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> telas() {
        String[] nomes = {"CadCadastroGeral", "CadAgentePolitico", "CadTecnicoResponsavel", "CadGestor", "CadOrdenador",
            "CadOrcamento", "CadRelacionamentoReceitaOrcamentaria", "CadPrevisaoReceita", "CadUnidadeOrcamentaria",
            "CadPrograma", "CadAcao", "CadDotacao", "CadTransferenciaRecebida", "CadTransferenciaConcedida",
            "CadCadastroConta", "CadSaldoInicial", "CadSaldoMensalConciliacao", "CadNormaAtualizacao",
            "CadReceitaOrcamentaria", "CadFornecedor", "CadEmpenho", "CadReceitaExtra", "CadDespesaExtra",
            "CadRestoInscrito", "CadContribuicaoPrevidenciariaPatronal", "CadContribuicaoPrevidenciariaSegurado",
            "CadRelacionamentoFonteRecurso"};
        List<Object[]> telas = new ArrayList<Object[]>();
        for (String nome : nomes) {
            telas.add(new Object[]{nome});
        }
        return telas;
    }

    private final String nome;

    public CadastrosTest(String nome) {
        this.nome = nome;
    }

    /** One unit (002004, competência 1/2019) with a row in each table the screens' lists read. */
    @BeforeClass
    public static void entraComTabelasReferidas() throws Exception {
        novoBanco("cadastros");
        entra("002004", "maria");
        // Most inserts use this column list with these values: unit id 1, month 1, year 2019.
        String unidade = "ID_UGESTORA, DT_MESREFERENCIA, DT_ANOREFERENCIA";
        String competencia = "1, 1, 2019";
        // Here the three values fill ID_UGESTORAADM instead of ID_UGESTORA, with the same month
        // and year.
        executa("INSERT INTO TCE.UNIDADEORCAMENTARIA (ID_UGESTORAADM, DT_MESREFERENCIA, DT_ANOREFERENCIA, NU_UNORCAMENTARIA, DE_UORCAMENTARIA) VALUES (" + competencia + ", 1, 'Gabinete')");
        executa("INSERT INTO TCE.PROGRAMA (" + unidade + ", NU_PROGRAMA, DE_PROGRAMA) VALUES (" + competencia + ", 1, 'Gestão')");
        executa("INSERT INTO TCE.ACAO (" + unidade + ", NU_ACAO, DE_ACAO) VALUES (" + competencia + ", 2001, 'Manutenção')");
        executa("INSERT INTO TCE.AGENTEPOLITICO (" + unidade + ", ID_TIPOAGENTEPOLITICO, NO_AGENTEPOLITICO, NU_CPF) VALUES (" + competencia + ", 1, 'Ana', '1')");
        executa("INSERT INTO TCE.DOTACAO (" + unidade + ", NU_CLASSIFICACAO, VL_ORCADO) VALUES (" + competencia + ", '3.3.90.39', 1000)");
        executa("INSERT INTO TCE.CADASTROCONTA (" + unidade + ", ID_BANCO, NU_AGENCIA, NU_CONTA) VALUES (" + competencia + ", 1, '1', '2')");
        executa("INSERT INTO TCE.RELACIONAMENTORECEITAORCAMENTARIA (" + unidade + ", ID_CODRECORCAMENTARIA, NU_RECORCAMENTARIAUG, DE_RECEITAORCUG) VALUES (" + competencia + ", 5, '1112', 'IPTU')");
        executa("INSERT INTO TCE.RELACIONAMENTOFONTERECURSO (" + unidade + ", ID_TIPOFONTERECURSOS) VALUES (" + competencia + ", 1)");
    }

    @AfterClass
    public static void fecha() {
        fechaJanelas();
    }

    @Test
    public void cadastraAlteraEExcluiEmCadaTabela() throws Exception {
        Class<?> classe = Class.forName("br.gov.pi.tce.sagres.gui.cadastros." + nome);
        // The first public constructor's first parameter type decides the owner: a JFrame when it
        // asks for one, otherwise a JDialog, which newInstance then passes in.
        Window janela = classe.getConstructors()[0].getParameterTypes()[0] == JFrame.class ? new JFrame() : new JDialog();
        JPanel tela = (JPanel) classe.getConstructors()[0].newInstance(janela);
        List<CadastroTabela> tabelas = new ArrayList<CadastroTabela>();
        procura(tela, tabelas);
        // A screen without any CadastroTabela fails here rather than passing with nothing tested.
        assertFalse(tabelas.isEmpty());
        for (CadastroTabela tabela : tabelas) {
            tabela.carrega();
            String nomeTabela = "TCE." + campo(tabela, "tabela");
            JTable lista = (JTable) campo(tabela, "jTbLinhas");
            int antes = lista.getRowCount();
            // Adding is tried only when Novo is enabled; each Salvar must open no dialog, since
            // respondeDialogo returns null only then, and the list must grow by exactly two.
            if (botao(tabela, "Novo").isEnabled()) {
                for (int linha = 1; linha <= 2; linha++) {
                    preenche(tabela, String.valueOf(linha));
                    assertNull(respondeDialogo(clica(tabela, "Salvar")));
                }
                assertEquals(nomeTabela, antes + 2, lista.getRowCount());
            }
            // The last listed row is selected and edited; its id is element 0 at the same index in
            // linhas, used to read the saved column back by key.
            lista.setRowSelectionInterval(lista.getRowCount() - 1, lista.getRowCount() - 1);
            JTextField texto = primeiroTexto(tabela);
            if (texto != null) {
                String chave = (String) campo(tabela, "chave");
                Object id = ((Object[]) ((List) campo(tabela, "linhas")).get(lista.getRowCount() - 1))[0];
                texto.setText(valorValido(tabela, texto, "9"));
                assertNull(respondeDialogo(clica(tabela, "Salvar")));
                Object gravado = valor("SELECT " + coluna(tabela, texto) + " FROM " + nomeTabela + " WHERE " + chave + " = " + id);
                // Both sides are brought to the same text: a DECIMAL "9,00" becomes "9" and the
                // stored 9 stays "9"; a DATE "09/01/2019" becomes "09" and the stored 2019-01-09
                // also becomes "09".
                assertEquals(nomeTabela, valorValido(tabela, texto, "9").replace(",00", "").replace("01/2019", "").replace("/", ""),
                        String.valueOf(gravado).replace("2019-01-", "").replace(".", ""));
            }
            // Deletion selects the first row, checks the confirmation text and answers it with
            // Sim, then expects one row fewer.
            if (botao(tabela, "Excluir").isEnabled()) {
                int total = lista.getRowCount();
                lista.setRowSelectionInterval(0, 0);
                assertEquals("Excluir o registro selecionado?", respondeDialogo(clica(tabela, "Excluir")));
                assertEquals(nomeTabela, total - 1, lista.getRowCount());
            }
        }
    }

    /**
     * Recursion stops at a match, so a CadastroTabela nested inside another is not collected.
     */
    private static void procura(Container container, List<CadastroTabela> tabelas) {
        for (Component componente : container.getComponents()) {
            if (componente instanceof CadastroTabela) {
                tabelas.add((CadastroTabela) componente);
            } else if (componente instanceof Container) {
                procura((Container) componente, tabelas);
            }
        }
    }

    private static Runnable clica(final CadastroTabela tabela, final String texto) {
        return new Runnable() {
            public void run() {
                botao(tabela, texto).doClick();
            }
        };
    }

    /** Fills every field: the first real item of each list, a value of the column's type in each text field. */
    private static void preenche(CadastroTabela tabela, String semente) throws Exception {
        for (Object campo : (List) campo(tabela, "campos")) {
            JComponent componente = (JComponent) campo(campo, "componente");
            if (componente instanceof JComboBox) {
                // Index 1 is taken as the first real item, so each list must hold at least two
                // items, which the rows inserted in entraComTabelasReferidas supply; the message
                // names the column.
                assertTrue("lista vazia: " + campo(campo, "coluna"), ((JComboBox) componente).getItemCount() > 1);
                ((JComboBox) componente).setSelectedIndex(1);
            } else {
                ((JTextField) componente).setText(valorValido(tabela, (JTextField) componente, semente));
            }
        }
    }

    /**
     * Returns null when every field is a list, which makes the caller skip the edit.
     */
    private static JTextField primeiroTexto(CadastroTabela tabela) throws Exception {
        for (Object campo : (List) campo(tabela, "campos")) {
            if (campo(campo, "componente") instanceof JTextField) {
                return (JTextField) campo(campo, "componente");
            }
        }
        return null;
    }

    /**
     * Fields are matched by identity, giving the column the text field edits, or null when none
     * matches.
     */
    private static String coluna(CadastroTabela tabela, JTextField texto) throws Exception {
        for (Object campo : (List) campo(tabela, "campos")) {
            if (campo(campo, "componente") == texto) {
                return (String) campo(campo, "coluna");
            }
        }
        return null;
    }

    private static String valorValido(CadastroTabela tabela, JTextField texto, String semente) throws Exception {
        // tiposColunas maps a column to its java.sql.Types code; a column missing from it yields
        // null, and unboxing that throws NullPointerException. With seed 1, DECIMAL gives "1,00"
        // and DATE "01/01/2019", while other types get the seed itself.
        int tipo = ((Map<String, Integer>) campo(tabela, "tiposColunas")).get(coluna(tabela, texto));
        switch (tipo) {
            case Types.DECIMAL:
                return semente + ",00";
            case Types.DATE:
                return "0" + semente + "/01/2019";
            default:
                return semente;
        }
    }
}
