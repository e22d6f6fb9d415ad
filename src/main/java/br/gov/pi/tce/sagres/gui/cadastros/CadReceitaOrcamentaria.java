/*
 * Registration screen for budget revenue entries in RECEITAORCAMENTARIA: a revenue lookup, an
 * entry type lookup and the entry value, laid out by CadastroTabela.montaTela.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro do lançamento da receita orçamentária (TCE.RECEITAORCAMENTARIA).
 */
public class CadReceitaOrcamentaria extends TceJPanel {

    public CadReceitaOrcamentaria(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        // The revenue list draws from RELACIONAMENTORECEITAORCAMENTARIA, so only unit codes
        // already registered there through CadRelacionamentoReceitaOrcamentaria can be chosen.
        CadastroTabela receita = new CadastroTabela("Receita Orçamentária", "RECEITAORCAMENTARIA", "ID_RECEITAORCAMENTARIA")
                .lista("ID_RELRECEITAORCAMENTARIA", "Receita", "RELACIONAMENTORECEITAORCAMENTARIA", "ID_RELRECEITAORCAMENTARIA", "T.NU_RECORCAMENTARIAUG || ' - ' || T.DE_RECEITAORCUG", true)
                .lista("ID_TIPORECEITALANCADA", "Tipo de Lançamento", "TIPO_RECEITA_LANCADA", "ID_TIPORECEITALANCADA", "T.DE_TIPORECEITALANCADA", true)
                .campo("VL_LANCAMENTOORC", "Valor", true);
        CadastroTabela.montaTela(this, jDialogPai, receita);
    }
}
