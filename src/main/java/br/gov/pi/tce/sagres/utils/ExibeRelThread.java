package br.gov.pi.tce.sagres.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Gera um relatório em thread própria, para não travar a tela: compila o layout
 * (caminho + ".jrxml"), preenche-o com os parâmetros e uma conexão JDBC própria e o mostra no
 * visualizador do JasperReports. Fechar o visualizador não encerra o programa.
 */
public class ExibeRelThread extends Thread {

    // <editor-fold defaultstate="collapsed" desc=" Atributos ">
    private String caminho;
    /**
     * This map is copied before the fill, so the fill never writes into the caller's map.
     */
    private Map parametros;
    private String url;
    private String driver;
    private String usuario;
    private String senha;
    private JProgressBar jPBGeraRelt;
    // </editor-fold>

    public ExibeRelThread(String nome) {
        super(nome);
    }

    /**
     * Guarda o relatório a exibir; nada é aberto antes de start().
     */
    public void exibeRelatorioTabelas(String caminho, Map parametros, String url, String driver, String usuario, String senha) {
        this.caminho = caminho;
        this.parametros = parametros;
        this.url = url;
        this.driver = driver;
        this.usuario = usuario;
        this.senha = senha;
    }

    /**
     * Deixa a barra em modo indeterminado enquanto o relatório é gerado; run() a devolve ao
     * estado inicial ao terminar, com ou sem erro.
     */
    public void start(JProgressBar jPBGeraRelt) {
        // Kept so run() can reset the bar when the work ends. A null bar is allowed and skips
        // every bar update.
        this.jPBGeraRelt = jPBGeraRelt;
        if (jPBGeraRelt != null) {
            jPBGeraRelt.setIndeterminate(true);
            jPBGeraRelt.setStringPainted(true);
            jPBGeraRelt.setString("Gerando relatório...");
        }
        // This is Thread.start(), so run() executes on the new thread. Calling either start twice
        // throws IllegalThreadStateException.
        start();
    }

    @Override
    public void run() {
        try {
            final JasperPrint jasperPrint = preencheRelatorio();
            // The bar is released before the viewer is scheduled. The viewer is built on the event
            // thread, as Swing requires.
            liberaBarra();
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    JasperViewer.viewReport(jasperPrint, false);
                }
            });
        } catch (Exception e) {
            // The bar is released first, so it stops spinning while the error dialog waits.
            liberaBarra();
            e.printStackTrace();
            JOptionPane.showMessageDialog(null,
                    "Não foi possível gerar o relatório.\n" + e.getMessage(),
                    "Erro...", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Compila o layout e o preenche com os parâmetros e uma conexão aberta só para isso, fechada
     * ao final. Um erro volta como RuntimeException com a causa original.
     */
    public JasperPrint preencheRelatorio() {
        Connection conexao = null;
        try {
            // A null driver or url fails here and reaches the caller as the RuntimeException
            // below.
            Class.forName(driver);
            conexao = DriverManager.getConnection(url, usuario, senha);
            JasperReport jasperReport = JasperCompileManager.compileReport(caminho + ".jrxml");
            // A null map becomes an empty one. The copy keeps anything the fill adds out of the
            // caller's map.
            Map parametrosRel = parametros == null ? new HashMap() : new HashMap(parametros);
            return JasperFillManager.fillReport(jasperReport, parametrosRel, conexao);
        } catch (Exception e) {
            throw new RuntimeException("Erro ao gerar " + caminho + ": " + e.getMessage(), e);
        } finally {
            if (conexao != null) {
                try {
                    // Errors on close are ignored, so they never replace the report or the
                    // exception already thrown.
                    conexao.close();
                } catch (Exception ignorar) {
                }
            }
        }
    }

    private void liberaBarra() {
        if (jPBGeraRelt == null) {
            return;
        }
        // These changes are queued on the event thread because liberaBarra is called from the
        // worker thread.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                jPBGeraRelt.setIndeterminate(false);
                jPBGeraRelt.setValue(0);
                jPBGeraRelt.setString(null);
                jPBGeraRelt.setStringPainted(false);
            }
        });
    }
}
