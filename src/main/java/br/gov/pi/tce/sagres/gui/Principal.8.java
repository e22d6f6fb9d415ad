package br.gov.pi.tce.sagres.gui;

import br.gov.pi.tce.sagres.entity.v2019.UnidadeGestora;
import br.gov.pi.tce.sagres.utils.ManipulaBD;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.swing.JFrame;

public class Principal extends JFrame {

    public static EntityManagerFactory entityManagerFactory;
    /**
     * Rebuilds the budget revenue code table from scratch, through a direct connection built from
     * the UG database parameters in Login.configDB.
     */
    private void inserirNovaReceitaOrcamentaria() throws Exception {
        ArrayList<String> valoresInsertReceitaOrcamentaria = new ArrayList<String>();
        valoresInsertReceitaOrcamentaria = preencheNovaReceitaOrcamentaria();
        EntityManager em = entityManagerFactory.createEntityManager();
        ManipulaBD mBD = null;
        int identity = 1;
        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
        // Both foreign keys into CODIGO_RECEITAORCAMENTARIA are dropped before the table is
        // emptied, so the DELETE and the reinserted ids are not checked against referencing rows.
        // Any exception from here up to the loop leaves the constraints dropped and the connection
        // open.
        mBD.executeUpdate("ALTER TABLE TCE.CODIGO_RECEITAORCAMENTARIA DROP CONSTRAINT TCE.FK_CRO_COD_REC_ORCAMENTARIA");
        mBD.executeUpdate("ALTER TABLE TCE.RELACIONAMENTORECEITAORCAMENTARIA DROP CONSTRAINT TCE.FK_RLC_COD_RECEITA_ORC");
        mBD.commit();
        // This empties the whole table, so the list from preencheNovaReceitaOrcamentaria must hold
        // the complete set of rows, not just additions.
        mBD.executeUpdate("DELETE FROM TCE.CODIGO_RECEITAORCAMENTARIA");
        mBD.commit();
        for (String valores : valoresInsertReceitaOrcamentaria) {
            // A failed insert is only printed and the loop goes on, so the table can end up with
            // gaps in its content while the constraints are still restored below.
            try {
                // Each statement in the list carries "?" as the id placeholder, replaced by a
                // counter that starts at 1 and advances only after a successful commit, so a
                // failed row does not consume an id and the next row reuses it. Every "?" in the
                // text gets the same number, not just the first.
                mBD.executeUpdate(valores.replace("?", Integer.toString(identity)));
                mBD.commit();
                identity++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The constraints are recreated only after every insert has been tried, so rows
        // referencing missing ids in RELACIONAMENTORECEITAORCAMENTARIA make this statement fail
        // and throw out of the method.
        mBD.executeUpdate("ALTER TABLE TCE.CODIGO_RECEITAORCAMENTARIA\n"
                + "ADD CONSTRAINT FK_CRO_COD_REC_ORCAMENTARIA\n"
                + "FOREIGN KEY (ID_CODRECORCAMENTARIA)\n"
                + "REFERENCES TCE.CODIGO_RECEITAORCAMENTARIA(ID_CODRECORCAMENTARIA)\n");
        mBD.executeUpdate("ALTER TABLE TCE.RELACIONAMENTORECEITAORCAMENTARIA\n"
                + "ADD CONSTRAINT FK_RLC_COD_RECEITA_ORC\n"
                + "FOREIGN KEY (ID_CODRECORCAMENTARIA)\n"
                + "REFERENCES TCE.CODIGO_RECEITAORCAMENTARIA(ID_CODRECORCAMENTARIA)\n");
        mBD.commit();
        // The index name is fixed, so running this a second time on the same schema fails once the
        // index already exists.
        mBD.executeUpdate("CREATE UNIQUE INDEX SQL190225112244280 ON TCE.CODIGO_RECEITAORCAMENTARIA(ID_CODRECORCAMENTARIA)");
        mBD.commit();
        mBD.desconecta();
    }

    /**
     * Inserts the fixed element row with id 84 and number '40'. A failure, for example a duplicate
     * id on a second run, is only printed and the connection is still closed.
     */
    private void inserirNovoCodigoElementoDespesa() throws Exception {
        EntityManager em = entityManagerFactory.createEntityManager();
        ManipulaBD mBD = null;
        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
        try {            
            mBD.executeUpdate("INSERT INTO TCE.CODIGO_ELEMENTODESPESA (ID_CODELEMENTODESPESA, DE_ELEMENTO, NU_ELEMENTODESPESA) VALUES "
                    + "(84, 'Serviços de Tecnologia da Informação e Comunicação - Pessoa Jurídica', '40')");
            mBD.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBD.desconecta();
    }

    /**
     * Depends on element id 84 already existing, so it must run after
     * inserirNovoCodigoElementoDespesa.
     */
    private void inserirNovoSubElementoDespesa() throws Exception {
        EntityManager em = entityManagerFactory.createEntityManager();
        ManipulaBD mBD = null;
        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
        try {
            mBD.executeUpdate("INSERT INTO TCE.CODIGO_SUBELEMENTO (ID_CODSUBELEMENTO, DE_CONTEUDO, DE_SUBELEMENTO, NU_SUBELEMENTO, ID_CODELEMENTODESPESA) VALUES (298, '', 'SEM SUBELEMENTO', '999',84)");
            mBD.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBD.desconecta();
    }

    /**
     * The steps run in this order: the account plan first, then revenue codes, then their check,
     * then bank codes.
     */
    private void atualizaSistemaVersao1_4() {
        atualizaPlanoConta();
        atualizaCodigoReceitaOrcamentaria();
        verificaCodigoReceitaOrcamentaria();
        insereCodigoBanco();

    }

    private void atualizaSistemaVersao1_2() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            mBD.executeUpdate("UPDATE TCE.PLANO_CONTA SET ST_ESCRITURADA = 1 WHERE NU_CONTA_SEM_PONTOS IN ('45224','45223')");
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // stm is never assigned, so close() throws right away and the desconecta() after it is
            // never reached from this block. The connection is closed only by the desconecta()
            // call inside the try, and only when no exception comes first.
            try {
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    private void atualizaNatureza() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            mBD.executeUpdate("UPDATE TCE.TIPO_NATUREZA SET NU_TIPONATUREZA = 1 WHERE ID_TIPONATUREZA = 1 ");
            mBD.executeUpdate("UPDATE TCE.TIPO_NATUREZA SET NU_TIPONATUREZA = 2 WHERE ID_TIPONATUREZA = 2 ");
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    private void atualizaTipoDocumentoFiscal() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            // Inserts document type 2 only when the count is zero, so running this again does not
            // duplicate it. The UPDATE below always runs, whatever the count.
            ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_TIPODOCUMENTO) AS ExisteDocumento FROM TCE.TIPO_DOCUMENTOFISCAL WHERE NU_TIPODOCUMENTO = 2");
            if (rsAdm.next()) {
                int resultadoDoc = rsAdm.getInt("ExisteDocumento");                
                if (resultadoDoc == 0) {
                    mBD.executeUpdate("INSERT INTO TCE.TIPO_DOCUMENTOFISCAL (DE_TIPODOCUMENTO, NU_TIPODOCUMENTO) VALUES ('Nota fiscal eletrônica serviços (ISS)', 2)");
                }
            }
            mBD.executeUpdate("UPDATE TCE.TIPO_DOCUMENTOFISCAL \n" +
                "SET DE_TIPODOCUMENTO = ' Nota fiscal eletrônica (ICMS)' \n" +
                "WHERE ID_TIPODOCUMENTO = 1");
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    private void atualizaDespesas() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_MODALIDADEDESPESA) as ExisteDespesa FROM TCE.CODIGO_MODALIDADEDESPESA WHERE NU_MODALIDADEDESPESA = 92");
            if (rsAdm.next()) {
                int resultadoAdm = rsAdm.getInt("ExisteDespesa");
                if (resultadoAdm == 0) {
                    mBD.executeUpdate("INSERT INTO TCE.CODIGO_MODALIDADEDESPESA (DE_MODALIDADE,NU_MODALIDADEDESPESA) VALUES ('Aplicação Direta de Recursos Recebidos de Outros Entes da Federação Decorrentes de Delegação ou Descentralização',92)");
                }
            }
            // Element '40' is looked up by its number, not its id. When it is missing, it is
            // created with id 100 together with a "SEM SUBELEMENTO" row with id 500. When it
            // exists, only the subelement is added, and only if it is absent, so both paths end
            // with one 999 subelement under whatever id the element has.
            rsAdm = mBD.consulta("SELECT COUNT(ID_CODELEMENTODESPESA) as quantidadeElementoDespesa FROM TCE.CODIGO_ELEMENTODESPESA WHERE NU_ELEMENTODESPESA = '40'");
            if(rsAdm.next()){
                int resultado = rsAdm.getInt("quantidadeElementoDespesa");                
                if(resultado == 0){
                    mBD.executeUpdate("INSERT INTO TCE.CODIGO_ELEMENTODESPESA (ID_CODELEMENTODESPESA,DE_ELEMENTO,NU_ELEMENTODESPESA) VALUES (100,'Serviços de Tecnologia da Informação e Comunicação – Pessoa Jurídica','40')");
                    rsAdm = mBD.consulta("SELECT ID_CODELEMENTODESPESA FROM TCE.CODIGO_ELEMENTODESPESA WHERE NU_ELEMENTODESPESA = '40'");
                    if(rsAdm.next()){
                        int elemento = rsAdm.getInt("ID_CODELEMENTODESPESA");
                        mBD.executeUpdate("INSERT INTO TCE.CODIGO_SUBELEMENTO (ID_CODSUBELEMENTO,DE_CONTEUDO,DE_SUBELEMENTO,NU_SUBELEMENTO,ID_CODELEMENTODESPESA)"
                                        + "VALUES(500,'','SEM SUBELEMENTO','999',"+elemento+")");
                    }                    
                } else {
                    rsAdm = mBD.consulta("SELECT ID_CODELEMENTODESPESA AS ID_CODELEMENTODESPESA FROM TCE.CODIGO_ELEMENTODESPESA WHERE NU_ELEMENTODESPESA = '40'");
                    if(rsAdm.next()){
                        int elemento = rsAdm.getInt("ID_CODELEMENTODESPESA");
                        // The element id is put straight into the SQL text. It comes from an int
                        // read from the database, so only digits are added.
                        rsAdm = mBD.consulta("SELECT COUNT(ID_CODSUBELEMENTO) AS QUANT_ID_CODSUBELEMENTO FROM TCE.CODIGO_SUBELEMENTO "
                                            + "WHERE DE_SUBELEMENTO = 'SEM SUBELEMENTO' and NU_SUBELEMENTO = '999' and ID_CODELEMENTODESPESA = "+elemento);
                        if(rsAdm.next()){
                            resultado = rsAdm.getInt("QUANT_ID_CODSUBELEMENTO");
                            if(resultado == 0){
                                mBD.executeUpdate("INSERT INTO TCE.CODIGO_SUBELEMENTO (ID_CODSUBELEMENTO,DE_CONTEUDO,DE_SUBELEMENTO,NU_SUBELEMENTO,ID_CODELEMENTODESPESA)"+
                                        "VALUES(500,'','SEM SUBELEMENTO','999',"+ elemento +")");
                            }
                        }
                    }
                }
            }
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    private void inserirUGServidoresAfogadosPrevidenciario(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();
        // The native COUNT is cast to Integer, so a driver that returns Long or BigDecimal here
        // throws ClassCastException. The EntityManager created for this query is never closed.
        List lista = em.createNativeQuery(
                "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '002009'")
                .getResultList();
        int resultado = (Integer) lista.get(0);

        // The Afogados previdenciário code 002009 is added only when it is absent and the current
        // UG is 002004, so nothing happens for any other UG.
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("002004")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Inst. de Prev. dos Serv. do Município de Afog. da Ing. (plano Prev.)','002009',1,636)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void inserirUGAdmServidoresAfogadosPrevidenciario(UnidadeGestora ug) {
        Statement stm = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002009'");
            if (rsAdm.next()) {
                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    if (ug.getCodigoUG().equals("002004")) {
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values "
                                + "('Inst. de Prev. dos Serv. do Município de Afog. da Ing. (plano Prev.)','002009',1,1)");
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                // desconecta() is called before stm.close(), so the connection is closed here even
                // though stm is null.
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * This mirrors the previdenciário method with the codes swapped: code 002004 is added only
     * when the current UG is 002009. The connection opened below is never closed here.
     */
    private void inserirUGServidoresAfogadosFinanceiro(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery(
                "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '002004'")
                .getResultList();
        int resultado = (Integer) lista.get(0);

        if (resultado == 0) {
            if (ug.getCodigoUG().equals("002009")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Inst. de Prev. dos Serv. do Município de Afog. da Ing. (plano Finan.)','002004',1,12000)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
