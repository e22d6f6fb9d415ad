package br.gov.pi.tce.sagres.gui;

import br.gov.pi.tce.sagres.entity.v2019.UnidadeGestora;
import br.gov.pi.tce.sagres.gui.cadastros.CadContribuicaoPrevidenciariaPatronal;
import br.gov.pi.tce.sagres.gui.cadastros.CadContribuicaoPrevidenciariaSegurado;
import br.gov.pi.tce.sagres.gui.cadastros.CadRelacionamentoFonteRecurso;
import br.gov.pi.tce.sagres.gui.cadastros.CadTransferenciaConcedida;
import br.gov.pi.tce.sagres.gui.cadastros.CadTransferenciaRecebida;
import br.gov.pi.tce.sagres.gui.operacional.OpeManutencaoDerbyDB;
import br.gov.pi.tce.sagres.gui.reports.RelGeral;
import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Main window. Its menu action handlers open reports, maintenance screens and registration dialogs.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Principal extends javax.swing.JFrame {

	public static UnidadeGestora unidadeGestora;


	// Only one RelGeral report window is kept at a time through RelGeral.relGeral, so while any
	// report is open, choosing a different report only brings the open one to the front instead of
	// opening the chosen one.
	private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {
		// A report window is already open: bring it back instead of opening another one
		if (RelGeral.relGeral != null) {
			RelGeral.relGeral.setVisible(true);
			RelGeral.relGeral.getJFrame().toFront();
		} else {
			final JFrame frame = new JFrame("Receita Prevista - Sagres 2019");
			String query = "";

			// The embedded database gets the same report through substr, while the other branch
			// uses substring; both take the first two characters of the revenue code, e.g.
			// '1112.01' gives prefix '11' and the label for taxes.
			if (Login.configDB.isBancoEmbutido()) {
				// All joins are LEFT joins, so a forecast row whose relationship, code or unit is
				// missing is still summed, grouped under null columns rather than dropped.
				query = 
						"select " +
						"  ug.DE_UGESTORA, " +
						"  prevRec.DT_MESREFERENCIA, " +
						"  prevRec.DT_ANOREFERENCIA, " +
						"  substr(codReceita.NU_RECEITAORCTCE,1,2) as prefixo, " +
						"  codReceita.NU_RECEITAORCTCE as codigo, " +
						"  codReceita.DE_RECEITAORCTCE as subItemDesc, " +
						"  (case " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '10' or substr(codReceita.NU_RECEITAORCTCE,1,2) = '11' then 'Receitas Tribut\u00E1rias' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '12' then 'Receita de Contribui\u00E7\u00F5es' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '13' then 'Receita Patrimonial' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '14' then 'Receita Agropecu\u00E1ria' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '15' then 'Receita Industrial' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '16' then 'Receita de Servi\u00E7os' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '17' then 'Transfer\u00EAncias Correntes' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '19' then 'Outras Receitas Correntes' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '20' or substr(codReceita.NU_RECEITAORCTCE,1,2) = '21' then 'Receitas de Capital' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '22' then 'Aliena\u00E7\u00E3o de Bens' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '23' then 'Amortiza\u00E7\u00E3o de Empr\u00E9stimos' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '24' then 'Transfer\u00EAncias de Capital' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '25' then 'Outras Receitas de Capital' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '70' or substr(codReceita.NU_RECEITAORCTCE,1,2) = '71' then 'Receita Correntes' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '72' then 'Receita de Contribui\u00E7\u00F5es' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '73' then 'Receita Patrimonial' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '74' then 'Receita Agropecu\u00E1ria' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '75' then 'Receita Industrial' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '76' then 'Receita de Servi\u00E7os' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '77' then 'Transfer\u00EAncias Correntes' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '79' then 'Outras Receitas Correntes' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '80' or substr(codReceita.NU_RECEITAORCTCE,1,2) = '81' then 'Receitas de Capital' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '82' then 'Aliena\u00E7\u00E3o de Bens' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '83' then 'Amortiza\u00E7\u00E3o de Empr\u00E9stimos' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '84' then 'Transfer\u00EAncias de Capital' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '85' then 'Outras Receitas de Capital' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '90' or substr(codReceita.NU_RECEITAORCTCE,1,2) = '91' then 'Dedu\u00E7\u00E3o de Receitas' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '92' then 'Dedu\u00E7\u00E3o de Receitas de Capital' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '97' then 'Dedu\u00E7\u00E3o de Receitas Correntes' " +
						"	when substr(codReceita.NU_RECEITAORCTCE,1,2) = '98' then 'Dedu\u00E7\u00E3o de Receitas de Capital' " +
						"   end) as descricao, " +
						"  sum(prevRec.VL_PREVISTO) valor " +
						"from tce.PREVISAORECEITA prevRec " +
						"  LEFT join tce.RELACIONAMENTORECEITAORCAMENTARIA relRecOrc on relRecOrc.ID_RELRECEITAORCAMENTARIA = prevRec.ID_RELRECEITAORCAMENTARIA " +
						"  LEFT join tce.CODIGO_RECEITAORCAMENTARIA codReceita on codReceita.ID_CODRECORCAMENTARIA = relRecOrc.ID_CODRECORCAMENTARIA " +
						"  LEFT join tce.UGESTORA ug on ug.ID_UGESTORA = relRecOrc.ID_UGESTORA " +
						"group by ug.DE_UGESTORA, prevRec.DT_MESREFERENCIA, prevRec.DT_ANOREFERENCIA, substr(codReceita.NU_RECEITAORCTCE,1,2), codReceita.NU_RECEITAORCTCE, codReceita.DE_RECEITAORCTCE";
			} else {
				// Unlike the embedded branch, every code starting with '9' maps to one deduction
				// label here, so '92', '97' and '98' do not get their own labels; a prefix with no
				// matching branch, such as '18', leaves descricao null in both branches.
				query = 
						"select " +
						"  ug.DE_UGESTORA, " +
						"  prevRec.DT_MESREFERENCIA, " +
						"  prevRec.DT_ANOREFERENCIA, " +
						"  substring(codReceita.NU_RECEITAORCTCE,1,2) as prefixo, " +
						"  codReceita.NU_RECEITAORCTCE as codigo, " +
						"  codReceita.DE_RECEITAORCTCE as subItemDesc, " +
						"  (case " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '10' or substring(codReceita.NU_RECEITAORCTCE,1,2) = '11' then 'Receitas Tribut\u00E1rias' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '12' then 'Receita de Contribui\u00E7\u00F5es' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '13' then 'Receita Patrimonial' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '14' then 'Receita Agropecu\u00E1ria' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '15' then 'Receita Industrial' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '16' then 'Receita de Servi\u00E7os' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '17' then 'Transfer\u00EAncias Correntes' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '19' then 'Outras Receitas Correntes' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '20' or substring(codReceita.NU_RECEITAORCTCE,1,2) = '21' then 'Receitas de Capital' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '22' then 'Aliena\u00E7\u00E3o de Bens' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '23' then 'Amortiza\u00E7\u00E3o de Empr\u00E9stimos' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '24' then 'Transfer\u00EAncias de Capital' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '25' then 'Outras Receitas de Capital' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '70' or substring(codReceita.NU_RECEITAORCTCE,1,2) = '71' then 'Receita Correntes' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '72' then 'Receita de Contribui\u00E7\u00F5es' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '73' then 'Receita Patrimonial' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '74' then 'Receita Agropecu\u00E1ria' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '75' then 'Receita Industrial' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '76' then 'Receita de Servi\u00E7os' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '77' then 'Transfer\u00EAncias Correntes' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '79' then 'Outras Receitas Correntes' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '80' or substring(codReceita.NU_RECEITAORCTCE,1,2) = '81' then 'Receitas de Capital' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '82' then 'Aliena\u00E7\u00E3o de Bens' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '83' then 'Amortiza\u00E7\u00E3o de Empr\u00E9stimos' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '84' then 'Transfer\u00EAncias de Capital' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,2) = '85' then 'Outras Receitas de Capital' " +
						"	when substring(codReceita.NU_RECEITAORCTCE,1,1) = '9' then 'Dedu\u00E7\u00E3o de Receitas'" +
						"   end) as descricao, " +
						"  sum(prevRec.VL_PREVISTO) valor " +
						"from tce.PREVISAORECEITA prevRec " +
						"  LEFT join tce.RELACIONAMENTORECEITAORCAMENTARIA relRecOrc on relRecOrc.ID_RELRECEITAORCAMENTARIA = prevRec.ID_RELRECEITAORCAMENTARIA " +
						"  LEFT join tce.CODIGO_RECEITAORCAMENTARIA codReceita on codReceita.ID_CODRECORCAMENTARIA = relRecOrc.ID_CODRECORCAMENTARIA " +
						"  LEFT join tce.UGESTORA ug on ug.ID_UGESTORA = relRecOrc.ID_UGESTORA " +
						"group by ug.DE_UGESTORA, prevRec.DT_MESREFERENCIA, prevRec.DT_ANOREFERENCIA, substring(codReceita.NU_RECEITAORCTCE,1,2), codReceita.NU_RECEITAORCTCE, codReceita.DE_RECEITAORCTCE";
			}

			final String atributoAno = "prevRec.\"DT_ANOREFERENCIA\"";
			final String atributoMes = "prevRec.\"DT_MESREFERENCIA\"";
			// The quoted column names are handed to RelGeral separately from the query, so they
			// must keep naming the prevRec alias and the year and month columns that the query
			// selects.
			final RelGeral relGeral = new RelGeral(frame, "relReceitaPrevista", null, query, atributoAno, atributoMes);
			Principal.showJFrame(relGeral, frame, this.getClass());
		}
	}

	private void jMenuItem3ActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			// Opens the site in the system browser when the platform supports it; otherwise, or if
			// browsing fails, nothing is shown to the user.
			final URI uri = new URI("http://www.tce.pe.gov.br");
			Desktop desktop = null;
			if (Desktop.isDesktopSupported()) {
				desktop = Desktop.getDesktop();
			}
			if (desktop != null) {
				desktop.browse(uri);
			}
		} catch (final IOException ignorar) {
		} catch (final URISyntaxException ignorar) {

		}
	}

	private void jMenuItem5ActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void jMenuItem7ActionPerformed(java.awt.event.ActionEvent evt) {
		if (RelGeral.relGeral != null) {
			RelGeral.relGeral.setVisible(true);
			RelGeral.relGeral.getJFrame().toFront();
		} else {
			final JFrame frame = new JFrame("Quadro de Detalhamento da Despesa - Sagres 2019");
			// Inner joins here drop any allocation row that lacks a function, subfunction,
			// program, action or expense classification; only the managing unit is a left join, so
			// a row without one keeps null codUG and descUG.
			final String query = 
					"select " +
					"  uo.NU_UNORCAMENTARIA codUO, " +
					"  uo.DE_UORCAMENTARIA descUO, " +
					"  ug.NU_UGESTORA codUG, " +
					"  ug.DE_UGESTORA descUG, " +
					"  do.DT_ANOREFERENCIA anoRef, " +
					"  do.DT_MESREFERENCIA mesRef, " +
					"  cf.NU_FUNCAO as funcao, " +
					"  csf.NU_SUBFUNCAO as subfuncao, " +
					"  pr.NU_PROGRAMA as programa, " +
					"  ac.NU_ACAO as acao, " +
					"  ac.DE_ACAO as descAcao, " +
					"  cce.NU_CATECONOMICA as catEconomica, " +
					"  cnd.NU_NATDESPESA as natDespesa, " +
					"  cmd.NU_MODALIDADEDESPESA as modDespesa, " +
					"  ced.NU_ELEMENTODESPESA as eleDespesa, " +
					"  ced.DE_ELEMENTO as descEleDespesa, " +
					"  do.VL_ORCADO as vlDotacao " +
					"from tce.UNIDADEORCAMENTARIA uo " +
					"  join tce.DOTACAO do	   on uo.ID_UNORCAMENTARIA = do.ID_UNORCAMENTARIA " +
					"  left join tce.UGESTORA ug on do.ID_UGESTORA = ug.ID_UGESTORA " +
					"  join tce.CODIGO_FUNCAO cf on do.ID_CODFUNCAO = cf.ID_CODFUNCAO " +
					"  join tce.CODIGO_SUBFUNCAO csf on do.ID_CODSUBFUNCAO = csf.ID_CODSUBFUNCAO " +
					"  join tce.PROGRAMA pr on do.ID_PROGRAMA = pr.ID_PROGRAMA " +
					"  join tce.ACAO ac on do.ID_ACAO = ac.ID_ACAO " +
					"  join tce.CODIGO_CATEGORIAECONOMICA cce on do.ID_CODCATECONOMICA = cce.ID_CODCATECONOMICA " +
					"  join tce.CODIGO_NATUREZADESPESA cnd on do.ID_CODNATDESPESA = cnd.ID_CODNATDESPESA " +
					"  join tce.CODIGO_MODALIDADEDESPESA cmd on do.ID_MODALIDADEDESPESA = cmd.ID_MODALIDADEDESPESA " +
					"  join tce.CODIGO_ELEMENTODESPESA ced on do.ID_CODELEMENTODESPESA = ced.ID_CODELEMENTODESPESA";
			final String atributoAno = "do.\"DT_ANOREFERENCIA\"";
			final String atributoMes = "do.\"DT_MESREFERENCIA\"";
			final RelGeral relGeral = new RelGeral(frame, "relQDD", null, query, atributoAno, atributoMes);
			Principal.showJFrame(relGeral, frame, this.getClass());

		}
	}

	private void jMenuItem8ActionPerformed(java.awt.event.ActionEvent evt) {
		if (RelGeral.relGeral != null) {
			RelGeral.relGeral.setVisible(true);
			RelGeral.relGeral.getJFrame().toFront();
		} else {
			final JFrame frame = new JFrame("Receita Arrecadada - Sagres 2019");
			final String query = "";

			final String atributoAno = "";
			final String atributoMes = "";
			final Map parametros = new HashMap();
			parametros.put("MES_REFERENCIA", null);
			parametros.put("ANO_REFERENCIA", null);
			// This report is built with an empty query and empty year and month attributes, and
			// passes null month and year entries in the parameter map; the report name is given
			// twice, as the template and as the last argument.
			final RelGeral relGeral = new RelGeral(frame, "relReceitaArrecadada", parametros, query, atributoAno, atributoMes, "relReceitaArrecadada");
			Principal.showJFrame(relGeral, frame, this.getClass());
		}
	}

	private void jMenuItem2ActionPerformed(java.awt.event.ActionEvent evt) {
		// Maintenance is offered only for the embedded Derby database; for other databases the
		// user gets a message and no dialog is opened.
		if (!Login.configDB.isBancoEmbutido()) {
			JOptionPane
					.showMessageDialog(
							this,
							"A manuten\u00E7\u00E3o do banco de dados para usu\u00E1rios do "
									+ "Sagres 2019 em Sql Server\n\u00E9 de responsabilidade do DBA da institui\u00E7\u00E3o onde o sistema est\u00E1 instalado.",
							"Opera\u00E7\u00E3o n\u00E3o dispon\u00EDvel...", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// The dialog is modal, so the main window stays blocked until the maintenance screen
		// closes.
		final JDialog dialog = new JDialog(this, "Manuten\u00E7\u00E3o - Sagres 2019", true);
		Principal.showJDialog(new OpeManutencaoDerbyDB(dialog), dialog, this.getClass());

	}

	private void jMITransferenciaRecebidaActionPerformed(java.awt.event.ActionEvent evt) {
		// Each registration dialog is modal and owned by this window; a new dialog and screen are
		// built on every menu choice, so none keeps state between openings.
		final JDialog dialog = new JDialog(this, "Cadastro de Tranfer\u00EAncia Recebida - Sagres 2019", true);
		Principal.showJDialog(new CadTransferenciaRecebida(dialog), dialog, this.getClass());
	}

	private void jMITransferenciaConcedidaActionPerformed(java.awt.event.ActionEvent evt) {
		final JDialog dialog = new JDialog(this, "Cadastro de Tranfer\u00EAncia Concedida - Sagres 2019", true);
		Principal.showJDialog(new CadTransferenciaConcedida(dialog), dialog, this.getClass());
	}

	private void jMIRelacionamentoFonteRecursoActionPerformed(java.awt.event.ActionEvent evt) {
		final JDialog dialog = new JDialog(this, "Cadastro de Relacionamento Fonte de Recurso - Sagres 2019", true);
		Principal.showJDialog(new CadRelacionamentoFonteRecurso(dialog), dialog, this.getClass());
	}

	private void jMIContribuicaoPrevidenciariaPatronalActionPerformed(java.awt.event.ActionEvent evt) {
		final JDialog dialog = new JDialog(this, "Cadastro de Contribui\u00E7\u00E3o Previdenci\u00E1ria Patronal - Sagres 2019", true);
		Principal.showJDialog(new CadContribuicaoPrevidenciariaPatronal(dialog), dialog, this.getClass());
	}
	
	private void jMIRemessaConferenciaActionPerformed(java.awt.event.ActionEvent evt) {
		if (RelGeral.relGeral != null) {
			RelGeral.relGeral.setVisible(true);
			RelGeral.relGeral.getJFrame().toFront();
		} else {
			final JFrame frame = new JFrame("Remessa para confer\u00EAncia - Sagres 2019");
			final String query = "";

			final String atributoAno = "";
			final String atributoMes = "";
			// Month 13 has its own summary report
			String nomeArquivoJasper;
			// Principal.unidadeGestora is static and must already be set when this menu runs;
			// month 13 selects a separate summary report whose name is also passed as the last
			// constructor argument.
			if (Principal.unidadeGestora.getMesReferencia() == 13){
				nomeArquivoJasper = "relResumoRemessa13";
			}else{
				nomeArquivoJasper = "relResumoRemessa";
			}
			
			final Map parametros = new HashMap();
			parametros.put("MES_REFERENCIA", null);
			parametros.put("ANO_REFERENCIA", null);
			final RelGeral relGeral = new RelGeral(frame, nomeArquivoJasper, parametros, query, atributoAno, atributoMes, nomeArquivoJasper);
			Principal.showJFrame(relGeral, frame, this.getClass());
		}
	}



	private void jTFCompetenciaActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void jTFVersaoActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void jMIContribuicaoPrevidenciariaSeguradoActionPerformed(java.awt.event.ActionEvent evt) {
		final JDialog dialog = new JDialog(this, "Cadastro de Contribui\u00E7\u00E3o Previdenci\u00E1ria Segurado - Sagres 2019", true);
		Principal.showJDialog(new CadContribuicaoPrevidenciariaSegurado(dialog), dialog, this.getClass());
	}

}
