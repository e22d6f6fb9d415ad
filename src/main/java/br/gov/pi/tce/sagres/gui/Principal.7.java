package br.gov.pi.tce.sagres.gui;

import br.gov.pi.tce.sagres.utils.ManipulaBD;
import java.util.HashMap;
import java.util.Map;
import javax.persistence.EntityManagerFactory;
import javax.swing.JFrame;

public class Principal extends JFrame {

	public static EntityManagerFactory entityManagerFactory;

	/**
	 * Builds the fixed table of funding-source codes and their descriptions. Each code appears
	 * once, so every put adds a new entry.
	 */
	private HashMap<Integer, String> preencheMapaFonteRecurso() {
		HashMap<Integer, String> retorno = new HashMap<Integer, String>();
		// 001 is an octal literal whose value is 1, so the key stored is 1. A leading zero
		// followed by the digit 8 or 9 would not compile.
		retorno.put(001, "Recursos Ordinários");
		retorno.put(90, "Outros Recursos Não Vinculados");
		retorno.put(111, "Receitas de impostos e de Transferência de Impostos - Educação");
		retorno.put(112, "Transferências do FUNDEB 60%");
		retorno.put(113, "Transferências do FUNDEB 40%");
		retorno.put(114, "Transferências do FUNDEB 60% - Complementação da União");
		retorno.put(115, "Transferências do FUNDEB 40% - Complementação da União");
		retorno.put(116, "Transferências do FUNDEB - Entrada de Recursos");
		retorno.put(117, "Transferências do FUNDEB - Complementação da União - Entrada de Recursos");
		retorno.put(120, "Transferência do Salário-Educação");
		// Descriptions passed through substring(0, 79) are cut to their first 79 characters. Such
		// a text must be at least 79 characters long, or substring throws and no map is returned.
		retorno.put(121, "Transferências de Recursos do FNDE Referentes ao Programa Dinheiro Direto na Escola (PDDE)"
				.substring(0, 79));
		retorno.put(122, "Transferências de Recursos do FNDE Referentes ao Programa Nacional de Alimentação Escolar (PNAE)"
				.substring(0, 79));
		retorno.put(123, "Transferências de Recursos do FNDE Referentes ao Programa Nacional de Apoio ao Transporte Escolar (PNATE)"
				.substring(0, 79));
		retorno.put(124, "Outras Transferências de Recursos do FNDE");
		retorno.put(125, "Transferências de Convênios ou de Contratos de Repasse vinculados à Educação");
		retorno.put(130, "Operações de Crédito Vinculadas à Educação");
		retorno.put(140, "Royalties do Petróleo Vinculados à Educação");
		retorno.put(150,"Receitas de Impostos e de Transferência de Impostos - Educação - Remuneração de Depósitos Bancários".
				substring(0, 79));
		retorno.put(151, "Transferências do FUNDEB - Remuneração de Depósitos Bancários");
		retorno.put(152,
				"Transferências do FUNDEB - Complementação da União - Remuneração de Depósitos Bancários"
						.substring(0, 79));
		retorno.put(190, "Outros Recursos Vinculados à Educação");
		retorno.put(211, "Receitas de Impostos e de Transferência de Impostos - Saúde");
		retorno.put(212, "Transferências Fundo a Fundo de Recursos do SUS provenientes dos Governos Municipais"
				.substring(0, 79));
		retorno.put(213,
				"Transferências Fundo a Fundo de Recursos do SUS provenientes do Governo Estadual".substring(0, 79));
		retorno.put(
				214,
				"Transferências Fundo a Fundo de Recursos do SUS provenientes do Governo Federal - Bloco de Custeio das Ações e Serviços Públicos de Saúde"
						.substring(0, 79));
		retorno.put(
				215,
				"Transferências Fundo a Fundo de Recursos do SUS provenientes do Governo Federal - Bloco de Investimento na Rede de Serviços Públicos de Saúde"
						.substring(0, 79));
		retorno.put(220, "Transferências de Convênios ou de Contratos de Repasse vinculados à Saúde");
		retorno.put(230, "Operações de Crédito vinculadas à Saúde");
		retorno.put(240, "Royalties do Petróleo vinculados à Saúde");
		retorno.put(250, 
				"Receita de Impostos e de Transferência de Imposto - Saúde - Remuneração de Depósitos Bancários"
				.substring(0, 79));
		retorno.put(290, "Outros Recursos Vinculados à Saúde");
		retorno.put(311, "Transferência de Recursos do Fundo Nacional de Assistência Social - FNAS");
		retorno.put(312, "Transferências de Cônvenios - Assistência Social");
		retorno.put(390, "Outros Recursos Vinculados à Assistência Social");
		retorno.put(410, "Recursos vinculados ao RPPS - Plano Previdenciário - Entrada de Recursos");
		retorno.put(420, "Recursos vinculados ao RPPS - Plano Financeiro - Entrada de Recursos");
		retorno.put(430, "Recursos vinculados ao RPPS - Taxa de Administração");
		retorno.put(450, "Recursos vinculados ao RGPS");
		retorno.put(510, "Outras Transferências de Convênios ou Contratos de Repasse da União");
		retorno.put(520, "Outras Transferências de Convênios ou Contratos de Repasse dos Estados");
		retorno.put(530, "Transferências da União Referente a Royalties do Petróleo");
		retorno.put(540, "Transferências dos Estados Referente a Royalties do Petróleo");
		retorno.put(610, "Contribuição de Intervenção do Domínio Econômico - CIDE");
		retorno.put(620, "Contribuição para o Custeio do Serviço de Iluminação Pública - COSIP");
		retorno.put(630, "Recursos Vinculados ao Trânsito");
		retorno.put(910, "Recursos próprios dos consórcios");
		retorno.put(920, "Recursos de Operações de Crédito");
		retorno.put(930, "Recursos de Alienação de Bens/Ativos");
		retorno.put(940, "Outras vinculações de transferências");
		retorno.put(950, "Outras vinculações de taxas e contribuições");
		retorno.put(971, "Recursos extraorçamentários vinculados a precatórios");
		retorno.put(972, "Recursos extraorçamentários vinculados a depósitos judiciais");
		retorno.put(979, "Outros recursos extraorçamentários");
		retorno.put(980, "Recursos não classificados - a classificar");
		retorno.put(990, "Outros Recursos Vinculados");
		return retorno;
	}
	
