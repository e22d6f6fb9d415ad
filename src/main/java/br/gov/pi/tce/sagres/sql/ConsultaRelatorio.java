/*
 * Builds the SQL text for the reports. Fixed queries are public string constants, and
 * parameterized ones are static methods that take a month and a year (or a city and a state) and
 * return a statement ready to run. Each method first passes its numeric arguments through
 * valorNumerico, which trims them and rejects anything but an optionally signed run of digits, and
 * only then pastes them into the text. Most report queries sum child rows per empenho, dotacao or
 * relationship in derived tables before joining, so a join adds at most one row per parent, and
 * they turn NULL sums into zero with CASE or COALESCE. No state is kept, and every call builds a
 * new string.
 */
package br.gov.pi.tce.sagres.sql;

/**
 * Every member is static, so callers use the class name and need no instance.
 */
public class ConsultaRelatorio {
	
	/**
	 * Lists each unidade orcamentaria with the gestora that administers it. The LEFT JOIN keeps a
	 * unidade whose ID_UGESTORAADM matches no gestora, and that row shows a NULL gestora
	 * description. The month and year columns come from UNIDADEORCAMENTARIA even though their
	 * aliases start with UGESTORA_. Each alias is the column label in the result set, so renaming
	 * one changes the name any reader of the result must ask for.
	 */
	public static final String RELATORIO_UNIDADE_ORCAMENTARIA = "SELECT UNIDADEORCAMENTARIA.NU_UNORCAMENTARIA AS UNIDADEORCAMENTARIA_NU_UNORCAMENTARIA, UNIDADEORCAMENTARIA.DE_UORCAMENTARIA AS UNIDADEORCAMENTARIA_DE_UORCAMENTARIA, UGESTORA.DE_UGESTORA AS UGESTORA_DE_UGESTORA, UNIDADEORCAMENTARIA.DT_MESREFERENCIA AS UGESTORA_DT_MESREFERENCIA, UNIDADEORCAMENTARIA.DT_ANOREFERENCIA AS UGESTORA_DT_ANOREFERENCIA FROM TCE.UNIDADEORCAMENTARIA UNIDADEORCAMENTARIA left JOIN TCE.UGESTORA UGESTORA ON UGESTORA.ID_UGESTORA = UNIDADEORCAMENTARIA.ID_UGESTORAADM";
	/**
	 * Lists programs per gestora, with one result row for each PROGRAMA row and that row's own
	 * month and year. Because the join is INNER, a program whose ID_UGESTORA has no gestora row is
	 * dropped, and a gestora with no program yields no row.
	 */
	public static final String RELATORIO_PROGRAMA = "SELECT UGESTORA.DE_UGESTORA AS DESCRICAO_UNIDADE, PROGRAMA.DE_PROGRAMA AS DESCRICAO_PROGRAMA, PROGRAMA.NU_PROGRAMA AS NUMERO_PROGRAMA, PROGRAMA.DT_MESREFERENCIA AS MES_REFERENCIA, PROGRAMA.DT_ANOREFERENCIA AS ANO_REFERENCIA FROM TCE.UGESTORA UGESTORA INNER JOIN TCE.PROGRAMA PROGRAMA ON UGESTORA.ID_UGESTORA = PROGRAMA.ID_UGESTORA";
	/**
	 * Lists actions the same way RELATORIO_PROGRAMA lists programs: one row per ACAO row joined to
	 * its gestora, with NU_ACAO exposed as CODIGO. The trailing space means a clause appended to
	 * this text does not run into ACAO.ID_UGESTORA.
	 */
	public static final String RELATORIO_ACAO = "SELECT UGESTORA.DE_UGESTORA AS DESCRICAO_UNIDADE_GESTORA, ACAO.DT_ANOREFERENCIA AS ANO_REFERENCIA, ACAO.DE_ACAO AS DESCRICAO_ACAO, ACAO.DT_MESREFERENCIA AS MES_REFERENCIA, ACAO.NU_ACAO AS CODIGO FROM TCE.UGESTORA UGESTORA INNER JOIN TCE.ACAO ACAO ON UGESTORA.ID_UGESTORA = ACAO.ID_UGESTORA ";
	/**
	 * Lists bank accounts with the bank number and the administering gestora. The label
	 * UGESTORA_DE_UGESTORA here carries UGESTORAADM.DE_CODUGESTORAADM, not a UGESTORA column. Both
	 * joins are INNER, so an account whose ID_BANCO or ID_UGESTORAADM finds no match is left out
	 * of the report.
	 */
	public static final String CONTAS_BANCARIAS = "SELECT UGESTORAADM.DE_CODUGESTORAADM AS UGESTORA_DE_UGESTORA, CADASTROCONTA.NU_AGENCIA AS CADASTROCONTA_NU_AGENCIA, CADASTROCONTA.NU_CONTA AS CADASTROCONTA_NU_CONTA, CODIGO_BANCO.NU_BANCO AS CODIGO_BANCO_NU_BANCO, CADASTROCONTA.DT_MESREFERENCIA AS CADASTROCONTA_DT_MESREFERENCIA, CADASTROCONTA.DT_ANOREFERENCIA AS CADASTROCONTA_DT_ANOREFERENCIA, CADASTROCONTA.DE_CONTA AS CADASTROCONTA_DE_CONTA FROM TCE.CODIGO_BANCO CODIGO_BANCO INNER JOIN TCE.CADASTROCONTA CADASTROCONTA ON CODIGO_BANCO.ID_BANCO = CADASTROCONTA.ID_BANCO INNER JOIN TCE.UGESTORAADM UGESTORAADM ON CADASTROCONTA.ID_UGESTORAADM = UGESTORAADM.ID_UGESTORAADM";
	/**
	 * Pairs each gestora's own revenue code and description (exposed as CODIGO_UG and
	 * DESCRICAO_CODIGO_UG) with the standard code it maps to through ID_CODRECORCAMENTARIA. There
	 * is one row per RELACIONAMENTORECEITAORCAMENTARIA row that has both a gestora and a standard
	 * code. Month and year come from that relationship row.
	 */
	public static final String CODIGO_RECEITA_ORCAMENTARIA = "SELECT UGESTORA.DE_UGESTORA AS UGESTORA_DE_UGESTORA, RELACIONAMENTORECEITAORCAMENTARIA.DT_MESREFERENCIA AS UGESTORA_DT_MESREFERENCIA, RELACIONAMENTORECEITAORCAMENTARIA.DT_ANOREFERENCIA AS UGESTORA_DT_ANOREFERENCIA, CODIGO_RECEITAORCAMENTARIA.NU_RECEITAORCTCE AS CODIGO_RECEITAORCAMENTARIA_NU_RECEITAORCTCE, CODIGO_RECEITAORCAMENTARIA.DE_RECEITAORCTCE AS CODIGO_RECEITAORCAMENTARIA_DE_RECEITAORCTCE, RELACIONAMENTORECEITAORCAMENTARIA.NU_RECORCAMENTARIAUG AS CODIGO_UG, RELACIONAMENTORECEITAORCAMENTARIA.DE_RECEITAORCUG AS DESCRICAO_CODIGO_UG FROM TCE.UGESTORA UGESTORA INNER JOIN TCE.RELACIONAMENTORECEITAORCAMENTARIA RELACIONAMENTORECEITAORCAMENTARIA ON UGESTORA.ID_UGESTORA = RELACIONAMENTORECEITAORCAMENTARIA.ID_UGESTORA INNER JOIN TCE.CODIGO_RECEITAORCAMENTARIA CODIGO_RECEITAORCAMENTARIA ON RELACIONAMENTORECEITAORCAMENTARIA.ID_CODRECORCAMENTARIA = CODIGO_RECEITAORCAMENTARIA.ID_CODRECORCAMENTARIA";
	/**
	 * Does for extra-budget revenue what CODIGO_RECEITA_ORCAMENTARIA does for budget revenue: each
	 * RELACIONAMENTORECEITAEXTRA row is joined to its standard item code and to its gestora. Both
	 * joins are INNER, so a relationship missing either side is dropped. Unlike the budget
	 * version, the gestora's own code is not selected.
	 */
	public static final String CODIGO_RECEITA_EXTRA_ORCAMENTARIA = "SELECT UGESTORA.DE_UGESTORA AS UGESTORA_DE_UGESTORA, RELACIONAMENTORECEITAEXTRA.DT_MESREFERENCIA AS UGESTORA_DT_MESREFERENCIA, RELACIONAMENTORECEITAEXTRA.DT_ANOREFERENCIA AS UGESTORA_DT_ANOREFERENCIA, CODIGO_RECEITAEXTRA.NU_ITEMRECEITAEXTRATCE AS CODIGO_RECEITAEXTRA_NU_ITEMRECEITAEXTRATCE, CODIGO_RECEITAEXTRA.DE_ITEMRECEITAEXTRATCE AS CODIGO_RECEITAEXTRA_DE_ITEMRECEITAEXTRATCE FROM TCE.CODIGO_RECEITAEXTRA CODIGO_RECEITAEXTRA INNER JOIN TCE.RELACIONAMENTORECEITAEXTRA RELACIONAMENTORECEITAEXTRA ON CODIGO_RECEITAEXTRA.ID_CODRECEITAEXTRA = RELACIONAMENTORECEITAEXTRA.ID_CODRECEITAEXTRA INNER JOIN TCE.UGESTORA UGESTORA ON RELACIONAMENTORECEITAEXTRA.ID_UGESTORA = UGESTORA.ID_UGESTORA ";
	/**
	 * Sums payments per fonte and gestora from month 1 to __MES_ATUAL__ of __ANO_ATUAL__. The
	 * derived table sp unions per-empenho monthly payment totals with negated payment reversals,
	 * and desp_paga_no_mes keeps only the rows whose month equals __MES_ATUAL__. Both tokens sit
	 * where plain numbers go, and no method in this class replaces them. The LEFT JOINs from the
	 * fonte table keep a fonte with no empenho, which groups under a NULL gestora with zero sums.
	 * Example with current month 3: 400 paid in month 2 and 100 reversed in month 3 give ate_mes
	 * 300 and no_mes -100.
	 */
	public static final String DEMONSTRATIVO_DESPESA_PAGA_FONTE_RECURSO = " SELECT UGESTORA.\"DE_UGESTORA\" AS UGESTORA_DE_UGESTORA,        UGESTORA.\"DT_MESREFERENCIA\" AS UGESTORA_DT_MESREFERENCIA,        UGESTORA.\"DT_ANOREFERENCIA\" AS UGESTORA_DT_ANOREFERENCIA,        TIPO_FONTERECURSOORCAMENTARIA.\"NU_TIPOFONTERECURSOORC\" AS TIPO_FONTERECURSOORCAMENTARIA_NU_TIPOFONTERECURSOORC,        TIPO_FONTERECURSOORCAMENTARIA.\"DE_TIPOFONTERECURSOORC\" AS TIPO_FONTERECURSOORCAMENTARIA_DE_TIPOFONTERECURSOORC,        sum((case when (sp.VL_PAGAMENTO) is null then 0.0 else sp.VL_PAGAMENTO end)) as desp_paga_ate_mes,        sum((case when sp.\"DT_MESREFERENCIA\" = __MES_ATUAL__ then (case when (sp.VL_PAGAMENTO) is null then 0.0 else sp.VL_PAGAMENTO end) else 0.0 end)) desp_paga_no_mes        FROM \"TCE\".\"TIPO_FONTERECURSOORCAMENTARIA\" TIPO_FONTERECURSOORCAMENTARIA        LEFT JOIN \"TCE\".\"EMPENHO\" EMPENHO ON TIPO_FONTERECURSOORCAMENTARIA.\"ID_TIPOFONTERECURSOORC\" = EMPENHO.\"ID_FONTERECURSO\"        left join (select ssp.ID_EMPENHOS as ID_EMPENHO,                          ssp.DT_MESREFERENCIA as DT_MESREFERENCIA,                          sum((case when ssp.VL_PAGAMENTO is null then 0.0 else ssp.VL_PAGAMENTO end)) as VL_PAGAMENTO                            from tce.PAGAMENTO ssp                            where ssp.\"DT_ANOREFERENCIA\" = __ANO_ATUAL__                            AND ssp.\"DT_MESREFERENCIA\" >= 1                            AND ssp.\"DT_MESREFERENCIA\" <= __MES_ATUAL__                            group by ssp.ID_EMPENHOS, ssp.DT_MESREFERENCIA                    union                     select sspe.ID_EMPENHO as ID_EMPENHO,                           sspe.DT_MESREFERENCIA as DT_MESREFERENCIA,                       sum((case when sspe.VL_ESTORNOPAGAMENTO is null then 0.0 else (sspe.VL_ESTORNOPAGAMENTO*(-1)) end)) as VL_PAGAMENTO                    from tce.PAGAMENTOESTORNO sspe                    where sspe.\"DT_ANOREFERENCIA\" = __ANO_ATUAL__                    AND sspe.\"DT_MESREFERENCIA\" >= 1                    AND sspe.\"DT_MESREFERENCIA\" <= __MES_ATUAL__                    group by sspe.ID_EMPENHO, sspe.DT_MESREFERENCIA ) as sp on EMPENHO.ID_EMPENHOs = sp.ID_EMPENHO        LEFT JOIN \"TCE\".\"UGESTORA\" UGESTORA ON Empenho.\"ID_UGESTORA\" = UGESTORA.\"ID_UGESTORA\"        GROUP BY UGESTORA.\"DE_UGESTORA\",        UGESTORA.\"DT_MESREFERENCIA\",        UGESTORA.\"DT_ANOREFERENCIA\",        TIPO_FONTERECURSOORCAMENTARIA.\"NU_TIPOFONTERECURSOORC\",        TIPO_FONTERECURSOORCAMENTARIA.\"DE_TIPOFONTERECURSOORC\"";
	/**
	 * Gives one row per monthly balance with the statement balance and the net of its
	 * reconciliations. Reconciliations whose NU_TIPOCONCILIACAO is 4 or 5 are subtracted and all
	 * others are added, so 500 of type 1 and 120 of type 4 give 380. A reconciliation with no type
	 * row has a NULL number, fails the IN test and is added. With no reconciliation at all, the
	 * SUM is NULL and the CASE returns 0.00. The gestora join is INNER; account and bank are LEFT
	 * JOINs and may be NULL.
	 */
	public static final String SALDO_MENSAL = "SELECT UGESTORA.DE_UGESTORA AS UGESTORA_DE_UGESTORA, SALDOMENSAL.DT_MESREFERENCIA AS UGESTORA_DT_MESREFERENCIA, SALDOMENSAL.DT_ANOREFERENCIA AS UGESTORA_DT_ANOREFERENCIA, CODIGO_BANCO.NU_BANCO AS CODIGO_BANCO_NU_BANCO, CADASTROCONTA.NU_CONTA AS CADASTROCONTA_NU_CONTA, CADASTROCONTA.DE_CONTA AS CADASTROCONTA_DE_CONTA, SALDOMENSAL.VL_SALDO AS SALDO_DO_EXTRATO, (CASE WHEN SUM(CONCILIACAOBANCARIA.VL_CONCILIADO) IS NULL THEN 0.00 ELSE SUM((case when tipo_conciliacao.NU_TIPOCONCILIACAO in (4,5) then CONCILIACAOBANCARIA.VL_CONCILIADO * -1 ELSE CONCILIACAOBANCARIA.VL_CONCILIADO end))END) AS CONCILIACOES FROM TCE.SALDOMENSAL SALDOMENSAL LEFT JOIN TCE.CONCILIACAOBANCARIA CONCILIACAOBANCARIA ON SALDOMENSAL.ID_SALDOMENSAL = CONCILIACAOBANCARIA.ID_SALDOMENSAL LEFT JOIN TCE.TIPO_CONCILIACAO TIPO_CONCILIACAO ON CONCILIACAOBANCARIA.ID_TIPOCONCILIACAO = TIPO_CONCILIACAO.ID_TIPOCONCILIACAO INNER JOIN TCE.UGESTORA UGESTORA ON SALDOMENSAL.ID_UGESTORA = UGESTORA.ID_UGESTORA LEFT JOIN TCE.CADASTROCONTA CADASTROCONTA ON SALDOMENSAL.ID_CADASTROCONTAS = CADASTROCONTA.ID_CADASTROCONTAS LEFT JOIN TCE.CODIGO_BANCO CODIGO_BANCO ON CADASTROCONTA.ID_BANCO = CODIGO_BANCO.ID_BANCO GROUP BY UGESTORA.DE_UGESTORA, SALDOMENSAL.DT_MESREFERENCIA, SALDOMENSAL.DT_ANOREFERENCIA, CODIGO_BANCO.NU_BANCO, CADASTROCONTA.NU_CONTA, CADASTROCONTA.DE_CONTA, SALDOMENSAL.VL_SALDO ";
	/**
	 * Gives budget detail per dotacao: unidade, gestora, function, subfunction, program, action,
	 * economic category, nature, modality, element and VL_ORCADO. Every classification join is
	 * INNER, so a dotacao missing any one of those keys, or pointing to an absent code, is left
	 * out. Only the gestora is a LEFT JOIN and may be NULL. Each concatenated piece ends with a
	 * space, so the next keyword does not touch the previous token.
	 */
	public static final String RELATORIO_QDD = "select uo.NU_UNORCAMENTARIA codUO, uo.DE_UORCAMENTARIA descUO, ug.NU_UGESTORA codUG, ug.DE_UGESTORA descUG, do.DT_ANOREFERENCIA anoRef, do.DT_MESREFERENCIA mesRef, cf.NU_FUNCAO as funcao, csf.NU_SUBFUNCAO as subfuncao, pr.NU_PROGRAMA as programa, ac.NU_ACAO as acao, ac.DE_ACAO as descAcao, cce.NU_CATECONOMICA as catEconomica, cnd.NU_NATDESPESA as natDespesa, cmd.NU_MODALIDADEDESPESA as modDespesa, ced.NU_ELEMENTODESPESA as eleDespesa, ced.DE_ELEMENTO as descEleDespesa, do.VL_ORCADO as vlDotacao "
			+ "from tce.UNIDADEORCAMENTARIA uo join tce.DOTACAO do on uo.ID_UNORCAMENTARIA = do.ID_UNORCAMENTARIA left join tce.UGESTORA ug on do.ID_UGESTORA = ug.ID_UGESTORA "
			+ "join tce.CODIGO_FUNCAO cf on do.ID_CODFUNCAO = cf.ID_CODFUNCAO join tce.CODIGO_SUBFUNCAO csf on do.ID_CODSUBFUNCAO = csf.ID_CODSUBFUNCAO "
			+ "join tce.PROGRAMA pr on do.ID_PROGRAMA = pr.ID_PROGRAMA join tce.ACAO ac on do.ID_ACAO = ac.ID_ACAO join tce.CODIGO_CATEGORIAECONOMICA cce on "
			+ "do.ID_CODCATECONOMICA = cce.ID_CODCATECONOMICA join tce.CODIGO_NATUREZADESPESA cnd on do.ID_CODNATDESPESA = cnd.ID_CODNATDESPESA join "
			+ "tce.CODIGO_MODALIDADEDESPESA cmd on do.ID_MODALIDADEDESPESA = cmd.ID_MODALIDADEDESPESA join tce.CODIGO_ELEMENTODESPESA ced on "
			+ "do.ID_CODELEMENTODESPESA = ced.ID_CODELEMENTODESPESA";
	/**
	 * Lists political agents per gestora with their type, CPF, RG and e-mail. Both joins are
	 * INNER, so an agent without a matching gestora or type row does not appear. Month and year
	 * come from AGENTEPOLITICO, so each stored agent row gives its own result row.
	 */
	public static final String RELATORIO_AGENTES_POLITICOS = "SELECT UGESTORA.DE_UGESTORA AS UGESTORA_DE_UGESTORA, AGENTEPOLITICO.DT_MESREFERENCIA AS UGESTORA_DT_MESREFERENCIA, AGENTEPOLITICO.DT_ANOREFERENCIA AS UGESTORA_DT_ANOREFERENCIA, AGENTEPOLITICO.NO_AGENTEPOLITICO AS AGENTEPOLITICO_NO_AGENTEPOLITICO, TIPO_AGENTEPOLITICO.DE_TIPOAGENTEPOLITICO AS TIPO_AGENTEPOLITICO_DE_TIPOAGENTEPOLITICO, AGENTEPOLITICO.NU_CPF AS AGENTEPOLITICO_NU_CPF, AGENTEPOLITICO.NU_RG AS AGENTEPOLITICO_NU_RG, AGENTEPOLITICO.NM_EMAIL AS AGENTEPOLITICO_NM_EMAIL FROM TCE.UGESTORA UGESTORA INNER JOIN TCE.AGENTEPOLITICO AGENTEPOLITICO ON UGESTORA.ID_UGESTORA = AGENTEPOLITICO.ID_UGESTORA INNER JOIN TCE.TIPO_AGENTEPOLITICO TIPO_AGENTEPOLITICO ON AGENTEPOLITICO.ID_TIPOAGENTEPOLITICO = TIPO_AGENTEPOLITICO.ID_TIPOAGENTEPOLITICO";
	/**
	 * Lists expense authorizers (ORDENADOR) with their agent's name and CPF, budget unit and start
	 * and end dates. The gestora join has two conditions, so a row appears only when the agent's
	 * ID_UGESTORA and the ordenador's ID_UGESTORA point to the same gestora. An ordenador whose
	 * agent belongs to another gestora is dropped, and so is one whose unidade orcamentaria is
	 * missing.
	 */
	public static final String RELATORIO_ORDENADORES_DE_DESPESAS = "SELECT UGESTORA.DE_UGESTORA AS UGESTORA_DE_UGESTORA, ORDENADOR.DT_MESREFERENCIA AS UGESTORA_DT_MESREFERENCIA, ORDENADOR.DT_ANOREFERENCIA AS UGESTORA_DT_ANOREFERENCIA, UNIDADEORCAMENTARIA.DE_UORCAMENTARIA AS UNIDADEORCAMENTARIA_DE_UORCAMENTARIA, AGENTEPOLITICO.NO_AGENTEPOLITICO AS AGENTEPOLITICO_NO_AGENTEPOLITICO, ORDENADOR.DT_INICIO AS ORDENADOR_DT_INICIO, ORDENADOR.DT_FINAL AS ORDENADOR_DT_FINAL, AGENTEPOLITICO.NU_CPF AS AGENTEPOLITICO_NU_CPF FROM TCE.AGENTEPOLITICO AGENTEPOLITICO INNER JOIN TCE.ORDENADOR ORDENADOR ON AGENTEPOLITICO.ID_AGENTESPOLITICOS = ORDENADOR.ID_AGENTEPOLITICO INNER JOIN TCE.UGESTORA UGESTORA ON AGENTEPOLITICO.ID_UGESTORA = UGESTORA.ID_UGESTORA AND UGESTORA.ID_UGESTORA = ORDENADOR.ID_UGESTORA INNER JOIN TCE.UNIDADEORCAMENTARIA UNIDADEORCAMENTARIA ON ORDENADOR.ID_UNORCAMENTARIA = UNIDADEORCAMENTARIA.ID_UNORCAMENTARIA";

