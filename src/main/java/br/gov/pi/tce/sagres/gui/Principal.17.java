package br.gov.pi.tce.sagres.gui;

import br.gov.pi.tce.sagres.entity.v2019.UnidadeGestora;
import br.gov.pi.tce.sagres.utils.ManipulaBD;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.swing.JFrame;

/**
 * Each method here adds or renames one administrative unit code, in TCE.Codigo_UGestoraAdm or in
 * TCE.UGESTORAADM. A COUNT query runs first, so a second run finds the row and does nothing.
 */
public class Principal extends JFrame {

	public static EntityManagerFactory entityManagerFactory;
	

	private void inserirUGsParaPrefRecife(UnidadeGestora ug)
    {
            ManipulaBD mBD = null;

            // a String representa o código de UM Ajusta Audin
            HashMap<String, String> mapaChaveValorInsert = new HashMap<String, String>();
            // preenche o mapa
            mapaChaveValorInsert = preencheMapaUgsPrefRecife();

            int resultado = 0;
            // One EntityManager is reused for every COUNT in the loop. The inserts go through a
            // separate ManipulaBD connection, not through this EntityManager.
            EntityManager em = entityManagerFactory.createEntityManager();
            // percorre o mapa
            for(Map.Entry<String, String> valores : mapaChaveValorInsert.entrySet())
            {
                    // pega a String 'key'
                    String codigoAudin = valores.getKey();
                    // The value is the unit name written to DE_CODUGESTORAADM.
                    String nomeUg = valores.getValue();

                    List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '"+codigoAudin+"'").getResultList();
                    // COUNT with no GROUP BY always returns one row, so get(0) is always present.
                    // The cast assumes the driver maps COUNT to Integer; another numeric type
                    // throws ClassCastException before the try block.
                    resultado  =  (Integer) lista.get(0);

                    // The insert runs only while the unit being processed is 120001. For any other
                    // unit, the loop still runs one COUNT query per map entry and inserts nothing.
                    if(resultado == 0 && ug.getCodigoUG().equals("120001"))
                    {

                    try {

                            // A new connection is opened for each entry, and each insert is
                            // committed on its own. If one entry fails, its stack trace is printed
                            // and the loop moves on, so rows inserted before it stay committed.
                            mBD = new ManipulaBD(Login.configDB.getUsuario(),
                                            Login.configDB.getSenha(),
                                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

                            // The map key becomes NU_CODUGESTORAADM and the map value becomes
                            // DE_CODUGESTORAADM. ST is fixed at 1 and ID_CODUGESTORA at 1257 for
                            // every entry.
                            mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('"+nomeUg+"','"+codigoAudin+"',1,1257)");
                            
                            mBD.commit();

                    } catch (Exception e) {
                            // Failures are only printed. The method returns normally either way,
                            // so the caller cannot tell whether the insert happened.
                            e.printStackTrace();
                    }
                    }
            }
    }
	
	/**
	 * Same map and same 120001 condition as inserirUGsParaPrefRecife, but this one targets the
	 * administrative table TCE.UGESTORAADM.
	 */
	private void inserirUGsAdmParaPrefRecife(UnidadeGestora ug) 
    {
        Statement stm = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;
        
        // a String representa o código de UM Ajusta Audin
        HashMap<String, String> mapaChaveValorInsert = new HashMap<String, String>();
        // preenche o mapa
        mapaChaveValorInsert = preencheMapaUgsPrefRecife();
        
        int resultadoAdm = 0;
        
        for(Map.Entry<String, String> valores : mapaChaveValorInsert.entrySet()) 
        {
            // pega a String 'key'
            String codigoAudin = valores.getKey();
            String nomeUg = valores.getValue();
            
            try
            {
                // The connection is created inside the loop so each iteration's finally block
                // releases the one it opened.
                mBD = new ManipulaBD(Login.configDB.getUsuario(), 
	                            Login.configDB.getSenha(), 
	                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
	                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                
                // Same existence check as the Codigo_UGestoraAdm variant, but on TCE.UGESTORAADM,
                // and it uses a fresh ManipulaBD connection per map entry.
                rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '"+codigoAudin+"'");
                
                // The count is read only when there is a row and the unit is 120001. Otherwise
                // resultadoAdm keeps its value from the previous entry, but it is not used in that
                // case.
                if (rsAdm.next() && ug.getCodigoUG().equals("120001")) 
                {
                        resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm"); 
                        if(resultadoAdm == 0)
                        {
                                // Every row inserted here gets ID_UGESTORA = 1 and
                                // ST_CODUGESTORAADM = 1.
                                mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('"+nomeUg+"','"+codigoAudin+"',1,1)");                            
                        }
                } 
            
            }

            catch (SQLException ex) 
            {
                Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
            }
            catch (Exception ex) 
            {
                Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
            } 
            finally 
            {
                // Every exception raised while closing is swallowed, so closing never stops the
                // loop or the method.
                try 
                {
                    mBD.desconecta();
                    stm.close();
                    mBD.desconecta();
                } 
                catch (SQLException ex) {
                } 
                catch (Exception ex) {
                }
            }
        }
    }
    
    /**
     * Adds a single fixed code, 120147, to TCE.UGESTORAADM, and only while unit 120001 is being
     * processed.
     */
    private void inserirUGAdmAssessoriaEspecPrefRecife(UnidadeGestora ug)
    {
        Statement stm = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;
        
        int resultadoAdm = 0;

        try
        {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), 
                            Login.configDB.getSenha(), 
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '120147'");

            // Both conditions must hold. With no result row, or with a unit other than 120001,
            // nothing is written.
            if (rsAdm.next() && ug.getCodigoUG().equals("120001")) 
            {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm"); 
                    if(resultadoAdm == 0)
                    {
                            mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Assessoria Especial do Prefeito de Recife','120147',1,1)");                            
                    }
            } 
        
        }

        catch (SQLException ex) 
        {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (Exception ex) 
        {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } 
        finally 
        {
            try 
            {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } 
            catch (SQLException ex) {
            } 
            catch (Exception ex) {
            }
        }
    }
    
    private void inserirUGPrefMoreno(UnidadeGestora ug)
    {
        int resultado = 0;
        EntityManager em = entityManagerFactory.createEntityManager();
        

            List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '098001'").getResultList();
            resultado  =  (Integer) lista.get(0);

            // The inserted code 098001 differs from the trigger code 098008. Processing unit
            // 098008 creates the entry for 098001.
            if(resultado == 0 && ug.getCodigoUG().equals("098008"))
            {

            try {

                    ManipulaBD mBD = new ManipulaBD(Login.configDB.getUsuario(),
                                    Login.configDB.getSenha(),
                                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

                    // ID_CODUGESTORA is fixed at 12047 for this row.
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Prefeitura Municipal do Moreno','098001',1,12047)");
                                    
                    mBD.commit();

            } catch (Exception e) {
                    e.printStackTrace();
            }
        }    	
    }
    
    private void inserirUGAdmPrefMoreno(UnidadeGestora ug)
    {
        Statement stm = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;

        int resultadoAdm = 0;

        try
        {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), 
                            Login.configDB.getSenha(), 
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '098001'");

            // Same trigger as inserirUGPrefMoreno: only processing unit 098008 adds 098001 to the
            // administrative table.
            if (rsAdm.next() && ug.getCodigoUG().equals("098008")) 
            {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm"); 
                    if(resultadoAdm == 0)
                    {
                            mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Prefeitura Municipal do Moreno','098001',1,1)");                            
                    }
            } 
        
        }

        catch (SQLException ex) 
        {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (Exception ex) 
        {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } 
        finally 
        {
            try 
            {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } 
            catch (SQLException ex) {
            } 
            catch (Exception ex) {
            }
        }
    }
    
    /**
     * Renames code 098004 to 098008. This does not depend on which unit is processed. Once
     * renamed, the COUNT for 098004 is 0, so later runs skip the update.
     */
    private void updateFundoPrevMoreno(UnidadeGestora ug)
    {
    	 int resultado = 0;
    	 EntityManager em = entityManagerFactory.createEntityManager();
    	 // The Moreno rename reads through the EntityManager, and the write then goes through a
    	 // separate ManipulaBD connection.
    	 List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '098004'").getResultList();
         resultado  =  (Integer) lista.get(0);

         // Only runs when the old code still exists. A count of 0 means the rename is already done
         // or the row was never there.
         if(resultado > 0)
         {

         try {

                 ManipulaBD mBD = new ManipulaBD(Login.configDB.getUsuario(),
                                 Login.configDB.getSenha(),
                                 (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                                 (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

                 // The WHERE clause changes every row still holding 098004, not just one.
                 mBD.executeUpdate(" UPDATE TCE.CODIGO_UGESTORAADM SET NU_CODUGESTORAADM = '098008', DE_CODUGESTORAADM = 'Instituto de Previdência dos Servidores Municipais de Moreno' WHERE NU_CODUGESTORAADM = '098004'");
                
                 mBD.commit();

         } catch (Exception e) {
                 e.printStackTrace();
         }
         }    	
    }
    
    /**
     * Administrative-table counterpart of updateFundoPrevMoreno. It also has no check on the unit
     * being processed.
     */
    private void updateAdmFundoPrevMoreno(UnidadeGestora ug)
    {
         Statement stm = null;
         ResultSet rsAdm = null;
         ManipulaBD mBD = null;

         int resultadoAdm = 0;

         try
         {
             mBD = new ManipulaBD(Login.configDB.getUsuario(), 
                             Login.configDB.getSenha(), 
                             (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
                             (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

             rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '098004'");

             if (rsAdm.next()) 
             {
                     resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm"); 
                     // A count above 0 means at least one row still has 098004, and all of them
                     // are renamed at once.
                     if(resultadoAdm > 0)
                     {
                             mBD.executeUpdate("UPDATE TCE.UGESTORAADM SET NU_CODUGESTORAADM = '098008', DE_CODUGESTORAADM = 'Instituto de Previdência dos Servidores Municipais de Moreno' WHERE NU_CODUGESTORAADM = '098004'");                           
                     }
             } 
         
         }

         catch (SQLException ex) 
         {
             Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
         }
         catch (Exception ex) 
         {
             Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
         } 
         finally 
         {
             try 
             {
                 mBD.desconecta();
                 stm.close();
                 mBD.desconecta();
             } 
             catch (SQLException ex) {
             } 
             catch (Exception ex) {
             }
         }
    }
    
    //Vitória de Santo Antão
    private void inserirUGInstPrevServVitoriaPlanoFin(UnidadeGestora ug)
    {
        int resultado = 0;
        EntityManager em = entityManagerFactory.createEntityManager();
        

            List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '167004'").getResultList();
            resultado  =  (Integer) lista.get(0);

            // The codes are crossed: processing 167014 inserts 167004.
            // inserirUGInstPrevServVitoriaPlanoPrev does the reverse.
            if(resultado == 0 && ug.getCodigoUG().equals("167014"))
            {

            try {

                    ManipulaBD mBD = new ManipulaBD(Login.configDB.getUsuario(),
                                    Login.configDB.getSenha(),
                                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

                    // ID_CODUGESTORA is fixed at 12045 for this row.
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Inst. de Prev. dos Serv. do Mun. de Vitória de Santo Antão (plano Financeiro)','167004',1,12045)");
                                    
                    mBD.commit();

            } catch (Exception e) {
                    e.printStackTrace();
            }
        }    	
    }
    
    private void inserirUGAdmInstPrevServVitoriaPlanoFin(UnidadeGestora ug)
    {
        Statement stm = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;
           
        int resultadoAdm = 0;

        try
        {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), 
                            Login.configDB.getSenha(), 
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '167004'");

            // Same crossed trigger as inserirUGInstPrevServVitoriaPlanoFin: unit 167014 causes
            // 167004 to be inserted.
            if (rsAdm.next() && ug.getCodigoUG().equals("167014")) 
            {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm"); 
                    if(resultadoAdm == 0)
                    {
                            mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Inst. de Prev. dos Serv. do Mun. de Vitória de Santo Antão (plano Financeiro)','167004',1,1)");                            
                    }
            } 
        
        }

        catch (SQLException ex) 
        {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (Exception ex) 
        {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } 
        finally 
        {
            try 
            {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } 
            catch (SQLException ex) {
            } 
            catch (Exception ex) {
            }
        }
    }
    
    private void inserirUGInstPrevServVitoriaPlanoPrev(UnidadeGestora ug)
    {
        int resultado = 0;
        EntityManager em = entityManagerFactory.createEntityManager();

            List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '167014'").getResultList();
            resultado  =  (Integer) lista.get(0);

            // Processing unit 167004 inserts 167014, the mirror of the plano Financeiro method.
            if(resultado == 0 && ug.getCodigoUG().equals("167004"))
            {

            try {

                    ManipulaBD mBD = new ManipulaBD(Login.configDB.getUsuario(),
                                    Login.configDB.getSenha(),
                                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

                    // ID_CODUGESTORA is fixed at 1110, and the commit follows on the next line.
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Inst. de Prev. dos Serv. do Mun. de Vitória de Santo Antão (plano Prev.)','167014',1,1110)");                                    
                    mBD.commit();

            } catch (Exception e) {
                    e.printStackTrace();
            }
        }    	
    }
    
    /**
     * Processing unit 050003 adds code 050006 to TCE.UGESTORAADM. It writes no matching
     * Codigo_UGestoraAdm row.
     */
    private void inserirUGAdmCortesPrev(UnidadeGestora ug)
    {
        Statement stm = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;

        int resultadoAdm = 0;

        try
        {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), 
                            Login.configDB.getSenha(), 
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '050006'");

            // Only the administrative table is checked. Whether 050006 exists in
            // Codigo_UGestoraAdm has no effect here.
            if (rsAdm.next() && ug.getCodigoUG().equals("050003")) 
            {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm"); 
                    if(resultadoAdm == 0)
                    {
                            mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Instituto de Prev. dos Serv. do Município de Cortês (plano Prev.)','050006',1,1)");                            
                    }
            } 
        
        }

        catch (SQLException ex) 
        {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (Exception ex) 
        {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } 
        finally 
        {
            try 
            {
                mBD.desconecta();
                stm.close();
                mBD.desconecta();
            } 
            catch (SQLException ex) {
            } 
            catch (Exception ex) {
            }
        }
    }

	
}
