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
 * Holds private helpers that register management units and their
 * administrative records in the database, one pair of methods per unit.
 */
public class Principal extends javax.swing.JFrame {

    public static javax.persistence.EntityManagerFactory entityManagerFactory;

    /**
     * Registers the administrative record with code '002004' in TCE.UGESTORAADM when the unit
     * being processed has code '002009'. The code being checked differs from the unit's own code,
     * so a maintainer must change both literals together. Every error is logged and not rethrown,
     * so callers get no sign of failure.
     */
    private void inserirUGAdmServidoresAfogadosFinanceiro(UnidadeGestora ug) {
        String sqlAdm;
        Statement stm = null;
        ResultSet rsAdm;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            // Each call opens its own connection from the credentials and the URL/driver entries
            // in Login.configDB's unit-database parameters.
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            sqlAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm"
                    + " FROM TCE.UGESTORAADM"
                    + " WHERE NU_CODUGESTORAADM = '002004'";
            // The COUNT query runs before the unit-code test, so every unit passed in costs one
            // query, even units this method ignores.
            rsAdm = mBD.consulta(sqlAdm);
            if (rsAdm.next()) {
                // A unit with any other code leaves the table untouched, so calling this method
                // for every unit is harmless.
                if (ug.getCodigoUG().equals("002009")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    // The zero-count guard makes repeated runs idempotent: a second call finds the
                    // row and inserts nothing.
                    if (resultadoAdm == 0) {
                        sqlAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,"
                                + "ST_CODUGESTORAADM,ID_UGESTORA)values "
                                + "('Inst. de Prev. dos Serv. do Município de Afog. da Ing. (plano Finan.)',"
                                + "'002004',1,1)";
                        mBD.executeUpdate(sqlAdm);
                    }
                }
            }
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } finally {
            // Cleanup exceptions are swallowed, so a failure while disconnecting never hides the
            // outcome logged above.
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
     * Registers code '050006' in TCE.Codigo_UGestoraAdm when the unit being processed is '050003'.
     * The insert uses ID_CODUGESTORA 781, which ties the new row to a specific existing record.
     */
    private void inserirUGCortes(UnidadeGestora ug) {
        int resultado = 0;
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        // This count runs through JPA outside any try block. A query failure here reaches the
        // caller, unlike the insert below, whose errors are only printed.
        List lista = em.createNativeQuery(
                "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora"
                + " FROM TCE.Codigo_UGestoraAdm"
                + " WHERE NU_CODUGESTORAADM = '050006'").getResultList();
        // COUNT without GROUP BY always yields exactly one row, so index 0 exists. The cast
        // expects the driver to map COUNT to Integer; any other numeric type throws
        // ClassCastException.
        resultado = (Integer) lista.get(0);
        // The existence test comes before the unit-code test. It returns early once the row
        // exists, whichever unit is passed.
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("050003")) {
                ManipulaBD mBD = null;

                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    String sqlUGestoraAdm = " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Inst. de Prev. dos Serv. do Município de Cortês (plano Previdenciário)','050006',1,781)";
                    mBD.executeUpdate(sqlUGestoraAdm);
                    // The commit makes the insert persist once this connection is closed.
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
    }

    /**
     * Registers the administrative record '050006' in TCE.UGESTORAADM for unit '050003'. It is the
     * companion of inserirUGCortes and uses the same description text, but ID_UGESTORA is fixed at
     * 1.
     */
    private void inserirUGAdmCortes(UnidadeGestora ug) {
        String sqlAdm;
        Statement stm = null;
        ResultSet rsAdm;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            sqlAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM "
                    + "WHERE NU_CODUGESTORAADM = '050006'";
            // The count is read only when the result set has a row. If it has none, nothing is
            // inserted and no error is raised.
            rsAdm = mBD.consulta(sqlAdm);
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("050003")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        sqlAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,"
                                + "ST_CODUGESTORAADM,ID_UGESTORA)values "
                                + "('Inst. de Prev. dos Serv. do Município de Cortês (plano Previdenciário)',"
                                + "'050006',1,1)";
                        mBD.executeUpdate(sqlAdm);
                    }
                }
            }
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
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
     * Registers code '050003' (financial plan) for unit '050006'. This is the mirror of
     * inserirUGCortes: the two codes swap roles, so each unit of the pair registers the other's
     * code.
     */
    private void inserirUGCortesFinanceiro(UnidadeGestora ug) {
        int resultado = 0;
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery(
                "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora"
                + " FROM TCE.Codigo_UGestoraAdm"
                + " WHERE NU_CODUGESTORAADM = '050003'").getResultList();
        // Same single-row COUNT and Integer cast as in inserirUGCortes.
        resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("050006")) {
                ManipulaBD mBD = null;

                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    // ID_CODUGESTORA 1213 differs from the value used for '050006'. Each code
                    // points to its own parent record.
                    String sqlUGestoraAdm = " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Regime Próprio de Prev. Social dos Serv. do Mun. de Cortês (plano Financeiro)','050003',1,1213)";
                    mBD.executeUpdate(sqlUGestoraAdm);
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
    }

    /**
     * Administrative companion of inserirUGCortesFinanceiro: inserts '050003' into TCE.UGESTORAADM
     * for unit '050006', only when no row with that code exists.
     */
    private void inserirUGAdmCortesFinanceiro(UnidadeGestora ug) {
        String sqlAdm;
        Statement stm = null;
        ResultSet rsAdm;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            sqlAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM "
                    + "WHERE NU_CODUGESTORAADM = '050003'";
            rsAdm = mBD.consulta(sqlAdm);
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("050006")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        sqlAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,"
                                + "ST_CODUGESTORAADM,ID_UGESTORA)values "
                                + "('Regime Próprio de Prev. Social dos Serv. do Mun. de Cortês (plano Financeiro)',"
                                + "'050003',1,1)";
                        mBD.executeUpdate(sqlAdm);
                    }
                }
            }
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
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
     * Registers code '140006' with ID_CODUGESTORA 1035 when the unit is '140001'. The call is
     * idempotent through the zero-count guard.
     */
    private void inserirUGFundAssistDesenvSaoJoseEgito(UnidadeGestora ug) {
        int resultado = 0;
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery(
                "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora"
                + " FROM TCE.Codigo_UGestoraAdm"
                + " WHERE NU_CODUGESTORAADM = '140006'").getResultList();
        resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("140001")) {
                ManipulaBD mBD = null;

                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    String sqlUGestoraAdm = " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Fundo Municipal de Assist. e Desenv. Social de São José do Egito','140006',1,1035)";
                    mBD.executeUpdate(sqlUGestoraAdm);
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
    }

    /**
     * Administrative companion for '140006'. It acts only when the unit is '140001' and the count
     * is zero.
     */
    private void inserirUGAdmFundAssistDesenvSaoJoseEgito(UnidadeGestora ug) {
        String sqlAdm;
        Statement stm = null;
        ResultSet rsAdm;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            sqlAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm"
                    + " FROM TCE.UGESTORAADM"
                    + " WHERE NU_CODUGESTORAADM = '140006'";
            rsAdm = mBD.consulta(sqlAdm);
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("140001")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        sqlAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,"
                                + "ST_CODUGESTORAADM,ID_UGESTORA)values "
                                + "('Fundo Municipal de Assist. e Desenv. Social de São José do Egito',"
                                + "'140006',1,1)";
                        mBD.executeUpdate(sqlAdm);
                    }
                }
            }
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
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
     * Registers code '045007' with ID_CODUGESTORA 765 when the unit is '045001'. The JPA count
     * query runs for every unit passed in.
     */
    private void inserirUGFundMunicEducCedro(UnidadeGestora ug) {
        int resultado = 0;
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery(
                "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora"
                + " FROM TCE.Codigo_UGestoraAdm"
                + " WHERE NU_CODUGESTORAADM = '045007'").getResultList();
        resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("045001")) {
                ManipulaBD mBD = null;

                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    String sqlUGestoraAdm = " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Fundo Municipal de Educação de Cedro - Pe','045007',1,765)";
                    mBD.executeUpdate(sqlUGestoraAdm);
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
    }

    /**
     * Administrative companion for '045007'. It inserts with ID_UGESTORA 1 only when the unit is
     * '045001' and no row exists.
     */
    private void inserirUGAdmFundMunicEducCedro(UnidadeGestora ug) {
        String sqlAdm;
        Statement stm = null;
        ResultSet rsAdm;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            sqlAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm"
                    + " FROM TCE.UGESTORAADM"
                    + " WHERE NU_CODUGESTORAADM = '045007'";

            rsAdm = mBD.consulta(sqlAdm);

            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("045001")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");

                    if (resultadoAdm == 0) {
                        sqlAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,"
                                + "ST_CODUGESTORAADM,ID_UGESTORA)values "
                                + "('Fundo Municipal de Educação de Cedro - Pe',"
                                + "'045007',1,1)";
                        mBD.executeUpdate(sqlAdm);
                    }
                }
            }
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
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
     * Registers code '002009' with ID_CODUGESTORA 636 when the unit is '002004'. This is the
     * reverse of inserirUGAdmServidoresAfogadosFinanceiro, which registers '002004' for unit
     * '002009'.
     */
    private void inserirUGInstPrevAfogadosIngazeiraPrev(UnidadeGestora ug) {
        int resultado = 0;
        EntityManager em = Principal.entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery(
                "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora"
                + " FROM TCE.Codigo_UGestoraAdm"
                + " WHERE NU_CODUGESTORAADM = '002009'").getResultList();
        resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("002004")) {
                ManipulaBD mBD = null;

                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    String sqlUGestoraAdm = " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA)"
                            + " VALUES('Inst. de Prev. dos Serv. Mun. de Afogados da Ingazeira (plano Previdenciário)','002009',1,636)";
                    mBD.executeUpdate(sqlUGestoraAdm);
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
    }

    /**
     * Administrative companion for '002009'. It acts only for unit '002004' when the count of
     * existing rows is zero.
     */
    private void inserirUGAdmInstPrevAfogadosIngazeiraPrev(UnidadeGestora ug) {
        String sqlAdm;
        Statement stm = null;
        ResultSet rsAdm;
        ManipulaBD mBD = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            sqlAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm"
                    + " FROM TCE.UGESTORAADM"
                    + " WHERE NU_CODUGESTORAADM = '002009'";
            // If this query or the connection fails, the error is logged at SEVERE and the method
            // returns without inserting.
            rsAdm = mBD.consulta(sqlAdm);
            if (rsAdm.next()) {
                if (ug.getCodigoUG().equals("002004")) {
                    resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                    if (resultadoAdm == 0) {
                        sqlAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,"
                                + "ST_CODUGESTORAADM,ID_UGESTORA)values "
                                + "('Inst. de Prev. dos Serv. Mun. de Afogados da Ingazeira (plano Previdenciário)',"
                                + "'002009',1,1)";
                        mBD.executeUpdate(sqlAdm);
                    }
                }
            }
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(Principal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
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
