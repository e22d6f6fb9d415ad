package br.gov.pi.tce.sagres.gui;
import br.gov.pi.tce.sagres.entity.v2019.UnidadeGestora;
import br.gov.pi.tce.sagres.utils.ManipulaBD;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.swing.JFrame;

/**
 * Main window. The routines here check for and insert the unit-manager records
 * of several municipal bodies, both in the codigo table and in the
 * administrative unit table.
 */
public class Principal extends JFrame {

    public static EntityManagerFactory entityManagerFactory;
        
    /**
     * Adds the code-table row for unit-manager code '143001', but only while processing the UG
     * whose code is '143010'. If the row already exists, or any other UG is passed, this method
     * does nothing.
     */
    private void inserirUGPrefMuninSerraTalhada_2(UnidadeGestora ug){
        EntityManager em = entityManagerFactory.createEntityManager();
        // COUNT always returns exactly one row, so lista.get(0) is present even when no row
        // matches. The count runs before the UG code test, so every UG passed in costs one query.
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm " +
                                        "WHERE NU_CODUGESTORAADM = '143001'").getResultList();
        
        // The cast assumes the native query hands the count back as an Integer.
        int resultado = ((Integer)lista.get(0));
                
        // A count of 0 means '143001' is not registered yet. Any positive count skips the insert,
        // so calling this again is harmless.
        if(resultado == 0){
            if(ug.getCodigoUG().equals("143010")){
               ManipulaBD mBD = null;
               try {
                   // A separate ManipulaBD connection does the write, built from the same URL and
                   // driver keys the Hibernate UG configuration uses.
                   mBD = new ManipulaBD(Login.configDB.getUsuario(),Login.configDB.getSenha(),(String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                         (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                   // Inserts with status 1 and ID_CODUGESTORA 10000. The code '143001' must match
                   // the one in the COUNT above, or the check and the insert will disagree.
                   mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) " +
                                                "VALUES('Prefeitura de Serra Talhada','143001',1,10000)");
                   // The insert only persists through this explicit commit.
                   mBD.commit();
               } catch (Exception e) {
                  // Failures are only printed, so the caller cannot tell whether the row was
                  // inserted.
                  e.printStackTrace();
               }
            }
        } 
    }
//inserir UGES adm
    private void inserirUGAdmPrefMuninSerraTalhada_2(UnidadeGestora ug){
        Statement stm = null;
        ManipulaBD mBD = null;
        ResultSet rsAdm;
        int resultadoAdm = 0;

        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            // The count is read before the UG code test, so the query runs for any UG.
            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '143001'");
            // The count query returns one row. The check on next() just guards the read of
            // ExisteUGestoraAdm.
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("143010")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    // 0 means no UGESTORAADM row for '143001' yet. Otherwise nothing is written.
                    if (resultadoAdm == 0) {
                        // ID_UGESTORA is fixed at 1 here, unlike the varying ID_CODUGESTORA in the
                        // code-table insert.
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                + "values ('Prefeitura de Serra Talhada','143001',1,1)");
                    }
                }
            }
        } catch (SQLException ex) {
            // SQL errors and all other errors are logged at SEVERE and not rethrown.
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Any exception raised while closing is caught and dropped here.
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
   }

    
     //Prefeitura de Canhotinho Orgão separado 
    
     private void inserirUGPrefMuninCanhotinho(UnidadeGestora ug){
        EntityManager em = entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm " +
                                        "WHERE NU_CODUGESTORAADM = '039001'").getResultList();
        
        int resultado = ((Integer)lista.get(0));
                
        if(resultado == 0){
            if(ug.getCodigoUG().equals("039006")){
               ManipulaBD mBD = null;
               try {
                   mBD = new ManipulaBD(Login.configDB.getUsuario(),Login.configDB.getSenha(),(String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                         (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                   // ID_CODUGESTORA is 1210 for this body.
                   mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) " +
                                                "VALUES('Prefeitura Municipal de Canhotinho','039001',1,1210)");
                   mBD.commit();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
        } 
    }
//inserir UGES adm
    private void inserirUGAdmPrefMuninCanhotinho(UnidadeGestora ug){
        Statement stm = null;
        ManipulaBD mBD = null;
        ResultSet rsAdm;
        int resultadoAdm = 0;

        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '039001'");
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("039006")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                + "values ('Prefeitura Municipal de Canhotinho','039001',1,1)");
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
   }
   
     //Camara Municipal de Recife Orgão separado 
    
     private void inserirUGCamaraRecife(UnidadeGestora ug){
        EntityManager em = entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm " +
                                        "WHERE NU_CODUGESTORAADM = '120002'").getResultList();
        
        int resultado = ((Integer)lista.get(0));
                
        if(resultado == 0){
            if(ug.getCodigoUG().equals("120001")){
               ManipulaBD mBD = null;
               try {
                   mBD = new ManipulaBD(Login.configDB.getUsuario(),Login.configDB.getSenha(),(String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                         (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                   // ID_CODUGESTORA is 1257 for this body.
                   mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) " +
                                                "VALUES('Câmara Municipal do Recife','120002',1,1257)");
                   mBD.commit();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
        } 
    }
//inserir UGES adm
    private void inserirUGAdmCamaraRecife(UnidadeGestora ug){
        Statement stm = null;
        ManipulaBD mBD = null;
        ResultSet rsAdm;
        int resultadoAdm = 0;

        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '120002'");
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("120001")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                + "values ('Câmara Municipal do Recife','120002',1,1)");
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
   }
   
    //Autarquia Municipal de Segurança, Trânsito e Transporte de Belo Jardim Orgão separado 
    
     private void inserirUGAutarquiaBeloJardim(UnidadeGestora ug){
        EntityManager em = entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm " +
                                        "WHERE NU_CODUGESTORAADM = '018010'").getResultList();
        
        int resultado = ((Integer)lista.get(0));
                
        if(resultado == 0){
            if(ug.getCodigoUG().equals("018001")){
               ManipulaBD mBD = null;
               try {
                   mBD = new ManipulaBD(Login.configDB.getUsuario(),Login.configDB.getSenha(),(String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                         (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                   // ID_CODUGESTORA is 682 for this body.
                   mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) " +
                                                "VALUES('Autarquia Municipal de Segurança, Trânsito e Transporte de Belo Jardim','018010',1,682)");
                   mBD.commit();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
        } 
    }
//inserir UGES adm
    private void inserirUGAdmAutarquiaBeloJardim(UnidadeGestora ug){
        Statement stm = null;
        ManipulaBD mBD = null;
        ResultSet rsAdm;
        int resultadoAdm = 0;

        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '018010'");
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("018001")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                + "values ('Autarquia Municipal de Segurança, Trânsito e Transporte de Belo Jardim','018010',1,1)");
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
   }
    
     //Prefeitura Municipal de Belo Jardim (Administração Direta)
    
     private void inserirUGPrefBeloJardim(UnidadeGestora ug){
        EntityManager em = entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm " +
                                        "WHERE NU_CODUGESTORAADM = '018001'").getResultList();
        
        int resultado = ((Integer)lista.get(0));
                
        if(resultado == 0){
            if(ug.getCodigoUG().equals("018010")){
               ManipulaBD mBD = null;
               try {
                   mBD = new ManipulaBD(Login.configDB.getUsuario(),Login.configDB.getSenha(),(String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                         (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                   // ID_CODUGESTORA is 10001 for this body.
                   mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) " +
                                                "VALUES('Prefeitura Municipal de Belo Jardim','018001',1,10001)");
                   mBD.commit();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
        } 
    }
//inserir UGES adm
    private void inserirUGAdmPrefBeloJardim(UnidadeGestora ug){
        Statement stm = null;
        ManipulaBD mBD = null;
        ResultSet rsAdm;
        int resultadoAdm = 0;

        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '018001'");
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("018010")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                + "values ('Prefeitura Municipal de Belo Jardim','018001',1,1)");
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
   }
        
     //Instituto de Previdência Social do Município de Paulista (plano Previdenciário)
     private void inserirUGPrevSocialPaulistaPrev(UnidadeGestora ug){
        EntityManager em = entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm " +
                                        "WHERE NU_CODUGESTORAADM = '111009'").getResultList();
        
        int resultado = ((Integer)lista.get(0));
                
        if(resultado == 0){
            if(ug.getCodigoUG().equals("111008")){
               ManipulaBD mBD = null;
               try {
                   mBD = new ManipulaBD(Login.configDB.getUsuario(),Login.configDB.getSenha(),(String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                         (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                   // ID_CODUGESTORA is 1181 for this body.
                   mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) " +
                                                "VALUES('Instituto de Previdência Social do Município de Paulista (plano Previdenciário)','111009',1,1181)");
                   mBD.commit();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
        } 
    }
   
}
