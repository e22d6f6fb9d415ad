/*
 * Builds a generic Swing editing panel for one table of the TCE schema: a read-only JTable of rows
 * above a form of text fields and combo boxes, with Novo, Salvar and Excluir buttons. Screens
 * configure it through the chained builders campo, lista, unidade and fixo, then pass it to
 * montaTela, which lays out the components and calls carrega. carrega opens a connection, reads
 * the column types once, fills each combo, reads the rows filtered by the current unit,
 * competência and fixed columns, and clears the form. Selecting a row copies it into the form and
 * sets idSelecionado, which decides whether Salvar inserts or updates; Salvar and Excluir call
 * carrega again after they succeed.
 */
package br.gov.pi.tce.sagres.utils;

import br.gov.pi.tce.sagres.gui.Login;
import br.gov.pi.tce.sagres.gui.Principal;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * Cadastro de uma tabela do esquema TCE: lista as linhas da unidade gestora em uso e da sua
 * competência, com um formulário de um campo por coluna (uma lista para a coluna que aponta para
 * outra tabela) e os botões Novo, Salvar e Excluir. A unidade (ID_UGESTORA) e a competência
 * (DT_MESREFERENCIA, DT_ANOREFERENCIA) vêm de Principal.unidadeGestora, quando a tabela tem essas
 * colunas. As telas Cad... só declaram as suas tabelas e colunas.
 */
public class CadastroTabela extends JPanel {

    /**
     * Both columns filter and stamp rows only when the table has both of them; the combo lists
     * filter by the year alone.
     */
    private static final String MES = "DT_MESREFERENCIA";
    private static final String ANO = "DT_ANOREFERENCIA";

    private final String titulo;
    private final String tabela;
    private final String chave;
    /**
     * Read when the buttons are built and on every load, so unidade must be called before
     * montaTela.
     */
    private String colunaUnidade = "ID_UGESTORA";
    /**
     * The order of campos fixes the form rows, the SELECT column order, the table columns and the
     * positions in each linhas array.
     */
    private final List<Campo> campos = new ArrayList<Campo>();
    /**
     * Insertion order is kept so that the WHERE and INSERT placeholders line up with their
     * parameters.
     */
    private final Map<String, Object> fixos = new LinkedHashMap<String, Object>();
    /**
     * Null until the first successful carrega and then reused; colunasDaCompetencia and Salvar
     * read it, so both need a load to have run first.
     */
    private Map<String, Integer> tiposColunas;
    /**
     * Parallel to the table model rows: element 0 is the key, followed by the raw values in campos
     * order, and a table row index is also the index here.
     */
    private final List<Object[]> linhas = new ArrayList<Object[]>();
    /**
     * Null means the form holds a new row, so Salvar inserts; otherwise it is the key used by
     * UPDATE and DELETE.
     */
    private Object idSelecionado;

    /** Uma coluna do formulário: caixa de texto, ou lista de outra tabela quando há consulta. */
    private static class Campo {

        String coluna;
        String rotulo;
        boolean obrigatorio;
        /**
         * Set only by lista; carrega loads a combo only for fields where it is non-null.
         */
        String consulta;
        String tabelaReferida;
        /**
         * Either a JTextField or a JComboBox; the rest of the class branches on instanceof and
         * casts.
         */
        JComponent componente;
    }

    /** Um item das listas: o id gravado na coluna e o texto mostrado. */
    private static class Item {

        /**
         * Null only for the blank first item of each list.
         */
        Object id;
        String texto;

        Item(Object id, String texto) {
            this.id = id;
            this.texto = texto;
        }

        /**
         * The combo renders items through toString, so only the description is shown.
         */
        @Override
        public String toString() {
            return texto;
        }
    }

    /**
     * chave is the key column used for ordering and for the WHERE of UPDATE and DELETE; the
     * components are built later by montaComponentes.
     */
    public CadastroTabela(String titulo, String tabela, String chave) {
        super(new BorderLayout());
        this.titulo = titulo;
        this.tabela = tabela;
        this.chave = chave;
    }

    /**
     * Appends a free-text field and returns this for chaining; the JDBC type of the column, known
     * only after loading, decides how Salvar parses the text.
     */
    public CadastroTabela campo(String coluna, String rotulo, boolean obrigatorio) {
        Campo campo = new Campo();
        campo.coluna = coluna;
        campo.rotulo = rotulo;
        campo.obrigatorio = obrigatorio;
        campo.componente = new JTextField(25);
        campos.add(campo);
        return this;
    }