	//Relação de empenhos do mês e ano informados
	public static String getRelacaoDeEmpenhos(String mes, String ano) {
		// Both arguments go through valorNumerico before any text is built, because each one is
		// pasted into the SQL in eight places. A value such as "5a" throws
		// IllegalArgumentException here, before any query text exists.
		mes = valorNumerico(mes);
		// A null ano comes back as null, and string concatenation then writes the word null into
		// every year comparison below.
		ano = valorNumerico(ano);
		// Every derived table joined below is grouped by empenho id, so each join adds at most one
		// row per empenho. Joining the raw payment, retention or estorno rows instead would repeat
		// the empenho row once per child row and multiply EMPENHO_VL_EMPENHO. Example: an empenho
		// of 1000 with three payment items would then count as 3000.
		StringBuilder sql = new StringBuilder();

		// The per-empenho derived values (estorno, pagamento, retencao, etc.) appear both in the
		// SELECT list and in the GROUP BY. They are already one value per empenho, so the outer
		// grouping only merges the rows that share an empenho number and classification. Reforco
		// is instead wrapped in Sum, so it is added across those merged rows. Each CASE replaces a
		// missing match with 0.00. ESTORNOLIQUIDACAO, like the others, is grouped to one row per
		// empenho.
		sql.append("\n" + "SELECT empenho.nu_empenho                    AS EMPENHO_NU_EMPENHO, "
				+ "\n       ugestora.de_ugestora                  AS UGESTORA_DESCRICAO, "
				+ "\n       empenho.dt_mesreferencia              AS MES_REFERENCIA, "
				+ "\n       empenho.dt_anoreferencia              AS ANO_REFERENCIA, "
				+ "\n       dotacao.nu_classificacao              AS CODIGO_ELEMENTODESPESA_NU_ELEMENTODESPESA, "
				+ "\n       CASE "
				+ "\n         WHEN Sum(empenho.vl_empenho) IS NULL THEN 0.00 "
				+ "\n         ELSE Sum(empenho.vl_empenho) "
				+ "\n       END                                   AS EMPENHO_VL_EMPENHO, "
				+ "\n       CASE "
				+ "\n         WHEN Sum(empenhoreforco.vl_reforco) IS NULL THEN 0.00 "
				+ "\n         ELSE Sum(empenhoreforco.vl_reforco) "
				+ "\n       END                                   AS EMPENHOREFORCO_VL_EMPENHOREFORCO, "
				+ "\n       CASE "
				+ "\n         WHEN ( EMPENHOESTORNO.vl_estorno ) IS NULL THEN 0.00 "
				+ "\n         ELSE ( EMPENHOESTORNO.vl_estorno ) "
				+ "\n       END                                   AS EMPENHO_ESTORNO, "
				+ "\n       CASE "
				+ "\n         WHEN ( PAGAMENTO.vl_pagamento ) IS NULL THEN 0.00 "
				+ "\n         ELSE ( PAGAMENTO.vl_pagamento ) "
				+ "\n       END                                   AS PAGAMENTO_VL_PAGAMENTO, "
				+ "\n       CASE "
				+ "\n         WHEN ( RETENCAO.vl_retencao ) IS NULL THEN 0.00 "
				+ "\n         ELSE ( RETENCAO.vl_retencao ) "
				+ "\n       END                                   AS RETENCAO_VL_RETENCAO, "
				+ "\n       CASE "
				+ "\n         WHEN ( PAGAMENTOESTORNO.vl_estornopagamento ) IS NULL THEN 0.00 "
				+ "\n         ELSE ( PAGAMENTOESTORNO.vl_estornopagamento ) "
				+ "\n       END                                   AS PAGAMENTOESTORNO_VL_ESTORNOPAGAMENTO, "
				+ "\n       CASE "
				+ "\n         WHEN ( LIQUIDACAO.vl_liquida ) IS NULL THEN 0.00 "
				+ "\n         ELSE ( LIQUIDACAO.vl_liquida ) "
				+ "\n       END                                   AS LIQUIDACAO_VL_LIQUIDACAO, "
				+ "\n       CASE "
				+ "\n         WHEN ( ESTORNOLIQUIDACAO.vl_estornoliquida ) IS NULL THEN 0.00 "
				+ "\n         ELSE ( ESTORNOLIQUIDACAO.vl_estornoliquida ) "
				+ "\n       END                                   AS ESTORNOLIQUIDACAO_VL_ESTORNOLIQUIDACAO, "
				+ "\n       unidadeorcamentaria.nu_unorcamentaria AS NU_UNORCAMENTARIA, "
				+ "\n       codigo_funcao.nu_funcao               AS CODIGO_FUNCAO_NU_FUNCAO, "
				+ "\n       codigo_subfuncao.nu_subfuncao         AS CODIGO_SUBFUNCAO_NU_SUBFUNCAO, "
				+ "\n       programa.nu_programa                  AS PROGRAMA_NU_PROGRAMA, "
				+ "\n       acao.nu_acao                          AS ACAO_NU_ACAO "
				+ "\nFROM   tce.ugestora UGESTORA "
				+ "\n       LEFT JOIN tce.empenho EMPENHO "
				+ "\n              ON ugestora.id_ugestora = empenho.id_ugestora "
				+ "\n       LEFT JOIN (SELECT ER.id_empenhos AS ID_EMPENHOS, "
				+ "\n                         Sum(( CASE "
				+ "\n                                 WHEN ER.vl_reforco IS NULL THEN 0.0 "
				+ "\n                                 ELSE ER.vl_reforco "
				+ "\n                               END ))   AS VL_REFORCO "
				+ "\n                  FROM   tce.empenhoreforco AS ER "
				+ "\n                  WHERE  ER.dt_mesreferencia = " + mes + " " + "\n                         AND ER.dt_anoreferencia = " + ano + " " + "\n                  GROUP  BY ER.id_empenhos) EMPENHOREFORCO "
				+ "\n              ON empenhoreforco.id_empenhos = empenho.id_empenhos " + "\n       LEFT JOIN tce.dotacao DOTACAO "
				+ "\n              ON dotacao.id_dotacao = empenho.id_dotacao "
				+ "\n       LEFT JOIN tce.unidadeorcamentaria UNIDADEORCAMENTARIA "
				+ "\n              ON dotacao.id_unorcamentaria = unidadeorcamentaria.id_unorcamentaria "
				+ "\n       LEFT JOIN tce.codigo_funcao CODIGO_FUNCAO "
				+ "\n              ON dotacao.id_codfuncao = codigo_funcao.id_codfuncao "
				+ "\n       LEFT JOIN tce.codigo_subfuncao CODIGO_SUBFUNCAO "
				+ "\n              ON dotacao.id_codsubfuncao = codigo_subfuncao.id_codsubfuncao "
				+ "\n       LEFT JOIN tce.programa PROGRAMA "
				+ "\n              ON dotacao.id_programa = programa.id_programa "
				+ "\n       LEFT JOIN tce.acao ACAO "
				+ "\n              ON dotacao.id_acao = acao.id_acao "
				+ "\n       LEFT JOIN tce.codigo_elementodespesa CODIGO_ELEMENTODESPESA "
				+ "\n              ON dotacao.id_codelementodespesa = codigo_elementodespesa.id_codelementodespesa "
				
				+ "\n       LEFT JOIN (SELECT PG.id_empenhos AS ID_EMPENHOS, "
				+ "\n                         Sum(( CASE "
				+ "\n                                 WHEN PG_ITEM.vl_pagamento IS NULL THEN 0.0 "
				+ "\n                                 ELSE PG_ITEM.vl_pagamento "
				+ "\n                               END ))   AS VL_PAGAMENTO "
				+ "\n                  FROM   tce.pagamento AS PG "
				+ "\n                         INNER JOIN tce.pagamento_item AS PG_ITEM "
				+ "\n                                 ON PG.id_pagamentos = PG_ITEM.id_pagamentos "
				+ "\n                  WHERE  PG.dt_mesreferencia = " + mes + " " + "\n                         AND PG.dt_anoreferencia = " + ano + " "
				+ "\n                  GROUP  BY PG.id_empenhos) PAGAMENTO " + "\n              ON empenho.id_empenhos = PAGAMENTO.id_empenhos "
				+ "\n       LEFT JOIN (SELECT PG.id_empenhos AS ID_EMPENHOS, " + "\n                         Sum(( CASE "
				+ "\n                                 WHEN R.vl_retencao IS NULL THEN 0.0 " + "\n                                 ELSE R.vl_retencao "
				+ "\n                               END ))   AS VL_RETENCAO " + "\n                  FROM   tce.pagamento AS PG, "
				+ "\n                         tce.retencao AS R " + "\n                  WHERE  PG.dt_mesreferencia = " + mes + " "
				+ "\n                         AND PG.dt_anoreferencia = " + ano + " "
				+ "\n                         AND R.id_pagamentos = PG.id_pagamentos " + "\n                  GROUP  BY PG.id_empenhos) RETENCAO "
				+ "\n              ON empenho.id_empenhos = RETENCAO.id_empenhos " + "\n       LEFT JOIN (SELECT PGE.id_empenho AS ID_EMPENHO, "
				+ "\n                         Sum(( CASE " + "\n                                 WHEN PGE.vl_estorno IS NULL THEN 0.0 "
				+ "\n                                 ELSE PGE.vl_estorno " + "\n                               END ))   AS VL_ESTORNO "
				+ "\n                  FROM   tce.empenhoestorno AS PGE " + "\n                  WHERE  PGE.dt_mesreferencia = " + mes + " "
				+ "\n                         AND PGE.dt_anoreferencia = " + ano + " "
				+ "\n                  GROUP  BY PGE.id_empenho) EMPENHOESTORNO " + "\n              ON empenho.id_empenhos = EMPENHOESTORNO.id_empenho "
				+ "\n       LEFT JOIN (SELECT PGEE.id_empenho AS ID_EMPENHO, " + "\n                         Sum(( CASE "
				+ "\n                                 WHEN PGEE.vl_estornopagamento IS NULL THEN 0.0 "
				+ "\n                                 ELSE PGEE.vl_estornopagamento " + "\n                               END ))    AS VL_ESTORNOPAGAMENTO "
				+ "\n                  FROM   tce.pagamentoestorno AS PGEE " + "\n                  WHERE  PGEE.dt_mesreferencia = " + mes + " "
				+ "\n                         AND PGEE.dt_anoreferencia = " + ano + " "
				+ "\n                  GROUP  BY PGEE.id_empenho) PAGAMENTOESTORNO "
				+ "\n              ON empenho.id_empenhos = PAGAMENTOESTORNO.id_empenho "

				+ "\n              LEFT JOIN (SELECT LI.id_empenhos AS ID_EMPENHO, " + "\n                             Sum(( CASE "
				+ "\n                                     WHEN LI.vl_liquida IS NULL THEN 0.0 "
				+ "\n                                     ELSE LI.vl_liquida " + "\n                                   END ))   AS VL_LIQUIDA "
				+ "\n                      FROM   tce.Liquidacao AS LI " + "\n                      WHERE  LI.dt_mesreferencia = " + mes + " "
				+ "\n                             AND LI.dt_anoreferencia = " + ano + " "
				+ "\n                      GROUP  BY LI.id_empenhos) LIQUIDACAO " + "\n                  ON empenho.id_empenhos = LIQUIDACAO.id_empenho "
				+ "\n               LEFT JOIN (SELECT LIE.id_empenho AS ID_EMPENHO, " + "\n                             Sum(( CASE "
				+ "\n                                     WHEN LIE.vl_estornoliquida IS NULL THEN 0.0 "
				+ "\n                                     ELSE LIE.vl_estornoliquida " + "\n                                   END ))   AS VL_ESTORNOLIQUIDA "
				+ "\n                      FROM   tce.LiquidacaoEstorno AS LIE " + "\n                      WHERE  LIE.dt_mesreferencia = " + mes + " "
				+ "\n                             AND LIE.dt_anoreferencia = " + ano + " " + "\n                      GROUP  BY LIE.id_empenho) ESTORNOLIQUIDACAO "
				+ "\n                  ON empenho.id_empenhos = ESTORNOLIQUIDACAO.id_empenho " + "\nWHERE  empenho.dt_mesreferencia = " + mes
				+ " " + "\n       AND empenho.dt_anoreferencia = " + ano + " " + "\nGROUP  BY empenho.nu_empenho, "
				+ "\n          ugestora.de_ugestora, " + "\n          empenho.dt_mesreferencia, " + "\n          empenho.dt_anoreferencia, "
				+ "\n          dotacao.nu_classificacao, " + "\n          unidadeorcamentaria.nu_unorcamentaria, "
				+ "\n          codigo_funcao.nu_funcao, " + "\n          codigo_subfuncao.nu_subfuncao, " + "\n          programa.nu_programa, "
				+ "\n          acao.nu_acao, " + "\n          EMPENHOESTORNO.vl_estorno, "
				+ "\n          PAGAMENTO.vl_pagamento, " + "\n          RETENCAO.vl_retencao, "
				+ "\n          PAGAMENTOESTORNO.vl_estornopagamento, " + "\n          LIQUIDACAO.vl_liquida, "
				+ "\n          ESTORNOLIQUIDACAO.vl_estornoliquida " + "\nORDER  BY unidadeorcamentaria.nu_unorcamentaria ASC ");

		// The WHERE on empenho month and year drops every gestora row whose LEFT JOIN found no
		// empenho, because NULL fails both tests. As a result, only gestoras with an empenho in
		// the month appear, ordered by unidade orcamentaria. Payment totals add the PAGAMENTO_ITEM
		// values of the empenho's payments. Retentions pair each payment with its RETENCAO rows
		// through a comma join on id_pagamentos. A missing dotacao leaves every classification
		// column NULL.
		return sql.toString();
	}

