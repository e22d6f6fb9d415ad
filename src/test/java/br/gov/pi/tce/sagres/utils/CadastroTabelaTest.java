/*
 * Tests the shared registration table CadastroTabela through real registration screens, each built
 * on a fresh database with four PROGRAMA rows that differ only in unit, month or year. Each screen
 * is created with a throwaway dialog, its CadastroTabela is found by walking the component tree,
 * and its fields, list and buttons are reached through Sessao helpers. Button clicks are wrapped
 * in Runnables so respondeDialogo can run them and return the message shown, null when no dialog
 * appeared. Results are checked both in the table's JTable and with SQL against the database.
 */
package br.gov.pi.tce.sagres.utils;

import static br.gov.pi.tce.sagres.Sessao.*;
import static org.junit.Assert.*;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.gui.cadastros.CadDotacao;
import br.gov.pi.tce.sagres.gui.cadastros.CadEmpenho;
import br.gov.pi.tce.sagres.gui.cadastros.CadFornecedor;
import br.gov.pi.tce.sagres.gui.cadastros.CadPrograma;
import br.gov.pi.tce.sagres.gui.cadastros.CadSaldoInicial;
import br.gov.pi.tce.sagres.gui.cadastros.CadSaldoMensalConciliacao;
import br.gov.pi.tce.sagres.gui.cadastros.CadTransferenciaRecebida;
import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import javax.swing.CellRendererPane;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The rules every registration screen rests on: unit and competência, required and typed fields, lists. */
public class CadastroTabelaTest {

    @Before
    public void setUp() throws Exception {
        // A database name unique per run, so rows from other tests never show up in the lists.
        novoBanco("regras" + System.nanoTime());
        entra("002004", "maria");
        String colunas = "(ID_UGESTORA, DT_MESREFERENCIA, DT_ANOREFERENCIA, NU_PROGRAMA, DE_PROGRAMA)";
        // Only the first row matches unit 1 in 01/2019; the others differ in unit, month and year,
        // one each.
        executa("INSERT INTO TCE.PROGRAMA " + colunas + " VALUES (1, 1, 2019, 1, 'Da unidade na competência')");
        executa("INSERT INTO TCE.PROGRAMA " + colunas + " VALUES (2, 1, 2019, 2, 'De outra unidade')");
        executa("INSERT INTO TCE.PROGRAMA " + colunas + " VALUES (1, 2, 2019, 3, 'Da unidade em outro mês')");
        executa("INSERT INTO TCE.PROGRAMA " + colunas + " VALUES (1, 1, 2018, 4, 'Da unidade em outro ano')");
    }

    @After
    public void tearDown() {
        fechaJanelas();
    }

    /** Every component of the class under the container, in order (what a renderer paints left out). */
    private static <T> List<T> componentes(Container container, Class<T> classe) {
        // Depth-first, in component order; a component that matches is collected and its own
        // children are not searched.
        List<T> achados = new ArrayList<T>();
        for (Component componente : container.getComponents()) {
            if (classe.isInstance(componente)) {
                achados.add(classe.cast(componente));
            } else if (componente instanceof Container && !(componente instanceof CellRendererPane)) {
                achados.addAll(componentes((Container) componente, classe));
            }
        }
        return achados;
    }

    private static CadastroTabela tabela(Container tela) {
        // The first table found; a screen with several tables gives the main one here, which is
        // why the conciliation test below takes index 1 instead.
        return componentes(tela, CadastroTabela.class).get(0);
    }

    private static Runnable clica(final CadastroTabela tabela, final String texto) {
        return new Runnable() {
            public void run() {
                // Runs inside the Runnable, so the click happens only when respondeDialogo runs
                // it.
                botao(tabela, texto).doClick();
            }
        };
    }

    private static Runnable salva(CadastroTabela tabela) {
        return clica(tabela, "Salvar");
    }

    private static JTextField texto(CadastroTabela tabela, int indice) throws Exception {
        // Reads the private campos list and the componente of the entry at indice; the cast holds
        // only for text fields, so combo positions use campo directly.
        return (JTextField) campo(((List) campo(tabela, "campos")).get(indice), "componente");
    }

    @Test
    public void listaEGravaSoNaUnidadeENaCompetencia() throws Exception {
        CadastroTabela tabela = tabela(new CadPrograma(new JDialog()));
        JTable lista = (JTable) campo(tabela, "jTbLinhas");
        // Of the four programs of setUp only the one of unit 1 in 01/2019 is listed.
        assertEquals(1, lista.getRowCount());
        assertEquals("Da unidade na competência", lista.getValueAt(0, 1));

        texto(tabela, 0).setText("5");
        texto(tabela, 1).setText("Novo programa");
        assertNull(respondeDialogo(salva(tabela)));
        // The saved row's unit, month and year are joined as text, so one assertion shows that the
        // logged-in unit and its competência were written with the new program.
        assertEquals("1/1/2019", valor("SELECT TRIM(CAST(ID_UGESTORA AS CHAR(5))) || '/' || TRIM(CAST(DT_MESREFERENCIA AS CHAR(2)))"
                + " || '/' || TRIM(CAST(DT_ANOREFERENCIA AS CHAR(4))) FROM TCE.PROGRAMA WHERE NU_PROGRAMA = 5"));
        // After a save the list is reloaded and shows the new row next to the old one.
        assertEquals(2, lista.getRowCount());
    }

