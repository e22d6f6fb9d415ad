package br.gov.pi.tce.sagres.utils;

import static br.gov.pi.tce.sagres.Sessao.*;
import static org.junit.Assert.*;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.gui.cadastros.CadDotacao;
import br.gov.pi.tce.sagres.gui.cadastros.CadPrograma;
import br.gov.pi.tce.sagres.gui.cadastros.CadSaldoInicial;
import java.awt.Component;
import java.awt.Container;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The rules every registration screen rests on: unit and competência, required and typed fields, lists. */
public class CadastroTabelaTest {

    @Before
    public void setUp() throws Exception {
        novoBanco("regras" + System.nanoTime());
        entra("002004", "maria");
        String colunas = "(ID_UGESTORA, DT_MESREFERENCIA, DT_ANOREFERENCIA, NU_PROGRAMA, DE_PROGRAMA)";
        executa("INSERT INTO TCE.PROGRAMA " + colunas + " VALUES (1, 1, 2019, 1, 'Da unidade na competência')");
        executa("INSERT INTO TCE.PROGRAMA " + colunas + " VALUES (2, 1, 2019, 2, 'De outra unidade')");
        executa("INSERT INTO TCE.PROGRAMA " + colunas + " VALUES (1, 2, 2019, 3, 'Da unidade em outro mês')");
        executa("INSERT INTO TCE.PROGRAMA " + colunas + " VALUES (1, 1, 2018, 4, 'Da unidade em outro ano')");
    }

    @After
    public void tearDown() {
        fechaJanelas();
    }

    private static CadastroTabela tabela(Container tela) {
        for (Component componente : tela.getComponents()) {
            if (componente instanceof CadastroTabela) {
                return (CadastroTabela) componente;
            }
            if (componente instanceof Container && tabela((Container) componente) != null) {
                return tabela((Container) componente);
            }
        }
        return null;
    }

    private static Runnable salva(final CadastroTabela tabela) {
        return new Runnable() {
            public void run() {
                botao(tabela, "Salvar").doClick();
            }
        };
    }

    private static JTextField texto(CadastroTabela tabela, int indice) throws Exception {
        return (JTextField) campo(((List) campo(tabela, "campos")).get(indice), "componente");
    }

    @Test
    public void listaEGravaSoNaUnidadeENaCompetencia() throws Exception {
        CadastroTabela tabela = tabela(new CadPrograma(new JDialog()));
        JTable lista = (JTable) campo(tabela, "jTbLinhas");
        assertEquals(1, lista.getRowCount());
        assertEquals("Da unidade na competência", lista.getValueAt(0, 1));

        texto(tabela, 0).setText("5");
        texto(tabela, 1).setText("Novo programa");
        assertNull(respondeDialogo(salva(tabela)));
        assertEquals("1/1/2019", valor("SELECT TRIM(CAST(ID_UGESTORA AS CHAR(5))) || '/' || TRIM(CAST(DT_MESREFERENCIA AS CHAR(2)))"
                + " || '/' || TRIM(CAST(DT_ANOREFERENCIA AS CHAR(4))) FROM TCE.PROGRAMA WHERE NU_PROGRAMA = 5"));
        assertEquals(2, lista.getRowCount());
    }

    @Test
    public void campoObrigatorioEValorInvalidoNaoGravam() throws Exception {
        CadastroTabela tabela = tabela(new CadPrograma(new JDialog()));
        texto(tabela, 0).setText("5");
        assertEquals("O campo Descrição é obrigatório.", respondeDialogo(salva(tabela)));
        texto(tabela, 0).setText("cinco");
        texto(tabela, 1).setText("Programa");
        assertEquals("Valor inválido no campo Número: cinco", respondeDialogo(salva(tabela)));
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
        assertEquals(2, unidades.getItemCount());
        assertEquals("Gabinete", unidades.getItemAt(1).toString());
        assertEquals(1 + conta("TCE.CODIGO_FUNCAO"), funcoes.getItemCount());
        assertEquals("1 - Legislativa", funcoes.getItemAt(1).toString());
        assertEquals(3, programas.getItemCount());
        assertEquals("Da unidade em outro mês", programas.getItemAt(1).toString());
        assertEquals("Da unidade na competência", programas.getItemAt(2).toString());
    }

    @Test
    public void colunaFixaValeEmQualquerCompetencia() throws Exception {
        Principal.unidadeGestora.setMesReferencia((short) 3);
        CadastroTabela lancamento = tabela(new CadSaldoInicial(new JDialog()));
        assertNull(respondeDialogo(salva(lancamento)));
        assertEquals(1, conta("TCE.LANCAMENTOCONTABIL WHERE ID_TIPOMOVIMENTOCONTABIL = 1 AND DT_MESREFERENCIA = 1 AND DT_ANOREFERENCIA = 2019"));
        assertEquals(1, ((JTable) campo(lancamento, "jTbLinhas")).getRowCount());
    }
}