	/**
	 * Lists, per empenho, the gestora, dotacao classification, element and unidade orcamentaria
	 * with the month's empenho value, estorno, payment, retention, payment reversal and reforco.
	 * Rows come from every empenho whose dotacao has an element, a unit and a gestora, in any
	 * month, because there is no outer WHERE. An empenho dated outside dataMes and dataAno still
	 * appears, with EMPENHO_VL_EMPENHO 0.00. Each month amount comes from its own derived table
	 * grouped by empenho id.
	 */
	public static String getDemonDespesaEmpenhadaPagaNoMes(String dataMes, String dataAno) {
		// dataMes is pasted into six month tests below. valorNumerico trims it and throws for
		// anything that is not an optionally signed integer.
		dataMes = valorNumerico(dataMes);
		// dataAno sits next to each month test. A null passes through and becomes the text null in
		// the statement.
		dataAno = valorNumerico(dataAno);
		// The text is built with repeated +=, and each piece starts with a newline or ends with a
		// space, so adjacent tokens stay apart when pieces are added or removed.
		String sql = "";
		// Month and year here are the gestora's own columns, not the empenho's. The empenho's
		// month only drives the CASE inside EMPENHO_VL_EMPENHO.
		sql += "select UGESTORA.DT_MESREFERENCIA AS UGESTORA_DT_MESREFERENCIA, \n";
		sql += "   UGESTORA.DT_ANOREFERENCIA AS UGESTORA_DT_ANOREFERENCIA,\n";
		sql += "   UGESTORA.DE_UGESTORA AS UGESTORA_DE_UGESTORA,\n";
		sql += "   dotacao.NU_CLASSIFICACAO as dotacao_nu_classificacao, \n";
		sql += "   elementoDespesa.DE_ELEMENTO AS CODIGO_ELEMENTODESPESA_DE_ELEMENTO,\n";
		sql += "   unidadeOrcamentaria.NU_UNORCAMENTARIA AS UNIDADEORCAMENTARIA_NU_UNORCAMENTARIA, \n";
		sql += "   unidadeOrcamentaria.DE_UORCAMENTARIA AS UNIDADEORCAMENTARIA_DE_UORCAMENTARIA, \n";
		// id_dotacao and ID_EMPENHOS are both selected and grouped, so each result row stands for
		// one empenho of one dotacao.
		sql += "   dotacao.ID_DOTACAO as id_dotacao, \n";
		sql += "   em.ID_EMPENHOS, \n";
		// The empenho's value counts only when its month and year match the arguments; otherwise
		// it counts as 0.00. Because em.ID_EMPENHOS is grouped, the SUM runs over the rows of a
		// single empenho id. Example: with dataMes 3, an empenho of 800 dated month 2 gives 0.00.
		sql += "   sum (case when (em.DT_MESREFERENCIA = " + dataMes + " and em.DT_ANOREFERENCIA = " + dataAno
				+ ") then em.VL_EMPENHO else 0.00 end) AS EMPENHO_VL_EMPENHO, ";
		// Each of these columns reads one derived table: t1 estorno, t2 payment, t4 retention, t3
		// payment reversal and EMPENHOREFORCO reforco. An empenho with nothing of that kind in the
		// month finds no matching row, and the CASE turns the NULL into 0.00. These columns are
		// not aggregated, which is why they are repeated in the GROUP BY.
		sql += "\n   (case when t1.valorEstornoEmpenho is null then 0.00 else t1.valorEstornoEmpenho end)AS EMPENHOESTORNO_VL_EMPENHO_ESTORNO, ";
		sql += "\n   (case when t2.valorPagamento is null then 0.00 else t2.valorPagamento end)AS PAGAMENTO_VL_PAGAMENTO, ";
		sql += "\n   (case when t4.valorRetencao is null then 0.00 else t4.valorRetencao end)AS RETENCAO_VL_RETENCAO, ";
		sql += "\n   (case when t3.valorEstornoPagamento is null then 0.00 else t3.valorEstornoPagamento end)AS PAGAMENTOESTORNO, ";
		sql += "\n   (case when EMPENHOREFORCO.valorReforco is null then 0.00 else EMPENHOREFORCO.valorReforco end) AS EMPENHO_REFORCO ";
		// Dotacao drives the query. The INNER JOINs drop any dotacao missing an element, a unidade
		// or a gestora, and also any dotacao with no empenho at all.
		sql += "\nfrom tce.DOTACAO dotacao ";
		sql += "\n   inner join tce.CODIGO_ELEMENTODESPESA elementoDespesa ";
		sql += "\n       on elementoDespesa.ID_CODELEMENTODESPESA = dotacao.ID_CODELEMENTODESPESA ";
		sql += "\n   inner join tce.UNIDADEORCAMENTARIA unidadeOrcamentaria ";
		sql += "\n       on unidadeOrcamentaria.ID_UNORCAMENTARIA = dotacao.ID_UNORCAMENTARIA ";
		sql += "\n   inner join tce.UGESTORA ugestora ";
		sql += "\n       on ugestora.ID_UGESTORA = dotacao.ID_UGESTORA ";
		// EMPENHO is joined with no date filter, so every empenho of each dotacao comes in. The
		// month restriction lives only in the CASE above and in the derived tables.
		sql += "\n   inner join tce.EMPENHO em ";
		sql += "\n       on em.ID_DOTACAO=dotacao.ID_DOTACAO ";
		// In t1 the month filter sits in the ON clause of a LEFT JOIN from EMPENHOESTORNO. An
		// estorno from another month therefore survives with em NULL and is summed under a NULL
		// ID_EMPENHOS group. That group never satisfies the outer ON t1.ID_EMPENHOS =
		// em.ID_EMPENHOS, because NULL equals nothing, so only estornos of the requested month
		// reach the result.
		sql += "\n   left join (select sum(ee.VL_ESTORNO) as valorEstornoEmpenho, em.id_empenhos as id_empenhos ";
		sql += "\n            from tce.EMPENHOESTORNO ee ";
		sql += "\n               left join tce.EMPENHO em ";
		// Example with dataMes 4: an estorno of 50 dated month 4 and another of 30 dated month 5
		// for the same empenho. The first finds em and gives 50 for that empenho. The second falls
		// into the NULL group and is ignored.
		sql += "\n                   on em.ID_EMPENHOS=ee.ID_EMPENHO  and ee.DT_MESREFERENCIA = " + dataMes
				+ " and ee.DT_ANOREFERENCIA = " + dataAno + "  ";
		// Grouping by em.ID_EMPENHOS, not ee.ID_EMPENHO, is what sends the out-of-month estornos
		// into the NULL group.
		sql += "\n            group by em.ID_EMPENHOS) as t1 ";
		sql += "\n       on t1.ID_EMPENHOS=em.ID_EMPENHOS ";
		// t2 adds PAGAMENTO_ITEM values, so a payment with several items counts all of them. The
		// INNER JOIN drops a payment that has no item.
		sql += "\n   left join (select sum(CASE WHEN PG_ITEM.VL_PAGAMENTO IS NULL THEN 0.0 ELSE PG_ITEM.VL_PAGAMENTO END) as valorPagamento, em.id_empenhos as id_empenhos  ";
		sql += "\n               from tce.PAGAMENTO pg ";
		sql += "\n                   INNER JOIN TCE.PAGAMENTO_ITEM AS PG_ITEM ";
		sql += "\n                       ON PG.ID_PAGAMENTOS = PG_ITEM.ID_PAGAMENTOS ";
		sql += "\n                   left join tce.EMPENHO em ";
		// The month filter sits in the ON clause, as in t1. A payment outside the month leaves em
		// NULL, and its total lands in a group that never joins.
		sql += "\n                       on em.ID_EMPENHOS=pg.ID_EMPENHOS and pg.DT_MESREFERENCIA = " + dataMes
				+ " and pg.DT_ANOREFERENCIA = " + dataAno + " ";
		// Grouping by em.ID_EMPENHOS collects every out-of-month payment into one NULL row that
		// matches no empenho.
		sql += "\n               group by em.ID_EMPENHOS) as t2 ";
		sql += "\n       on t2.ID_EMPENHOS=em.ID_EMPENHOS ";
		// t4 filters in WHERE instead, so only retentions of in-month payments are summed at all.
		// It groups by pg.ID_EMPENHOS directly, because there is no EMPENHO join to leave NULL.
		sql += "\n   left join (select sum(r.VL_RETENCAO) as valorRetencao, pg.id_empenhos as id_empenhos ";
		// The comma join, together with pg.ID_PAGAMENTOS = r.ID_PAGAMENTOS in the WHERE, acts as
		// an inner join, so a payment without retentions adds nothing.
		sql += "\n               from tce.PAGAMENTO pg, ";
		sql += "\n                   tce.RETENCAO r ";
		sql += "\n               where pg.DT_MESREFERENCIA = " + dataMes + " and pg.DT_ANOREFERENCIA = " + dataAno
				+ " and pg.ID_PAGAMENTOS = r.ID_PAGAMENTOS ";
		// Retentions of several payments of one empenho add up in the group: 20 and 15 give 35.
		sql += "\n               group by pg.ID_EMPENHOS) as t4 ";
		sql += "\n       on t4.ID_EMPENHOS=em.ID_EMPENHOS ";
		// t3 follows the t1 pattern for payment reversals. Its SUM skips NULL values, and when
		// every value is NULL or no row matches, the outer CASE supplies the 0.00.
		sql += "\n   left join (select sum(pge.VL_ESTORNOPAGAMENTO) as valorEstornoPagamento, em.id_empenhos as id_empenhos ";
		sql += "\n               from tce.PAGAMENTOESTORNO pge ";
		sql += "\n                   left join tce.EMPENHO em ";
		sql += "\n                       on pge.ID_EMPENHO=em.ID_EMPENHOS and pge.DT_MESREFERENCIA = " + dataMes
				+ " and pge.DT_ANOREFERENCIA = " + dataAno + "";
		sql += "\n               group by em.ID_EMPENHOS) as t3 ";
		sql += "\n       on t3.ID_EMPENHOS=em.ID_EMPENHOS ";
		// Inside the subquery the alias EMPENHOREFORCO names the base table, and outside it names
		// the derived table. The two scopes are separate, so the names do not clash.
		sql += "\n   left join (select sum(VL_REFORCO) as valorReforco, em.id_empenhos as id_empenhos  ";
		sql += "\n               from tce.EMPENHOREFORCO EMPENHOREFORCO  ";
		sql += "\n                   left join tce.EMPENHO em";
		// The month filter sits in the ON clause, as in t1, so reforcos from other months fall
		// into the NULL group.
		sql += "\n                       on em.ID_EMPENHOS=EMPENHOREFORCO.ID_EMPENHOS  and EMPENHOREFORCO.DT_MESREFERENCIA = "
				+ dataMes + " and EMPENHOREFORCO.DT_ANOREFERENCIA = " + dataAno + "";
		sql += "\n               group by em.ID_EMPENHOS) as EMPENHOREFORCO ";
		sql += "\n       on EMPENHOREFORCO.ID_EMPENHOS=em.ID_EMPENHOS ";
		// Every non-aggregated column is listed here, including the five derived-table values,
		// because only EMPENHO_VL_EMPENHO is wrapped in SUM. Standard SQL requires each of them in
		// this list.
		sql += "\n group by UGESTORA.DT_MESREFERENCIA, ";
		sql += "\n   UGESTORA.DT_ANOREFERENCIA, ";
		sql += "\n   UGESTORA.DE_UGESTORA, ";
		sql += "\n   dotacao.NU_CLASSIFICACAO, ";
		sql += "\n   elementoDespesa.DE_ELEMENTO, ";
		sql += "\n   unidadeOrcamentaria.NU_UNORCAMENTARIA, ";
		sql += "\n   unidadeOrcamentaria.DE_UORCAMENTARIA, ";
		sql += "\n   dotacao.ID_DOTACAO, ";
		// Grouping by em.ID_EMPENHOS keeps one row per empenho even when two empenhos share all
		// the descriptive columns.
		sql += "\n   em.ID_EMPENHOS, ";
		sql += "\n   t1.valorEstornoEmpenho, ";
		sql += "\n   t2.valorPagamento, ";
		sql += "\n   t3.valorEstornoPagamento, ";
		sql += "\n   t4.valorRetencao, ";
		sql += "\n   EMPENHOREFORCO.valorReforco ";
		// Rows come out in empenho id order, not grouped by gestora or unit.
		sql += "\n order by em.ID_EMPENHOS";

		return sql;
	}