    @Test
    public void campoObrigatorioEValorInvalidoNaoGravam() throws Exception {
        CadastroTabela tabela = tabela(new CadPrograma(new JDialog()));
        texto(tabela, 0).setText("5");
        // The first field alone is not enough: the empty description must stop the save with this
        // message.
        assertEquals("O campo Descrição é obrigatório.", respondeDialogo(salva(tabela)));
        texto(tabela, 0).setText("cinco");
        texto(tabela, 1).setText("Programa");
        // A non-numeric value in the number field is refused, with the value quoted back.
        assertEquals("Valor inválido no campo Número: cinco", respondeDialogo(salva(tabela)));
        // Still only the four rows of setUp, so neither failed save wrote anything.
        assertEquals(4, conta("TCE.PROGRAMA"));
    }

    @Test
    public void listasMostramAsLinhasDaUnidadeNoAnoETodosOsCodigos() throws Exception {
        executa("INSERT INTO TCE.UNIDADEORCAMENTARIA (ID_UGESTORAADM, DT_MESREFERENCIA, DT_ANOREFERENCIA, NU_UNORCAMENTARIA, DE_UORCAMENTARIA) VALUES (1, 1, 2019, 1, 'Gabinete')");
        executa("INSERT INTO TCE.UNIDADEORCAMENTARIA (ID_UGESTORAADM, DT_MESREFERENCIA, DT_ANOREFERENCIA, NU_UNORCAMENTARIA, DE_UORCAMENTARIA) VALUES (2, 1, 2019, 1, 'Alheia')");
        CadastroTabela tabela = tabela(new CadDotacao(new JDialog()));
        List campos = (List) campo(tabela, "campos");
        JComboBox unidades = (JComboBox) campo(campos.get(0), "componente");
        JComboBox funcoes = (JComboBox) campo(campos.get(1), "componente");
        JComboBox programas = (JComboBox) campo(campos.get(3), "componente");
        // One more entry than the matching rows: 'Alheia' belongs to another administrative unit
        // and is left out.
        assertEquals(2, unidades.getItemCount());
        assertEquals("Gabinete", unidades.getItemAt(1).toString());
        // Code lists show every code of the table, plus the same extra entry.
        assertEquals(1 + conta("TCE.CODIGO_FUNCAO"), funcoes.getItemCount());
        assertEquals("1 - Legislativa", funcoes.getItemAt(1).toString());
        // Programs of the unit in any month of 2019 are listed; those of another unit or of 2018
        // are not.
        assertEquals(3, programas.getItemCount());
        assertEquals("Da unidade em outro mês", programas.getItemAt(1).toString());
        assertEquals("Da unidade na competência", programas.getItemAt(2).toString());
    }

    /** A table of fixed columns only (the opening movement) lists its rows by number, to be selected and deleted. */
    @Test
    public void colunaFixaValeEmQualquerCompetencia() throws Exception {
        // The competência is moved to March, yet the launch below must still be saved in month 1.
        Principal.unidadeGestora.setMesReferencia((short) 3);
        CadastroTabela lancamento = tabela(new CadSaldoInicial(new JDialog()));
        // Saving with no field filled works, since this table has only fixed columns.
        assertNull(respondeDialogo(salva(lancamento)));
        assertEquals(1, conta("TCE.LANCAMENTOCONTABIL WHERE ID_TIPOMOVIMENTOCONTABIL = 1 AND DT_MESREFERENCIA = 1 AND DT_ANOREFERENCIA = 2019"));
        JTable lista = (JTable) campo(lancamento, "jTbLinhas");
        assertEquals(1, lista.getRowCount());
        // With no other columns, the list shows the row's id.
        assertEquals(valor("SELECT ID_LANCAMENTOCONTABIL FROM TCE.LANCAMENTOCONTABIL"), lista.getValueAt(0, 0));
        lista.setRowSelectionInterval(0, 0);
        // Deleting asks for confirmation; the dialog's question is what respondeDialogo returns.
        assertEquals("Excluir o registro selecionado?", respondeDialogo(clica(lancamento, "Excluir")));
        assertEquals(0, lista.getRowCount());
        assertEquals(0, conta("TCE.LANCAMENTOCONTABIL"));
    }

