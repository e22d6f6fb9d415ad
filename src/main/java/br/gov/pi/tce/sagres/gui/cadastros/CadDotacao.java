/*
 * Builds the appropriation screen from one CadastroTabela description over DOTACAO. It has nine
 * lookup columns, one per classification level, followed by the classification text and the
 * budgeted amount, all with the flag true.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro da despesa fixada por dotação (TCE.DOTACAO).
 */
public class CadDotacao extends TceJPanel {

    public CadDotacao(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        CadastroTabela dotacao = new CadastroTabela("Dotação", "DOTACAO", "ID_DOTACAO")
                .lista("ID_UNORCAMENTARIA", "Unidade Orçamentária", "UNIDADEORCAMENTARIA", "ID_UNORCAMENTARIA", "T.DE_UORCAMENTARIA", true)
                .lista("ID_CODFUNCAO", "Função", "CODIGO_FUNCAO", "ID_CODFUNCAO", "TRIM(CAST(T.NU_FUNCAO AS CHAR(5))) || ' - ' || T.DE_FUNCAO", true)
                .lista("ID_CODSUBFUNCAO", "Subfunção", "CODIGO_SUBFUNCAO", "ID_CODSUBFUNCAO", "TRIM(CAST(T.NU_SUBFUNCAO AS CHAR(5))) || ' - ' || T.DE_SUBFUNCAO", true)
                .lista("ID_PROGRAMA", "Programa", "PROGRAMA", "ID_PROGRAMA", "T.DE_PROGRAMA", true)
                .lista("ID_ACAO", "Ação", "ACAO", "ID_ACAO", "T.DE_ACAO", true)
                .lista("ID_CODCATECONOMICA", "Categoria Econômica", "CODIGO_CATEGORIAECONOMICA", "ID_CODCATECONOMICA", "TRIM(CAST(T.NU_CATECONOMICA AS CHAR(5))) || ' - ' || T.DE_CATECONOMICA", true)
                .lista("ID_CODNATDESPESA", "Natureza da Despesa", "CODIGO_NATUREZADESPESA", "ID_CODNATDESPESA", "TRIM(CAST(T.NU_NATDESPESA AS CHAR(5))) || ' - ' || T.DE_NATDESPESA", true)
                .lista("ID_MODALIDADEDESPESA", "Modalidade", "CODIGO_MODALIDADEDESPESA", "ID_MODALIDADEDESPESA", "TRIM(CAST(T.NU_MODALIDADEDESPESA AS CHAR(5))) || ' - ' || T.DE_MODALIDADE", true)
                .lista("ID_CODELEMENTODESPESA", "Elemento", "CODIGO_ELEMENTODESPESA", "ID_CODELEMENTODESPESA", "T.NU_ELEMENTODESPESA || ' - ' || T.DE_ELEMENTO", true)
                .campo("NU_CLASSIFICACAO", "Classificação", true)
                .campo("VL_ORCADO", "Valor Orçado", true);
        CadastroTabela.montaTela(this, jDialogPai, dotacao);
    }
}
