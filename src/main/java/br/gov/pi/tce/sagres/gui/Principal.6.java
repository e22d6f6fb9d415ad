package br.gov.pi.tce.sagres.gui;

import br.gov.pi.tce.sagres.entity.v2019.Instalacao;
import br.gov.pi.tce.sagres.entity.v2019.UnidadeGestora;
import br.gov.pi.tce.sagres.entity.v2019.VersaoBanco;
import br.gov.pi.tce.sagres.gui.reports.RelGeral;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Principal extends JFrame{

    public static EntityManagerFactory entityManagerFactory;
    /**
     * This must match the last version number set in verificaAtualizacaoBanco. It is also appended
     * to every window title opened through showJFrame and showJDialog.
     */
    public static String VERSAO_SAGRES = "1.13"; 
    private JTextField jTFCompetencia;
                          
    private void jMIRelSaldoMensalActionPerformed(ActionEvent evt) {
        // Only one Saldo Mensal window is kept. If one already exists, it is shown and brought to
        // the front instead of building a new report.
        if(RelGeral.relGeral != null){
           RelGeral.relGeral.setVisible(true);
           RelGeral.relGeral.getJFrame().toFront();
        }
        else{
            JFrame  frame = new JFrame("Saldo Mensal - Sagres 2019");
            String query;
            // The LEFT JOINs keep months that have no reconciliation rows. For those months SUM is
            // NULL, and the CASE turns it into 0.00. Reconciliation types 4 and 5 are subtracted
            // and all others are added. For example, 100 of type 1 and 30 of type 4 give 70.
            query = "SELECT UGESTORA.DE_UGESTORA AS UGESTORA_DE_UGESTORA, " +
                    "SALDOMENSAL.DT_MESREFERENCIA AS UGESTORA_DT_MESREFERENCIA, " +
                    "SALDOMENSAL.DT_ANOREFERENCIA AS UGESTORA_DT_ANOREFERENCIA, " +
                    "CODIGO_BANCO.NU_BANCO AS CODIGO_BANCO_NU_BANCO, " +
                    "CADASTROCONTA.NU_CONTA AS CADASTROCONTA_NU_CONTA, " +
                    "CADASTROCONTA.DE_CONTA AS CADASTROCONTA_DE_CONTA, " +
                    "SALDOMENSAL.VL_SALDO AS SALDO_DO_EXTRATO, " +
                    "(CASE WHEN SUM(CONCILIACAOBANCARIA.VL_CONCILIADO) IS NULL THEN 0.00 ELSE SUM((case when tipo_conciliacao.NU_TIPOCONCILIACAO in (4,5) then CONCILIACAOBANCARIA.VL_CONCILIADO * -1 ELSE CONCILIACAOBANCARIA.VL_CONCILIADO end))END) AS CONCILIACOES " +
                    "FROM TCE.SALDOMENSAL SALDOMENSAL " +
                    "LEFT JOIN TCE.CONCILIACAOBANCARIA CONCILIACAOBANCARIA ON SALDOMENSAL.ID_SALDOMENSAL = CONCILIACAOBANCARIA.ID_SALDOMENSAL " +
                    "LEFT JOIN TCE.TIPO_CONCILIACAO TIPO_CONCILIACAO ON CONCILIACAOBANCARIA.ID_TIPOCONCILIACAO = TIPO_CONCILIACAO.ID_TIPOCONCILIACAO " +
                    "INNER JOIN TCE.UGESTORA UGESTORA ON SALDOMENSAL.ID_UGESTORA = UGESTORA.ID_UGESTORA " +
                    "LEFT JOIN TCE.CADASTROCONTA CADASTROCONTA ON SALDOMENSAL.ID_CADASTROCONTAS = CADASTROCONTA.ID_CADASTROCONTAS " +
                    "LEFT JOIN TCE.CODIGO_BANCO CODIGO_BANCO ON CADASTROCONTA.ID_BANCO = CODIGO_BANCO.ID_BANCO " +
                    "GROUP BY UGESTORA.DE_UGESTORA, " +
                    "SALDOMENSAL.DT_MESREFERENCIA, " +
                    "SALDOMENSAL.DT_ANOREFERENCIA, " +
                    "CODIGO_BANCO.NU_BANCO, " +
                    "CADASTROCONTA.NU_CONTA, " +
                    "CADASTROCONTA.DE_CONTA, " +
                    "SALDOMENSAL.VL_SALDO " ;
            // The year and month columns are given separately from the query, as quoted
            // identifiers, because the query has no WHERE clause of its own.
            String atributoAno = "SALDOMENSAL.\"DT_ANOREFERENCIA\"";
            String atributoMes = "SALDOMENSAL.\"DT_MESREFERENCIA\"";
            RelGeral relGeral = new RelGeral(frame, "relSaldoMensal",null,query, atributoAno, atributoMes); 
            showJFrame(relGeral, frame, this.getClass());
        }
    }   
     
    /**
     * The dialog version of showJFrame. It applies the same steps but sets no icon, so classe is
     * not used here.
     */
    public static JDialog showJDialog(JPanel jPanel, JDialog dialog, Class<?> classe){
        dialog.setContentPane(jPanel);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // The version is appended to whatever title is already set, so showing the same dialog
        // twice adds it twice.
        dialog.setTitle(dialog.getTitle() + " v." + VERSAO_SAGRES);
        // pack must run before setLocationRelativeTo. Centering uses the window size, and passing
        // null centers the window on the screen.
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog;
    }
    
    /**
     * Fills the frame with the panel, sizes it, centers it, shows it, and sets the window icon.
     * Closing the frame disposes of it instead of exiting the program.
     */
    public static JFrame showJFrame(JPanel jPanel, JFrame frame, Class<?> classe){
        frame.setContentPane(jPanel);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // Like the dialog, a reused frame gets the version appended once more each time.
        frame.setTitle(frame.getTitle() + " v." + VERSAO_SAGRES);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        // The leading slash makes the path start at the classpath root rather than at the package
        // of classe. The icon is set after the frame is already visible.
        frame.setIconImage((new ImageIcon(classe.getResource("/img/iconeTCE.jpg"))).getImage());
        return frame;
    }
    public JTextField getJTFCompetencia() {
        return jTFCompetencia;
    }
    
    /**
     * Brings the local database up to the current schema and data version when the program starts
     * with the selected UG. It runs in one transaction, in order: it creates the Instalacao row if
     * none exists, then applies each pending migration step.
     */
    private void verificaAtualizacaoBanco(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();
        em.getTransaction().begin();
        try {
            // Any existing Instalacao row counts; a new one is created only when the table is
            // empty, with its id derived from the code of the given UG.
            List listaInstalacao = em.createQuery("FROM Instalacao").getResultList();
            if (listaInstalacao.isEmpty()) {
                Instalacao instalacao = new Instalacao();
                instalacao.setIdInstalacao(montarIdInstalacao(ug.getCodigoUG()));
                em.persist(instalacao);
            }
            // controle da versão da base de dados
            VersaoBanco versaoBanco = null;
            // Only the first VersaoBanco row returned is read and updated; any other rows are left
            // as they are.
            List listaVersao = em.createQuery("FROM VersaoBanco").getResultList();
            if (listaVersao.size() > 0) {
                versaoBanco = (VersaoBanco) listaVersao.get(0);
            } else {
                versaoBanco = new VersaoBanco();
                versaoBanco.setNumero("1.0");
                versaoBanco.setDescricao("Instalação do Sistema.");
                em.persist(versaoBanco);
                // Flushing sends the insert of the new version row to the database before the
                // migration steps below run in the same transaction.
                em.flush();
            }
            // Every block below tests the number the previous block may just have set, so a
            // database at any older version falls through all later steps in order, in one call.
            // For example, "1.0" runs every step and ends at "1.13". A new step must test the last
            // number set above it, or the chain stops there.
            if (versaoBanco.getNumero().equals("1.0")) {
                inserirNovaFonteRecursos();
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.1");
            }
            if (versaoBanco.getNumero().equals("1.1")) {
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.2");
            }
            if (versaoBanco.getNumero().equals("1.2")) {
                inserirNovaReceitaOrcamentaria();
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.3");
            }
            if (versaoBanco.getNumero().equals("1.3")) {
                inserirNovoCodigoElementoDespesa();
                inserirNovoSubElementoDespesa();
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.4");
            }
            if (versaoBanco.getNumero().equals("1.4")) {
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.5");
            }
            if (versaoBanco.getNumero().equals("1.5")) {
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.6");
            }
            if (versaoBanco.getNumero().equals("1.6")) {
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.7");
            }
            // Blocks that also accept their own target number run again when the stored version
            // already equals that target. A database at "1.7.1" repeats these four inserts before
            // moving on to "1.7.2".
            if (versaoBanco.getNumero().equals("1.7") || versaoBanco.getNumero().equals("1.7.1")) {
                inserirUGCortes(ug);
                inserirUGAdmCortes(ug);
                inserirUGCortesFinanceiro(ug);
                inserirUGAdmCortesFinanceiro(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.7.1");
            }
            if (versaoBanco.getNumero().equals("1.7.1")) {
                inserirUGFundAssistDesenvSaoJoseEgito(ug);
                inserirUGAdmFundAssistDesenvSaoJoseEgito(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.7.2");
            }
            if (versaoBanco.getNumero().equals("1.7.2")) {
                inserirUGInstPrevAfogadosIngazeiraPrev(ug);
                inserirUGInstPrevAfogadosIngazeiraPrev(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.7.3");
            }
            if (versaoBanco.getNumero().equals("1.7.3")) {
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.7.4");
            }
            if (versaoBanco.getNumero().equals("1.7.4")) {
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.8");
            }
            // At "1.9" this step is repeated and the chain then continues through the blocks
            // below.
            if (versaoBanco.getNumero().equals("1.8") || versaoBanco.getNumero().equals("1.9")) {
                inserirUGInstPrevAfogadosIngazeiraFinanceiro(ug);
                inserirUGAdmInstPrevAfogadosIngazeiraFinanceiro(ug);
                inserirUGFundoMunicipalPedra(ug);
                inserirUGAdmFundoMunicipalPedra(ug);
                inserirUGAdmRemoveRecife(ug);
                inserirUGFundoMunicipalPedra(ug);
                inserirUGAdmFundoMunicipalPedra(ug);
                inserirUGAssessoriaEspecPrefRecife(ug);
                inserirUGAdmAssessoriaEspecPrefRecife(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9");
            }
            if (versaoBanco.getNumero().equals("1.9") || versaoBanco.getNumero().equals("1.9.1")) {
                inserirUGCTTUToritama(ug);
                inserirUGAdmCTTUToritama(ug);
                inserirUGPrefToritama(ug);
                inserirUGAdmPrefToritama(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9.1");
            }
            if (versaoBanco.getNumero().equals("1.9.1")) {
                inserirUGFundoEducCarnaubeira(ug);
                inserirUGAdmFundoEducCarnaubeira(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9.2");
            }
            if (versaoBanco.getNumero().equals("1.9.2")) {
                inserirUGFundoEducBuique(ug);
                inserirUGAdmFundoEducBuique(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9.3");
            }
            if (versaoBanco.getNumero().equals("1.9.3")) {
                inserirUGSecEducTaquaritinga(ug);
                inserirUGAdmSecEducTaquaritinga(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9.4");
            }
            if (versaoBanco.getNumero().equals("1.9.4")) {
                inserirUGSecEducTaquaritinga_2(ug);
                inserirUGAdmSecEducTaquaritinga_2(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9.5");
            }
            if (versaoBanco.getNumero().equals("1.9.5")) {
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9.6");
            }
            if (versaoBanco.getNumero().equals("1.9.6") || versaoBanco.getNumero().equals("1.9.7")) {
                inserirUGFundCulturalSerraTalhada(ug);
                inserirUGAdmFundCulturalSerraTalhada(ug);
                inserirUGSTTRANS(ug);
                inserirUGAdmSTTRANS(ug);
                inserirUGPrefMuninSerraTalhada_1(ug);
                inserirUGAdmPrefMuninSerraTalhada_1(ug);
                inserirUGPrefMuninSerraTalhada_2(ug);
                inserirUGAdmPrefMuninSerraTalhada_2(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9.7");
            }
            if (versaoBanco.getNumero().equals("1.9.7")) {
                inserirUGPrefMuninCanhotinho(ug);
                inserirUGAdmPrefMuninCanhotinho(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9.8");
            }
            if (versaoBanco.getNumero().equals("1.9.8") || versaoBanco.getNumero().equals("1.9.9")) {
                inserirUGCamaraRecife(ug);
                inserirUGAdmCamaraRecife(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9.9");
            }
            if (versaoBanco.getNumero().equals("1.9.9") || versaoBanco.getNumero().equals("1.9.10")) {
                inserirUGAutarquiaBeloJardim(ug);
                inserirUGAdmAutarquiaBeloJardim(ug);
                inserirUGPrefBeloJardim(ug);
                inserirUGAdmPrefBeloJardim(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.9.10");
            }
            if (versaoBanco.getNumero().equals("1.9.10")) {
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.10");
            }
            if (versaoBanco.getNumero().equals("1.10") || versaoBanco.getNumero().equals("1.10.1")) {
                inserirUGPrevSocialPaulistaPrev(ug);
                inserirUGAdmPrevSocialPaulistaPrev(ug);
                inserirUGPrevSocialPaulistaFin(ug);
                inserirUGAdmPrevSocialPaulistaFin(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.10.1");
            }
            if (versaoBanco.getNumero().equals("1.10.1") || versaoBanco.getNumero().equals("1.10.2")) {
                inserirUGPrevVitoriaSantoAntaoPrev(ug);
                inserirUGAdmPrevVitoriaSantoAntaoPrev(ug);
                inserirUGPrevVitoriaSantoAntaoFin(ug);
                inserirUGAdmPrevVitoriaSantoAntaoFin(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.10.2");
            }
            if (versaoBanco.getNumero().equals("1.10.2")) {
                inserirUGFundoMunicipalPesqueira(ug);
                inserirUGAdmFundoMunicipalPesqueira(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.10.3");
            }
            if (versaoBanco.getNumero().equals("1.10.3")) {
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.11");
            }
            if (versaoBanco.getNumero().equals("1.11") || versaoBanco.getNumero().equals("1.11.1")) {
                inserirUGAutarquiaTransitoPaudalho(ug);
                inserirUGAdmAutarquiaTransitoPaudalho(ug);
                inserirUGPrefPaudalho(ug);
                inserirUGAdmPrefPaudalho(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.11.1");
            }
            if (versaoBanco.getNumero().equals("1.11.1")) {
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.12");
            }
            if (versaoBanco.getNumero().equals("1.12") || versaoBanco.getNumero().equals("1.12.1")) {
                inserirUGPrefCaruaru(ug);
                inserirUGAdmPrefCaruaru(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.12.1");
            }
            if (versaoBanco.getNumero().equals("1.12.1") || versaoBanco.getNumero().equals("1.12.2")) {
                inserirUGFundoMunicipalInaja(ug);
                inserirUGAdmFundoMunicipalInaja(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.12.2");
            }
            if (versaoBanco.getNumero().equals("1.12.2") || versaoBanco.getNumero().equals("1.12.3")) {
                inserirUGFundoMunicipalEducacaoLimoeiro(ug);
                inserirUGAdmFundoMunicipalEducacaoLimoeiro(ug);
                inserirUGFundoMunicipalAssitenciaLimoeiro(ug);
                inserirUGAdmFundoMunicipalAssitenciaLimoeiro(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.12.3");
            }
            if (versaoBanco.getNumero().equals("1.12.3") || versaoBanco.getNumero().equals("1.12.4")) {
                inserirUGPrevFinanceiroFloresta(ug);
                inserirUGAdmPrevFinanceiroFloresta(ug);
                inserirUGPrevidenciaFloresta(ug);
                inserirUGAdmPrevidenciaFloresta(ug);
                inserirUGPrefVitoriaSantoAntao(ug);
                inserirUGAdmPrefVitoriaSantoAntao(ug);
                inserirUGPrevVitoriaSantoAntao(ug);
                inserirUGAdmPrevVitoriaSantoAntao(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.12.4");
            }
            if (versaoBanco.getNumero().equals("1.12.4") || versaoBanco.getNumero().equals("1.12.5")) {
                inserirUGFundoMunicipalItaiba(ug);
                inserirUGAdmFundoMunicipalItaiba(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.12.5");
            }
            if (versaoBanco.getNumero().equals("1.12.5") || versaoBanco.getNumero().equals("1.12.6")) {
                inserirUGFundoMunicipalPrevExu(ug);
                inserirUGAdmFundoMunicipalPrevExu(ug);
                inserirUGFundoMunicipalFinanExu(ug);
                inserirUGAdmFundoMunicipalFinanExu(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.12.6");
            }
            // This block accepts "1.12.6", the number the block above sets, so the chain goes on
            // to "1.12.7" and then "1.12.8".
            if (versaoBanco.getNumero().equals("1.12.7") || versaoBanco.getNumero().equals("1.12.6")) {
                inserirUGFundEducacionalVertenteLerio(ug);
                inserirUGAdmFundEducacionalVertenteLerio(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.12.7");
            }
            if (versaoBanco.getNumero().equals("1.12.7") || versaoBanco.getNumero().equals("1.12.8")) {
                inserirUGFundPrevLimoeiroPlanoPrev(ug);
                inserirUGAdmFundPrevLimoeiroPlanoPrev(ug);
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.12.8");
            }
            // "1.13" is the last number in the chain and equals VERSAO_SAGRES. A database already
            // at "1.13" runs inserirNovoTipoFonteRecurso on every call. A later step must test
            // "1.13" to be reached.
            if (versaoBanco.getNumero().equals("1.12.8") || versaoBanco.getNumero().equals("1.13")) {
                inserirNovoTipoFonteRecurso();
                versaoBanco.setDescricao("Atualização do sistema.");
                versaoBanco.setNumero("1.13");
            }
            // When the row was read from the database, the changes above are already tracked. A
            // freshly created row was persisted earlier, so both cases are written at commit.
            em.persist(versaoBanco);
            // This runs after all migration steps, inside the same transaction, so its changes
            // commit or roll back together with them.
            corrigirDuplicidade();

        } catch (Exception e) {
            // On any failure the whole transaction is undone, including the Instalacao row and the
            // version change, so the next call starts again from the stored version. The error is
            // only printed; callers get no signal.
            e.printStackTrace();
            em.getTransaction().rollback();
            em.close();
            return;
        }
        // The commit is reached only when no exception was thrown; the catch block returns before
        // it.
        em.getTransaction().commit();
        em.close();
    }

}
