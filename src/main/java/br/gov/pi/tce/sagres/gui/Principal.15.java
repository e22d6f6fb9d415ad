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
 * Main window. Its private helpers seed one fixed administrative unit code per call, only when the
 * unit being processed is a specific related unit. Each helper checks the database first so that
 * repeated runs do not insert the row twice.
 */
public class Principal extends JFrame {


    /**
     * Shared by the helpers that read TCE.Codigo_UGestoraAdm through JPA. It must be set before
     * any of them runs, or createEntityManager fails on null.
     */
    public static EntityManagerFactory entityManagerFactory;

    /**
     * Adds code '093008' to TCE.UGESTORAADM when the unit being processed is '093001'. The count
     * query runs for every unit, but the insert happens only for '093001' and only when the count
     * is 0.
     */
    private void inserirUGAdmFundoMunicipalAssitenciaLimoeiro(UnidadeGestora ug) {
        Statement stm = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            // COUNT always returns exactly one row, so next() is true whenever the query succeeds.
            // The code is a quoted string literal, so it is matched as text and leading zeros are
            // kept.
            String sql = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '093008'";
            ResultSet rsAdm = mBD.consulta(sql);
            if (rsAdm.next()) {
                // The trigger unit differs from the code being inserted. This helper reacts to
                // '093001' and creates the sibling code '093008'.
                if (ug.getCodigoUG().equals("093001")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    // A count above 0 means the code already exists. This check keeps the method
                    // safe to call once per unit on every run.
                    if (resultadoAdm == 0) {
                        // ID_UGESTORA is fixed to 1 in every UGESTORAADM insert in this class. It
                        // is not the unit's own id.
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Fundo Municipal de Assist. Social de Limoeiro','093008',1,1)");
                    }
                }
            }
        } catch (SQLException ex) {
            // Failures are logged and not rethrown. The caller continues with the next unit
            // whether or not the row was added.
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

    /**
     * Adds code '059008' to TCE.Codigo_UGestoraAdm when the unit being processed is '059003'. It
     * pairs with inserirUGPrevidenciaFloresta, which adds '059003' when it sees '059008'.
     */
    private void inserirUGPrevFinanceiroFloresta(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();

        // The existence check runs before the unit code is compared, so the query reaches the
        // database for every unit passed in.
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '059008'").getResultList();
        // Takes the single COUNT value from the first result row and reads it as an Integer.
        int resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            // This helper triggers on the sibling code, not on '059008' itself.
            if (ug.getCodigoUG().equals("059003")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    // The last value, 806, is the ID_CODUGESTORA this code is linked to. Each
                    // Codigo_UGestoraAdm insert in this class carries its own id here.
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo de Prev. dos Servidores P\u00fablicos de Floresta (plano Prev.)','059008',1,806)");
                    // The write is committed explicitly through ManipulaBD.
                    mBD.commit();
                } catch (Exception e) {
                    // A failure only prints the stack trace. Nothing is rethrown.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Mirrors inserirUGPrevFinanceiroFloresta for the TCE.UGESTORAADM table. It adds '059008' when
     * the unit is '059003' and the count is 0.
     */
    private void inserirUGAdmPrevFinanceiroFloresta(UnidadeGestora ug) {
        Statement stm = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            String sql = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '059008'";
            ResultSet rsAdm = mBD.consulta(sql);
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("059003")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Fundo de Prev. dos Servidores P\u00fablicos de Floresta (plano Prev.)','059008',1,1)");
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

    /**
     * The reverse of inserirUGPrevFinanceiroFloresta. It adds '059003' (linked to ID_CODUGESTORA
     * 1217) when the unit being processed is '059008'. Together the two helpers make whichever of
     * the pair is seen first create the other.
     */
    private void inserirUGPrevidenciaFloresta(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();

        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '059003'").getResultList();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("059008")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo de Previd\u00eancia dos Servidores P\u00fablicos de Floresta','059003',1,1217)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * TCE.UGESTORAADM counterpart of inserirUGPrevidenciaFloresta. It adds '059003' when the unit
     * is '059008'.
     */
    private void inserirUGAdmPrevidenciaFloresta(UnidadeGestora ug) {
        Statement stm = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            String sql = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '059003'";
            ResultSet rsAdm = mBD.consulta(sql);
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("059008")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Fundo de Previd\u00eancia dos Servidores P\u00fablicos de Floresta','059003',1,1)");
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

    /**
     * Adds '167001' (linked to ID_CODUGESTORA 1244) to TCE.Codigo_UGestoraAdm when the unit being
     * processed is '167014'. It pairs with inserirUGPrevVitoriaSantoAntao, which does the reverse.
     */
    private void inserirUGPrefVitoriaSantoAntao(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();

        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '167001'").getResultList();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("167014")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Prefeitura Municipal de Vit\u00f3ria de Santo Ant\u00e3o','167001',1,1244)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * TCE.UGESTORAADM counterpart of inserirUGPrefVitoriaSantoAntao. It adds '167001' when the
     * unit is '167014'.
     */
    private void inserirUGAdmPrefVitoriaSantoAntao(UnidadeGestora ug) {
        Statement stm = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            String sql = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '167001'";
            ResultSet rsAdm = mBD.consulta(sql);
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("167014")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Prefeitura Municipal de Vit\u00f3ria de Santo Ant\u00e3o','167001',1,1)");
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

    /**
     * Adds '167014' (linked to ID_CODUGESTORA 1108) to TCE.Codigo_UGestoraAdm when the unit being
     * processed is '167001'.
     */
    private void inserirUGPrevVitoriaSantoAntao(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();

        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '167014'").getResultList();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("167001")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Inst. de Prev. dos Serv. do Mun. de Vit\u00f3ria de Santo Ant\u00e3o (plano Prev.)','167014',1,1108)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * TCE.UGESTORAADM counterpart of inserirUGPrevVitoriaSantoAntao. It adds '167014' when the
     * unit is '167001'.
     */
    private void inserirUGAdmPrevVitoriaSantoAntao(UnidadeGestora ug) {
        Statement stm = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            String sql = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '167014'";
            ResultSet rsAdm = mBD.consulta(sql);
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("167001")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Inst. de Prev. dos Serv. do Mun. de Vit\u00f3ria de Santo Ant\u00e3o (plano Prev.)','167014',1,1)");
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

    /**
     * Adds '077006' (linked to ID_CODUGESTORA 857) to TCE.Codigo_UGestoraAdm when the unit being
     * processed is '077001'. Only this one direction exists for this pair.
     */
    private void inserirUGFundoMunicipalItaiba(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();

        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '077006'").getResultList();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("077001")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Secretaria Municipal de Educa\u00e7\u00e3o de Itaiba','077006',1,857)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * TCE.UGESTORAADM counterpart of inserirUGFundoMunicipalItaiba. It adds '077006' when the unit
     * is '077001' and the count is 0.
     */
    private void inserirUGAdmFundoMunicipalItaiba(UnidadeGestora ug) {
        Statement stm = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            String sql = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '077006'";
            ResultSet rsAdm = mBD.consulta(sql);
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("077001")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Secretaria Municipal de Educa\u00e7\u00e3o de Itaiba','077006',1,1)");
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

}
