package br.gov.pi.tce.sagres.gui;
import br.gov.pi.tce.sagres.gui.cadastros.CadAcao;
import br.gov.pi.tce.sagres.gui.cadastros.CadAgentePolitico;
import br.gov.pi.tce.sagres.gui.cadastros.CadCadastroConta;
import br.gov.pi.tce.sagres.gui.cadastros.CadCadastroGeral;
import br.gov.pi.tce.sagres.gui.cadastros.CadDespesaExtra;
import br.gov.pi.tce.sagres.gui.cadastros.CadDotacao;
import br.gov.pi.tce.sagres.gui.cadastros.CadEmpenho;
import br.gov.pi.tce.sagres.gui.cadastros.CadFornecedor;
import br.gov.pi.tce.sagres.gui.cadastros.CadGestor;
import br.gov.pi.tce.sagres.gui.cadastros.CadNormaAtualizacao;
import br.gov.pi.tce.sagres.gui.cadastros.CadOrcamento;
import br.gov.pi.tce.sagres.gui.cadastros.CadOrdenador;
import br.gov.pi.tce.sagres.gui.cadastros.CadPrevisaoReceita;
import br.gov.pi.tce.sagres.gui.cadastros.CadPrograma;
import br.gov.pi.tce.sagres.gui.cadastros.CadReceitaExtra;
import br.gov.pi.tce.sagres.gui.cadastros.CadReceitaOrcamentaria;
import br.gov.pi.tce.sagres.gui.cadastros.CadRelacionamentoReceitaOrcamentaria;
import br.gov.pi.tce.sagres.gui.cadastros.CadRestoInscrito;
import br.gov.pi.tce.sagres.gui.cadastros.CadSaldoInicial;
import br.gov.pi.tce.sagres.gui.cadastros.CadSaldoMensalConciliacao;
import br.gov.pi.tce.sagres.gui.cadastros.CadTecnicoResponsavel;
import br.gov.pi.tce.sagres.gui.cadastros.CadUnidadeOrcamentaria;
import br.gov.pi.tce.sagres.gui.operacional.OpeBackup;
import br.gov.pi.tce.sagres.gui.operacional.OpeExportacao;
import br.gov.pi.tce.sagres.gui.operacional.OpeImportacao;
import br.gov.pi.tce.sagres.gui.operacional.OpeTratamentoDados;
import br.gov.pi.tce.sagres.gui.reports.RelGeral;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Main window of the application. Each menu handler opens one registration, operation or report
 * screen, passing this class to showJFrame or showJDialog. The shared entityManagerFactory must be
 * open while the window is in use, because both exit paths close it.
 */
public class Principal extends javax.swing.JFrame {
    
    /**
     * Static so that screens opened from this window reach the same factory. Both exit paths close
     * it; switching user relies on Login to open a new one before other screens use it.
     */
    public static javax.persistence.EntityManagerFactory entityManagerFactory;

    /**
     * Closing the window goes through the same path as the exit menu item, so the factory is
     * closed and the process ends instead of leaving a hidden frame running.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        jMISairSistemaActionPerformed(null);
    }

    /**
     * Screens opened in a JFrame keep a static instance. When it is non-null the existing window
     * is shown and raised instead of creating a second one. A new instance is created only while
     * that field is null.
     */
    private void jMIEmpenhoActionPerformed(java.awt.event.ActionEvent evt) {
        if (CadEmpenho.cadEmpenho != null) {
            CadEmpenho.cadEmpenho.setVisible(true);
            CadEmpenho.cadEmpenho.getJFrame().toFront();
        } else {
            JFrame frame = new JFrame("Cadastro de Empenho - Sagres 2019");
            showJFrame(new CadEmpenho(frame), frame, this.getClass());
        }
    }

