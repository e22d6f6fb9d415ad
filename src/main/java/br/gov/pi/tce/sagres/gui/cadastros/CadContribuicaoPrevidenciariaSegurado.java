/*
 * Builds the insured pension contribution screen from one CadastroTabela description over
 * CONTRIBUICAOPREVIDENCIARIASEGURADO. It has four amount columns and no lookups.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro da contribuição previdenciária do segurado (TCE.CONTRIBUICAOPREVIDENCIARIASEGURADO).
 */
public class CadContribuicaoPrevidenciariaSegurado extends TceJPanel {

    public CadContribuicaoPrevidenciariaSegurado(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        // The withheld and booked amounts carry the flag true, and the two collected amounts carry
        // false. Unlike the employer screen, there is no column for directly paid benefits.
        CadastroTabela contribuicao = new CadastroTabela("Contribuição do Segurado", "CONTRIBUICAOPREVIDENCIARIASEGURADO", "ID_CONTRIBUICAOSEGURADO")
                .campo("VL_RETIDO", "Valor Retido", true)
                .campo("VL_CONTABILIZADO", "Valor Contabilizado", true)
                .campo("VL_RECOLHIDOPRINCIPAL", "Recolhido (Principal)", false)
                .campo("VL_RECOLHIDOMULTASJUROS", "Recolhido (Multas e Juros)", false);
        CadastroTabela.montaTela(this, jDialogPai, contribuicao);
    }
}
