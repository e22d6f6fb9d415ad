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
 * Main window class. Among its helpers are routines that insert unit-manager
 * records and their administrative counterparts for specific municipal bodies
 * when they are not yet present.
 */
public class Principal extends JFrame {

    /**
     * Shared factory that the methods inserting into Codigo_UGestoraAdm use to open an
     * EntityManager. It must be set before any of them runs.
     */
    public static EntityManagerFactory entityManagerFactory;

    /**
     * Adds the administrative record '113006' to UGESTORAADM, but only while unit 113001 is being
     * handled and no row with that code exists yet. Running it again once the row exists changes
     * nothing.
     */
    private void inserirUGAdmFundoMunicipalPesqueira(UnidadeGestora ug) {

        Statement statement = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;
        String queryAdm = "";
        int resultadoAdm = 0;
        try {
            // Builds a separate connection from the login configuration, using the URL and driver
            // class from the UG database parameters rather than the shared EntityManagerFactory.
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            queryAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '113006'";
            rsAdm = mBD.consulta(queryAdm);
            // next() is evaluated before the unit code, so the COUNT query runs even for units
            // that are not 113001. A COUNT query returns exactly one row, so next() only decides
            // whether that row can be read.
            if (rsAdm.next() && ug.getCodigoUG().equals("113001"))
            {

                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    // ID_UGESTORA is fixed at 1 here, whatever the id of the unit passed in.
                    queryAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Fundo Municipal de Educação de Pesqueira','113006',1,1)";
                    mBD.executeUpdate(queryAdm);
                }
            }

        } catch (SQLException ex) {
            // Failures are logged and not rethrown, so the caller continues as if the insert was
            // skipped.
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Every close error is swallowed so the finally block never hides the outcome of the
            // try block.
            try {
                mBD.desconecta();
                statement.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Adds code '110006' to Codigo_UGestoraAdm while prefecture unit 110001 is handled. The
     * inserted code differs from the unit that triggers it, so the transit authority appears as a
     * sibling of the prefecture.
     */
    private void inserirUGAutarquiaTransitoPaudalho(UnidadeGestora ug) {

        // The count query runs before the unit code is checked, so it runs for every unit passed
        // in.
        EntityManager em = entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '110006'").getResultList();
        // The cast expects the native COUNT to come back as Integer. A driver that maps COUNT to
        // another numeric type makes this throw ClassCastException outside any try block. A null
        // ug also throws here, because its code is only read when the count is 0.
        int resultado = (Integer) lista.get(0);
        // Both conditions must hold: the row is missing and the current unit is 110001. Any other
        // unit leaves the table untouched.
        if (resultado == 0 && ug.getCodigoUG().equals("110001")) {
            ManipulaBD mBD = null;
            try {
                mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                // ID_CODUGESTORA 957 is written as given. Rows for other bodies use their own
                // fixed ids.
                mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Autarquia de Trânsito de Paudalho','110006',1,957)");
                // The insert is committed explicitly through ManipulaBD. Exceptions are only
                // printed, so the caller cannot tell a failed insert from a skipped one.
                mBD.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirror of the Codigo_UGestoraAdm insert for Paudalho, writing code '110006' into UGESTORAADM
     * when unit 110001 is processed and the code is absent.
     */
    private void inserirUGAdmAutarquiaTransitoPaudalho(UnidadeGestora ug) {

        Statement statement = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;
        String queryAdm = "";
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            queryAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '110006'";
            rsAdm = mBD.consulta(queryAdm);
            // The guard matches the sibling method: unit 110001 triggers the row for 110006.
            if (rsAdm.next() && ug.getCodigoUG().equals("110001"))
            {

                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    queryAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Autarquia de Trânsito de Paudalho','110006',1,1)";
                    mBD.executeUpdate(queryAdm);
                }
            }

        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                statement.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * This pairing is the reverse of the transit one: when unit 110006 is handled, the prefecture
     * code '110001' is added. Either unit therefore makes sure the other exists.
     */
    private void inserirUGPrefPaudalho(UnidadeGestora ug) {

        EntityManager em = entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '110001'").getResultList();
        int resultado = (Integer) lista.get(0);
        // The insert happens only if '110001' is missing and the current unit is 110006.
        if (resultado == 0 && ug.getCodigoUG().equals("110006")) {
            ManipulaBD mBD = null;
            try {
                mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                // ID_CODUGESTORA for the prefecture is 10003, which is not the 957 used for the
                // transit authority.
                mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Prefeitura de Paudalho','110001',1,10003)");
                mBD.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds '110001' to UGESTORAADM when unit 110006 is processed and the code is not yet there.
     */
    private void inserirUGAdmPrefPaudalho(UnidadeGestora ug) {

        Statement statement = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;
        String queryAdm = "";
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            queryAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '110001'";
            rsAdm = mBD.consulta(queryAdm);
            if (rsAdm.next() && ug.getCodigoUG().equals("110006"))
            {

                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    queryAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Prefeitura de Paudalho','110001',1,1)";
                    mBD.executeUpdate(queryAdm);
                }
            }

        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                statement.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Adds the Caruaru prefecture code '043001' to Codigo_UGestoraAdm, triggered only by unit
     * 043019.
     */
    private void inserirUGPrefCaruaru(UnidadeGestora ug) {

        EntityManager em = entityManagerFactory.createEntityManager();
        // Codes are compared as strings, so the leading zero in '043001' is significant.
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '043001'").getResultList();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0 && ug.getCodigoUG().equals("043019")) {
            ManipulaBD mBD = null;
            try {
                mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                // ID_CODUGESTORA is fixed at 10005 for this row.
                mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Prefeitura Municipal de Caruaru','043001',1,10005)");
                mBD.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds '043001' to UGESTORAADM when unit 043019 is processed and the code is absent.
     */
    private void inserirUGAdmPrefCaruaru(UnidadeGestora ug) {

        Statement statement = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;
        String queryAdm = "";
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            queryAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '043001'";
            rsAdm = mBD.consulta(queryAdm);
            if (rsAdm.next() && ug.getCodigoUG().equals("043019"))
            {

                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    queryAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Prefeitura Municipal de Caruaru','043001',1,1)";
                    mBD.executeUpdate(queryAdm);
                }
            }

        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                statement.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Adds the Inajá education fund code '072007' to Codigo_UGestoraAdm, triggered by unit 072001.
     */
    private void inserirUGFundoMunicipalInaja(UnidadeGestora ug) {

        EntityManager em = entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '072007'").getResultList();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0 && ug.getCodigoUG().equals("072001")) {
            ManipulaBD mBD = null;
            try {
                mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                // ID_CODUGESTORA is fixed at 844 for this row.
                mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo Municipal de Educacao de Inajá','072007',1,844)");
                mBD.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds '072007' to UGESTORAADM when unit 072001 is processed and the code is absent.
     */
    private void inserirUGAdmFundoMunicipalInaja(UnidadeGestora ug) {

        Statement statement = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;
        String queryAdm = "";
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            queryAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '072007'";
            rsAdm = mBD.consulta(queryAdm);
            if (rsAdm.next() && ug.getCodigoUG().equals("072001"))
            {

                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    queryAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Fundo Municipal de Educacao de Inajá','072007',1,1)";
                    mBD.executeUpdate(queryAdm);
                }
            }

        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                statement.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Adds the Limoeiro education fund code '093007', triggered by unit 093001. The assistance
     * fund method is triggered by the same unit, so one pass over 093001 can insert both rows.
     */
    private void inserirUGFundoMunicipalEducacaoLimoeiro(UnidadeGestora ug) {

        EntityManager em = entityManagerFactory.createEntityManager();
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '093007'").getResultList();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0 && ug.getCodigoUG().equals("093001")) {
            ManipulaBD mBD = null;
            try {
                mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                // The education and assistance funds share ID_CODUGESTORA 905.
                mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo Municipal de Educação de Limoeiro','093007',1,905)");
                mBD.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds '093007' to UGESTORAADM when unit 093001 is processed and the code is absent.
     */
    private void inserirUGAdmFundoMunicipalEducacaoLimoeiro(UnidadeGestora ug) {

        Statement statement = null;
        ResultSet rsAdm = null;
        ManipulaBD mBD = null;
        String queryAdm = "";
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            queryAdm = "SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '093007'";
            rsAdm = mBD.consulta(queryAdm);
            if (rsAdm.next()
                    && ug.getCodigoUG().equals("093001"))
            {

                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    queryAdm = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Fundo Municipal de Educação de Limoeiro','093007',1,1)";
                    mBD.executeUpdate(queryAdm);
                }
            }

        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
                statement.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Adds the Limoeiro social assistance fund code '093008', also triggered by unit 093001. It is
     * independent of the education fund insert and either can run first.
     */
    private void inserirUGFundoMunicipalAssitenciaLimoeiro(UnidadeGestora ug) {

        EntityManager em = entityManagerFactory.createEntityManager();
        // The existence check is per code, so '093007' being present does not block this insert.
        List lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '093008'").getResultList();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0 && ug.getCodigoUG().equals("093001")) {
            ManipulaBD mBD = null;
            try {
                mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo Municipal de Assist. Social de Limoeiro','093008',1,905)");
                mBD.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
