/*
 * Registration screen for RELACIONAMENTOFONTERECURSO with a single lookup of funding source types,
 * laid out by CadastroTabela.montaTela.
 */
package br.gov.pi.tce.sagres.gui.cadastros;

import br.gov.pi.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.CadastroTabela;
import br.gov.pi.tce.sagres.utils.TceJPanel;
import javax.swing.JDialog;

/**
 * Cadastro do relacionamento das fontes de recurso da unidade (TCE.RELACIONAMENTOFONTERECURSO).
 */
public class CadRelacionamentoFonteRecurso extends TceJPanel {

    public CadRelacionamentoFonteRecurso(JDialog jDialogPai) {
        super(Principal.unidadeGestora.getMesReferencia().shortValue(), Principal.unidadeGestora.getAnoReferencia().shortValue());
        // The numeric code is cast to CHAR(5) and trimmed before the || concatenation, so code 100
        // reads '100 - ' plus the description, with no trailing padding.
        CadastroTabela relacionamento = new CadastroTabela("Relacionamento Fonte Recurso", "RELACIONAMENTOFONTERECURSO", "ID_RELACIONAMENTOFONTERECURSO")
                .lista("ID_TIPOFONTERECURSOS", "Fonte de Recurso", "TIPO_FONTERECURSO", "ID_TIPOFONTERECURSOS", "TRIM(CAST(T.NU_TIPOFONTERECURSO AS CHAR(5))) || ' - ' || T.DE_TIPOFONTERECURSOS", true);
        CadastroTabela.montaTela(this, jDialogPai, relacionamento);
    }
}
