/*
 * Builds the employer pension contribution screen from one CadastroTabela description over
 * CONTRIBUICAOPREVIDENCIARIAPATRONAL. It is keyed by ID_CONTRIBUICAOPATRONAL and has five amount
 * columns.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro da contribuição previdenciária patronal (TCE.CONTRIBUICAOPREVIDENCIARIAPATRONAL).
 */
public class CadContribuicaoPrevidenciariaPatronal extends TceJPanel {

    public CadContribuicaoPrevidenciariaPatronal(JDialog jDialogPai) {
        // Unboxes the reference month and year of Principal.unidadeGestora. Both must be set, or
        // the constructor throws NullPointerException.
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        // The due and booked amounts carry the flag true. Directly paid benefits and the two
        // collected amounts carry false.
        CadastroTabela contribuicao = new CadastroTabela("Contribuição Patronal", "CONTRIBUICAOPREVIDENCIARIAPATRONAL", "ID_CONTRIBUICAOPATRONAL")
                .campo("VL_DEVIDO", "Valor Devido", true)
                .campo("VL_CONTABILIZADO", "Valor Contabilizado", true)
                .campo("VL_BENEFICIOSPAGOSDIRETAMENTE", "Benefícios Pagos Diretamente", false)
                .campo("VL_RECOLHIDOPRINCIPAL", "Recolhido (Principal)", false)
                .campo("VL_RECOLHIDOMULTASJUROS", "Recolhido (Multas e Juros)", false);
        CadastroTabela.montaTela(this, jDialogPai, contribuicao);
    }
}