	/**
	 * Rebuilds TCE.TIPO_FONTERECURSO from the map, with the foreign key from
	 * TCE.RELACIONAMENTOFONTERECURSO dropped while the rows are replaced.
	 */
	private void inserirNovaFonteRecursos() throws Exception {
		HashMap<Integer, String> mapaChaveValorInsert = new HashMap<Integer, String>();
		mapaChaveValorInsert = preencheMapaFonteRecurso();
		entityManagerFactory.createEntityManager();
		ManipulaBD mBD = null;
		// This is the next ID_TIPOFONTERECURSOS value. It counts up from 1.
		int identity = 1;
		
				mBD = new ManipulaBD(Login.configDB.getUsuario(),
				Login.configDB.getSenha(),
				(String) Login.configDB.getParametrosBancoUG().get(
						"hibernate.connection.url"),
				(String) Login.configDB.getParametrosBancoUG().get(
						"hibernate.connection.driver_class"));
		// The constraint is dropped first so the DELETE below is not blocked by rows in
		// RELACIONAMENTOFONTERECURSO that reference existing ids.
		mBD.executeUpdate("ALTER TABLE TCE.RELACIONAMENTOFONTERECURSO DROP CONSTRAINT FK_COD_TCE");
		mBD.commit();
		mBD.executeUpdate("DELETE FROM TCE.TIPO_FONTERECURSO");
		mBD.commit();
		// HashMap iteration order is unspecified, so the id given to each code is not tied to the
		// code's numeric order.
		for (Map.Entry<Integer, String> valores : mapaChaveValorInsert.entrySet()) {
			Integer numeroFonteRecurso = valores.getKey();
			String nome = valores.getValue();
			// A failed insert is only printed and the loop goes on. identity is not advanced in
			// that case, so ids stay consecutive over the rows actually inserted. For example, if
			// the third insert fails, the next row still gets id 3.
			try {
				mBD.executeUpdate(" INSERT INTO TCE.TIPO_FONTERECURSO"
						+ "(ID_TIPOFONTERECURSOS,"
						+ " DE_TIPOFONTERECURSOS,"
						+ "NU_TIPOFONTERECURSO)"
						+ " VALUES(" + identity + ","
						+ " '" + nome + "'," + " "
						+ numeroFonteRecurso
						+ ")");
				mBD.commit();
				identity++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The key is re-added only after all inserts. It can fail if relationship rows reference
		// an id that the new numbering no longer holds.
		mBD.executeUpdate("ALTER TABLE TCE.RELACIONAMENTOFONTERECURSO\nADD CONSTRAINT FK_COD_TCE\nFOREIGN KEY (ID_TIPOFONTERECURSOS)\nREFERENCES TCE.TIPO_FONTERECURSO(ID_TIPOFONTERECURSOS)\n");
		mBD.commit();
		// This step runs after the foreign key has been restored. Its failure, like any failure
		// above, stops the method before desconecta is reached.
		mBD.executeUpdate("CREATE UNIQUE INDEX SQL180828084306450 ON TCE.RELACIONAMENTOFONTERECURSO(ID_RELACIONAMENTOFONTERECURSO)");
		mBD.commit();
		mBD.desconecta();
	}

}