    /**
     * Coluna que aponta para outra tabela, escolhida numa lista. descricao é o texto de cada item,
     * uma expressão SQL sobre a tabela referida (apelido T). Uma tabela referida da unidade mostra
     * só as linhas da unidade e do ano da competência.
     */
    public CadastroTabela lista(String coluna, String rotulo, String tabelaReferida, String chaveReferida, String descricao, boolean obrigatorio) {
        Campo campo = new Campo();
        campo.coluna = coluna;
        campo.rotulo = rotulo;
        campo.obrigatorio = obrigatorio;
        campo.tabelaReferida = tabelaReferida;
        // For example lista("ID_X", "X", "TAB", "ID", "T.NOME", true) stores "SELECT T.ID, T.NOME
        // FROM TCE.TAB T"; carregaLista appends the filters and ORDER BY 2.
        campo.consulta = "SELECT T." + chaveReferida + ", " + descricao + " FROM TCE." + tabelaReferida + " T";
        campo.componente = new JComboBox();
        campos.add(campo);
        return this;
    }

    /** Coluna que guarda o id da unidade gestora, quando não é ID_UGESTORA. */
    public CadastroTabela unidade(String coluna) {
        // Affects whether Novo and Excluir are enabled, which is decided in montaComponentes.
        colunaUnidade = coluna;
        return this;
    }

    /** Coluna gravada sempre com o mesmo valor, que também filtra a lista. */
    public CadastroTabela fixo(String coluna, Object valor) {
        // Putting the same column twice keeps only the last value.
        fixos.put(coluna, valor);
        return this;
    }

