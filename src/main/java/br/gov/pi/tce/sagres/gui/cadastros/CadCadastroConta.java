/*
 * Builds the bank account screen from one CadastroTabela description over CADASTROCONTA, with two
 * lookup columns and three text columns.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro das contas bancárias (TCE.CADASTROCONTA).
 */
public class CadCadastroConta extends TceJPanel {

    public CadCadastroConta(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        // Both lookups show "number - description" built by SQL concatenation, e.g. bank number
        // 001 named X appears as "001 - X". The administrative unit list reads UGESTORAADM, the
        // unit in use, not the catalogue table.
        CadastroTabela conta = new CadastroTabela("Conta Bancária", "CADASTROCONTA", "ID_CADASTROCONTAS")
                .lista("ID_BANCO", "Banco", "CODIGO_BANCO", "ID_BANCO", "T.NU_BANCO || ' - ' || T.NM_BANCO", true)
                .lista("ID_UGESTORAADM", "Unidade Administrativa", "UGESTORAADM", "ID_UGESTORAADM", "T.NU_CODUGESTORAADM || ' - ' || T.DE_CODUGESTORAADM", true)
                .campo("NU_AGENCIA", "Agência", true)
                .campo("NU_CONTA", "Conta", true)
                .campo("DE_CONTA", "Descrição", false);
        CadastroTabela.montaTela(this, jDialogPai, conta);
    }
}
