/*
 * Builds the supplier registration screen by describing table FORNECEDOR and its fields, then
 * letting CadastroTabela.montaTela assemble the panel inside the given dialog.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro dos fornecedores (TCE.FORNECEDOR).
 */
public class CadFornecedor extends TceJPanel {

    public CadFornecedor(JDialog jDialogPai) {
        // Passes the reference month and year of Principal.unidadeGestora, narrowed to short, to
        // TceJPanel.
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        // The state is a lookup into CODIGO_UF labelled by T.NM_UF, and only DDD and Telefone get
        // false as the last argument.
        CadastroTabela fornecedor = new CadastroTabela("Fornecedor", "FORNECEDOR", "ID_FORNECEDOR")
                .campo("NU_CPFCNPJ", "CPF/CNPJ", true)
                .campo("NO_FORNECEDOR", "Nome", true)
                .campo("DE_MUNICIPIO", "Município", true)
                .lista("ID_CODIGOUF", "Estado", "CODIGO_UF", "ID_CODIGOUF", "T.NM_UF", true)
                .campo("NU_DDD", "DDD", false)
                .campo("NU_FONE", "Telefone", false);
        CadastroTabela.montaTela(this, jDialogPai, fornecedor);
    }
}