    /** An empty optional field is saved as NULL, on insert and on update. */
    @Test
    public void campoOpcionalVazioGravaNulo() throws Exception {
        CadastroTabela fornecedor = tabela(new CadFornecedor(new JDialog()));
        texto(fornecedor, 0).setText("11222333000144");
        texto(fornecedor, 1).setText("Papelaria Pajeú");
        texto(fornecedor, 2).setText("Afogados da Ingazeira");
        ((JComboBox) campo(((List) campo(fornecedor, "campos")).get(3), "componente")).setSelectedIndex(1);
        assertNull(respondeDialogo(salva(fornecedor)));
        assertEquals(1, conta("TCE.FORNECEDOR WHERE NU_DDD IS NULL AND NU_FONE IS NULL"));
        JTable lista = (JTable) campo(fornecedor, "jTbLinhas");
        // Selecting the row before saving makes the save update that row rather than insert a new
        // one; it is repeated before each save.
        lista.setRowSelectionInterval(0, 0);
        texto(fornecedor, 5).setText("38381234");
        assertNull(respondeDialogo(salva(fornecedor)));
        assertEquals("38381234", valor("SELECT NU_FONE FROM TCE.FORNECEDOR"));
        lista.setRowSelectionInterval(0, 0);
        // Clearing a field that held a value must write NULL again, not an empty string.
        texto(fornecedor, 5).setText("");
        assertNull(respondeDialogo(salva(fornecedor)));
        assertEquals(1, conta("TCE.FORNECEDOR WHERE NU_FONE IS NULL"));
    }

    /** A value typed as the table shows it (pt-BR: '.' thousands, ',' decimals) is read as that number. */
    @Test
    public void valorNoFormatoDaTelaELidoComoONumero() throws Exception {
        CadastroTabela transferencia = tabela(new CadTransferenciaRecebida(new JDialog()));
        // "1.000" is one thousand, with '.' read as a thousands separator.
        texto(transferencia, 0).setText("1.000");
        assertNull(respondeDialogo(salva(transferencia)));
        texto(transferencia, 0).setText("1.234,5");
        assertNull(respondeDialogo(salva(transferencia)));
        // 1000 plus 1234.5 gives 2234.5.
        assertEquals(new BigDecimal("2234.5"), valor("SELECT SUM(VL_MENSALRECEBIDO) FROM TCE.TRANSFERENCIARECEBIDA"));
        // The list shows the stored value back in the same format, with two decimals.
        assertEquals("1.000,00", ((JTable) campo(transferencia, "jTbLinhas")).getValueAt(0, 0));
    }

    /** In the conciliation, the balances of other months of the year read apart from the competência's. */
    @Test
    public void conciliacaoDistingueOSaldoDaCompetencia() throws Exception {
        executa("INSERT INTO TCE.CADASTROCONTA (ID_UGESTORA, ID_BANCO, NU_AGENCIA, NU_CONTA, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES (1, 1, '1234', '5678', 1, 2019)");
        String saldo = "INSERT INTO TCE.SALDOMENSAL (ID_UGESTORA, ID_CADASTROCONTAS, VL_SALDO, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES (1, 1, 10, ";
        // Two balances of the same account, in January and February.
        executa(saldo + "1, 2019)");
        executa(saldo + "2, 2019)");
        Principal.unidadeGestora.setMesReferencia((short) 2);
        // Index 1: this screen holds more than one CadastroTabela, and the conciliation is the
        // second found.
        CadastroTabela conciliacao = componentes(new CadSaldoMensalConciliacao(new JDialog()), CadastroTabela.class).get(1);
        JComboBox saldos = (JComboBox) campo(((List) campo(conciliacao, "campos")).get(0), "componente");
        // The extra first entry plus both balances: the January one stays listed while the
        // competência is February.
        assertEquals(3, saldos.getItemCount());
        // Each balance is labelled with agency, account and its own month and year, so the two
        // read apart.
        assertEquals("1234 / 5678 - 1/2019", saldos.getItemAt(1).toString());
        assertEquals("1234 / 5678 - 2/2019", saldos.getItemAt(2).toString());
    }

    /** Every tab of a screen is sized for its own lists: no label of the Empenho frame is cut. */
    @Test
    public void rotulosDeTodasAsAbasCabemNaJanela() throws Exception {
        // Fourteen source rows, ids 1, 4, 7 up to 40, to fill a list on the Empenho frame.
        for (int fonte = 1; fonte <= 40; fonte += 3) {
            executa("INSERT INTO TCE.RELACIONAMENTOFONTERECURSO (ID_UGESTORA, ID_TIPOFONTERECURSOS, DT_MESREFERENCIA, DT_ANOREFERENCIA) VALUES (1, " + fonte + ", 1, 2019)");
        }
        final JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The frame is built and shown on the event thread, and invokeAndWait waits until
                // it is shown before its sizes are read.
                Principal.showJFrame(new CadEmpenho(frame), frame, Principal.class);
            }
        });
        final JTabbedPane abas = componentes(frame.getContentPane(), JTabbedPane.class).get(0);
        for (int i = 0; i < abas.getTabCount(); i++) {
            final int aba = i;
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    // Each tab is selected and validated on the event thread so its labels have
                    // their laid-out widths before measuring.
                    abas.setSelectedIndex(aba);
                    abas.getSelectedComponent().validate();
                }
            });
            for (JLabel rotulo : componentes((Container) abas.getSelectedComponent(), JLabel.class)) {
                // A label is cut when its actual width is below its preferred width; the message
                // names the tab and the label.
                assertTrue(abas.getTitleAt(i) + ": " + rotulo.getText(), rotulo.getWidth() >= rotulo.getPreferredSize().width);
            }
        }
    }
}
