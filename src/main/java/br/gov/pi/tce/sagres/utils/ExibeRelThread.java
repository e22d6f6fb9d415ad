package br.gov.pi.tce.sagres.utils;

import java.util.Map;
import javax.swing.JProgressBar;

public class ExibeRelThread extends Thread {

    public ExibeRelThread(String nome) {
        super(nome);
    }

    public void exibeRelatorioTabelas(String caminho, Map parametros, String url, String driver, String usuario, String senha) {
    }

    public void start(JProgressBar jProgressBar) {
        start();
    }
}
