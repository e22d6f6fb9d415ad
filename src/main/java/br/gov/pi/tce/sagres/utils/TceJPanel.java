package br.gov.pi.tce.sagres.utils;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Base das telas do sistema: guarda a competência (mês e ano) em que a tela foi aberta e a janela
 * que a contém.
 */
public class TceJPanel extends JPanel {

    /**
     * mes and ano have no setters, so a panel keeps the competência it was opened with.
     */
    private short mes;
    private short ano;
    /**
     * This stays null until setJFramePai is called.
     */
    private JFrame jFramePai;

    public TceJPanel(short mes, short ano) {
        this.mes = mes;
        this.ano = ano;
    }

    public short getMes() {
        return mes;
    }

    public short getAno() {
        return ano;
    }

    public JFrame getJFramePai() {
        return jFramePai;
    }

    public void setJFramePai(JFrame jFramePai) {
        this.jFramePai = jFramePai;
    }

    /**
     * As telas que guardam uma instância aberta limpam-na aqui quando a janela é fechada.
     */
    public void addListenerWindowClosing() {
    }
}
