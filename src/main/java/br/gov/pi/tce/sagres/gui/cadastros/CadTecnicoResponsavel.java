/*
 * Registration screen for TECNICORESPONSAVEL with three typed fields, laid out by
 * CadastroTabela.montaTela in the given dialog.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro dos técnicos responsáveis (TCE.TECNICORESPONSAVEL).
 */
public class CadTecnicoResponsavel extends TceJPanel {

    public CadTecnicoResponsavel(JDialog jDialogPai) {
        // The reference month and year are read from Principal.unidadeGestora when the screen is
        // built.
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        // Name and CPF get true as the last argument and e-mail gets false; there is no lookup on
        // this screen.
        CadastroTabela tecnicoResponsavel = new CadastroTabela("Responsável Técnico", "TECNICORESPONSAVEL", "ID_TECNICORESPONSAVEL")
                .campo("NO_TECNICORESPONSAVEL", "Nome", true)
                .campo("NU_CPF", "CPF", true)
                .campo("NM_EMAIL", "E-mail", false);
        CadastroTabela.montaTela(this, jDialogPai, tecnicoResponsavel);
    }
}