	/**
	 * Builds, per unidade orcamentaria and dotacao, the initial budget, additions by kind,
	 * cancellations, committed amount and updated budget up to a month. Five derived tables carry
	 * the sums, each over months 1 to dataMes per unidade and dotacao: SU for NU_TIPOALTERACAO 1
	 * to 4, ES for 6 to 9, EX for 10, AN for 11, and EMP for empenhos. Each is LEFT JOINed on both
	 * keys, so a missing kind reads as 0.00.
	 */
	public static String getDemAtualizacaoOrcamentaria(String dataMes, String dataAno) {
		// dataMes bounds every BETWEEN 1 AND dataMes range below. A value such as 0 or -2 passes
		// valorNumerico and makes each range empty.
		dataMes = valorNumerico(dataMes);
		// dataAno is used only once, in the final WHERE on the left-joined
		// ATUALIZACAO_ORCAMENTARIA. The derived tables filter by month alone.
		dataAno = valorNumerico(dataAno);
		StringBuilder sql = new StringBuilder();

		// DOTACAO_ATUALIZADA is VL_ORCADO + SUPLEMENTAR + ESPECIAL + EXTRAORDINARIO - ANULACAO,
		// with each NULL part replaced by 0.00: 1000 + 200 + 50 + 0 - 100 = 1150. VL_ORCADO has no
		// inner null check, so a NULL VL_ORCADO makes the whole sum NULL, and the outer CASE then
		// returns 0.00 rather than the alterations alone. AT_DT is the stored VL_ATUALIZADO, shown
		// next to the computed value.
		sql.append("SELECT DISTINCT UGESTORA.DE_UGESTORA AS UGESTORA, UGESTORA.DT_MESREFERENCIA AS MES, UGESTORA.DT_ANOREFERENCIA AS ANO, UO.ID_UNORCAMENTARIA,"
				+ " UO.NU_UNORCAMENTARIA AS CODIGO, UO.DE_UORCAMENTARIA AS DISCRIMINACAO, CASE WHEN (SU.SUPLEMENTAR) IS NULL THEN 0.00 "
				+ "ELSE (SU.SUPLEMENTAR) END AS SUPLEMENTAR, "
				+ "CASE WHEN (ES.ESPECIAL) IS NULL THEN 0.00 ELSE (ES.ESPECIAL) END AS ESPECIAL, CASE WHEN (EX.EXTRAORDINARIO) IS NULL THEN 0.00 "
				+ "ELSE (EX.EXTRAORDINARIO) END AS EXTRAORDINARIO, CASE WHEN (AN.ANULACAO) IS NULL THEN 0.00 ELSE (AN.ANULACAO) END AS ANULACAO, "
				+ "CASE WHEN (EMP.EMPENHADA) IS NULL THEN 0.00 ELSE (EMP.EMPENHADA) END AS EMPENHADA, "
				+ "(CASE WHEN DOTACAO.VL_ORCADO IS NULL THEN 0.00 ELSE DOTACAO.VL_ORCADO END) AS DOTACAO_INICIAL, "
				+ "DOTACAO.VL_ATUALIZADO AT_DT, "
				+ "(CASE WHEN(DOTACAO.VL_ORCADO + (CASE WHEN (SU.SUPLEMENTAR) IS NULL THEN 0.00 ELSE (SU.SUPLEMENTAR) END) + "
				+ "(CASE WHEN (ES.ESPECIAL) IS NULL THEN 0.00 ELSE (ES.ESPECIAL) END) + (CASE WHEN (EX.EXTRAORDINARIO) IS NULL THEN 0.00 "
				+ "ELSE (EX.EXTRAORDINARIO) END) - (CASE WHEN (AN.ANULACAO) IS NULL THEN 0.00 ELSE (AN.ANULACAO) END))IS NULL THEN 0.00 ELSE("
				+ " DOTACAO.VL_ORCADO + (CASE WHEN (SU.SUPLEMENTAR) IS NULL THEN 0.00 ELSE (SU.SUPLEMENTAR) END) + "
				+ "(CASE WHEN (ES.ESPECIAL) IS NULL THEN 0.00 ELSE (ES.ESPECIAL) END) + "
				+ "(CASE WHEN (EX.EXTRAORDINARIO) IS NULL THEN 0.00 ELSE (EX.EXTRAORDINARIO) END) - "
				+ "(CASE WHEN (AN.ANULACAO) IS NULL THEN 0.00 ELSE (AN.ANULACAO) END)) END) AS DOTACAO_ATUALIZADA "
				+ "FROM TCE.UNIDADEORCAMENTARIA UO "
				+ "RIGHT JOIN TCE.DOTACAO DOTACAO ON (DOTACAO.ID_UNORCAMENTARIA = UO.ID_UNORCAMENTARIA) "
				+ "left join tce.UGESTORA UGESTORA on UGESTORA.ID_UGESTORA = DOTACAO.ID_UGESTORA " + " LEFT JOIN (SELECT (CASE WHEN SUM(" + "ATUALIZACAO_ORCAMENTARIA.VL_ALTERACAO) IS NULL THEN 0.00 "
				+ "ELSE SUM(ATUALIZACAO_ORCAMENTARIA.VL_ALTERACAO) END) AS SUPLEMENTAR, UNIDADEORCAMENTARIA.ID_UNORCAMENTARIA AS ID_UO, DOTACAO.ID_DOTACAO as idDotacao "
				+ "FROM TCE.ATUALIZACAO_ORCAMENTARIA ATUALIZACAO_ORCAMENTARIA "
				+ "INNER JOIN TCE.TIPO_ALTERACAOORCAMENTARIA TIPO_ALTERACAOORCAMENTARIA ON (ATUALIZACAO_ORCAMENTARIA.ID_TIPOALTERACAO = TIPO_ALTERACAOORCAMENTARIA.ID_TIPOALTERACAO) "
				+ "INNER JOIN TCE.DOTACAO DOTACAO ON ATUALIZACAO_ORCAMENTARIA.ID_DOTACAO = DOTACAO.ID_DOTACAO "
				+ "INNER JOIN TCE.UNIDADEORCAMENTARIA UNIDADEORCAMENTARIA ON DOTACAO.ID_UNORCAMENTARIA = UNIDADEORCAMENTARIA.ID_UNORCAMENTARIA "
				+ "AND ATUALIZACAO_ORCAMENTARIA.DT_MESREFERENCIA BETWEEN 1 AND " + dataMes + " "
				+ "AND TIPO_ALTERACAOORCAMENTARIA.NU_TIPOALTERACAO IN (1,2,3,4) " + "GROUP BY UNIDADEORCAMENTARIA.ID_UNORCAMENTARIA, DOTACAO.ID_DOTACAO "
				+ ")SU ON (SU.ID_UO = UO.ID_UNORCAMENTARIA and su.idDotacao = DOTACAO.ID_DOTACAO) "
				+ "LEFT JOIN " + "(SELECT(CASE WHEN SUM(ATUALIZACAO_ORCAMENTARIA.VL_ALTERACAO) IS NULL THEN 0.00 "
				+ "ELSE SUM(ATUALIZACAO_ORCAMENTARIA.VL_ALTERACAO) END) AS ESPECIAL, "
				+ "UNIDADEORCAMENTARIA.ID_UNORCAMENTARIA AS ID_UO, DOTACAO.ID_DOTACAO as idDotacao "
				+ "FROM TCE.ATUALIZACAO_ORCAMENTARIA ATUALIZACAO_ORCAMENTARIA "
				+ "RIGHT JOIN TCE.TIPO_ALTERACAOORCAMENTARIA TIPO_ALTERACAOORCAMENTARIA ON "
				+ "(ATUALIZACAO_ORCAMENTARIA.ID_TIPOALTERACAO = TIPO_ALTERACAOORCAMENTARIA.ID_TIPOALTERACAO) "
				+ "INNER JOIN TCE.DOTACAO DOTACAO ON ATUALIZACAO_ORCAMENTARIA.ID_DOTACAO = DOTACAO.ID_DOTACAO "
				+ "INNER JOIN TCE.UNIDADEORCAMENTARIA UNIDADEORCAMENTARIA ON DOTACAO.ID_UNORCAMENTARIA = UNIDADEORCAMENTARIA.ID_UNORCAMENTARIA "
				+ "AND ATUALIZACAO_ORCAMENTARIA.DT_MESREFERENCIA BETWEEN 1 AND " + dataMes + " "
				+ "AND TIPO_ALTERACAOORCAMENTARIA.NU_TIPOALTERACAO IN (6,7,8,9) "
				+ "GROUP BY UNIDADEORCAMENTARIA.ID_UNORCAMENTARIA,DOTACAO.ID_DOTACAO " + ")ES ON (UO.ID_UNORCAMENTARIA= ES.ID_UO and es.idDotacao = DOTACAO.ID_DOTACAO) "
				+ "LEFT JOIN " + "(SELECT (CASE WHEN SUM(ATUALIZACAO_ORCAMENTARIA.VL_ALTERACAO) IS NULL THEN 0.00 "
				+ "ELSE SUM(ATUALIZACAO_ORCAMENTARIA.VL_ALTERACAO) END) AS EXTRAORDINARIO, "
				+ "UNIDADEORCAMENTARIA.ID_UNORCAMENTARIA AS ID_UO,DOTACAO.ID_DOTACAO as idDotacao FROM TCE.ATUALIZACAO_ORCAMENTARIA ATUALIZACAO_ORCAMENTARIA "
				+ "INNER JOIN TCE.TIPO_ALTERACAOORCAMENTARIA TIPO_ALTERACAOORCAMENTARIA ON "
				+ "(ATUALIZACAO_ORCAMENTARIA.ID_TIPOALTERACAO = TIPO_ALTERACAOORCAMENTARIA.ID_TIPOALTERACAO) "
				+ "INNER JOIN TCE.DOTACAO DOTACAO ON ATUALIZACAO_ORCAMENTARIA.ID_DOTACAO = DOTACAO.ID_DOTACAO "
				+ "INNER JOIN TCE.UNIDADEORCAMENTARIA UNIDADEORCAMENTARIA ON DOTACAO.ID_UNORCAMENTARIA = UNIDADEORCAMENTARIA.ID_UNORCAMENTARIA "
				+ "AND ATUALIZACAO_ORCAMENTARIA.DT_MESREFERENCIA BETWEEN 1 AND " + dataMes + " "
				+ "AND TIPO_ALTERACAOORCAMENTARIA.NU_TIPOALTERACAO IN (10) "
				+ "GROUP BY UNIDADEORCAMENTARIA.ID_UNORCAMENTARIA, DOTACAO.ID_DOTACAO " + ")EX ON (EX.ID_UO = UO.ID_UNORCAMENTARIA and ex.idDotacao = DOTACAO.ID_DOTACAO) "
				+ "LEFT JOIN " + "(SELECT(CASE WHEN SUM(EMPENHO.VL_EMPENHO - (CASE WHEN SSEE.VL_ESTORNO IS NULL THEN 0.0 ELSE SSEE.VL_ESTORNO END)) "
				+ "IS NULL THEN 0.00 ELSE SUM(EMPENHO.VL_EMPENHO - (CASE WHEN SSEE.VL_ESTORNO IS NULL THEN 0.0 ELSE SSEE.VL_ESTORNO END)) END) AS EMPENHADA,"
				+ " UNIDADEORCAMENTARIA.ID_UNORCAMENTARIA AS ID_UO, DOTACAO.ID_DOTACAO as idDotacao " + "FROM TCE.EMPENHO EMPENHO "
				+ "INNER JOIN TCE.DOTACAO DOTACAO ON DOTACAO.ID_DOTACAO = EMPENHO.ID_DOTACAO "
				+ "INNER JOIN TCE.UNIDADEORCAMENTARIA UNIDADEORCAMENTARIA ON DOTACAO.ID_UNORCAMENTARIA = UNIDADEORCAMENTARIA.ID_UNORCAMENTARIA "
				+ "LEFT JOIN " + "(SELECT SSSSEE.ID_EMPENHO AS ID_EMPENHO, "
				+ "SUM((CASE WHEN SSSSEE.VL_ESTORNO IS NULL THEN 0.0 ELSE SSSSEE.VL_ESTORNO END))AS VL_ESTORNO "
				+ "FROM TCE.EMPENHOESTORNO SSSSEE " + "GROUP BY SSSSEE.ID_EMPENHO " + ")SSEE ON EMPENHO.ID_EMPENHOS = SSEE.ID_EMPENHO "
				+ "WHERE EMPENHO.DT_MESREFERENCIA BETWEEN 1 AND " + dataMes + " " + "GROUP BY UNIDADEORCAMENTARIA.ID_UNORCAMENTARIA,DOTACAO.ID_DOTACAO "
				+ ")EMP ON (EMP.ID_UO = UO.ID_UNORCAMENTARIA and emp.idDotacao = DOTACAO.ID_DOTACAO) "
				+ "LEFT JOIN (SELECT (CASE WHEN SUM(ATUALIZACAO_ORCAMENTARIA.VL_ALTERACAO) IS NULL THEN 0.00 ELSE SUM(ATUALIZACAO_ORCAMENTARIA.VL_ALTERACAO) END) "
				+ "AS ANULACAO, UNIDADEORCAMENTARIA.ID_UNORCAMENTARIA AS ID_UO, DOTACAO.ID_DOTACAO as idDotacao FROM TCE.ATUALIZACAO_ORCAMENTARIA ATUALIZACAO_ORCAMENTARIA "
				+ "INNER JOIN TCE.TIPO_ALTERACAOORCAMENTARIA TIPO_ALTERACAOORCAMENTARIA ON "
				+ "(ATUALIZACAO_ORCAMENTARIA.ID_TIPOALTERACAO = TIPO_ALTERACAOORCAMENTARIA.ID_TIPOALTERACAO) "
				+ "INNER JOIN TCE.DOTACAO DOTACAO ON ATUALIZACAO_ORCAMENTARIA.ID_DOTACAO = DOTACAO.ID_DOTACAO "
				+ "INNER JOIN TCE.UNIDADEORCAMENTARIA UNIDADEORCAMENTARIA ON DOTACAO.ID_UNORCAMENTARIA = UNIDADEORCAMENTARIA.ID_UNORCAMENTARIA "
				+ "AND ATUALIZACAO_ORCAMENTARIA.DT_MESREFERENCIA BETWEEN 1 AND " + dataMes + " "
				+ "AND TIPO_ALTERACAOORCAMENTARIA.NU_TIPOALTERACAO = 11 " + "GROUP BY UNIDADEORCAMENTARIA.ID_UNORCAMENTARIA,DOTACAO.ID_DOTACAO "
				+ ") AN ON (AN.ID_UO = UO.ID_UNORCAMENTARIA and AN.idDotacao = DOTACAO.ID_DOTACAO) "
				+ "left join tce.ATUALIZACAO_ORCAMENTARIA ATUALIZACAO_ORCAMENTARIA on ATUALIZACAO_ORCAMENTARIA.ID_DOTACAO = DOTACAO.ID_DOTACAO "

				+ "where ATUALIZACAO_ORCAMENTARIA.DT_MESREFERENCIA BETWEEN 1 AND " + dataMes + " "
				+ "and ATUALIZACAO_ORCAMENTARIA.DT_ANOREFERENCIA = " + dataAno + " " + "GROUP BY UGESTORA.DE_UGESTORA, UGESTORA.DT_MESREFERENCIA, UGESTORA.DT_ANOREFERENCIA, "
				+ "UO.ID_UNORCAMENTARIA, UO.NU_UNORCAMENTARIA, UO.DE_UORCAMENTARIA, SU.SUPLEMENTAR, ES.ESPECIAL, "
				+ "EX.EXTRAORDINARIO, AN.ANULACAO, EMP.EMPENHADA, (CASE WHEN DOTACAO.VL_ORCADO IS NULL THEN 0.00 ELSE DOTACAO.VL_ORCADO END), DOTACAO.VL_ATUALIZADO, "
				+ "(CASE WHEN(DOTACAO.VL_ORCADO +(CASE WHEN (SU.SUPLEMENTAR) IS NULL THEN 0.00 ELSE (SU.SUPLEMENTAR) END) "
				+ "+ (CASE WHEN (ES.ESPECIAL) IS NULL THEN 0.00 ELSE (ES.ESPECIAL) END) "
				+ "+ (CASE WHEN (EX.EXTRAORDINARIO) IS NULL THEN 0.00 ELSE (EX.EXTRAORDINARIO) END) "
				+ "- (CASE WHEN (AN.ANULACAO) IS NULL THEN 0.00 ELSE (AN.ANULACAO) END)) IS NULL THEN 0.00 ELSE "
				+ "(DOTACAO.VL_ORCADO + (CASE WHEN (SU.SUPLEMENTAR) IS NULL THEN 0.00 ELSE (SU.SUPLEMENTAR) END) "
				+ "+ (CASE WHEN (ES.ESPECIAL) IS NULL THEN 0.00 ELSE (ES.ESPECIAL) END) "
				+ "+ (CASE WHEN (EX.EXTRAORDINARIO) IS NULL THEN 0.00 ELSE (EX.EXTRAORDINARIO) END) "
				+ "- (CASE WHEN(AN.ANULACAO) IS NULL THEN 0.00 ELSE (AN.ANULACAO) END))END)");
		// The final LEFT JOIN to ATUALIZACAO_ORCAMENTARIA, with its WHERE, keeps only dotacoes
		// that have at least one alteration in months 1 to dataMes of dataAno. It also repeats a
		// dotacao once per such alteration, and the GROUP BY and DISTINCT fold those copies back
		// into one. The RIGHT JOIN from UO keeps a dotacao whose unidade is missing, with NULL
		// unit columns. EMPENHADA subtracts each empenho's estornos from every date, because SSEE
		// has no date filter.
		return sql.toString();
	}

	/**
	 * Lists each gestora revenue code with its forecast and its collection, net of reversals, for
	 * the month and up to the month. Four derived tables keyed by relationship id carry the sums:
	 * y holds month launches (NU_TIPORECEITALANCADA 1), yy month reversals (2), and z and zz the
	 * same over every month up to dataMes. arrecadacaoNoMes is y - yy, so 900 launched and 100
	 * reversed give 800, and the 100 is also shown as arrecadacaoEstornoNoMes.
	 */
	public static String getReceitaOrcamentaria(String dataMes, String dataAno) {
		// dataMes appears in each of the four subqueries and in the outer WHERE. valorNumerico
		// rejects non-digit input before any of that text is built.
		dataMes = valorNumerico(dataMes);
		// dataAno bounds each subquery and relRecOrc.dt_anoreferencia, so only relationships
		// stored for that year are listed.
		dataAno = valorNumerico(dataAno);
		// Inside each subquery the WHERE test on trl.NU_TIPORECEITALANCADA discards the NULL rows
		// a LEFT JOIN would keep, so a launch with no matching type is counted nowhere. The join
		// to CODIGO_RECEITAORCAMENTARIA co adds no filter of its own.
		StringBuilder sql = new StringBuilder();

		// The RIGHT JOIN from PREVISAORECEITA keeps a relationship that has no forecast. The plain
		// LEFT JOIN to RECEITAORCAMENTARIA ro adds one row per launch, and the GROUP BY folds
		// those copies back, so the amounts come from the subquery totals rather than from ro. The
		// WHERE keeps a relationship only when it has a month launch, a cumulative launch or a
		// forecast; reversals alone do not qualify.
		sql.append("select unGestora.DE_UGESTORA, relRecOrc.NU_RECORCAMENTARIAUG, relRecOrc.DE_RECEITAORCUG, "
				+ "(case when previsaoreceita.VL_PREVISTO is null then 0.00 else previsaoreceita.VL_PREVISTO end) as VL_PREVISTO, "
				+ "(case when y.arrecadacaoNoMes is null then 0.00 else y.arrecadacaoNoMes end)-"
				+ "(case when yy.arrecadacaoEstornoNoMes is null then 0.00 else yy.arrecadacaoEstornoNoMes end) "
				+ "as arrecadacaoNoMes, "
				+ "(case when yy.arrecadacaoEstornoNoMes is null then 0.00 else yy.arrecadacaoEstornoNoMes end) as arrecadacaoEstornoNoMes, "
				+ "(case when z.arrecadacaoAteMes is null then 0.00 else z.arrecadacaoAteMes end)-(case when zz.arrecadacaoEstornoAteMes is null then 0.00 else zz.arrecadacaoEstornoAteMes end) as arrecadacaoAteMes, "

				+ "(case when zz.arrecadacaoEstornoAteMes is null then 0.00 else zz.arrecadacaoEstornoAteMes end) as arrecadacaoEstornoAteMes "

				+ "from tce.PREVISAORECEITA previsaoreceita right join tce.RELACIONAMENTORECEITAORCAMENTARIA relRecOrc "
				+ "on previsaoreceita.ID_RELRECEITAORCAMENTARIA = relRecOrc.ID_RELRECEITAORCAMENTARIA " + "left join "
				+ "tce.CODIGO_RECEITAORCAMENTARIA codReceitaOrc " + "on codReceitaOrc.ID_CODRECORCAMENTARIA = relRecOrc.ID_CODRECORCAMENTARIA " + "left join "
				+ "tce.RECEITAORCAMENTARIA ro " + "on ro.ID_RELRECEITAORCAMENTARIA = relRecOrc.ID_RELRECEITAORCAMENTARIA " + "left join "
				+ "TCE.UGestora unGestora " + "on relRecOrc.ID_UGESTORA = unGestora.id_ugestora " + "left join " + "(select "
				+ "sum(ro.VL_LANCAMENTOORC) as arrecadacaoNoMes, rereo.ID_RELRECEITAORCAMENTARIA as id "
				+ "from tce.RECEITAORCAMENTARIA ro "
				+ "left join tce.RELACIONAMENTORECEITAORCAMENTARIA rereo on rereo.ID_RELRECEITAORCAMENTARIA = ro.ID_RELRECEITAORCAMENTARIA "
				+ "left join tce.CODIGO_RECEITAORCAMENTARIA co on co.ID_CODRECORCAMENTARIA = rereo.ID_CODRECORCAMENTARIA "
				+ "left join tce.TIPO_RECEITA_LANCADA trl on ro.ID_TIPORECEITALANCADA = trl.ID_TIPORECEITALANCADA " + "where ro.DT_ANOREFERENCIA = " + dataAno
				+ " " + "and ro.DT_MESREFERENCIA = " + dataMes + " " + "and trl.NU_TIPORECEITALANCADA = 1 "
				+ "group by  rereo.ID_RELRECEITAORCAMENTARIA)y on (y.id = relRecOrc.ID_RELRECEITAORCAMENTARIA) " + "left join "
				+ "(select sum(ro.VL_LANCAMENTOORC) as arrecadacaoEstornoNoMes, rereo.ID_RELRECEITAORCAMENTARIA as id "
				+ "from tce.RECEITAORCAMENTARIA ro "
				+ "left join tce.RELACIONAMENTORECEITAORCAMENTARIA rereo on rereo.ID_RELRECEITAORCAMENTARIA = ro.ID_RELRECEITAORCAMENTARIA "
				+ "left join tce.CODIGO_RECEITAORCAMENTARIA co on co.ID_CODRECORCAMENTARIA = rereo.ID_CODRECORCAMENTARIA "
				+ "left join tce.TIPO_RECEITA_LANCADA trl on ro.ID_TIPORECEITALANCADA = trl.ID_TIPORECEITALANCADA " + "where ro.DT_ANOREFERENCIA = " + dataAno
				+ " " + "and ro.DT_MESREFERENCIA = " + dataMes + " " + "and trl.NU_TIPORECEITALANCADA = 2 "
				+ "group by rereo.ID_RELRECEITAORCAMENTARIA)yy on (yy.id = relRecOrc.ID_RELRECEITAORCAMENTARIA) " + "left join "
				+ "(select sum(ro.VL_LANCAMENTOORC) as arrecadacaoAteMes, rereo.ID_RELRECEITAORCAMENTARIA as id "
				+ "from tce.RECEITAORCAMENTARIA ro "
				+ "left join tce.RELACIONAMENTORECEITAORCAMENTARIA rereo on rereo.ID_RELRECEITAORCAMENTARIA = ro.ID_RELRECEITAORCAMENTARIA "
				+ "left join tce.CODIGO_RECEITAORCAMENTARIA co on co.ID_CODRECORCAMENTARIA = rereo.ID_CODRECORCAMENTARIA "
				+ "left join tce.TIPO_RECEITA_LANCADA trl on ro.ID_TIPORECEITALANCADA = trl.ID_TIPORECEITALANCADA " + "where ro.DT_ANOREFERENCIA = " + dataAno
				+ " " + "and ro.DT_MESREFERENCIA <= " + dataMes + " " + "and trl.NU_TIPORECEITALANCADA = 1 "
				+ "group by rereo.ID_RELRECEITAORCAMENTARIA)z on (z.id = relRecOrc.ID_RELRECEITAORCAMENTARIA) " + "left join "
				+ "(select sum(ro.VL_LANCAMENTOORC) as arrecadacaoEstornoAteMes, rereo.ID_RELRECEITAORCAMENTARIA as id "
				+ "from tce.RECEITAORCAMENTARIA ro "
				+ "left join tce.RELACIONAMENTORECEITAORCAMENTARIA rereo on rereo.ID_RELRECEITAORCAMENTARIA = ro.ID_RELRECEITAORCAMENTARIA "
				+ "left join tce.CODIGO_RECEITAORCAMENTARIA co on co.ID_CODRECORCAMENTARIA = rereo.ID_CODRECORCAMENTARIA "
				+ "left join tce.TIPO_RECEITA_LANCADA trl on ro.ID_TIPORECEITALANCADA = trl.ID_TIPORECEITALANCADA " + "where ro.DT_ANOREFERENCIA = " + dataAno
				+ " " + "and ro.DT_MESREFERENCIA <= " + dataMes + " " + "and trl.NU_TIPORECEITALANCADA = 2 "
				+ "group by rereo.ID_RELRECEITAORCAMENTARIA)zz on (zz.id = relRecOrc.ID_RELRECEITAORCAMENTARIA) " + "where "
				+ "relRecOrc.dt_anoreferencia = " + dataAno + " " + "and relRecOrc.dt_mesreferencia <= " + dataMes + " "
				+ "and (y.arrecadacaoNoMes is not null or z.arrecadacaoAteMes is not null or previsaoreceita.VL_PREVISTO is not null) " + "group by "
				+ "unGestora.DE_UGESTORA, " + "relRecOrc.NU_RECORCAMENTARIAUG, " + "relRecOrc.DE_RECEITAORCUG, " + "y.arrecadacaoNoMes, "
				+ "yy.arrecadacaoEstornoNoMes, " + "z.arrecadacaoAteMes, " + "zz.arrecadacaoEstornoAteMes, "
				+ "previsaoreceita.VL_PREVISTO " + "order by relRecOrc.NU_RECORCAMENTARIAUG");

		// Rows are ordered by the gestora's own revenue code.
		return sql.toString();
	}

