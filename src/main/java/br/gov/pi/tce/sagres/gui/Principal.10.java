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
 * Swing frame holding one-off seeding steps. Each step adds a single fixed row for one management
 * unit, and only when the unit currently in use has a specific code.
 */
public class Principal extends JFrame {

    /**
     * Shared across the class. The JPA-based steps open an EntityManager from it, so it must be
     * set before any of them runs.
     */
    public static EntityManagerFactory entityManagerFactory;

    /**
     * Adds code 002004 to TCE.Codigo_UGestoraAdm, only when the unit in use is 002009 and no row
     * with 002004 exists yet. Running it again is a no-op once the row is there.
     */
    private void inserirUGInstPrevAfogadosIngazeiraFinanceiro(UnidadeGestora ug) {
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List<Integer> lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora "
                + "FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '002004'").getResultList();
        // The native COUNT query returns exactly one row, so index 0 always exists, even when the
        // table has no matching rows (the count is then 0).
        int resultado = lista.get(0);
        // The existence check runs before the unit code is compared. The count query is therefore
        // issued for every unit, but an insert happens only for 002009.
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("002009")) {
                ManipulaBD mBD = null;
                try {
                    // The connection comes from the "hibernate.connection.url" and
                    // "hibernate.connection.driver_class" entries of the UG database parameters,
                    // plus the login credentials. It is separate from the EntityManager used for
                    // the count.
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    // ID_CODUGESTORA 1199 links the new administrative code to its parent unit.
                    // Changing it attaches 002004 to a different unit.
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Inst. de Prev. dos Serv. Mun. de Afogados da Ingazeira (plano Financeiro)','002004',1,1199)");
                    // The insert is committed explicitly on this connection. Without this call the
                    // row would depend on the connection's own commit behaviour.
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Mirrors the step above for TCE.UGESTORAADM, with the same code 002004 and the same 002009
     * guard. Here the order is reversed: the unit code is checked after the count is read. The two
     * tables are checked independently, so either one can be filled without the other.
     */
    private void inserirUGAdmInstPrevAfogadosIngazeiraFinanceiro(UnidadeGestora ug) {
        ResultSet rsAdm;
        Statement stm = null;
        String SQL2 = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            // Reads the count through ManipulaBD instead of JPA, so this check and the insert
            // share one connection.
            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm "
                    + "FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002004'");
            // A COUNT query yields one row, so next() is true whenever the query succeeds.
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("002009")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        // ID_UGESTORA is 1 in this table for every unit in the class, unlike the
                        // per-unit ids used for Codigo_UGestoraAdm.
                        SQL2 = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                + "values ('Inst. de Prev. dos Serv. Mun. de Afogados da Ingazeira (plano Financeiro)','002004',1,1)";
                        // No commit() is issued after this insert, unlike in the
                        // Codigo_UGestoraAdm steps. Whether the row persists depends on the
                        // connection's commit mode.
                        mBD.executeUpdate(SQL2);
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Exceptions raised while releasing resources are swallowed. A failure here never
            // reaches the caller and never masks the logged error.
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
     * Adds code 157007 to Codigo_UGestoraAdm, parent id 1081, only when the unit in use is 157001
     * and 157007 is absent.
     */
    private void inserirUGCTTUToritama(UnidadeGestora ug) {
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List<Integer> lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora "
                + "FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '157007'").getResultList();
        int resultado = lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("157001")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('CTTU - Companhia de Trânsito e Transporte Urbano de Toritama','157007',1,1081)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * UGESTORAADM counterpart for 157007, guarded by unit 157001.
     */
    private void inserirUGAdmCTTUToritama(UnidadeGestora ug) {
        ResultSet rsAdm;
        Statement stm = null;
        String SQL2 = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm "
                    + "FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '157007'");
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("157001")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        SQL2 = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                + "values ('CTTU - Companhia de Trânsito e Transporte Urbano de Toritama','157007',1,1)";
                        mBD.executeUpdate(SQL2);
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
     * The guard is crossed compared with the CTTU steps. Code 157001 is inserted when the unit in
     * use is 157007. Together with the CTTU steps, whichever of the two Toritama units is active
     * creates the other's code, with parent id 1253.
     */
    private void inserirUGPrefToritama(UnidadeGestora ug) {
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List<Integer> lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora "
                + "FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '157001'").getResultList();
        int resultado = lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("157007")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Prefeitura Municipal de Toritama','157001',1,1253)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * UGESTORAADM counterpart for 157001, guarded by unit 157007. Keep it in step with the crossed
     * guard above.
     */
    private void inserirUGAdmPrefToritama(UnidadeGestora ug) {
        ResultSet rsAdm;
        Statement stm = null;
        String SQL2 = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm "
                    + "FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '157001'");
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("157007")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        SQL2 = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                + "values ('Prefeitura Municipal de Toritama','157001',1,1)";
                        mBD.executeUpdate(SQL2);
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
     * Adds code 112006 to Codigo_UGestoraAdm, parent id 961, for unit 112001. No UGESTORAADM
     * counterpart appears here, so only one of the two tables gets this code.
     */
    private void inserirUGFundoMunicipalPedra(UnidadeGestora ug) {
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List<Integer> lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora "
                + "FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '112006'").getResultList();
        int resultado = lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("112001")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Fundo Municipal de Assistência Social da Pedra','112006',1,961)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Adds code 172006 to Codigo_UGestoraAdm, parent id 1123, for unit 172001.
     */
    private void inserirUGFundoEducCarnaubeira(UnidadeGestora ug) {
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List<Integer> lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora "
                + "FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '172006'").getResultList();
        int resultado = lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("172001")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Fundo Municipal de Educação de Carnaubeira da Penha','172006',1,1123)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * UGESTORAADM counterpart for 172006, guarded by unit 172001.
     */
    private void inserirUGAdmFundoEducCarnaubeira(UnidadeGestora ug) {
        ResultSet rsAdm;
        Statement stm = null;
        String SQL2 = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm "
                    + "FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '172006'");
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("172001")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        SQL2 = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                + "values ('Fundo Municipal de Educação de Carnaubeira da Penha','172006',1,1)";
                        mBD.executeUpdate(SQL2);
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
     * Adds code 029007 to Codigo_UGestoraAdm, parent id 716, for unit 029001. The codes are
     * compared as strings, so the leading zero must be kept.
     */
    private void inserirUGFundoEducBuique(UnidadeGestora ug) {
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List<Integer> lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora "
                + "FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '029007'").getResultList();
        int resultado = lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("029001")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Fundo Municipal de Educação de Buíque-PE','029007',1,716)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * UGESTORAADM counterpart for 029007, guarded by unit 029001.
     */
    private void inserirUGAdmFundoEducBuique(UnidadeGestora ug) {
        ResultSet rsAdm;
        Statement stm = null;
        String SQL2 = null;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm "
                    + "FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '029007'");
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("029001")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        SQL2 = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                + "values ('Fundo Municipal de Educação de Buíque-PE','029007',1,1)";
                        mBD.executeUpdate(SQL2);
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
     * Adds code 153007 to Codigo_UGestoraAdm, parent id 1069, for unit 153001. No UGESTORAADM
     * counterpart appears here.
     */
    private void inserirUGSecEducTaquaritinga(UnidadeGestora ug) {
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List<Integer> lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora "
                + "FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '153007'").getResultList();
        int resultado = lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("153001")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                            (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    // The description text is stored exactly as written, including the space
                    // before the comma. Duplicate detection uses only NU_CODUGESTORAADM, so
                    // editing the text does not re-insert the row.
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Secretaria Municipal de Educação , Cultura e Esportes de Taquaritinga do Norte','153007',1,1069)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
