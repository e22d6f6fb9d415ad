package br.gov.pi.tce.sagres.gui.reports;

import javax.swing.JFrame;

/**
 * Receita arrecadada no mês e até o mês, por grupo de receita
 * (reports/relReceitaArrecDespEmpenhada), para a competência escolhida: a tela de RelGeral com a
 * consulta ConsultaRelatorio.getRecArrecadadaDespEmpenhada e uma instância aberta própria.
 */
public class RelReceitaArrecDespEmpenhada extends RelGeral {

    /**
     * Set to this by registraInstancia and back to null by limpaInstancia, so it refers to the
     * open instance only between those two calls.
     */
    public static RelReceitaArrecDespEmpenhada relReceitaArrecDespEmpenhada = null;

    public RelReceitaArrecDespEmpenhada(JFrame jFramePai) {
        super(jFramePai, "relReceitaArrecDespEmpenhada", null, "", "", "", "relReceitaArrecadada");
    }

    @Override
    protected void registraInstancia() {
        relReceitaArrecDespEmpenhada = this;
    }

    @Override
    protected void limpaInstancia() {
        relReceitaArrecDespEmpenhada = null;
    }
}