	/**
	 * Builds the paid expense by resource source report for the given month and year. The derived
	 * table sp unions payment items and payment reversals per source, gestora and month. It covers
	 * months 1 to dataMes of dataAno, so desp_paga_ate_mes is the cumulative sum and
	 * desp_paga_no_mes keeps only the rows whose month equals dataMes. The INNER JOIN to UGESTORA
	 * on sp drops sources that have no movement, even though TIPO_FONTERECURSO is the left side.
	 * In this query, reversal amounts enter sp negated, so they subtract from the paid sums.
	 */
	public static String getDemonstrativoDespesaPagaFonteRecurso(String dataMes, String dataAno) {
		// dataMes appears in both UNION branches and in the desp_paga_no_mes CASE, and dataAno
		// appears in both branches. The payment branch takes the gestora from PAGAMENTO_ITEM and
		// the fonte from the item's RELACIONAMENTOFONTERECURSO. The reversal branch takes both
		// from the reversed empenho.
		dataMes = valorNumerico(dataMes);
		dataAno = valorNumerico(dataAno);
		// Some pieces end right after a pasted number and depend on the next piece starting with
		// blanks, as in the text after dataMes that begins with spaces before group by. Keep a
		// space at every joint when editing.
		String sql = "";
		// Example with dataMes 3: items of 500 in month 2 and 300 in month 3, plus a reversal of
		// 50 in month 3, give desp_paga_ate_mes 750 and desp_paga_no_mes 250 for that fonte and
		// gestora. Grouping uses the gestora's description, month and year, so UGESTORA rows that
		// share all three merge into one line.
		sql += " SELECT  ug.DE_UGESTORA AS UGESTORA_DE_UGESTORA," +
				"          UG.DT_MESREFERENCIA AS UGESTORA_DT_MESREFERENCIA," +
				"          UG.DT_ANOREFERENCIA AS UGESTORA_DT_ANOREFERENCIA," +
				"          TP_FONTERECURSO.NU_TIPOFONTERECURSO  AS TIPO_FONTERECURSO_NU_TIPOFONTERECURSO," +
				"          TP_FONTERECURSO.DE_TIPOFONTERECURSOS AS TIPO_FONTERECURSO_DE_TIPOFONTERECURSO," +
				"          sum (case when sp.VL_PAGAMENTO is null then 0.0 else sp.VL_PAGAMENTO end) as desp_paga_ate_mes," +
				"          sum (case when sp.DT_MESREFERENCIA = " + dataMes + " then (case when (sp.VL_PAGAMENTO) is null then 0.0 else sp.VL_PAGAMENTO end) else 0.0 end) desp_paga_no_mes" +
				"   FROM tce.TIPO_FONTERECURSO TP_FONTERECURSO" +
				"          LEFT JOIN (" +
				"     select  relacionamento.ID_TIPOFONTERECURSOS AS ID_TIPOFONTERECURSOS," +
				"                                 PG_ITEM.ID_UGESTORA AS ID_UGESTORA," +
				"                                 ssp.DT_MESREFERENCIA as DT_MESREFERENCIA," +
				"                                  SUM (CASE WHEN PG_ITEM.VL_PAGAMENTO IS NULL THEN 0.0 ELSE PG_ITEM.VL_PAGAMENTO END) as VL_PAGAMENTO" +
				"                          FROM tce.PAGAMENTO ssp" +
				"                                  INNER JOIN tce.PAGAMENTO_ITEM AS PG_ITEM" +
				"                                          ON ssp.ID_PAGAMENTOS = PG_ITEM.ID_PAGAMENTOS" +
				"                                 INNER JOIN tce.RELACIONAMENTOFONTERECURSO as relacionamento on relacionamento.ID_RELACIONAMENTOFONTERECURSO = PG_ITEM.ID_RELACIONAMENTOFONTERECURSO" +
				"                         WHERE ssp.DT_ANOREFERENCIA = " + dataAno + " AND" +
				"                                  ssp.DT_MESREFERENCIA >= 1 AND" +
				"                                 ssp.DT_MESREFERENCIA <= " + dataMes +
				"                         group by relacionamento.ID_TIPOFONTERECURSOS," +
				"                                 PG_ITEM.ID_UGESTORA," +
				"                                  ssp.DT_MESREFERENCIA" +
				"                          union" +
				"                          select  relacionamento.ID_TIPOFONTERECURSOS as ID_TIPOFONTERECURSOS," +
				"                                 emp.ID_UGESTORA AS ID_UGESTORA," +
				"                                  sspe.DT_MESREFERENCIA as DT_MESREFERENCIA," +
				"                                  sum (case when sspe.VL_ESTORNOPAGAMENTO is null then 0.0 else (sspe.VL_ESTORNOPAGAMENTO*(-1)) end) as VL_PAGAMENTO" +
				"                          from tce.PAGAMENTOESTORNO sspe" +
				"                                  INNER JOIN tce.EMPENHO emp ON emp.ID_EMPENHOS = sspe.ID_EMPENHO" +
				"                                 INNER JOIN tce.RELACIONAMENTOFONTERECURSO as relacionamento on relacionamento.ID_RELACIONAMENTOFONTERECURSO = emp.ID_RELACIONAMENTOFONTERECURSO" +
				"                          where sspe.DT_ANOREFERENCIA = " + dataAno + " AND" +
				"                                  sspe.DT_MESREFERENCIA >= 1 AND" +
				"                                 sspe.DT_MESREFERENCIA <= " + dataMes +
				"                         group by relacionamento.ID_TIPOFONTERECURSOS," +
				"                                 emp.ID_UGESTORA," +
				"                                  sspe.DT_MESREFERENCIA" +
				"                          ) as sp" +
				"                  on TP_FONTERECURSO.ID_TIPOFONTERECURSOS = sp.ID_TIPOFONTERECURSOS" +
				"          INNER JOIN tce.UGESTORA UG" +
				"                  ON sp.ID_UGESTORA = UG.ID_UGESTORA" +
				"  GROUP BY UG.DE_UGESTORA," +
				"          UG.DT_MESREFERENCIA," +
				"          UG.DT_ANOREFERENCIA," +
				"         TP_FONTERECURSO.NU_TIPOFONTERECURSO," +
				"         TP_FONTERECURSO.DE_TIPOFONTERECURSOS ";

		return sql;
	}

	/**
	 * Lists suppliers with CPF/CNPJ, name, state, city and phone, optionally filtered by city text
	 * and by state id, ordered by state name, city and supplier name. Unlike the other methods,
	 * this one takes the city as free text, which valorNumerico does not check; the city is
	 * embedded as a quoted literal instead.
	 */
	public static String getRelatorioFornecedor(String cidade, String estado) {
		// WHERE 1 = 1 is always true, so each optional filter can be added as " and ..." whether
		// or not the other one is present. The LEFT JOIN keeps a supplier whose ID_CODIGOUF has no
		// state row, with a NULL estado.
		String sql = " select f.NU_CPFCNPJ as cpf_cnpj, f.NO_FORNECEDOR as fornecedor, uf.NM_UF as estado, f.DE_MUNICIPIO as cidade, f.NU_DDD as ddd, f.NU_FONE as fone from tce.FORNECEDOR f "
				+ "left join tce.CODIGO_UF uf on f.ID_CODIGOUF = uf.ID_CODIGOUF where 1 = 1";

		// A null or empty cidade adds no filter. Whitespace is not trimmed, so " " filters for
		// cities that contain a space.
		if ((cidade != null) && (!cidade.equals(""))) {
			// Each single quote in cidade is doubled so the literal ends only where intended: Olho
			// D'Agua becomes '%Olho D''Agua%'. UPPER on both sides makes the match ignore letter
			// case, and the surrounding % signs find the text anywhere in DE_MUNICIPIO.
			sql = sql + " and ( UPPER(f.\"DE_MUNICIPIO\") like  UPPER('%" + cidade.replace("'", "''") + "%') )";
		}

		// estado is compared with ID_CODIGOUF, a key column, so only a numeric id gets through.
		// Letters such as "XY" make valorNumerico throw IllegalArgumentException.
		if ((estado != null) && (!estado.equals(""))) {
			sql = sql + " and ( f.\"ID_CODIGOUF\" = " + valorNumerico(estado) + " )";
		}

		// The ordering is appended last, so it follows whichever filters were added before it.
		sql = sql + " order by uf.NM_UF, f.DE_MUNICIPIO, f.NO_FORNECEDOR ";

		return sql;
	}

	/**
	 * Lists each inscribed resto a pagar up to the month with its remaining value, its net paid
	 * value and its retentions. Four derived tables keyed by ID_RESTOSINSCRITOS carry the sums.
	 * Each is LEFT JOINed, so a resto with no cancellation, payment, retention or reversal still
	 * appears with 0.00.
	 */
	public static String getRelRestosPagar(String dataMes, String dataAno) {
		// dataMes is an upper bound (<=) everywhere it appears, so every figure is cumulative
		// within dataAno up to that month.
		dataMes = valorNumerico(dataMes);
		dataAno = valorNumerico(dataAno);
		StringBuilder sql = new StringBuilder();

		// valorRestoPagar is VL_EMPENHO minus cancellations, and the cancellation subquery has no
		// date filter, so cancellations of any month or year count: 1000 inscribed and 200
		// cancelled give 800. valorPago is payment items minus payment reversals up to the month,
		// as in 500 - 50 = 450. Retentions come from the RETENCAORESTO rows of payments up to the
		// month. No ORDER BY is given, so the database chooses the row order.
		sql.append("SELECT ri.NU_EMPENHO as empenho, ri.NU_UNORCAMENTARIA as unidadeOrcamentaria, ri.NU_CODFUNCAO as funcao, ri.NU_CODSUBFUNCAO as subFuncao, ri.NU_PROGRAMA as programa, ri.NU_ACAO as acao, ri.nu_classificacao as ElementoDespesa, ug.DE_UGESTORA as Unidade_Gestora_Desc, ri.DT_ANOREFERENCIA as Ano_Referencia, ri.DT_MESREFERENCIA as Mes_Referencia, ((case when ri.VL_EMPENHO is null then 0.00 else ri.VL_EMPENHO end) - "
				+ "(case when scr.somatorio is null then 0.00 else scr.somatorio end)) as valorRestoPagar, "
				+ "((case when spr.somatorio is null then 0.00 else spr.somatorio end) - "
				+ "(case when spre.somatorio is null then 0.00 else spre.somatorio end)) as valorPago, "
				+ "((case when srr.somatorio is null then 0.00 else srr.somatorio end)) as valorRetencao "
				+ "from tce.RESTOINSCRITO ri "
				+ "left join (select cr.ID_RESTOSINSCRITOS as cod_resto_inscrito, (case when SUM(cr.VL_CANCELRESTO) is null then 0.00 else SUM(cr.VL_CANCELRESTO) end) as somatorio "
				+ "from tce.CANCELAMENTORESTO cr group by cr.ID_RESTOSINSCRITOS )"
				+ " scr on ri.ID_RESTOSINSCRITOS = scr.cod_resto_inscrito "
				+ "left join (select pr.ID_RESTOSINSCRITOS as cod_resto_inscrito, (case when SUM(PG_ITEM.VL_PAGAMENTO) is null then 0.00 else SUM(PG_ITEM.VL_PAGAMENTO) end) as somatorio "
				+ "from tce.PAGAMENTORESTO pr INNER JOIN tce.PAGAMENTORESTO_ITEM PG_ITEM on pr.ID_PAGAMENTOSRESTOS = PG_ITEM.ID_PAGAMENTOSRESTOS where pr.dt_mesreferencia <= " + dataMes + " and "
				+ "pr.dt_anoreferencia = " + dataAno + " group by pr.ID_RESTOSINSCRITOS )"
				+ " spr on ri.ID_RESTOSINSCRITOS = spr.cod_resto_inscrito "
				+ "left join (select pr.ID_RESTOSINSCRITOS as cod_resto_inscrito, (case when SUM(rr.VL_RETENCAO) is null then 0.00 else SUM(rr.VL_RETENCAO) end) as somatorio "
				+ "from tce.PAGAMENTORESTO pr, tce.RETENCAORESTO rr "
				+ "where pr.dt_mesreferencia <= " + dataMes + " and pr.dt_anoreferencia = " + dataAno + " and rr.ID_PAGAMENTOSRESTOS = pr.ID_PAGAMENTOSRESTOS group by pr.ID_RESTOSINSCRITOS ) "
				+ "srr on ri.ID_RESTOSINSCRITOS = srr.cod_resto_inscrito "
				+ "left join (select pre.ID_RESTOSINSCRITOS as cod_resto_inscrito,(case when  SUM(pre.VL_ESTORNO) is null then 0.00 else SUM(pre.VL_ESTORNO) end) as somatorio "
				+ "from tce.PAGAMENTORESTOESTORNO pre where pre.dt_mesreferencia <= " + dataMes + " and "
				+ "pre.dt_anoreferencia = " + dataAno + " group by pre.ID_RESTOSINSCRITOS )"
				+ " spre on ri.ID_RESTOSINSCRITOS = spre.cod_resto_inscrito "
				+ "left join tce.UGESTORA ug on ri.ID_UGESTORA = ug.ID_UGESTORA "
				+ "where ri.DT_MESREFERENCIA <= " + dataMes + " and ri.DT_ANOREFERENCIA = " + dataAno);

		return sql.toString();
	}