    /**
     * Monta a tela: a tabela, ou uma aba por tabela, e o botão Fechar, que fecha a janela como o
     * botão de fechar dela (os ouvintes de fechamento da tela são avisados).
     */
    public static void montaTela(JPanel tela, final Window janela, CadastroTabela... tabelas) {
        tela.setLayout(new BorderLayout());
        // A single table is shown directly, without tabs.
        if (tabelas.length == 1) {
            tela.add(tabelas[0].montaComponentes(), BorderLayout.CENTER);
            tabelas[0].carrega();
        } else {
            final JTabbedPane jTbAbas = new JTabbedPane();
            // Cada aba é lida antes de a janela tomar o seu tamanho, para que as listas de todas caibam nela.
            for (CadastroTabela cadastro : tabelas) {
                jTbAbas.addTab(cadastro.titulo, cadastro.montaComponentes());
                cadastro.carrega();
            }
            // Switching tabs reloads the tab that was chosen, so rows saved in another tab appear
            // in its lists.
            jTbAbas.addChangeListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent evt) {
                    ((CadastroTabela) jTbAbas.getSelectedComponent()).carrega();
                }
            });
            tela.add(jTbAbas, BorderLayout.CENTER);
        }
        JButton jBtFechar = new JButton("<html>Fechar - <u>F4</u></html>");
        jBtFechar.setIcon(new ImageIcon(CadastroTabela.class.getResource("/img/sair.png")));
        jBtFechar.setMnemonic(java.awt.event.KeyEvent.VK_F4);
        jBtFechar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Sending WINDOW_CLOSING runs the window's own close handling and listeners, as
                // its title-bar close button does.
                janela.dispatchEvent(new WindowEvent(janela, WindowEvent.WINDOW_CLOSING));
            }
        });
        JPanel jPnFechar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        jPnFechar.add(jBtFechar);
        tela.add(jPnFechar, BorderLayout.SOUTH);
    }

    /**
     * Must run before carrega, which sets the model of jTbLinhas and clears its selection; returns
     * this so montaTela can add the panel directly.
     */
    private CadastroTabela montaComponentes() {
        jTbLinhas = new JTable();
        jTbLinhas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jTbLinhas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                // Events fired while the selection is still being dragged are skipped, so the form
                // is filled once.
                if (!evt.getValueIsAdjusting()) {
                    mostraLinhaSelecionada();
                }
            }
        });
        JScrollPane jSPLinhas = new JScrollPane(jTbLinhas);
        jSPLinhas.setPreferredSize(new java.awt.Dimension(700, 220));
        add(jSPLinhas, BorderLayout.CENTER);

        JPanel jPnFormulario = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 4, 2, 4);
        gbc.anchor = GridBagConstraints.WEST;
        for (int i = 0; i < campos.size(); i++) {
            Campo campo = campos.get(i);
            // Each field takes one grid row, with its label in column 0 and the component
            // stretched across column 1.
            gbc.gridy = i;
            gbc.gridx = 0;
            gbc.fill = GridBagConstraints.NONE;
            // A mandatory field is labelled like "Nome *:".
            jPnFormulario.add(new JLabel(campo.rotulo + (campo.obrigatorio ? " *" : "") + ":"), gbc);
            gbc.gridx = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            jPnFormulario.add(campo.componente, gbc);
        }
        jBtNovo = new JButton("Novo");
        jBtSalvar = new JButton("Salvar");
        jBtExcluir = new JButton("Excluir");
        jBtNovo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtNovoActionPerformed(evt);
            }
        });
        jBtSalvar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtSalvarActionPerformed(evt);
            }
        });
        jBtExcluir.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jBtExcluirActionPerformed(evt);
            }
        });
        // A linha da própria unidade gestora só é alterada: não se inclui nem se exclui outra.
        boolean linhaDaUnidade = chave.equals(colunaUnidade);
        // True when the key is the unit column itself, so the table holds one row per unit and
        // only Salvar stays enabled.
        jBtNovo.setEnabled(!linhaDaUnidade);
        jBtExcluir.setEnabled(!linhaDaUnidade);
        JPanel jPnBotoes = new JPanel();
        jPnBotoes.add(jBtNovo);
        jPnBotoes.add(jBtSalvar);
        jPnBotoes.add(jBtExcluir);
        JPanel jPnEdicao = new JPanel(new BorderLayout());
        jPnEdicao.add(jPnFormulario, BorderLayout.CENTER);
        jPnEdicao.add(jPnBotoes, BorderLayout.SOUTH);
        add(jPnEdicao, BorderLayout.SOUTH);
        return this;
    }

    /** Relê as listas e as linhas da unidade e da competência. */
    public void carrega() {
        try {
            // One connection per load, closed in the finally block even when a query fails.
            ManipulaBD mBD = Login.configDB.conecta();
            try {
                // Cached only after a successful read, so a failed read is retried on the next
                // load.
                if (tiposColunas == null) {
                    tiposColunas = colunas(mBD, tabela);
                }
                for (Campo campo : campos) {
                    if (campo.consulta != null) {
                        carregaLista(mBD, campo);
                    }
                }
                carregaLinhas(mBD);
            } finally {
                mBD.desconecta();
            }
        } catch (Exception e) {
            // Errors are shown but not rethrown, and limpa still runs, so the form is cleared
            // whether or not the load worked.
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Erro ao ler " + titulo + ": " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
        }
        limpa();
    }

    private void carregaLista(ManipulaBD mBD, Campo campo) throws SQLException {
        Map<String, Integer> colunasReferidas = colunas(mBD, campo.tabelaReferida);
        List<Object> parametros = new ArrayList<Object>();
        // "WHERE 1 = 1" lets each optional filter be appended with AND whether or not any other
        // filter applies.
        String sql = campo.consulta + " WHERE 1 = 1";
        // UNIDADEORCAMENTARIA guarda o id da unidade em ID_UGESTORAADM.
        String unidadeReferida = colunasReferidas.containsKey("ID_UGESTORA") ? "ID_UGESTORA"
                : colunasReferidas.containsKey("ID_UGESTORAADM") ? "ID_UGESTORAADM" : null;
        // ID_UGESTORA is preferred when the referred table has both unit columns.
        if (unidadeReferida != null) {
            sql += " AND T." + unidadeReferida + " = ?";
            parametros.add(Principal.unidadeGestora.getIdUnidadeGestora());
        }
        if (colunasReferidas.containsKey(ANO)) {
            sql += " AND T." + ANO + " = ?";
            parametros.add(Principal.unidadeGestora.getAnoReferencia());
        }
        // ORDER BY 2 sorts the items by their description.
        PreparedStatement pstm = mBD.getConnection().prepareStatement(sql + " ORDER BY 2");
        for (int i = 0; i < parametros.size(); i++) {
            pstm.setObject(i + 1, parametros.get(i));
        }
        ResultSet rs = pstm.executeQuery();
        DefaultComboBoxModel modelo = new DefaultComboBoxModel();
        // A blank item with a null id lets the field be left empty; Salvar reads that as null and
        // rejects it for a mandatory field.
        modelo.addElement(new Item(null, ""));
        while (rs.next()) {
            modelo.addElement(new Item(rs.getObject(1), rs.getString(2)));
        }
        pstm.close();
        ((JComboBox) campo.componente).setModel(modelo);
    }

    private void carregaLinhas(ManipulaBD mBD) throws SQLException {
        // The SELECT reads the key first and then one column per field, which the loop below reads
        // by position.
        StringBuilder sql = new StringBuilder("SELECT " + chave);
        for (Campo campo : campos) {
            sql.append(", ").append(campo.coluna);
        }
        List<Object> parametros = new ArrayList<Object>();
        sql.append(" FROM TCE.").append(tabela).append(filtro(parametros)).append(" ORDER BY ").append(chave);
        PreparedStatement pstm = prepara(mBD, sql.toString(), parametros);
        ResultSet rs = pstm.executeQuery();
        // Cleared only after the query has run, so a failed query leaves the previous rows and
        // model in place together.
        linhas.clear();
        // Cells are read-only; rows change only through the form and its buttons.
        DefaultTableModel modelo = new DefaultTableModel() {
            @Override
            public boolean isCellEditable(int linha, int coluna) {
                return false;
            }
        };
        for (Campo campo : campos) {
            modelo.addColumn(campo.rotulo);
        }
        // Sem campos (só colunas fixas), a lista mostra o número de cada linha, para ser escolhida.
        if (campos.isEmpty()) {
            modelo.addColumn("Número");
        }
        while (rs.next()) {
            // One extra slot for the key: with two fields a row is [key, v1, v2] while textos is
            // [t1, t2].
            Object[] linha = new Object[campos.size() + 1];
            Object[] textos = new Object[campos.size()];
            linha[0] = rs.getObject(1);
            for (int i = 0; i < campos.size(); i++) {
                linha[i + 1] = rs.getObject(i + 2);
                // Reference columns show their description because carrega fills the combos before
                // it reads the rows.
                textos[i] = texto(campos.get(i), linha[i + 1]);
            }
            linhas.add(linha);
            // With no fields, the single Número column shows the key.
            modelo.addRow(campos.isEmpty() ? new Object[]{linha[0]} : textos);
        }
        pstm.close();
        jTbLinhas.setModel(modelo);
    }

    /**
     * As colunas que ligam a linha à unidade e à competência, com os seus valores: a unidade, o mês e
     * o ano da competência, e as colunas fixas, quando a tabela as tem.
     */
    private Map<String, Object> colunasDaCompetencia() {
        Map<String, Object> valores = new LinkedHashMap<String, Object>();
        // Each entry is added only when the table has that column.
        if (tiposColunas.containsKey(colunaUnidade)) {
            valores.put(colunaUnidade, Principal.unidadeGestora.getIdUnidadeGestora());
        }
        // The competência is not used for the unit's own row, so that row is found and kept
        // regardless of month and year.
        if (tiposColunas.containsKey(MES) && tiposColunas.containsKey(ANO) && !chave.equals(colunaUnidade)) {
            valores.put(MES, Principal.unidadeGestora.getMesReferencia());
            valores.put(ANO, Principal.unidadeGestora.getAnoReferencia());
        }
        // Fixed columns go last and replace any competência entry with the same name.
        valores.putAll(fixos);
        return valores;
    }

    /**
     * Placeholders and parameters are appended in the same iteration, so their positions match:
     * with unit 12 and a fixed TIPO of "A" on a table without month or year columns, it returns "
     * WHERE 1 = 1 AND ID_UGESTORA = ? AND TIPO = ?" and adds [12, "A"].
     */
    private String filtro(List<Object> parametros) {
        StringBuilder where = new StringBuilder(" WHERE 1 = 1");
        for (Map.Entry<String, Object> valor : colunasDaCompetencia().entrySet()) {
            where.append(" AND ").append(valor.getKey()).append(" = ?");
            parametros.add(valor.getValue());
        }
        return where.toString();
    }

    private void mostraLinhaSelecionada() {
        // The row index is used directly in linhas, since the table has no sorter that would
        // reorder rows.
        int indice = jTbLinhas.getSelectedRow();
        // Negative when the selection is cleared, as limpa and a new model do.
        if (indice < 0) {
            return;
        }
        Object[] linha = linhas.get(indice);
        idSelecionado = linha[0];
        for (int i = 0; i < campos.size(); i++) {
            Campo campo = campos.get(i);
            if (campo.componente instanceof JComboBox) {
                // A value missing from the list, such as a row referring to another unit or year,
                // falls back to the blank item.
                int item = indiceDoItem((JComboBox) campo.componente, linha[i + 1]);
                ((JComboBox) campo.componente).setSelectedIndex(item < 0 ? 0 : item);
            } else {
                ((JTextField) campo.componente).setText(texto(campo, linha[i + 1]));
            }
        }
    }

    /**
     * Returns the form to new-row mode: no key, blank item in each combo (or no selection when the
     * combo is still empty) and empty text fields.
     */
    private void limpa() {
        idSelecionado = null;
        for (Campo campo : campos) {
            if (campo.componente instanceof JComboBox) {
                ((JComboBox) campo.componente).setSelectedIndex(((JComboBox) campo.componente).getItemCount() > 0 ? 0 : -1);
            } else {
                ((JTextField) campo.componente).setText("");
            }
        }
        // Clearing the selection fires the listener, which returns because the index is negative.
        jTbLinhas.clearSelection();
    }

    private void jBtNovoActionPerformed(ActionEvent evt) {
        limpa();
    }

    /**
     * Values are collected in campos order; the first invalid or missing mandatory field shows a
     * warning and nothing is written.
     */
    private void jBtSalvarActionPerformed(ActionEvent evt) {
        Map<String, Object> valores = new LinkedHashMap<String, Object>();
        for (Campo campo : campos) {
            Object valor;
            if (campo.componente instanceof JComboBox) {
                Item item = (Item) ((JComboBox) campo.componente).getSelectedItem();
                valor = item == null ? null : item.id;
            } else {
                String texto = ((JTextField) campo.componente).getText().trim();
                try {
                    // The text is parsed according to the JDBC type read for that column; a parse
                    // error is reported with the field label.
                    valor = valor(tiposColunas.get(campo.coluna), texto);
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(this, "Valor inválido no campo " + campo.rotulo + ": " + texto, titulo, JOptionPane.WARNING_MESSAGE);
                    return;
                }
            }
            if (valor == null && campo.obrigatorio) {
                JOptionPane.showMessageDialog(this, "O campo " + campo.rotulo + " é obrigatório.", titulo, JOptionPane.WARNING_MESSAGE);
                return;
            }
            valores.put(campo.coluna, valor);
        }
        StringBuilder sql = new StringBuilder();
        // A new row also gets the unit, competência and fixed columns, so it matches the filter of
        // the next load; with field NOME and a table having ID_UGESTORA the SQL is "INSERT INTO
        // TCE.T (NOME, ID_UGESTORA) VALUES (?, ?)".
        if (idSelecionado == null) {
            valores.putAll(colunasDaCompetencia());
            StringBuilder marcas = new StringBuilder();
            for (String coluna : valores.keySet()) {
                sql.append(sql.length() == 0 ? "" : ", ").append(coluna);
                marcas.append(marcas.length() == 0 ? "?" : ", ?");
            }
            sql.insert(0, "INSERT INTO TCE." + tabela + " (").append(") VALUES (").append(marcas).append(")");
        } else if (!valores.isEmpty()) {
            for (String coluna : valores.keySet()) {
                sql.append(sql.length() == 0 ? "" : ", ").append(coluna).append(" = ?");
            }
            sql.insert(0, "UPDATE TCE." + tabela + " SET ").append(" WHERE ").append(chave).append(" = ?");
        } else {
            return;
        }
        // Parameters follow the map order of the column list, and the key is added last for the
        // WHERE placeholder.
        List<Object> parametros = new ArrayList<Object>(valores.values());
        if (idSelecionado != null) {
            parametros.add(idSelecionado);
        }
        // The reload, which clears the form, happens only on success, so after a failure the typed
        // values stay in the form.
        if (executa(sql.toString(), parametros)) {
            carrega();
        }
    }

    private void jBtExcluirActionPerformed(ActionEvent evt) {
        if (idSelecionado == null) {
            JOptionPane.showMessageDialog(this, "Selecione um registro na lista.", titulo, JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (JOptionPane.showConfirmDialog(this, "Excluir o registro selecionado?", titulo, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        List<Object> parametros = new ArrayList<Object>();
        parametros.add(idSelecionado);
        // The row is deleted by its key alone, after the user confirms.
        if (executa("DELETE FROM TCE." + tabela + " WHERE " + chave + " = ?", parametros)) {
            carrega();
        }
    }

    /**
     * Returns false after showing the error, so callers skip their reload; the connection is
     * closed in every case.
     */
    private boolean executa(String sql, List<Object> parametros) {
        try {
            ManipulaBD mBD = Login.configDB.conecta();
            try {
                PreparedStatement pstm = prepara(mBD, sql, parametros);
                pstm.executeUpdate();
                pstm.close();
            } finally {
                mBD.desconecta();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Erro ao gravar " + titulo + ": " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    private static PreparedStatement prepara(ManipulaBD mBD, String sql, List<Object> parametros) throws SQLException {
        PreparedStatement pstm = mBD.getConnection().prepareStatement(sql);
        for (int i = 0; i < parametros.size(); i++) {
            if (parametros.get(i) == null) {
                // setNull needs an SQL type, so the declared type of that parameter is taken from
                // the statement's parameter metadata.
                pstm.setNull(i + 1, pstm.getParameterMetaData().getParameterType(i + 1));
            } else {
                pstm.setObject(i + 1, parametros.get(i));
            }
        }
        return pstm;
    }

    /** Os nomes e os tipos JDBC das colunas de uma tabela do esquema TCE. */
    private static Map<String, Integer> colunas(ManipulaBD mBD, String tabela) throws SQLException {
        // "WHERE 1 = 0" returns no rows, yet the metadata still gives every column name and type.
        ResultSet rs = mBD.consulta("SELECT * FROM TCE." + tabela + " WHERE 1 = 0");
        ResultSetMetaData metaDados = rs.getMetaData();
        Map<String, Integer> tipos = new LinkedHashMap<String, Integer>();
        for (int i = 1; i <= metaDados.getColumnCount(); i++) {
            tipos.put(metaDados.getColumnName(i), metaDados.getColumnType(i));
        }
        rs.close();
        return tipos;
    }

    private static DecimalFormat formatoValor() {
        // Brazilian symbols use a dot for grouping and a comma for decimals, so 1234.5 is shown as
        // "1.234,50".
        return new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR")));
    }

    private static SimpleDateFormat formatoData() {
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        // Strict parsing rejects an impossible date, such as day 31 in February, instead of
        // rolling it into the next month.
        formato.setLenient(false);
        return formato;
    }

    /** O texto digitado convertido para o tipo da coluna; vazio é nulo. */
    private static Object valor(int tipo, String texto) throws Exception {
        if (texto.isEmpty()) {
            return null;
        }
        switch (tipo) {
            case Types.SMALLINT:
            case Types.INTEGER:
                // Text that is not a whole number throws NumberFormatException, which Salvar
                // reports as an invalid value.
                return Integer.valueOf(texto);
            case Types.DECIMAL:
            case Types.NUMERIC:
                // Grouping dots are removed and the decimal comma becomes a dot: "1.234,50"
                // becomes "1234.50" and then BigDecimal 1234.50.
                return new BigDecimal(texto.replace(".", "").replace(",", "."));
            case Types.DATE:
                return new java.sql.Date(formatoData().parse(texto).getTime());
            default:
                // Any other type is stored as the trimmed text.
                return texto;
        }
    }

    /** A posição, na lista, do item com este id; -1 quando não há. */
    private static int indiceDoItem(JComboBox combo, Object id) {
        // Compared as strings, so an id read from the row and an id from the list match when their
        // text is equal even if their Java types differ; a null id gives -1 at once.
        for (int j = 0; id != null && j < combo.getItemCount(); j++) {
            if (id.toString().equals(String.valueOf(((Item) combo.getItemAt(j)).id))) {
                return j;
            }
        }
        return -1;
    }

    private String texto(Campo campo, Object valor) {
        if (valor == null) {
            return "";
        }
        // For a list field the item description is shown; if the value is not in the list, the raw
        // value is formatted below instead.
        int item = campo.componente instanceof JComboBox ? indiceDoItem((JComboBox) campo.componente, valor) : -1;
        if (item >= 0) {
            return ((JComboBox) campo.componente).getItemAt(item).toString();
        }
        // Values with a type, such as decimals and dates, use the same formats that valor parses,
        // so the displayed text can be saved again unchanged.
        if (valor instanceof BigDecimal) {
            return formatoValor().format(valor);
        }
        if (valor instanceof java.util.Date) {
            return formatoData().format(valor);
        }
        return valor.toString();
    }

    /**
     * The buttons and the table are created in montaComponentes and stay null until then.
     */
    private JButton jBtExcluir;
    private JButton jBtNovo;
    private JButton jBtSalvar;
    private JTable jTbLinhas;
}
