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
import javax.persistence.Query;
import javax.swing.JFrame;

/**
 * Main window. The methods below each register one fixed administrative management unit (UG) when
 * the current UG has a given code. Each one checks for an existing row first, so running it again
 * on the same database adds nothing.
 */
public class Principal extends JFrame {

    /**
     * Shared factory that the Codigo_UGestoraAdm methods use to open an EntityManager for their
     * existence check.
     */
    public static EntityManagerFactory entityManagerFactory;

    /**
     * Cadastra a UG administrativa 153007 para a UG 153001, caso ainda n\u00e3o exista.
     */
    private void inserirUGAdmSecEducTaquaritinga(UnidadeGestora ug) {
        ManipulaBD mBD = null;
        Statement stm = null;
        String strSql = null;
        int resultadoAdm = 0;
        try {
            // Connects with the login credentials and the UG database URL and driver taken from
            // the Hibernate-style parameters in Login.configDB.
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            // COUNT always returns exactly one row, so next() is true whenever the query succeeds.
            // Only the UG code condition really gates the insert.
            ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '153007'");
            // Only the UG 153001 gets this row. For any other UG the count is read but nothing
            // changes.
            if (rsAdm.next() && ug.getCodigoUG().equals("153001")) {
                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    // ID_UGESTORA is always 1 in these UGESTORAADM inserts, whatever the current
                    // UG is.
                    strSql = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Secretaria Municipal de Educação , Cultura e Esportes de Taquaritinga do Norte','153007',1,1)";
                    mBD.executeUpdate(strSql);
                }
            }
        } catch (SQLException ex) {
            // Failures are logged and not rethrown, so the caller goes on even if the row was not
            // written.
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Clean-up errors are swallowed so that they never hide the outcome of the work above.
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
     * Cadastra o c\u00f3digo de UG administrativa 153007 para a UG 153003, caso ainda n\u00e3o exista.
     */
    private void inserirUGSecEducTaquaritinga_2(UnidadeGestora ug) {
        // The existence check runs through JPA, while the insert below runs through ManipulaBD on
        // a separate connection.
        EntityManager em = entityManagerFactory.createEntityManager();
//verifica se existe a Unidade Gestora
        Query queryUG = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '153007'");
        // COUNT yields a single scalar row, so get(0) is the count itself.
        List lista = queryUG.getResultList();
        // The cast assumes the driver maps COUNT to Integer. A driver that returns Long or
        // BigDecimal would throw ClassCastException here.
        int resultado = (Integer) lista.get(0);
        // The count is checked before the UG code, so this query runs for every UG. Only 153003
        // goes on to insert.
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("153003")) {
                ManipulaBD mBD = null;
                    try {
                        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                        // ID_CODUGESTORA 1071 is the fixed key this code row is linked to.
                        mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) "
                                + "VALUES('Secretaria Municipal de Educação , Cultura e Esportes de Taquaritinga do Norte','153007',1,1071)");
                        // Commit is called explicitly here. The consulta/executeUpdate variants in
                        // this class have no commit call.
                        mBD.commit();
                    } catch (Exception e) {
                        // A failed insert is only printed. The next run will see a count of 0 and
                        // try again.
                        e.printStackTrace();
                    }
            }
        }
    }

    /**
     * Cadastra a UG administrativa 153007 para a UG 153003, caso ainda n\u00e3o exista.
     */
    private void inserirUGAdmSecEducTaquaritinga_2(UnidadeGestora ug) {
        ManipulaBD mBD = null;
        Statement stm = null;
        String strSql = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '153007'");
            if (rsAdm.next() && ug.getCodigoUG().equals("153003")) {
                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    strSql = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Secretaria Municipal de Educação , Cultura e Esportes de Taquaritinga do Norte','153007',1,1)";
                    mBD.executeUpdate(strSql);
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
     * Cadastra a UG administrativa 112006 para a UG 112001, caso ainda n\u00e3o exista.
     */
    private void inserirUGAdmFundoMunicipalPedra(UnidadeGestora ug) {
        ManipulaBD mBD = null;
        Statement stm = null;
        String strSql = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '112006'");
            // Only the UG 112001 triggers the insert of administrative unit 112006.
            if (rsAdm.next() && ug.getCodigoUG().equals("112001")) {
                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    strSql = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Fundo Municipal de Assistência Social da Pedra','112006',1,1)";
                    mBD.executeUpdate(strSql);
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
     * Remove o registro duplicado da UG administrativa 120016 (UG 120001).
     */
    private void inserirUGAdmRemoveRecife(UnidadeGestora ug) {
        ManipulaBD mBD = null;
        Statement stm = null;
        String strSql = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '120016'");
            // Runs only for UG 120001.
            if (rsAdm.next() && ug.getCodigoUG().equals("120001")) {
                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                // Deletes only when exactly two rows carry code 120016. With one, three or more
                // rows nothing is removed.
                if (resultadoAdm == 2) {
                    // Removes the row by its fixed primary key 51, not by code. Which of the two
                    // duplicates goes depends on that id alone.
                    strSql = "DELETE FROM TCE.UGESTORAADM WHERE ID_UGESTORAADM = 51";
                    mBD.executeUpdate(strSql);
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
     * Cadastra o c\u00f3digo de UG administrativa 143011 para a UG 143001, caso ainda n\u00e3o exista.
     */
    private void inserirUGFundCulturalSerraTalhada(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();
//verifica se existe a Unidade Gestora
        Query queryUG = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '143011'");
        List lista = queryUG.getResultList();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("143001")) {
                ManipulaBD mBD = null;
                    try {
                        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                        // ID_CODUGESTORA 1043 is the same key used for the STTRANS code row, so
                        // both units link to that key.
                        mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) "
                                + "VALUES('Fundação Cultural de Serra Talhada','143011',1,1043)");
                        mBD.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
    }

    /**
     * Cadastra a UG administrativa 143011 para a UG 143001, caso ainda n\u00e3o exista.
     */
    private void inserirUGAdmFundCulturalSerraTalhada(UnidadeGestora ug) {
        ManipulaBD mBD = null;
        Statement stm = null;
        String strSql = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '143011'");
            // Only the UG 143001 triggers this insert.
            if (rsAdm.next() && ug.getCodigoUG().equals("143001")) {
                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    strSql = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Fundação Cultural de Serra Talhada','143011',1,1)";
                    mBD.executeUpdate(strSql);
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
     * Orgão STTRANS
     */
    private void inserirUGSTTRANS(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();
//verifica se existe a Unidade Gestora
        Query queryUG = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '143010'");
        List lista = queryUG.getResultList();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            // STTRANS is inserted only while the current UG is 143001.
            if (ug.getCodigoUG().equals("143001")) {
                ManipulaBD mBD = null;
                    try {
                        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                        // Uses key 1043, the same key as the Serra Talhada cultural foundation
                        // row.
                        mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) "
                                + "VALUES('Superintendência de Trânsito e Transportes de Serra Talhada - STTRANS','143010',1,1043)");
                        mBD.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
    }

    /**
     * Orgão STTRANS
     */
    private void inserirUGAdmSTTRANS(UnidadeGestora ug) {
        ManipulaBD mBD = null;
        Statement stm = null;
        String strSql = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '143010'");
            // Gated on UG 143001, like the other Serra Talhada additions.
            if (rsAdm.next() && ug.getCodigoUG().equals("143001")) {
                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    strSql = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Superintendência de Trânsito e Transportes de Serra Talhada - STTRANS','143010',1,1)";
                    mBD.executeUpdate(strSql);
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
     * Orgão unidade gestora
     */
    private void inserirUGPrefMuninSerraTalhada_1(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();
//verifica se existe a Unidade Gestora
        Query queryUG = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '143001'");
        List lista = queryUG.getResultList();
        int resultado = (Integer) lista.get(0);
        if (resultado == 0) {
            // The condition is the UG 143011, so loading 143001 itself never inserts this row.
            if (ug.getCodigoUG().equals("143011")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    // ID_CODUGESTORA 1250 differs from the 1043 used when 143001 is the current
                    // UG.
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) "
                            + "VALUES('Prefeitura de Serra Talhada','143001',1,1250)");
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Orgão unidade gestora
     */
    private void inserirUGAdmPrefMuninSerraTalhada_1(UnidadeGestora ug) {
        ManipulaBD mBD = null;
        Statement stm = null;
        String strSql = null;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            // Checks UGESTORAADM for 143001, which is itself the parent code used by other methods
            // here.
            ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '143001'");
            // Runs only for UG 143011, mirroring inserirUGPrefMuninSerraTalhada_1.
            if (rsAdm.next() && ug.getCodigoUG().equals("143011")) {
                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                if (resultadoAdm == 0) {
                    strSql = "insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                            + "values ('Prefeitura de Serra Talhada','143001',1,1)";
                    mBD.executeUpdate(strSql);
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