	/**
	 * Builds revenue grouped by the first two characters of NU_RECORCAMENTARIAUG, with the month
	 * total (noMes) and the total up to the month (ateMes) side by side. Prefixes not in the CASE
	 * list get a NULL description. Some prefixes share a label, for example '11' and '71', but
	 * they stay separate rows because the prefix is also grouped. Only prefixes with a launch in
	 * the month itself appear, since noMes is the left side of the join. The CASE text must match
	 * exactly between the SELECT and the GROUP BY. Reversal launches (ID_TIPORECEITALANCADA 2)
	 * subtract from both totals.
	 */
	public static String getRecArrecadadaDespEmpenhada(String dataMes, String dataAno) {
		// dataMes is an equality in noMes and an upper bound in ateMes, and both derived tables
		// use dataAno.
		dataMes = valorNumerico(dataMes);
		dataAno = valorNumerico(dataAno);
		StringBuilder sql = new StringBuilder();

		// SELECT * returns five columns: prefixoNoMes, descricaoNoMes, valorNoMes, prefixoAteMes
		// and valorAteMes. Example: in the month, codes starting with '11' have a launch of 1000
		// (type 1) and a reversal of 100 (type 2), giving valorNoMes 900; if an earlier month adds
		// 500, valorAteMes is 1400. ateMes groups by the same CASE without selecting it, which
		// yields the same groups as the prefix alone.
		sql.append("select *  "
				+ "from   (select substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) as prefixoNoMes, "
				+ "           (case when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '11' then 'Receita Tributária' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '12' then 'Receita de Contribuições' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '13' then 'Receita Patrimonial' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '14' then 'Receita Agropecuária' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '15' then 'Receita Industrial' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '16' then 'Receita de Serviços' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '17' then 'Transferências Correntes' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '19' then 'Outras Receitas Correntes' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '21' then 'Operações de Crédito' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '22' then 'Alienação de Bens' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '23' then 'Amortização de Empréstimos' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '24' then 'Transferências de Capital' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '25' then 'Outras Receitas de Capital' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '71' then 'Receita Tributária' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '72' then 'Receita de Contribuições' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '73' then 'Receita Patrimonial' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '74' then 'Receita Agropecuária' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '75' then 'Receita Industrial' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '76' then 'Receita de Serviços' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '77' then 'Transferências Correntes' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '79' then 'Outras Receitas Correntes' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '91' then 'Dedução de Receitas Correntes' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '92' then 'Dedução de Receitas de Capital' "
				+ "                   when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '97' then 'Dedução de Receitas Correntes' end) as descricaoNoMes, "
				+ "                   sum(case when recOrcamentaria.ID_TIPORECEITALANCADA = 2 then recOrcamentaria.VL_LANCAMENTOORC * -1 else recOrcamentaria.VL_LANCAMENTOORC end) valorNoMes "
				+ "            from tce.RECEITAORCAMENTARIA recOrcamentaria "
				+ "                   inner join tce.RELACIONAMENTORECEITAORCAMENTARIA relRecOrc on recOrcamentaria.ID_RELRECEITAORCAMENTARIA = relRecOrc.ID_RELRECEITAORCAMENTARIA "
				+ "            where recOrcamentaria.DT_ANOREFERENCIA = " + dataAno + " and  "
				+ "                  recOrcamentaria.DT_MESREFERENCIA = " + dataMes + "  "
				+ "           group by substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2),  "
				+ "                  (case when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '11' then 'Receita Tributária'  "
				+ "                          when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '12' then 'Receita de Contribuições'  "
				+ "                          when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '13' then 'Receita Patrimonial'  "
				+ "                          when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '14' then 'Receita Agropecuária' "
				+ "                          when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '15' then 'Receita Industrial'  "
				+ "                          when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '16' then 'Receita de Serviços'  "
				+ "                          when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '17' then 'Transferências Correntes'  "
				+ "                              when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '19' then 'Outras Receitas Correntes'  "
				+ "                              when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '21' then 'Operações de Crédito'  "
				+ "                              when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '22' then 'Alienação de Bens'  "
				+ "                              when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '23' then 'Amortização de Empréstimos'  "
				+ "                              when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '24' then 'Transferências de Capital'  "
				+ "                              when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '25' then 'Outras Receitas de Capital'  "
				+ "                              when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '71' then 'Receita Tributária'  "
				+ "                              when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '72' then 'Receita de Contribuições'  "
				+ "                              when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '73' then 'Receita Patrimonial'  "
				+ "                              when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '74' then 'Receita Agropecuária'  "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '75' then 'Receita Industrial'  "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '76' then 'Receita de Serviços'  "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '77' then 'Transferências Correntes' "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '79' then 'Outras Receitas Correntes'  "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '91' then 'Dedução de Receitas Correntes'  "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '92' then 'Dedução de Receitas de Capital'  "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '97' then 'Dedução de Receitas Correntes' end) "
				+ "                          ) as noMes  "
				+ "                                  left join "
				+ "          (select substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) as prefixoAteMes,  "
				+ "                  sum(case when recOrcamentaria.ID_TIPORECEITALANCADA = 2 then recOrcamentaria.VL_LANCAMENTOORC * -1 else recOrcamentaria.VL_LANCAMENTOORC end) valorAteMes  "
				+ "                  from tce.RECEITAORCAMENTARIA recOrcamentaria  "
				+ "                          inner join tce.RELACIONAMENTORECEITAORCAMENTARIA relRecOrc on recOrcamentaria.ID_RELRECEITAORCAMENTARIA = relRecOrc.ID_RELRECEITAORCAMENTARIA  "
				+ "                  where recOrcamentaria.DT_ANOREFERENCIA = " + dataAno + " and  "
				+ "                          recOrcamentaria.DT_MESREFERENCIA <= " + dataMes + "  "
				+ "                  group by substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2),  "
				+ "                          (case when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '11' then 'Receita Tributária'  "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '12' then 'Receita de Contribuições' "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '13' then 'Receita Patrimonial'  "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '14' then 'Receita Agropecuária' "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '15' then 'Receita Industrial' "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '16' then 'Receita de Serviços' "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '17' then 'Transferências Correntes' "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '19' then 'Outras Receitas Correntes' "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '21' then 'Operações de Crédito' "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '22' then 'Alienação de Bens' "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '23' then 'Amortização de Empréstimos' "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '24' then 'Transferências de Capital'  "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '25' then 'Outras Receitas de Capital'  "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '71' then 'Receita Tributária'  "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '72' then 'Receita de Contribuições'  "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '73' then 'Receita Patrimonial'  "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '74' then 'Receita Agropecuária'  "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '75' then 'Receita Industrial'  "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '76' then 'Receita de Serviços'  "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '77' then 'Transferências Correntes'  "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '79' then 'Outras Receitas Correntes'  "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '91' then 'Dedução de Receitas Correntes'  "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '92' then 'Dedução de Receitas de Capital'  "
				+ "                                  when substr(relRecOrc.NU_RECORCAMENTARIAUG,1,2) = '97' then 'Dedução de Receitas Correntes' end) "
				+ "                                 ) as ateMes "
				+ "     on prefixoNoMes = prefixoAteMes " + " order by prefixonomes");
		// The join is on the prefix only, and ateMes has at most one row per prefix, so each noMes
		// row gets at most one match.
		return sql.toString();
	}

	/**
	 * Lists every dotacao with its classification, budget, alterations and expense stages
	 * (committed, cancelled, liquidated, paid, retained and reforco), for the month and up to the
	 * month. Two derived tables feed it: ao sums alterations per dotacao, and em sums per dotacao
	 * the per-empenho totals of seven nested subqueries. Starting from tce.dotacao with LEFT JOINs
	 * keeps dotacoes with no movement, and their values read 0.00 through the CASEs.
	 */
	public static String getDemonExecucaoDaDespesaOrcamentaria(String numMes, String numAno) {
		// numMes serves both as an upper bound (<=) and as the equality that splits each "no mes"
		// column from its "ate mes" column in every subquery.
		numMes = valorNumerico(numMes);
		// numAno filters the em subqueries. ao filters only on month, so alterations of any year
		// up to numMes are summed there.
		numAno = valorNumerico(numAno);
		// Each nested subquery is grouped by empenho before em groups by dotacao, so one empenho's
		// three payments and two liquidations do not multiply each other inside em. The payment
		// and retention subqueries also require the item's or retention's month and year to equal
		// the payment's own.
		StringBuilder sql = new StringBuilder();
		// Inside em, desp_emp_ate_mes is the negated empenho total and total_empenho_scd is
		// estornos minus empenhos, and the outer SELECT flips the signs back. cd works out to
		// orcado - E + A because *- 1 binds before the minus: orcado 1000, empenhado 400 and
		// anulado 50 give 650. saldo_empenho is (E - A) - paid + reforco - retained: 1000 - 100 -
		// 500 + 50 - 30 = 420.
		sql.append("\n" + "SELECT d.id_dotacao                         AS dotacao, "
				+ "\n       d.nu_classificacao                   AS nu_classificacao, " + "\n       ( CASE "
				+ "\n           WHEN d.vl_orcado IS NULL THEN 0.00 " + "\n           ELSE d.vl_orcado " + "\n         END )                              AS orcamento, "
				+ "\n       uges.de_ugestora                     AS unidade_gestora_des, "
				+ "\n       uges.dt_mesreferencia                AS data_mes_referencia, "
				+ "\n       uges.dt_anoreferencia                AS data_ano_referencia, "
				+ "\n       uo.nu_unorcamentaria                 AS nu_unidade_orcamentaria, " + "\n       fu.nu_funcao                         AS funcao, "
				+ "\n       sub.nu_subfuncao                     AS subfuncao, " + "\n       pro.nu_programa                      AS programa, "
				+ "\n       ac.nu_acao                           AS acao, " + "\n       cd_el.nu_elementodespesa             AS elemento_despesa, "
				+ "\n       ( ( CASE " + "\n             WHEN d.vl_orcado IS NULL THEN 0.00 " + "\n             ELSE d.vl_orcado "
				+ "\n           END ) - ( CASE " + "\n                       WHEN em.desp_emp_ate_mes IS NULL THEN 0.00 "
				+ "\n                       ELSE em.desp_emp_ate_mes " + "\n                     END ) *- 1 + ( CASE "
				+ "\n                                      WHEN em.desp_anulada_ate_mes IS NULL THEN 0.00 "
				+ "\n                                      ELSE em.desp_anulada_ate_mes " + "\n                                    END ) ) AS cd, "
				+ "\n       ( CASE " + "\n           WHEN d.vl_orcado IS NULL THEN 0.00 " + "\n           ELSE d.vl_orcado "
				+ "\n         END ) + ( CASE " + "\n                     WHEN ( ( CASE "
				+ "\n                                WHEN ao.valor_tipo_cd IS NULL THEN 0.00 " + "\n                                ELSE ao.valor_tipo_cd "
				+ "\n                              END ) + ( CASE "
				+ "\n                                          WHEN em.total_empenho_cd IS NULL THEN 0.00 "
				+ "\n                                          ELSE em.total_empenho_cd " + "\n                                        END ) ) IS NULL THEN 0.00 "
				+ "\n                     ELSE ( ( CASE " + "\n                                WHEN ao.valor_tipo_cd IS NULL THEN 0.00 "
				+ "\n                                ELSE ao.valor_tipo_cd " + "\n                              END ) + ( CASE "
				+ "\n                                          WHEN em.total_empenho_cd IS NULL THEN 0.00 "
				+ "\n                                          ELSE em.total_empenho_cd " + "\n                                        END ) ) "
				+ "\n                   END )                    AS scd, " + "\n       ( CASE "
				+ "\n           WHEN ao.suplementacao IS NULL THEN 0.00 " + "\n           ELSE ao.suplementacao "
				+ "\n         END )                              AS suplentacao, " + "\n       ( CASE " + "\n           WHEN ao.anulacao IS NULL THEN 0.00 " + "\n           ELSE ao.anulacao "
				+ "\n         END )                              AS anulacao, " + "\n       ( ( CASE " + "\n             WHEN em.desp_emp_ate_mes IS NULL THEN 0.00 "
				+ "\n             ELSE em.desp_emp_ate_mes " + "\n           END ) * -1 )                     AS desp_emp_ate_mes, "
				+ "\n       ( ( CASE " + "\n             WHEN em.desp_emp_no_mes IS NULL THEN 0.00 " + "\n             ELSE em.desp_emp_no_mes "
				+ "\n           END ) * -1 )                     AS desp_emp_no_mes, " + "\n       (( CASE " + "\n            WHEN em.desp_anulada_ate_mes IS NULL THEN 0.00 "
				+ "\n            ELSE em.desp_anulada_ate_mes " + "\n          END ))                            AS desp_anulada_ate_mes, "
				+ "\n       (( CASE " + "\n            WHEN em.desp_anulada_no_mes IS NULL THEN 0.00 " + "\n            ELSE em.desp_anulada_no_mes "
				+ "\n          END ))                            AS desp_anulada_no_mes, " + "\n       ( ( CASE "
				+ "\n             WHEN em.desp_liquidada_ate_mes IS NULL THEN 0.00 " + "\n             ELSE em.desp_liquidada_ate_mes "
				+ "\n           END ) - ( CASE " + "\n                       WHEN em.desp_liquidada_extorno_ate_mes IS NULL THEN 0.00 "
				+ "\n                       ELSE em.desp_liquidada_extorno_ate_mes " + "\n                     END ) )                AS desp_liquidada_ate_mes, "
				+ "\n       ( ( CASE " + "\n             WHEN desp_liquidada_no_mes IS NULL THEN 0.00 " + "\n             ELSE desp_liquidada_no_mes "
				+ "\n           END ) - ( CASE " + "\n                       WHEN desp_liquidada_extorno_no_mes IS NULL THEN 0.00 "
				+ "\n                       ELSE desp_liquidada_extorno_no_mes " + "\n                     END ) )                AS desp_liquidada_no_mes, "
				+ "\n       ( ( CASE " + "\n             WHEN em.desp_paga_ate_mes IS NULL THEN 0.00 " + "\n             ELSE em.desp_paga_ate_mes "
				+ "\n           END ) + ( CASE " + "\n                       WHEN em.desp_retida_ate_mes IS NULL THEN 0.00 "
				+ "\n                       ELSE em.desp_retida_ate_mes " + "\n                     END ) - ( CASE "
				+ "\n                                 WHEN desp_paga_extorno_ate_mes IS NULL THEN 0.00 "
				+ "\n                                 ELSE desp_paga_extorno_ate_mes " + "\n                               END ) )      AS desp_paga_ate_mes, "
				+ "\n       ( ( CASE " + "\n             WHEN em.desp_paga_no_mes IS NULL THEN 0.00 " + "\n             ELSE em.desp_paga_no_mes "
				+ "\n           END ) + ( CASE " + "\n                       WHEN em.desp_retida_no_mes IS NULL THEN 0.00 "
				+ "\n                       ELSE em.desp_retida_no_mes " + "\n                     END ) - ( CASE "
				+ "\n                                 WHEN em.desp_paga_extorno_no_mes IS NULL THEN 0.00 "
				+ "\n                                 ELSE em.desp_paga_extorno_no_mes " + "\n                               END ) )      AS desp_paga_no_mes, "
				+ "\n       ( ( CASE " + "\n             WHEN total_empenho_scd IS NULL THEN 0.00 " + "\n             ELSE total_empenho_scd "
				+ "\n           END ) * -1 - ( CASE WHEN em.desp_paga_ate_mes IS NULL THEN 0.00 ELSE em.desp_paga_ate_mes END ) + ( CASE "
				+ "\n                                      WHEN reforco_ate_mes IS NULL THEN 0.00 " + "\n                                      ELSE reforco_ate_mes "
				+ "\n                                    END ) - ( CASE WHEN ( em.desp_retida_ate_mes ) IS NULL THEN 0.0 ELSE em.desp_retida_ate_mes END ) ) AS saldo_empenho, "
				+ "\n       ( CASE " + "\n           WHEN reforco_ate_mes IS NULL THEN 0.00 " + "\n           ELSE reforco_ate_mes "
				+ "\n         END )                              AS reforco_ate_mes, " + "\n       ( CASE " + "\n           WHEN reforco_no_mes IS NULL THEN 0.00 "
				+ "\n           ELSE reforco_no_mes " + "\n         END )                              AS reforco_no_mes "
				+ "\nFROM   tce.dotacao d " + "\n       LEFT JOIN tce.unidadeorcamentaria uo " + "\n              ON uo.id_unorcamentaria = d.id_unorcamentaria "
				+ "\n       LEFT JOIN tce.codigo_funcao fu " + "\n              ON fu.id_codfuncao = d.id_codfuncao "
				+ "\n       LEFT JOIN tce.codigo_subfuncao sub " + "\n              ON sub.id_codsubfuncao = d.id_codsubfuncao "
				+ "\n       LEFT JOIN tce.programa pro " + "\n              ON pro.id_programa = d.id_programa " + "\n       LEFT JOIN tce.acao ac "
				+ "\n              ON ac.id_acao = d.id_acao " + "\n       LEFT JOIN tce.codigo_elementodespesa cd_el "
				+ "\n              ON cd_el.id_codelementodespesa = d.id_codelementodespesa " + "\n       LEFT JOIN tce.ugestora uges "
				+ "\n              ON uges.id_ugestora = d.id_ugestora "

				+ "\n       LEFT JOIN (SELECT ssao.id_dotacao AS id_dotacao, " + "\n                         Sum(CASE "
				+ "\n                               WHEN sstao.nu_tipoalteracao IN ( 5, 11, 12, 13 ) THEN ( ssao.vl_alteracao * -1 ) "
				+ "\n                               ELSE ssao.vl_alteracao " + "\n                             END)        AS valor_tipo_scd, "
				+ "\n                         Sum(CASE " + "\n                               WHEN ssao.dt_mesreferencia = " + numMes
				+ " THEN 0 " + "\n                               ELSE ( CASE " + "\n                                        WHEN sstao.nu_tipoalteracao IN ( 5, 11, 12, 13 ) THEN ( ssao.vl_alteracao * -1 ) "
				+ "\n                                        ELSE ssao.vl_alteracao " + "\n                                      END ) "
				+ "\n                             END)        AS valor_tipo_cd, " + "\n                         Sum(CASE "
				+ "\n                               WHEN sstao.nu_tipoalteracao IN ( 5, 11, 12, 13 ) THEN 0.00 " + "\n                               ELSE ssao.vl_alteracao "
				+ "\n                             END)        AS suplementacao, " + "\n                         Sum(CASE "
				+ "\n                               WHEN sstao.nu_tipoalteracao IN ( 5, 11, 12, 13 ) THEN ( ssao.vl_alteracao ) "
				+ "\n                               ELSE 0.00 " + "\n                             END)        AS anulacao " + "\n                  FROM   tce.atualizacao_orcamentaria ssao "
				+ "\n                         LEFT JOIN tce.tipo_alteracaoorcamentaria sstao " + "\n                                ON ssao.id_tipoalteracao = sstao.id_tipoalteracao "
				+ "\n                  WHERE  ssao.dt_mesreferencia <= " + numMes + " " + "\n                  GROUP  BY ssao.id_dotacao) ao "
				+ "\n              ON ao.id_dotacao = d.id_dotacao "

				+ "\n       LEFT JOIN (SELECT ssse.id_dotacao                     AS id_dotacao, " + "\n                         Sum (( CASE "
				+ "\n                                  WHEN sssee.vl_estorno_ate_mes IS NULL THEN 0.0 "
				+ "\n                                  ELSE sssee.vl_estorno_ate_mes " + "\n                                END ) - ( CASE "
				+ "\n                                            WHEN ssse.vl_empenho IS NULL THEN 0.00 " + "\n                                            ELSE ssse.vl_empenho "
				+ "\n                                          END ))             AS total_empenho_scd, " + "\n                         Sum (CASE "
				+ "\n                                WHEN ssse.dt_mesreferencia = " + numMes + " THEN 0.00 "
				+ "\n                                ELSE ( ( CASE WHEN sssee.vl_estorno_no_mes IS NULL THEN 0.00 ELSE sssee.vl_estorno_no_mes END ) - ( CASE "
				+ "\n                                                                     WHEN ssse.vl_empenho IS NULL THEN 0.00 "
				+ "\n                                                                     ELSE ssse.vl_empenho " + "\n                                                                   END ) ) "
				+ "\n                              END)                           AS total_empenho_cd, "
				+ "\n                         Sum (( CASE " + "\n                                  WHEN ssse.vl_empenho IS NULL THEN 0.00 "
				+ "\n                                  ELSE ssse.vl_empenho " + "\n                                END ) * -1)                  AS desp_emp_ate_mes, "
				+ "\n                         Sum (CASE " + "\n                                WHEN ssse.dt_mesreferencia = " + numMes
				+ " THEN ( ( CASE " + "\n                                                                           WHEN ssse.vl_empenho IS NULL THEN 0.00 "
				+ "\n                                                                           ELSE ssse.vl_empenho "
				+ "\n                                                                         END ) * -1 ) " + "\n                                ELSE 0.00 "
				+ "\n                              END)                           AS desp_emp_no_mes, " + "\n                         Sum (sssee.vl_estorno_ate_mes)      AS desp_anulada_ate_mes, "
				+ "\n                         Sum (sssee.vl_estorno_no_mes)       AS desp_anulada_no_mes, "
				+ "\n                         Sum (sl.vl_liquida_ate_mes)         AS desp_liquidada_ate_mes, "
				+ "\n                         Sum (sl.vl_liquida_no_mes)          AS desp_liquidada_no_mes, "
				+ "\n                         Sum (sle.vl_estornoliquida_ate_mes) AS desp_liquidada_extorno_ate_mes, "
				+ "\n                         Sum (sle.vl_estornoliquida_no_mes)  AS desp_liquidada_extorno_no_mes, " + "\n                         Sum(( CASE "
				+ "\n                                 WHEN ( sp.vl_pagamento_ate_mes ) IS NULL THEN 0.0 "
				+ "\n                                 ELSE sp.vl_pagamento_ate_mes " + "\n                               END ))                        AS desp_paga_ate_mes, "
				+ "\n                         Sum(( CASE " + "\n                                 WHEN ( sp.vl_pagamento_no_mes ) IS NULL THEN 0.0 "
				+ "\n                                 ELSE sp.vl_pagamento_no_mes " + "\n                               END ))                        AS desp_paga_no_mes, "
				+ "\n                         Sum(( CASE " + "\n                                 WHEN ( sr.vl_retencao_ate_mes ) IS NULL THEN 0.0 "
				+ "\n                                 ELSE sr.vl_retencao_ate_mes " + "\n                               END ))                        AS desp_retida_ate_mes, "
				+ "\n                         Sum(( CASE " + "\n                                 WHEN ( sr.vl_retencao_no_mes ) IS NULL THEN 0.0 "
				+ "\n                                 ELSE sr.vl_retencao_no_mes " + "\n                               END ))                        AS desp_retida_no_mes, "
				+ "\n                         Sum(( CASE " + "\n                                 WHEN ( spe.vl_estornopagamento_ate_mes ) IS NULL THEN 0.0 "
				+ "\n                                 ELSE spe.vl_estornopagamento_ate_mes "
				+ "\n                               END ))                        AS desp_paga_extorno_ate_mes, "
				+ "\n                         Sum (( CASE " + "\n                                  WHEN ( spe.vl_estornopagamento_no_mes ) IS NULL THEN 0.0 "
				+ "\n                                  ELSE spe.vl_estornopagamento_no_mes "
				+ "\n                                END ))                       AS desp_paga_extorno_no_mes, "
				+ "\n                         Sum (empRef.vl_reforco_ate_mes)     AS reforco_ate_mes, "
				+ "\n                         Sum (empRef.vl_reforco_no_mes)      AS reforco_no_mes " + "\n                  FROM   tce.empenho ssse "

				+ "\n                         LEFT JOIN (SELECT empReforco.id_empenhos AS id_empenho, "
				+ "\n                                           Sum (CASE "
				+ "\n                                                  WHEN empReforco.vl_reforco IS NULL THEN 0.00 "
				+ "\n                                                  ELSE empReforco.vl_reforco " + "\n                                                END)              AS vl_reforco_ate_mes, "
				+ "\n                                           Sum (CASE "
				+ "\n                                                  WHEN empReforco.dt_mesreferencia = " + numMes
				+ " THEN ( CASE " + "\n                                                                                                 WHEN empReforco.vl_reforco IS NULL THEN 0.00 "
				+ "\n                                                                                                 ELSE empReforco.vl_reforco "
				+ "\n                                                                                               END ) " + "\n                                                  ELSE 0.00 "
				+ "\n                                                END)              AS vl_reforco_no_mes " + "\n                                    FROM   tce.empenhoreforco empReforco "
				+ "\n                                    WHERE  empReforco.dt_mesreferencia <= " + numMes + " " + "\n                                           AND empReforco.dt_anoreferencia = " + numAno + " " + "\n                                    GROUP  BY empReforco.id_empenhos) empRef "
				+ "\n                                ON ssse.id_empenhos = empRef.id_empenho "

				+ "\n                         LEFT JOIN (SELECT ssssee.id_empenho AS id_empenho, " + "\n                                           Sum(( CASE "
				+ "\n                                                   WHEN ssssee.vl_estorno IS NULL THEN 0.00 " + "\n                                                   ELSE ssssee.vl_estorno "
				+ "\n                                                 END ))      AS vl_estorno_ate_mes, "
				+ "\n                                           Sum (( CASE "
				+ "\n                                                    WHEN ssssee.dt_mesreferencia = " + numMes + " THEN ( CASE "
				+ "\n                                                                                               WHEN ssssee.vl_estorno IS NULL THEN 0.00 "
				+ "\n                                                                                               ELSE ssssee.vl_estorno "
				+ "\n                                                                                             END ) " + "\n                                                    ELSE 0.00 "
				+ "\n                                                  END ))     AS vl_estorno_no_mes " + "\n                                    FROM   tce.empenhoestorno ssssee "
				+ "\n                                    WHERE  ssssee.dt_mesreferencia <= " + numMes + " " + "\n                                           AND ssssee.dt_anoreferencia = " + numAno
				+ " " + "\n                                    GROUP  BY ssssee.id_empenho) sssee " + "\n                                ON ssse.id_empenhos = sssee.id_empenho "
				+ "\n                         LEFT JOIN (SELECT ssl.id_empenhos AS id_empenho, " + "\n                                           Sum(( CASE "
				+ "\n                                                   WHEN ssl.vl_liquida IS NULL THEN 0.00 " + "\n                                                   ELSE ssl.vl_liquida "
				+ "\n                                                 END ))    AS vl_liquida_ate_mes, "
				+ "\n                                           Sum (( CASE "
				+ "\n                                                    WHEN ssl.dt_mesreferencia = " + numMes + " THEN ( CASE "
				+ "\n                                                                                            WHEN ssl.vl_liquida IS NULL THEN 0.00 "
				+ "\n                                                                                            ELSE ssl.vl_liquida "
				+ "\n                                                                                          END ) " + "\n                                                    ELSE 0.00 "
				+ "\n                                                  END ))   AS vl_liquida_no_mes " + "\n                                    FROM   tce.liquidacao ssl "
				+ "\n                                    WHERE  ssl.dt_mesreferencia <= " + numMes + " " + "\n                                           AND ssl.dt_anoreferencia = " + numAno + " "
				+ "\n                                    GROUP  BY ssl.id_empenhos) AS sl " + "\n                                ON ssse.id_empenhos = sl.id_empenho "
				+ "\n                         LEFT JOIN (SELECT ssle.id_empenho AS id_empenho, " + "\n                                           Sum(( CASE "
				+ "\n                                                   WHEN ssle.vl_estornoliquida IS NULL THEN 0.00 "
				+ "\n                                                   ELSE ssle.vl_estornoliquida " + "\n                                                 END ))    AS vl_estornoliquida_ate_mes, "
				+ "\n                                           Sum (( CASE "
				+ "\n                                                    WHEN ssle.dt_mesreferencia = " + numMes + " THEN ( CASE "
				+ "\n                                                                                             WHEN ssle.vl_estornoliquida IS NULL THEN 0.00 "
				+ "\n                                                                                             ELSE ssle.vl_estornoliquida "
				+ "\n                                                                                           END ) " + "\n                                                    ELSE 0.00 "
				+ "\n                                                  END ))   AS vl_estornoliquida_no_mes " + "\n                                    FROM   tce.liquidacaoestorno ssle "
				+ "\n                                    WHERE  ssle.dt_mesreferencia <= " + numMes + " " + "\n                                           AND ssle.dt_anoreferencia = " + numAno + " "
				+ "\n                                    GROUP  BY ssle.id_empenho) AS sle " + "\n                                ON ssse.id_empenhos = sle.id_empenho "
				+ "\n                         LEFT JOIN (SELECT ssp.id_empenhos AS id_empenho, " + "\n                                           Sum(( CASE "
				+ "\n                                                   WHEN PG_ITEM.vl_pagamento IS NULL THEN 0.00 "
				+ "\n                                                   ELSE PG_ITEM.vl_pagamento " + "\n                                                 END ))    AS vl_pagamento_ate_mes, "
				+ "\n                                           Sum (( CASE "
				+ "\n                                                    WHEN ssp.dt_mesreferencia = " + numMes + " THEN ( CASE "
				+ "\n                                                                                            WHEN PG_ITEM.vl_pagamento IS NULL THEN 0.00 "
				+ "\n                                                                                            ELSE PG_ITEM.vl_pagamento "
				+ "\n                                                                                          END ) " + "\n                                                    ELSE 0.00 "
				+ "\n                                                  END ))   AS vl_pagamento_no_mes " + "\n                                    FROM   tce.pagamento ssp "
				+ "\n                                           INNER JOIN tce.pagamento_item AS PG_ITEM " + "\n                                                   ON ssp.id_pagamentos = PG_ITEM.id_pagamentos AND PG_ITEM.DT_MESREFERENCIA = ssp.DT_MESREFERENCIA AND PG_ITEM.DT_ANOREFERENCIA = ssp.DT_ANOREFERENCIA"
				+ "\n                                    WHERE  ssp.dt_mesreferencia <= " + numMes + " "
				+ "\n                                           AND ssp.dt_anoreferencia = " + numAno + " " + "\n                                    GROUP  BY ssp.id_empenhos) AS sp "
				+ "\n                                ON ssse.id_empenhos = sp.id_empenho "

				+ "\n                         LEFT JOIN (SELECT ssp2.id_empenhos AS id_empenho, " + "\n                                           Sum(( CASE "
				+ "\n                                                   WHEN ret.vl_retencao IS NULL THEN 0.00 " + "\n                                                   ELSE ret.vl_retencao "
				+ "\n                                                 END ))     AS vl_retencao_ate_mes, "
				+ "\n                                           Sum (( CASE "
				+ "\n                                                    WHEN ssp2.dt_mesreferencia = " + numMes + " THEN ( CASE "
				+ "\n                                                                                             WHEN ret.vl_retencao IS NULL THEN 0.00 "
				+ "\n                                                                                             ELSE ret.vl_retencao "
				+ "\n                                                                                           END ) " + "\n                                                    ELSE 0.00 "
				+ "\n                                                  END ))    AS vl_retencao_no_mes " + "\n                                    FROM   tce.pagamento ssp2 "
				+ "\n                                           INNER JOIN tce.retencao ret " + "\n                                                   ON ssp2.id_pagamentos = ret.id_pagamentos AND ret.DT_MESREFERENCIA = ssp2.DT_MESREFERENCIA AND ret.DT_ANOREFERENCIA = ssp2.DT_ANOREFERENCIA"
				+ "\n                                    WHERE  ssp2.dt_mesreferencia <= " + numMes + " "
				+ "\n                                           AND ssp2.dt_anoreferencia = " + numAno + " "
				+ "\n                                    GROUP  BY ssp2.id_empenhos) AS sr "
				+ "\n                                ON ssse.id_empenhos = sr.id_empenho " + "\n                         LEFT JOIN (SELECT sspe.id_empenho AS id_empenho, "
				+ "\n                                           Sum(( CASE "
				+ "\n                                                   WHEN sspe.vl_estornopagamento IS NULL THEN 0.00 "
				+ "\n                                                   ELSE sspe.vl_estornopagamento " + "\n                                                 END ))    AS vl_estornopagamento_ate_mes, "
				+ "\n                                           Sum (( CASE "
				+ "\n                                                    WHEN sspe.dt_mesreferencia = " + numMes + " THEN ( CASE "
				+ "\n                                                                                             WHEN sspe.vl_estornopagamento IS NULL THEN 0.00 "
				+ "\n                                                                                             ELSE sspe.vl_estornopagamento "
				+ "\n                                                                                           END ) " + "\n                                                    ELSE 0.00 "
				+ "\n                                                  END ))   AS vl_estornopagamento_no_mes " + "\n                                    FROM   tce.pagamentoestorno sspe "
				+ "\n                                    WHERE  sspe.dt_mesreferencia <= " + numMes + " " + "\n                                           AND sspe.dt_anoreferencia = " + numAno + " "
				+ "\n                                    GROUP  BY sspe.id_empenho) AS spe " + "\n                                ON ssse.id_empenhos = spe.id_empenho "

				+ "\n                  WHERE  ssse.dt_mesreferencia <= " + numMes + " " + "\n                         AND ssse.dt_anoreferencia = " + numAno + " " + "\n                  GROUP  BY ssse.id_dotacao) em "
				+ "\n              ON em.id_dotacao = d.id_dotacao ");

		// scd is orcado + (alterations before numMes + total_empenho_cd), where both parts skip
		// rows whose month equals numMes. Example: orcado 1000, earlier alterations 200, and
		// earlier empenhos totaling 300 whose estornos dated numMes total 20 give 1000 + 200 + (20
		// - 300) = 920. The output desp_paga columns are payments + retentions - payment
		// reversals, while saldo_empenho subtracts payments alone. NU_TIPOALTERACAO 5, 11, 12 and
		// 13 are negated in the net columns and reported positive in anulacao.
		return sql.toString();
	}

	/**
	 * Builds a single-row summary of the month: revenue, expense stages, restos, extra entries,
	 * transfers and social security contributions. Each column is an independent scalar subquery
	 * wrapped in COALESCE, so a month with no records yields 0 instead of NULL. The outer FROM
	 * tce.UGESTORA with DISTINCT only collapses the identical scalar rows into one. If no UGESTORA
	 * row has DT_ANOREFERENCIA = dataAno, the result has no rows at all. Every subquery filters
	 * by the month and the year, so other years' rows of the same month are not summed.
	 */
	public static String getResumoReceita(String dataMes, String dataAno) {
		// dataMes is an equality in every subquery except the forecasts, so each column is a
		// single-month figure, never a running total.
		dataMes = valorNumerico(dataMes);
		// The NU_FUNCAO = 99 lookup is a scalar subquery. If no CODIGO_FUNCAO row has that number,
		// it yields NULL, both comparisons become unknown, and DESPESAFIXADA_ORCAMENTO and
		// RESERVACONTIGENCIA_ORCAMENTO both come out 0. If two rows have it, the database raises
		// an error.
		dataAno = valorNumerico(dataAno);
		// Revenue is split by the first digit of NU_RECEITAORCTCE: '1%' or '2%' goes to
		// RECEITAORCAMENTARIA, '7%' or '8%' to RECEITAINFRAORCAMENTARIA, and '9%' to
		// DEDUCOESRECEITA. Within each group, ID_TIPORECEITALANCADA 2 is subtracted from 1: 900
		// launched - 100 reversed = 800. The forecast columns read only PR.DT_MESREFERENCIA = 1 of
		// the year, whatever dataMes is. Fixed expense is split on function NU_FUNCAO 99: dotacoes
		// under it go to RESERVACONTIGENCIA_ORCAMENTO, and all others to DESPESAFIXADA_ORCAMENTO.
		// ACRESCIMOS and REDUCOES filter on ID_TIPOALTERACAO, which is the key column, not
		// NU_TIPOALTERACAO.
		String sql = "SELECT  " +
				"distinct  " +
				"\t(SELECT COALESCE(lancamento_receita.lancamento_receita,0) - COALESCE(estorno_lancamento_receita.estorno_lancamento_receita,0) " +
				"\t\tFROM ( " +
				"\t\t\tSELECT SUM(RO.VL_LANCAMENTOORC) as lancamento_receita FROM TCE.RECEITAORCAMENTARIA RO " +
				"\t\t\tINNER JOIN TCE.RELACIONAMENTORECEITAORCAMENTARIA RRO ON RO.ID_RELRECEITAORCAMENTARIA = RRO.ID_RELRECEITAORCAMENTARIA  " +
				"\t\t\tINNER JOIN TCE.CODIGO_RECEITAORCAMENTARIA CRO ON CRO.ID_CODRECORCAMENTARIA = RRO.ID_CODRECORCAMENTARIA " +
				"\t\t\tWHERE (CRO.NU_RECEITAORCTCE LIKE '1%' OR CRO.NU_RECEITAORCTCE LIKE '2%') AND RO.ID_TIPORECEITALANCADA = 1 AND RO.DT_MESREFERENCIA = " + dataMes + " AND RO.DT_ANOREFERENCIA = " + dataAno + " "  +
				"\t\t) as lancamento_receita, " +
				"\t\t( " +
				"\t\t\tSELECT SUM(RO.VL_LANCAMENTOORC) as estorno_lancamento_receita FROM TCE.RECEITAORCAMENTARIA RO " +
				"\t\t\tINNER JOIN TCE.RELACIONAMENTORECEITAORCAMENTARIA RRO ON RO.ID_RELRECEITAORCAMENTARIA = RRO.ID_RELRECEITAORCAMENTARIA  " +
				"\t\t\tINNER JOIN TCE.CODIGO_RECEITAORCAMENTARIA CRO ON CRO.ID_CODRECORCAMENTARIA = RRO.ID_CODRECORCAMENTARIA " +
				"\t\t\tWHERE (CRO.NU_RECEITAORCTCE LIKE '1%' OR CRO.NU_RECEITAORCTCE LIKE '2%') AND RO.ID_TIPORECEITALANCADA = 2 AND RO.DT_MESREFERENCIA = " + dataMes + " AND RO.DT_ANOREFERENCIA = " + dataAno + " "  +
				"\t\t) as estorno_lancamento_receita " +
				"\t)\t " +
				"\tAS RECEITAORCAMENTARIA,  " +
				"\t(SELECT COALESCE(lancamento_receita.lancamento_receita,0) - COALESCE(estorno_lancamento_receita.estorno_lancamento_receita,0)  " +
				"\t\tFROM ( " +
				"\t\t\tSELECT SUM(RO.VL_LANCAMENTOORC) as lancamento_receita FROM TCE.RECEITAORCAMENTARIA RO " +
				"\t\t\tINNER JOIN TCE.RELACIONAMENTORECEITAORCAMENTARIA RRO ON RO.ID_RELRECEITAORCAMENTARIA = RRO.ID_RELRECEITAORCAMENTARIA  " +
				"\t\t\tINNER JOIN TCE.CODIGO_RECEITAORCAMENTARIA CRO ON CRO.ID_CODRECORCAMENTARIA = RRO.ID_CODRECORCAMENTARIA " +
				"\t\t\tWHERE (CRO.NU_RECEITAORCTCE LIKE '7%' OR CRO.NU_RECEITAORCTCE LIKE '8%') AND RO.ID_TIPORECEITALANCADA = 1 AND RO.DT_MESREFERENCIA = " + dataMes + " AND RO.DT_ANOREFERENCIA = " + dataAno + " "  +
				"\t\t) as lancamento_receita, " +
				"\t\t( " +
				"\t\t\tSELECT SUM(RO.VL_LANCAMENTOORC) as estorno_lancamento_receita FROM TCE.RECEITAORCAMENTARIA RO " +
				"\t\t\tINNER JOIN TCE.RELACIONAMENTORECEITAORCAMENTARIA RRO ON RO.ID_RELRECEITAORCAMENTARIA = RRO.ID_RELRECEITAORCAMENTARIA  " +
				"\t\t\tINNER JOIN TCE.CODIGO_RECEITAORCAMENTARIA CRO ON CRO.ID_CODRECORCAMENTARIA = RRO.ID_CODRECORCAMENTARIA " +
				"\t\t\tWHERE (CRO.NU_RECEITAORCTCE LIKE '7%' OR CRO.NU_RECEITAORCTCE LIKE '8%') AND RO.ID_TIPORECEITALANCADA = 2 AND RO.DT_MESREFERENCIA = " + dataMes + " AND RO.DT_ANOREFERENCIA = " + dataAno + " "  +
				"\t\t) as estorno_lancamento_receita " +
				"\t) " +
				"\tAS RECEITAINFRAORCAMENTARIA, " +
				"\t(SELECT COALESCE(lancamento_receita.lancamento_receita,0) - COALESCE(estorno_lancamento_receita.estorno_lancamento_receita,0)  " +
				"\t\tFROM ( " +
				"\t\t\tSELECT SUM(RO.VL_LANCAMENTOORC) as lancamento_receita FROM TCE.RECEITAORCAMENTARIA RO " +
				"\t\t\tINNER JOIN TCE.RELACIONAMENTORECEITAORCAMENTARIA RRO ON RO.ID_RELRECEITAORCAMENTARIA = RRO.ID_RELRECEITAORCAMENTARIA  " +
				"\t\t\tINNER JOIN TCE.CODIGO_RECEITAORCAMENTARIA CRO ON CRO.ID_CODRECORCAMENTARIA = RRO.ID_CODRECORCAMENTARIA " +
				"\t\t\tWHERE CRO.NU_RECEITAORCTCE LIKE '9%' AND RO.ID_TIPORECEITALANCADA = 1 AND RO.DT_MESREFERENCIA = " + dataMes + " AND RO.DT_ANOREFERENCIA = " + dataAno + " "  +
				"\t\t) as lancamento_receita, " +
				"\t\t( " +
				"\t\t\tSELECT SUM(RO.VL_LANCAMENTOORC) as estorno_lancamento_receita FROM TCE.RECEITAORCAMENTARIA RO " +
				"\t\t\tINNER JOIN TCE.RELACIONAMENTORECEITAORCAMENTARIA RRO ON RO.ID_RELRECEITAORCAMENTARIA = RRO.ID_RELRECEITAORCAMENTARIA  " +
				"\t\t\tINNER JOIN TCE.CODIGO_RECEITAORCAMENTARIA CRO ON CRO.ID_CODRECORCAMENTARIA = RRO.ID_CODRECORCAMENTARIA " +
				"\t\t\tWHERE CRO.NU_RECEITAORCTCE LIKE '9%' AND RO.ID_TIPORECEITALANCADA = 2 AND RO.DT_MESREFERENCIA = " + dataMes + " AND RO.DT_ANOREFERENCIA = " + dataAno + " "  +
				"\t\t) as estorno_lancamento_receita " +
				"\t) " +
				"\tAS DEDUCOESRECEITA, " +
				"    (SELECT COALESCE(SUM(VL_EMPENHO),0) FROM TCE.EMPENHO WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS EMPENHADO,  " +
				"    (SELECT COALESCE(SUM(VL_REFORCO),0) FROM TCE.EMPENHOREFORCO WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS REFORCO,  " +
				"    (SELECT COALESCE(SUM(VL_ESTORNO),0) FROM TCE.EMPENHOESTORNO WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS ESTORNOS, " +
				"    (SELECT COALESCE(SUM(VL_LIQUIDA),0) FROM TCE.LIQUIDACAO WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS LIQUIDADO,  " +
				"    (SELECT COALESCE(SUM(VL_ESTORNOLIQUIDA),0) FROM TCE.LIQUIDACAOESTORNO WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS ESTORNOSLIQUIDACAO, " +
				"    (SELECT COALESCE(SUM(VL_PAGAMENTO),0) FROM TCE.PAGAMENTO_ITEM WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS PAGAMENTO,  " +
				"    (SELECT COALESCE(SUM(VL_ESTORNOPAGAMENTO),0) FROM TCE.PAGAMENTOESTORNO WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS ESTORNOSPAGAMENTO,  " +
				"    (SELECT COALESCE(SUM(VL_RETENCAO ),0) FROM TCE.RETENCAO WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS RETENCOES,  " +
				"    (SELECT COALESCE(VL_PREVISTO_TABELA.VL_PREVISTO, 0) FROM " +
				"\t(SELECT SUM(PR.VL_PREVISTO) AS VL_PREVISTO " + "FROM TCE.PREVISAORECEITA PR " +
				"INNER JOIN TCE.RELACIONAMENTORECEITAORCAMENTARIA RRO ON PR.ID_RELRECEITAORCAMENTARIA = RRO.ID_RELRECEITAORCAMENTARIA " +
				"INNER JOIN TCE.CODIGO_RECEITAORCAMENTARIA CRO ON CRO.ID_CODRECORCAMENTARIA = RRO.ID_CODRECORCAMENTARIA " +
				"WHERE CRO.NU_RECEITAORCTCE NOT LIKE '9%' "  +
				"AND PR.DT_MESREFERENCIA = 1 AND PR.DT_ANOREFERENCIA = " + dataAno + ") AS VL_PREVISTO_TABELA) AS RECEITAPREVISTA_ORCAMENTO, " +
				"    (SELECT COALESCE(VL_PREVISTO_TABELA.VL_PREVISTO, 0) FROM " +
				"\t(SELECT SUM(PR.VL_PREVISTO) AS VL_PREVISTO " + "FROM TCE.PREVISAORECEITA PR " +
				"INNER JOIN TCE.RELACIONAMENTORECEITAORCAMENTARIA RRO ON PR.ID_RELRECEITAORCAMENTARIA = RRO.ID_RELRECEITAORCAMENTARIA " +
				"INNER JOIN TCE.CODIGO_RECEITAORCAMENTARIA CRO ON CRO.ID_CODRECORCAMENTARIA = RRO.ID_CODRECORCAMENTARIA " +
				"WHERE CRO.NU_RECEITAORCTCE LIKE '9%' " +
				"AND PR.DT_MESREFERENCIA = 1 AND PR.DT_ANOREFERENCIA = " + dataAno + ") AS VL_PREVISTO_TABELA) AS DEDUCOESRECEITA_ORCAMENTO, " +
				"    (SELECT COALESCE(SUM(CASE WHEN DT_MESREFERENCIA = " + dataMes + " AND DT.ID_CODFUNCAO <> (SELECT ID_CODFUNCAO FROM TCE.CODIGO_FUNCAO WHERE NU_FUNCAO = 99) THEN DT.VL_ORCADO ELSE 0.0 END),0) FROM TCE.DOTACAO AS DT WHERE DT.DT_MESREFERENCIA = " + dataMes + " AND DT.DT_ANOREFERENCIA = " + dataAno + ") AS DESPESAFIXADA_ORCAMENTO,  " +
				"    (SELECT COALESCE(SUM(CASE WHEN DT_MESREFERENCIA = " + dataMes + " AND DT.ID_CODFUNCAO =  (SELECT ID_CODFUNCAO FROM TCE.CODIGO_FUNCAO WHERE NU_FUNCAO = 99) THEN DT.VL_ORCADO ELSE 0.0 END),0) FROM TCE.DOTACAO AS DT WHERE DT.DT_MESREFERENCIA = " + dataMes + " AND DT.DT_ANOREFERENCIA = " + dataAno + ") AS RESERVACONTIGENCIA_ORCAMENTO, " +
				"    (SELECT COALESCE(SUM(VL_ALTERACAO),0) FROM TCE.ATUALIZACAO_ORCAMENTARIA WHERE ID_TIPOALTERACAO IN(1,2,3,4,6,7,8,9,10,13,14,15,16,17)  AND DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS ACRESCIMOS, " +
				"    (SELECT COALESCE(SUM(VL_ALTERACAO),0) FROM TCE.ATUALIZACAO_ORCAMENTARIA WHERE ID_TIPOALTERACAO IN(5,11,12)  AND DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS REDUCOES,    " +
				"    (SELECT  " +
				"\t\t\t(COALESCE(SUM(CASE WHEN ID_TIPORECEITALANCADA = 1 AND VL_LANCAMENTOEXTRA IS NOT NULL AND DT_MESREFERENCIA = " + dataMes + " THEN VL_LANCAMENTOEXTRA ELSE 0 END),0) -  " +
				"            COALESCE(SUM(CASE WHEN ID_TIPORECEITALANCADA = 2 AND VL_LANCAMENTOEXTRA IS NOT NULL AND DT_MESREFERENCIA = " + dataMes + " THEN VL_LANCAMENTOEXTRA ELSE 0 END),0))  " +
				"    FROM TCE.RECEITAEXTRA WHERE DT_ANOREFERENCIA = " + dataAno + ") AS EXTRA_RECEITA,    " +
				"    (SELECT  " +
				"            (COALESCE(SUM(CASE WHEN ID_ATUALIZACAODESPEXTRA = 1 AND VL_LANCAMENTOEXTRA IS NOT NULL AND DT_MESREFERENCIA = " + dataMes + " THEN VL_LANCAMENTOEXTRA ELSE 0 END),0) - " +
				"            COALESCE(SUM(CASE WHEN ID_ATUALIZACAODESPEXTRA = 2 AND VL_LANCAMENTOEXTRA IS NOT NULL AND DT_MESREFERENCIA = " + dataMes + " THEN VL_LANCAMENTOEXTRA ELSE 0 END),0))  " +
				"    FROM TCE.DESPESAEXTRA WHERE DT_ANOREFERENCIA = " + dataAno + ") AS EXTRA_DESPESA,  " +
				"    (SELECT COALESCE(SUM(VL_EMPENHO),0) FROM TCE.RESTOINSCRITO WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS RESTOS_INSCRICOESRESTOS,  " +
				"    (SELECT COALESCE(SUM(VL_RETENCAO),0) FROM TCE.RETENCAORESTO WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS RESTOSRETENCAO,  " +
				"    (SELECT COALESCE(SUM(VL_CANCELRESTO),0) FROM TCE.CANCELAMENTORESTO WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS RESTOS_ESTORNOSRESTOS,  " +
				"    (SELECT COALESCE(SUM(VL_LIQUIDACAO),0) FROM TCE.LIQUIDACAORESTOS WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS RESTOS_LIQUIDACOESRESTOS,  " +
				"    (SELECT COALESCE(SUM(VL_ESTORNO),0) FROM TCE.LIQUIDACAORESTOSESTORNO WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ")  AS RESTOS_ESTORNOSLIQUIDACAORESTOS,  " +
				"    (SELECT COALESCE(SUM(VL_PAGAMENTO),0) FROM TCE.PAGAMENTORESTO_ITEM WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS RESTOS_PAGAMENTOSRESTOS,  " +
				"    (SELECT COALESCE(SUM(VL_ESTORNO),0) FROM TCE.PAGAMENTORESTOESTORNO WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ")    AS RESTOS_ESTORNOSPAGTOSRESTOS,  " +
				"    (SELECT COALESCE(SUM(VL_MENSALCONCEDIDO),0) FROM TCE.TRANSFERENCIACONCEDIDA WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ")  AS TRANSFERENCIAS_CONCEDIDAS, " +
				"    (SELECT COALESCE(SUM(VL_MENSALRECEBIDO),0)  FROM TCE.TRANSFERENCIARECEBIDA WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ")   AS TRANSFERENCIAS_RECEBIDAS,  " +
				"    (SELECT COALESCE(SUM(VL_MENSALRECEBIDO),0)  FROM TCE.TRANSFERENCIARECEBIDA WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ")   AS TRANSFERENCIAS_RECEBIDAS,  " +
				"    (SELECT COALESCE(SUM(VL_DEVIDO),0)  FROM TCE.CONTRIBUICAOPREVIDENCIARIAPATRONAL WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS VL_DEVIDO,  " +
				"    (SELECT COALESCE(SUM(VL_CONTABILIZADO),0)  FROM TCE.CONTRIBUICAOPREVIDENCIARIAPATRONAL WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS VL_CONTABILIZADO_PATRONAL,  " +
				"    (SELECT COALESCE(SUM(VL_BENEFICIOSPAGOSDIRETAMENTE),0)  FROM TCE.CONTRIBUICAOPREVIDENCIARIAPATRONAL WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS VL_BENPGDIRETAMENTE,  " +
				"    (SELECT COALESCE(SUM(VL_RECOLHIDOPRINCIPAL),0)  FROM TCE.CONTRIBUICAOPREVIDENCIARIAPATRONAL WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS VL_RECOLHIDO_PRINCIPAL_PATRONAL,  " +
				"    (SELECT COALESCE(SUM(VL_RECOLHIDOMULTASJUROS),0)  FROM TCE.CONTRIBUICAOPREVIDENCIARIAPATRONAL WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS VL_RECOLHIDO_JUROS_PATRONAL,  " +
				"    (SELECT COALESCE(SUM(VL_RETIDO),0)  FROM TCE.CONTRIBUICAOPREVIDENCIARIASEGURADO WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS VL_RETIDO,  " +
				"    (SELECT COALESCE(SUM(VL_CONTABILIZADO),0)  FROM TCE.CONTRIBUICAOPREVIDENCIARIASEGURADO WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS VL_CONTABILIZADO,  " +
				"    (SELECT COALESCE(SUM(VL_RECOLHIDOPRINCIPAL),0)  FROM TCE.CONTRIBUICAOPREVIDENCIARIASEGURADO WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS VL_RECOLHIDO_PRINCIPAL_SEGURADO,  " +
				"    (SELECT COALESCE(SUM(VL_RECOLHIDOMULTASJUROS),0)  FROM TCE.CONTRIBUICAOPREVIDENCIARIASEGURADO WHERE DT_MESREFERENCIA = " + dataMes + " AND DT_ANOREFERENCIA = " + dataAno + ") AS VL_RECOLHIDO_JUROS_SEGURADO  " +
				"FROM tce.UGESTORA " +
				"WHERE DT_ANOREFERENCIA = " + dataAno;

		// Each revenue column cross-joins two one-row aggregate tables in its FROM, so it yields
		// exactly one value even when no launch matches, and COALESCE then turns the NULL sums
		// into 0. EXTRA_RECEITA and EXTRA_DESPESA filter the year in WHERE and the month inside
		// each CASE, which gives the same month-only total as the other columns.
		return sql;
	}

	/**
	 * Checks every month, year and state id before it is pasted into SQL text. It returns null
	 * unchanged; otherwise it returns the trimmed text or throws IllegalArgumentException naming
	 * the value it was given. Because the result stays text and is never parsed, leading zeros are
	 * kept and no overflow can occur: "007" stays 007, and a 30-digit string passes.
	 */
	private static String valorNumerico(String valor) {
		// A null argument comes back as null, and once concatenated into a query it reads as the
		// text null.
		if (valor == null) {
			return null;
		}
		// Trimming first means " 7 " is accepted and returned as "7", so no stray spaces reach the
		// SQL.
		String texto = valor.trim();
		// The pattern must match the whole trimmed text: an optional leading minus, then one or
		// more digits. "12" and "-3" pass, while "", "3.5", "+4" and "1 2" throw.
		if (!texto.matches("-?\\d+")) {
			// The exception message carries the untrimmed input exactly as it was passed in.
			throw new IllegalArgumentException("Valor numérico inválido: " + valor);
		}
		return texto;
	}
}
