package br.gov.pi.tce.sagres.gui;

import br.gov.pi.tce.sagres.gui.operacional.OpeValidacao;
import br.gov.pi.tce.sagres.gui.reports.RelFornecedor;
import br.gov.pi.tce.sagres.gui.reports.RelGeral;
import br.gov.pi.tce.sagres.gui.reports.RelReceitaArrecDespEmpenhada;
import br.gov.pi.tce.sagres.utils.ExibeRelThread;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Main window of the application. Holds the action handlers that open the
 * report and validation screens, plus the handler that shows the internal
 * tables report.
 */
public class Principal extends JFrame {

    /**
     * Read each time the internal tables report is requested, so whatever value these hold at that
     * moment is the connection passed to the report thread.
     */
    public static String URL_BANCO_UG;
    public static String DRIVER_BANCO;

    /**
     * This button repeats a menu action and forwards a null event, so the target handler must not
     * read its event argument.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
	jMIAlteracaoUsuarioUGActionPerformed(null);
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
	jMIEmpenhoActionPerformed(null);
    }

    private void jMIRelReceitaOrcamentariaActionPerformed(java.awt.event.ActionEvent evt) {
	// All RelGeral reports share one static instance. While any RelGeral window exists, choosing a
	// different RelGeral report brings that existing window to front instead of opening the report
	// chosen here.
	if (RelGeral.relGeral != null) {
	    RelGeral.relGeral.setVisible(true);
	    RelGeral.relGeral.getJFrame().toFront();
	} else {
	    // These reports pass an empty query and empty year/month attributes. The month and year
	    // are handed over as map keys with null values, which HashMap allows. The report name is
	    // passed twice, as the second and last arguments.
	    JFrame frame = new JFrame("Receita Orçamentária - Sagres 2019");
	    String query = "";
	    String atributoAno = "";
	    String atributoMes = "";
	    Map parametros = new HashMap();
	    parametros.put("MES_REFERENCIA", null);
	    parametros.put("ANO_REFERENCIA", null);
	    RelGeral relGeral = new RelGeral(frame, "relReceitaOrcamentaria", parametros,
		    query, atributoAno, atributoMes, "relReceitaOrcamentaria");
	    showJFrame(relGeral, frame, this.getClass());
	}		
    }

    private void jMenuItem14ActionPerformed(java.awt.event.ActionEvent evt) {
	// The dialog is modal with this frame as owner, so input to the main window is blocked while
	// validation is open.
	JDialog dialog = new JDialog(this,
		"Validação dos dados cadastrados - Sagres 2019",
		true);
	showJDialog(new OpeValidacao(dialog), dialog, this.getClass());
    }

    private void jMIRelDespesaEmpenhadaActionPerformed(java.awt.event.ActionEvent evt) {
	if (RelGeral.relGeral != null) {
	    RelGeral.relGeral.setVisible(true);
	    RelGeral.relGeral.getJFrame().toFront();
	} else {
	    JFrame frame = new JFrame("Despesa Empenhada e Paga no Mês - Sagres 2019");
	    String query = "";
	    String atributoAno = "";
	    String atributoMes = "";
	    Map parametros = new HashMap();
	    parametros.put("MES_REFERENCIA", null);
	    parametros.put("ANO_REFERENCIA", null);
	    RelGeral relGeral = new RelGeral(frame, "relDespesaEmpenhadaPagaNoMes", parametros,
		    query, atributoAno, atributoMes, "relDespesaEmpenhadaPagaNoMes");
	    showJFrame(relGeral, frame, this.getClass());		
	}
    }

    private void jMIRelDespesaPagaFonteActionPerformed(java.awt.event.ActionEvent evt) {
	if (RelGeral.relGeral != null) {
	    RelGeral.relGeral.setVisible(true);
	    RelGeral.relGeral.getJFrame().toFront();
	} else {
	    JFrame frame = new JFrame("Despesa Paga por Fonte de Recursos - Sagres 2019");
	    String query = "";
	    String atributoAno = "";
	    String atributoMes = "";
	    Map parametros = new HashMap();
	    parametros.put("MES_REFERENCIA", null);
	    parametros.put("ANO_REFERENCIA", null);
	    RelGeral relGeral = new RelGeral(frame, "relDemonstrativoDespesaPagaFonteRecurso",
		    parametros, query, atributoAno, atributoMes, "relDemonstrativoDespesaPagaFonteRecurso");
	    showJFrame(relGeral, frame, this.getClass());		
	}
    }

    private void jMIRelAtualizacoesOrcActionPerformed(java.awt.event.ActionEvent evt) {
	if (RelGeral.relGeral != null) {
	    RelGeral.relGeral.setVisible(true);
	    RelGeral.relGeral.getJFrame().toFront();
	} else {
	    JFrame frame = new JFrame("Demonstrativo das Atualizações Orçamentárias - Sagres 2019");
	    String query = "";
	    String atributoAno = "";
	    String atributoMes = "";
	    Map parametros = new HashMap();
	    parametros.put("MES_REFERENCIA", null);
	    parametros.put("ANO_REFERENCIA", null);
	    RelGeral relGeral = new RelGeral(frame, "relDemonstrativoAtualizacaoOrcamentaria",
		    parametros, query, atributoAno, atributoMes, "relDemonstrativoAtualizacaoOrcamentaria");
	    showJFrame(relGeral, frame, this.getClass());		
	}
    }

    private void jMIRelFornecedorActionPerformed(java.awt.event.ActionEvent evt) {
	// The reuse check looks at the RelGeral instance, not a RelFornecedor one. An open RelGeral
	// window is raised in place of the supplier screen.
	if (RelGeral.relGeral != null) {
	    RelGeral.relGeral.setVisible(true);
	    RelGeral.relGeral.getJFrame().toFront();
	} else {
	    JFrame frame = new JFrame("Fornecedores - Sagres 2019");
	    RelFornecedor relFornecedor = new RelFornecedor(frame);
	    showJFrame(relFornecedor, frame, this.getClass());		
	}
    }

    private void jMIRelRestosPagarActionPerformed(java.awt.event.ActionEvent evt) {
	if (RelGeral.relGeral != null) {
	    RelGeral.relGeral.setVisible(true);
	    RelGeral.relGeral.getJFrame().toFront();
	} else {
	    JFrame frame = new JFrame("Restos a Pagar - Sagres 2019");
	    String query = "";
	    String atributoAno = "";
	    String atributoMes = "";
	    Map parametros = new HashMap();
	    parametros.put("MES_REFERENCIA", null);
	    parametros.put("ANO_REFERENCIA", null);
	    RelGeral relGeral = new RelGeral(frame, "relRestosPagar",
		    parametros, query, atributoAno, atributoMes, "relRestosPagar");
	    showJFrame(relGeral, frame, this.getClass());		
	}
    }

    private void jMIDemExecucaoDespesaActionPerformed(java.awt.event.ActionEvent evt) {
	if (RelGeral.relGeral != null) {
	    RelGeral.relGeral.setVisible(true);
	    RelGeral.relGeral.getJFrame().toFront();
	} else {
	    JFrame frame = new JFrame("Demonstrativo da Execução da Despesa Orçamentária - Sagres 2019");
	    String query = "";
	    String atributoAno = "";
	    String atributoMes = "";
	    Map parametros = new HashMap();
	    parametros.put("MES_REFERENCIA", null);
	    parametros.put("ANO_REFERENCIA", null);
	    RelGeral relGeral = new RelGeral(frame, "relDemonExecucaoDespesaOrcamentaria",
		    parametros, query, atributoAno, atributoMes, "relDemonExecucaoDespesaOrcamentaria");
	    showJFrame(relGeral, frame, this.getClass());
	}
    }

    private void jMIRelReceitaArrecadadaActionPerformed(java.awt.event.ActionEvent evt) {
	// This report keeps its own static instance, so it is reused independently of the RelGeral
	// screens.
	if (RelReceitaArrecDespEmpenhada.relReceitaArrecDespEmpenhada != null) {
	    RelReceitaArrecDespEmpenhada.relReceitaArrecDespEmpenhada.setVisible(true);
	    RelReceitaArrecDespEmpenhada.relReceitaArrecDespEmpenhada.getJFrame().toFront();
	} else {
	    JFrame frame = new JFrame("Receita Arrecadada e Despesa Lançada - Sagres 2019");
	    RelReceitaArrecDespEmpenhada relReceitaArrecDespEmpenhada = new RelReceitaArrecDespEmpenhada(frame);
	    showJFrame(relReceitaArrecDespEmpenhada, frame, this.getClass());		
	} 
    }

    private void jMIRelAgPoliticoActionPerformed(java.awt.event.ActionEvent evt) {
	if (RelGeral.relGeral != null) {
	    RelGeral.relGeral.setVisible(true);
	    RelGeral.relGeral.getJFrame().toFront();
	} else {
	    JFrame frame = new JFrame("Agentes Políticos - Sagres 2019");
	    // Unlike the reports above, this one supplies its own SQL and a null parameter map,
	    // through the six-argument constructor. The column aliases are the field names the report
	    // reads.
	    String query = "SELECT UGESTORA.DE_UGESTORA AS UGESTORA_DE_UGESTORA, AGENTEPOLITICO.DT_MESREFERENCIA AS UGESTORA_DT_MESREFERENCIA, AGENTEPOLITICO.DT_ANOREFERENCIA AS UGESTORA_DT_ANOREFERENCIA, AGENTEPOLITICO.NO_AGENTEPOLITICO AS AGENTEPOLITICO_NO_AGENTEPOLITICO, TIPO_AGENTEPOLITICO.DE_TIPOAGENTEPOLITICO AS TIPO_AGENTEPOLITICO_DE_TIPOAGENTEPOLITICO, AGENTEPOLITICO.NU_CPF AS AGENTEPOLITICO_NU_CPF, AGENTEPOLITICO.NU_RG AS AGENTEPOLITICO_NU_RG, AGENTEPOLITICO.NM_EMAIL AS AGENTEPOLITICO_NM_EMAIL FROM TCE.UGESTORA UGESTORA INNER JOIN TCE.AGENTEPOLITICO AGENTEPOLITICO ON UGESTORA.ID_UGESTORA = AGENTEPOLITICO.ID_UGESTORA INNER JOIN TCE.TIPO_AGENTEPOLITICO TIPO_AGENTEPOLITICO ON AGENTEPOLITICO.ID_TIPOAGENTEPOLITICO = TIPO_AGENTEPOLITICO.ID_TIPOAGENTEPOLITICO";
	    // Year and month columns are written as qualified, double-quoted identifiers, so their
	    // case must match the column names exactly.
	    String atributoAno = "AGENTEPOLITICO.\"DT_ANOREFERENCIA\"";
	    String atributoMes = "AGENTEPOLITICO.\"DT_MESREFERENCIA\"";
	    RelGeral relGeral = new RelGeral(frame, "relAgentesPoliticos", null,
		    query, atributoAno, atributoMes);
	    showJFrame(relGeral, frame, this.getClass());
	}
    }

    private void jMIOrdenadorDespesaActionPerformed(java.awt.event.ActionEvent evt) {
	if (RelGeral.relGeral != null) {
	    RelGeral.relGeral.setVisible(true);
	    RelGeral.relGeral.getJFrame().toFront();
	} else {
	    JFrame frame = new JFrame("Ordenadores de Despesa - Sagres 2019");
	    // The join to UGESTORA requires the agent and the ordenador to belong to the same unit, so
	    // rows linking across units are dropped.
	    String query = "SELECT UGESTORA.DE_UGESTORA AS UGESTORA_DE_UGESTORA, ORDENADOR.DT_MESREFERENCIA AS UGESTORA_DT_MESREFERENCIA, ORDENADOR.DT_ANOREFERENCIA AS UGESTORA_DT_ANOREFERENCIA, UNIDADEORCAMENTARIA.DE_UORCAMENTARIA AS UNIDADEORCAMENTARIA_DE_UORCAMENTARIA, AGENTEPOLITICO.NO_AGENTEPOLITICO AS AGENTEPOLITICO_NO_AGENTEPOLITICO, ORDENADOR.DT_INICIO AS ORDENADOR_DT_INICIO, ORDENADOR.DT_FINAL AS ORDENADOR_DT_FINAL, AGENTEPOLITICO.NU_CPF AS AGENTEPOLITICO_NU_CPF FROM TCE.AGENTEPOLITICO AGENTEPOLITICO INNER JOIN TCE.ORDENADOR ORDENADOR ON AGENTEPOLITICO.ID_AGENTESPOLITICOS = ORDENADOR.ID_AGENTEPOLITICO INNER JOIN TCE.UGESTORA UGESTORA ON AGENTEPOLITICO.ID_UGESTORA = UGESTORA.ID_UGESTORA AND UGESTORA.ID_UGESTORA = ORDENADOR.ID_UGESTORA INNER JOIN TCE.UNIDADEORCAMENTARIA UNIDADEORCAMENTARIA ON ORDENADOR.ID_UNORCAMENTARIA = UNIDADEORCAMENTARIA.ID_UNORCAMENTARIA";
	    String atributoAno = "ORDENADOR.\"DT_ANOREFERENCIA\"";
	    String atributoMes = "ORDENADOR.\"DT_MESREFERENCIA\"";
	    RelGeral relGeral = new RelGeral(frame, "relOrdenadoresDeDespesas", null,
		    query, atributoAno, atributoMes);
	    showJFrame(relGeral, frame, this.getClass());
	}
    }

    private void jMITabelasInternasActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            Map parametros = new HashMap();
            // The trailing slash matters if the report appends subreport file names directly to
            // this relative directory. It resolves against the working directory, as does the
            // report path below.
            parametros.put("SUBREPORT_DIR", "reports/");
            // Relatório gerado em thread própria para não travar a GUI
            ExibeRelThread exibeRel = new ExibeRelThread("relListaTabelas");
        // The report is configured before the thread starts, so a failure here is caught below and
        // no thread is started.
        exibeRel.exibeRelatorioTabelas("reports/relListaTabelas", parametros, URL_BANCO_UG,
					    DRIVER_BANCO, "DB_USER", "DB_PASSWORD");
            // Running the report in its own thread keeps the GUI responsive. Exceptions thrown
            // inside the thread after start are not caught by this block.
            exibeRel.start();
        } catch (Exception e) {
            // Only the console gets the stack trace. The dialog points the user there instead of
            // showing the exception text.
            e.printStackTrace();
            JOptionPane.showMessageDialog(this,
                        "Não foi possível criar o arquivo com os dados. Verifique a exceção gerada na saída do console.",
                        "Erro...", JOptionPane.ERROR_MESSAGE);
        }
    }


}