    /**
     * Modal dialog with no instance check. Each choice builds a fresh screen, and modality blocks
     * input to this window until the dialog closes, so two cannot be open at once from here.
     */
    private void jMIAgentePoliticoActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Agente Político - Sagres 2019", true);
        showJDialog(new CadAgentePolitico(dialog), dialog, this.getClass());
    }

    /**
     * The static instance is checked here too, but a new screen is built on a modal JDialog. While
     * that dialog is open, this menu cannot be used again, so the reuse branch only matters after
     * the dialog has closed and left the field set.
     */
    private void jMIGestorActionPerformed(java.awt.event.ActionEvent evt) {
        if (CadGestor.cadGestor != null) {
            CadGestor.cadGestor.setVisible(true);
            CadGestor.cadGestor.getJFrame().toFront();
        } else {
            JDialog dialog = new JDialog(this, "Cadastro de Gestor - Sagres 2019", true);
            showJDialog(new CadGestor(dialog), dialog, this.getClass());
        }
    }

    private void jMIOrdenadorActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Ordenador - Sagres 2019", true);
        showJDialog(new CadOrdenador(dialog), dialog, this.getClass());
    }

    private void jMIResponsavelTecnicoActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Técnico Responsável - Sagres 2019", true);
        showJDialog(new CadTecnicoResponsavel(dialog), dialog, this.getClass());
    }

    private void jMIUnidadeGestoraActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Unidade Gestora - Sagres 2019", true);
        showJDialog(new CadCadastroGeral(dialog), dialog, this.getClass());
    }

    private void jMIContasBancariasActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Conta Bancária - Sagres 2019", true);
        showJDialog(new CadCadastroConta(dialog), dialog, this.getClass());
    }

    /**
     * The menu item is named for legal grounds but opens the budget screen; the title matches the
     * screen actually shown.
     */
    private void jMIFundamentacaoLegalActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Orçamento - Sagres 2019", true);
        showJDialog(new CadOrcamento(dialog), dialog, this.getClass());
    }

    private void jMISaldoInicioExercicioActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Saldo Inicial - Sagres 2019", true);
        showJDialog(new CadSaldoInicial(dialog), dialog, this.getClass());
    }

    private void jMISaldoMesSeguinteActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Saldo Mensal e Conciliação Bancária - Sagres 2019", true);
        showJDialog(new CadSaldoMensalConciliacao(dialog), dialog, this.getClass());
    }

    private void jMIAtualizacaoOrcamentariaActionPerformed(java.awt.event.ActionEvent evt) {
        if (CadNormaAtualizacao.cadNormaAtualizacao != null) {
            CadNormaAtualizacao.cadNormaAtualizacao.setVisible(true);
            CadNormaAtualizacao.cadNormaAtualizacao.getJFrame().toFront();
        } else {
            JFrame frame = new JFrame("Cadastro de Norma de Atualização - Sagres 2019");
            showJFrame(new CadNormaAtualizacao(frame), frame, this.getClass());
        }
    }

    private void jMIFornecedoresActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Fornecedores - Sagres 2019", true);
        showJDialog(new CadFornecedor(dialog), dialog, this.getClass());
    }

    private void jMIRelacionamentoRecOrcActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Associação de códigos da receita orçamentária do TCE / UG - Sagres 2019", true);
        showJDialog(new CadRelacionamentoReceitaOrcamentaria(dialog), dialog, this.getClass());
    }

    private void jMIPrevisaoReceitaActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Receita Prevista - Sagres 2019", true);
        showJDialog(new CadPrevisaoReceita(dialog), dialog, this.getClass());
    }

    private void jMIReceitaOrcamentariaActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Receita Orçamentária - Sagres 2019", true);
        showJDialog(new CadReceitaOrcamentaria(dialog), dialog, this.getClass());
    }

    private void jMIReceitaActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Receita Extra Orçamentária - Sagres 2019", true);
        showJDialog(new CadReceitaExtra(dialog), dialog, this.getClass());
    }

    private void jMIDespesaActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Despesa Extra Orçamentária - Sagres 2019", true);
        showJDialog(new CadDespesaExtra(dialog), dialog, this.getClass());
    }

    private void jMIUnidadeOrcamentariaActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Unidade Orçamentária - Sagres 2019", true);
        showJDialog(new CadUnidadeOrcamentaria(dialog), dialog, this.getClass());
    }

    private void jMIProgramaActionPerformed(java.awt.event.ActionEvent evt) {
        if (CadPrograma.cadPrograma != null) {
            CadPrograma.cadPrograma.setVisible(true);
            CadPrograma.cadPrograma.getJFrame().toFront();
        } else {
            JDialog dialog = new JDialog(this, "Cadastro de Programa - Sagres 2019", true);
            showJDialog(new CadPrograma(dialog), dialog, this.getClass());
        }
    }

    private void jMIAcaoActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Ação (Projeto / Atividade / Op. Especial) - Sagres 2019", true);
        showJDialog(new CadAcao(dialog), dialog, this.getClass());
    }

    /**
     * Any exception thrown while building or showing the allocation screen is caught and dropped,
     * so the menu action just does nothing visible in that case.
     */
    private void jMIDespesaFixadaActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Cadastro de Dotação - Sagres 2019", true);
        try {
            showJDialog(new CadDotacao(dialog), dialog, this.getClass());
        } catch (Exception ex) {
        }
    }

    private void jMIRestoAPagarActionPerformed(java.awt.event.ActionEvent evt) {
        if (CadRestoInscrito.cadRestoInscrito != null) {
            CadRestoInscrito.cadRestoInscrito.setVisible(true);
            CadRestoInscrito.cadRestoInscrito.getJFrame().toFront();
        } else {
            JFrame frame = new JFrame("Cadastro de Empenhos de Restos Inscritos - Sagres 2019");
            showJFrame(new CadRestoInscrito(frame), frame, this.getClass());
        }
    }

    private void jMIArquivosIntermediariosActionPerformed(java.awt.event.ActionEvent evt) {
        if (OpeImportacao.opeImportacao != null) {
            OpeImportacao.opeImportacao.setVisible(true);
            OpeImportacao.opeImportacao.getJFrame().toFront();
        } else {
            JDialog dialog = new JDialog(this, "Importação de Dados - Sagres 2019", true);
            showJDialog(new OpeImportacao(dialog), dialog, this.getClass());
        }
    }

    /**
     * All report menus share the single static RelGeral.relGeral. If any report window is still
     * registered there, that one is brought forward, even when a different report was chosen. A
     * new report is built only when the field is null.
     */
    private void jMIUnidadeOrcActionPerformed(java.awt.event.ActionEvent evt) {
        if (RelGeral.relGeral != null) {
            RelGeral.relGeral.setVisible(true);
            RelGeral.relGeral.getJFrame().toFront();
        } else {
            JFrame frame = new JFrame("Unidade Orçamentária - Sagres 2019");
            // The column aliases are the field names the named report layout reads. Renaming an
            // alias without changing the layout breaks that field.
            String query =
                    "SELECT UNIDADEORCAMENTARIA.NU_UNORCAMENTARIA AS UNIDADEORCAMENTARIA_NU_UNORCAMENTARIA, UNIDADEORCAMENTARIA.DE_UORCAMENTARIA AS UNIDADEORCAMENTARIA_DE_UORCAMENTARIA, "
                    + "UGESTORA.DE_UGESTORA AS UGESTORA_DE_UGESTORA, UNIDADEORCAMENTARIA.DT_MESREFERENCIA AS UGESTORA_DT_MESREFERENCIA, "
                    + "UNIDADEORCAMENTARIA.DT_ANOREFERENCIA AS UGESTORA_DT_ANOREFERENCIA FROM TCE.UNIDADEORCAMENTARIA UNIDADEORCAMENTARIA "
                    + "left JOIN TCE.UGESTORA UGESTORA ON UGESTORA.ID_UGESTORA = UNIDADEORCAMENTARIA.ID_UGESTORAADM";
            // The quoted year and month columns are handed to RelGeral separately from the query,
            // apparently to filter by reference period. They must name columns of a table that
            // appears in the query, using the same table alias.
            String atributoAno = "UNIDADEORCAMENTARIA.\"DT_ANOREFERENCIA\"";
            String atributoMes = "UNIDADEORCAMENTARIA.\"DT_MESREFERENCIA\"";
            RelGeral relGeral = new RelGeral(frame, "relUnidadeOrcamentaria", null, query, atributoAno, atributoMes);
            showJFrame(relGeral, frame, this.getClass());
        }
    }

    private void jMIProgramasActionPerformed(java.awt.event.ActionEvent evt) {
        if (RelGeral.relGeral != null) {
            RelGeral.relGeral.setVisible(true);
            RelGeral.relGeral.getJFrame().toFront();
        } else {
            JFrame frame = new JFrame("Programa - Sagres 2019");
            // Uses an inner join, so programs without a matching management unit are left out. The
            // unit-budget report uses a left join and keeps units without one.
            String query =
                    "SELECT UGESTORA.DE_UGESTORA AS DESCRICAO_UNIDADE, PROGRAMA.DE_PROGRAMA AS DESCRICAO_PROGRAMA, PROGRAMA.NU_PROGRAMA AS NUMERO_PROGRAMA, "
                    + "PROGRAMA.DT_MESREFERENCIA AS MES_REFERENCIA, PROGRAMA.DT_ANOREFERENCIA AS ANO_REFERENCIA FROM TCE.UGESTORA UGESTORA "
                    + "INNER JOIN TCE.PROGRAMA PROGRAMA ON UGESTORA.ID_UGESTORA = PROGRAMA.ID_UGESTORA";
            String atributoAno = "PROGRAMA.\"DT_ANOREFERENCIA\"";
            String atributoMes = "PROGRAMA.\"DT_MESREFERENCIA\"";
            RelGeral relGeral = new RelGeral(frame, "relPrograma", null, query, atributoAno, atributoMes);
            showJFrame(relGeral, frame, this.getClass());
        }
    }

    private void jMIAcoesActionPerformed(java.awt.event.ActionEvent evt) {
        if (RelGeral.relGeral != null) {
            RelGeral.relGeral.setVisible(true);
            RelGeral.relGeral.getJFrame().toFront();
        } else {
            JFrame frame = new JFrame("Ação - Sagres 2019");
            String query =
                    "SELECT UGESTORA.DE_UGESTORA AS DESCRICAO_UNIDADE_GESTORA, ACAO.DT_ANOREFERENCIA AS ANO_REFERENCIA, ACAO.DE_ACAO AS DESCRICAO_ACAO, "
                    + "ACAO.DT_MESREFERENCIA AS MES_REFERENCIA, ACAO.NU_ACAO AS CODIGO FROM TCE.UGESTORA UGESTORA "
                    + "INNER JOIN TCE.ACAO ACAO ON UGESTORA.ID_UGESTORA = ACAO.ID_UGESTORA ";
            String atributoAno = "ACAO.\"DT_ANOREFERENCIA\"";
            String atributoMes = "ACAO.\"DT_MESREFERENCIA\"";
            RelGeral relGeral = new RelGeral(frame, "relAcao", null, query, atributoAno, atributoMes);
            showJFrame(relGeral, frame, this.getClass());
        }
    }

    private void jMIRelContaBancariaActionPerformed(java.awt.event.ActionEvent evt) {
        if (RelGeral.relGeral != null) {
            RelGeral.relGeral.setVisible(true);
            RelGeral.relGeral.getJFrame().toFront();
        } else {
            JFrame frame = new JFrame("Conta Bancária - Sagres 2019");
            // The bank-account report joins through UGESTORAADM, not UGESTORA. It shows the
            // administrative unit's code under the alias UGESTORA_DE_UGESTORA.
            String query =
                    "SELECT UGESTORAADM.DE_CODUGESTORAADM AS UGESTORA_DE_UGESTORA, CADASTROCONTA.NU_AGENCIA AS CADASTROCONTA_NU_AGENCIA, "
                    + "CADASTROCONTA.NU_CONTA AS CADASTROCONTA_NU_CONTA, CODIGO_BANCO.NU_BANCO AS CODIGO_BANCO_NU_BANCO, "
                    + "CADASTROCONTA.DT_MESREFERENCIA AS CADASTROCONTA_DT_MESREFERENCIA, CADASTROCONTA.DT_ANOREFERENCIA AS CADASTROCONTA_DT_ANOREFERENCIA, "
                    + "CADASTROCONTA.DE_CONTA AS CADASTROCONTA_DE_CONTA FROM TCE.CODIGO_BANCO CODIGO_BANCO INNER JOIN TCE.CADASTROCONTA CADASTROCONTA "
                    + "ON CODIGO_BANCO.ID_BANCO = CADASTROCONTA.ID_BANCO INNER JOIN TCE.UGESTORAADM UGESTORAADM "
                    + "ON CADASTROCONTA.ID_UGESTORAADM = UGESTORAADM.ID_UGESTORAADM";
            String atributoAno = "CADASTROCONTA.\"DT_ANOREFERENCIA\"";
            String atributoMes = "CADASTROCONTA.\"DT_MESREFERENCIA\"";
            RelGeral relGeral = new RelGeral(frame, "relContaBancaria", null, query, atributoAno, atributoMes);
            showJFrame(relGeral, frame, this.getClass());
        }
    }

    private void jMIRelReceitaOrcActionPerformed(java.awt.event.ActionEvent evt) {
        if (RelGeral.relGeral != null) {
            RelGeral.relGeral.setVisible(true);
            RelGeral.relGeral.getJFrame().toFront();
        } else {
            JFrame frame = new JFrame("Código Receita Orçamentária - Sagres 2019");
            String query =
                    "SELECT UGESTORA.DE_UGESTORA AS UGESTORA_DE_UGESTORA, RELACIONAMENTORECEITAORCAMENTARIA.DT_MESREFERENCIA AS UGESTORA_DT_MESREFERENCIA, "
                    + "RELACIONAMENTORECEITAORCAMENTARIA.DT_ANOREFERENCIA AS UGESTORA_DT_ANOREFERENCIA, CODIGO_RECEITAORCAMENTARIA.NU_RECEITAORCTCE AS CODIGO_RECEITAORCAMENTARIA_NU_RECEITAORCTCE, "
                    + "CODIGO_RECEITAORCAMENTARIA.DE_RECEITAORCTCE AS CODIGO_RECEITAORCAMENTARIA_DE_RECEITAORCTCE, RELACIONAMENTORECEITAORCAMENTARIA.NU_RECORCAMENTARIAUG AS CODIGO_UG, "
                    + "RELACIONAMENTORECEITAORCAMENTARIA.DE_RECEITAORCUG AS DESCRICAO_CODIGO_UG FROM TCE.UGESTORA UGESTORA INNER JOIN TCE.RELACIONAMENTORECEITAORCAMENTARIA RELACIONAMENTORECEITAORCAMENTARIA "
                    + "ON UGESTORA.ID_UGESTORA = RELACIONAMENTORECEITAORCAMENTARIA.ID_UGESTORA INNER JOIN TCE.CODIGO_RECEITAORCAMENTARIA CODIGO_RECEITAORCAMENTARIA "
                    + "ON RELACIONAMENTORECEITAORCAMENTARIA.ID_CODRECORCAMENTARIA = CODIGO_RECEITAORCAMENTARIA.ID_CODRECORCAMENTARIA";
            String atributoAno = "RELACIONAMENTORECEITAORCAMENTARIA.\"DT_ANOREFERENCIA\"";
            String atributoMes = "RELACIONAMENTORECEITAORCAMENTARIA.\"DT_MESREFERENCIA\"";
            RelGeral relGeral = new RelGeral(frame, "relCodigoReceitaOrcamentaria", null, query, atributoAno, atributoMes);
            showJFrame(relGeral, frame, this.getClass());
        }
    }

    /**
     * Empty handlers: choosing these menu items does nothing.
     */
    private void jMNRelMensaisActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void jMIRelReceitaExtraOrcActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void jMIRelDespesaExtraOrcActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * This report is built from the layout alone. The query and the period columns are empty
     * strings, and the extra last argument names the layout again. Month and year are put into the
     * parameter map as null keys, so they exist for RelGeral to fill or pass through.
     */
    private void jMIRelEmpenhosActionPerformed(java.awt.event.ActionEvent evt) {
        if (RelGeral.relGeral != null) {
            RelGeral.relGeral.setVisible(true);
            RelGeral.relGeral.getJFrame().toFront();
        } else {
            JFrame frame = new JFrame("Relação de Empenhos");
            String query = "";
            String atributoAno = "";
            String atributoMes = "";
            Map parametros = new HashMap();
            parametros.put("MES_REFERENCIA", null);
            parametros.put("ANO_REFERENCIA", null);
            RelGeral relGeral = new RelGeral(frame, "relRelacaoEmpenhos", parametros, query, atributoAno, atributoMes, "relRelacaoEmpenhos");
            showJFrame(relGeral, frame, this.getClass());
        }
    }

    /**
     * Backup is offered only for the embedded database. Otherwise an informative message is shown
     * and the method returns before the dialog is built.
     */
    private void jMIBackupActionPerformed(java.awt.event.ActionEvent evt) {
        if (!Login.configDB.isBancoEmbutido()) {
            JOptionPane.showMessageDialog(this,
                    "O Backup do banco de dados para usuários do Sagres 2019 em Sql Server\n"
                    + "é de responsabilidade do DBA da instituição onde o sistema está instalado.",
                    "Operação não disponível...", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        JDialog dialog = new JDialog(this, "Backup - Sagres 2019", true);
        showJDialog(new OpeBackup(dialog), dialog, this.getClass());
    }

    /**
     * The order matters here. The factory is closed and this window disposed before Login is shown
     * and connects, so no screen keeps using the old session. Screens still open from the old
     * session are not closed here.
     */
    private void jMIAlteracaoUsuarioUGActionPerformed(java.awt.event.ActionEvent evt) {
        entityManagerFactory.close();
        this.dispose();
        Login login = new Login();
        login.setVisible(true);
        login.conecta();
    }

    /**
     * The factory is closed before the process exits so pending persistence work is released.
     * System.exit ends every remaining window, including frames opened by the handlers above.
     */
    private void jMISairSistemaActionPerformed(java.awt.event.ActionEvent evt) {
        entityManagerFactory.close();
        this.dispose();
        System.exit(0);
    }

    private void jMIGerarInformacoesTCEActionPerformed(java.awt.event.ActionEvent evt) {
        if (OpeExportacao.opeExportacao != null) {
            OpeExportacao.opeExportacao.setVisible(true);
            OpeExportacao.opeExportacao.getJFrame().toFront();
        } else {
            JDialog dialog = new JDialog(this, "Exportação dos dados para o TCE - Sagres 2019", true);
            // Export and data handling receive this window as well as their dialog, so they can
            // refer back to the main frame.
            showJDialog(new OpeExportacao(dialog, this), dialog, this.getClass());
        }
    }

    private void jMITratamentoDadosActionPerformed(java.awt.event.ActionEvent evt) {
        JDialog dialog = new JDialog(this, "Tratamento de Dados - Sagres 2019", true);
        showJDialog(new OpeTratamentoDados(dialog, this), dialog, this.getClass());
    }

    /**
     * The button runs the same shutdown as the exit menu item.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        jMISairSistemaActionPerformed(null);
    }
}
