package br.gov.pi.tce.sagres.gui;

import br.gov.pi.tce.sagres.entity.v2019.CodigoBanco;
import br.gov.pi.tce.sagres.entity.v2019.CodigoUGestora;
import br.gov.pi.tce.sagres.entity.v2019.CodigoUGestoraAdm;
import br.gov.pi.tce.sagres.entity.v2019.UnidadeGestora;
import br.gov.pi.tce.sagres.utils.ManipulaBD;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

/**
 * Main window. The two static fields are shared with the rest of the program: the factory points
 * at the unit's own database and the unit is the one in use.
 */
public class Principal extends javax.swing.JFrame {

    /**
     * Factory for the unit's own database. Login.entityManagerFactory is a separate one, used
     * below as the source of unit codes.
     */
    public static EntityManagerFactory entityManagerFactory;
    public static UnidadeGestora unidadeGestora;

    /**
     * Remove, para cada número de unidade gestora administrativa repetido, o
     * registro de maior id.
     */
    public void corrigirDuplicidade() {
        EntityManager em = entityManagerFactory.createEntityManager();
        // Each row holds the smallest and largest id for one repeated number. Only the largest is
        // deleted, so a number stored three times still keeps two rows after one run. For ids 5, 9
        // and 12, the 12 goes and 5 and 9 stay until the next call.
        List lista = em.createNativeQuery("SELECT MIN(id_CodUGestoraAdm), MAX(id_CodUGestoraAdm) FROM "
                + "tce.Codigo_UGestoraAdm GROUP BY nu_CodUGestoraAdm HAVING COUNT(nu_CodUGestoraAdm) > 1 ").getResultList();
        if (lista != null) {
            ManipulaBD mBD = null;
            try {
                mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                        (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                        (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                for (Object o : lista) {
                    Object[] linha = (Object[]) o;
                    // linha[1] is the MAX column of the query above, so the row with the smallest
                    // id always survives.
                    mBD.executeUpdate(" DELETE FROM tce.Codigo_UGestoraAdm WHERE id_CodUGestoraAdm = " + linha[1]);
                }
                // The deletes only take effect once committed. With an empty result the loop does
                // nothing and the commit has nothing to write.
                mBD.commit();        // grava definitivamente no Banco

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Atualiza, quando existir, a descrição dos códigos de receita
     * orçamentária 17210103 e 77210103
     */
    private void atualizaCodigoReceitaOrcamentaria() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            // Only the description changes. Codes that do not exist are not created, and repeated
            // calls give the same result.
            mBD.executeUpdate("UPDATE TCE.CODIGO_RECEITAORCAMENTARIA SET DE_RECEITAORCTCE = 'Cota-Parte do Fundo de Participação dos Municípios – 1% (CF, art. 159, I, alínea \"d\"- cota dezembro)'"
                    + " WHERE NU_RECEITAORCTCE IN('17210103','77210103')");

            mBD.desconecta();

        } catch (java.sql.SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (java.sql.SQLException ex) {

            } catch (Exception ex) {

            }

        }

    }

    /**
     * Insere o consórcio de código 002008 e as unidades administrativas de
     * código 002001 a 002008, quando ainda não existirem.
     *
     * @param ug unidade gestora em uso
     */
    private void inserirUGPetrolina(UnidadeGestora ug) {
        Statement stm = null;
        ManipulaBD mBD = null;
        int resultado;
        int resultadoAdm = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            // Checks whether unit 002008 already exists before deciding what to insert.
            ResultSet rs = mBD.consulta("SELECT COUNT(ID_UGESTORA) AS ExisteUGestora FROM TCE.UGESTORA WHERE NU_UGESTORA = '002008'");
            if (rs.next()) {
                resultado = rs.getInt("ExisteUGestora");
                // The first call with unit 002008 only creates the unit itself. The administrative
                // units below are created on a later call, once this count is no longer zero. So
                // it takes two starts of the program to get the full set.
                if (resultado == 0 && ug.getCodigoUG().equals("002008")) {

                    mBD.executeUpdate("insert into tce.UGESTORA(DT_ANOINICIAL,DT_ANOREFERENCIA,NU_UGESTORA,DE_UGESTORA,"
                            + "DT_MESINICIAL,DT_MESREFERENCIA,ST_CE)values (2016,2016,'002008',"
                            + "'Consórcio de Integração dos Municipios do Pajeú',1,1,'0')");

                } else {
                    // This branch is also reached when the unit exists but the unit in use is a
                    // different one. The code check keeps other units from getting these rows.
                    if (ug.getCodigoUG().equals("002008")) {
                        // Every block below repeats the same pattern: count the rows for one
                        // number and insert only when the count is zero, so running it again adds
                        // no duplicates. Every inserted row is linked to ID_UGESTORA 1.
                        ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002008'");
                        if (rsAdm.next()) {
                            resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                            if (resultadoAdm == 0) {
                                mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)"
                                        + "values ('Consórcio de Integração dos Municipios do Pajeú','002008',1,1)");
                            }
                            // Resets the count so the next block does not start from the previous
                            // result.
                            resultadoAdm = 0;
                        }
                        rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002001'");
                        if (rsAdm.next()) {
                            resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                            if (resultadoAdm == 0) {
                                mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values "
                                        + "('Prefeitura Municipal de Afogados da Ingazeira','002001',1,1)");

                            }
                            resultadoAdm = 0;
                        }
                        rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002002'");
                        if (rsAdm.next()) {
                            resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                            if (resultadoAdm == 0) {
                                mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values "
                                        + "('Câmara Municipal de Afogados da Ingazeira','002002',1,1)");

                            }
                            resultadoAdm = 0;
                        }
                        rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002003'");
                        if (rsAdm.next()) {
                            resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                            if (resultadoAdm == 0) {
                                mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values"
                                        + " ('Autarquia Educacional de Afogados da Ingazeira','002003',1,1)");

                            }
                            resultadoAdm = 0;
                        }
                        rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002004'");
                        if (rsAdm.next()) {
                            resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                            if (resultadoAdm == 0) {
                                mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values "
                                        + "('Instituto de Previdência dos Servidores Municipais de Afogados da Ingazeira','002004',1,1)");

                            }
                            resultadoAdm = 0;
                        }
                        rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002005'");
                        if (rsAdm.next()) {
                            resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                            if (resultadoAdm == 0) {
                                mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values "
                                        + "('Fundo Municipal de Saúde de Afogados da Ingazeira','002005',1,1)");

                            }
                            resultadoAdm = 0;
                        }
                        rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002006'");
                        if (rsAdm.next()) {
                            resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                            if (resultadoAdm == 0) {
                                mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values "
                                        + "('Fundo Municipal de Educação de Afogados da Ingazeira','002006',1,1)");

                            }
                            resultadoAdm = 0;
                        }
                        rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '002007'");
                        if (rsAdm.next()) {
                            resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
                            if (resultadoAdm == 0) {
                                mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values "
                                        + "('Fundo Municipal de Assistência Social de Afogados da Ingazeira','002007',1,1)");

                            }
                            resultadoAdm = 0;
                        }

                    }
                }
            }
            mBD.desconecta();

        } catch (java.sql.SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (java.sql.SQLException ex) {

            } catch (Exception ex) {

            }

        }
    }

    private void verificaCodigoReceitaOrcamentaria() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            // The count covers both codes together. The two inserts run only when neither exists,
            // so if just one of them is present, the other is never added.
            ResultSet rs = mBD.consulta("SELECT COUNT(NU_RECEITAORCTCE) AS ExisteCodigoReceita FROM TCE.CODIGO_RECEITAORCAMENTARIA WHERE NU_RECEITAORCTCE IN ('17210104','77210104')");
            if (rs.next()) {
                int resultado = rs.getInt("ExisteCodigoReceita");
                if (resultado == 0) {
                    // The ids 1013 and 1014 and the parents 212 and 652 are fixed. They must match
                    // the rows already present in CODIGO_RECEITAORCAMENTARIA.
                    mBD.executeUpdate("INSERT INTO TCE.CODIGO_RECEITAORCAMENTARIA (ID_CODRECORCAMENTARIA, ST_ANALITICO, DE_RECEITAORCTCE, NU_RECEITAORCTCE, ID_CODRECORCAMENTARIAPAI)"
                            + "VALUES (1013, 1,'Cota-Parte do Fundo de Participação dos Municípios – 1% (CF, art. 159, I, alínea \"e\"- cota julho)', '17210104', 212)");
                    mBD.executeUpdate("INSERT INTO TCE.CODIGO_RECEITAORCAMENTARIA (ID_CODRECORCAMENTARIA, ST_ANALITICO, DE_RECEITAORCTCE, NU_RECEITAORCTCE, ID_CODRECORCAMENTARIAPAI)"
                            + "VALUES (1014, 1,'Cota-Parte do Fundo de Participação dos Municípios – 1% (CF, art. 159, I, alínea \"e\"- cota julho)', '77210104', 652)");
                }
            }
            mBD.desconecta();

        } catch (java.sql.SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (java.sql.SQLException ex) {

            } catch (Exception ex) {

            }

        }

    }

    private void insereCodigoBanco() {
        Statement stm = null;
        ManipulaBD mBD = null;
        EntityManager em = entityManagerFactory.createEntityManager();
        try {
            // The bank row is identified by its number '096' only. It is inserted once, when no
            // row with that number exists.
            List<CodigoBanco> lista = em.createQuery("FROM CodigoBanco where numero = '096'").getResultList();
            if (lista == null || lista.isEmpty()) {
                // The entity manager is closed in both branches, before the separate JDBC
                // connection is opened for the insert.
                em.close();
                mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                        (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                        (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                mBD.executeUpdate("INSERT INTO TCE.CODIGO_BANCO (NM_BANCO, NU_BANCO) "
                        + "VALUES ('Banco BM&FBOVESPA S.A', '096')");
                mBD.desconecta();
            } else {
                em.close();
            }
        } catch (java.sql.SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (java.sql.SQLException ex) {

            } catch (Exception ex) {

            }

        }

    }

    private void atualizaPlanoConta() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"),
                    (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            // Marks these five accounts with ST_ESCRITURADA = 1. Accounts not in the list are left
            // as they are, and running it again changes nothing.
            mBD.executeUpdate("UPDATE TCE.PLANO_CONTA SET ST_ESCRITURADA = 1 WHERE NU_CONTA IN ( '1.2.1.3.1.02.01', '1.2.1.3.1.02.02', '6.1.1.1.0.00.00', '6.1.1.2.0.00.00', '6.1.1.3.0.00.00' )");
            mBD.desconecta();

        } catch (java.sql.SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (java.sql.SQLException ex) {

            } catch (Exception ex) {
            }
        }

    }

    /**
     * Copies unit codes and administrative unit codes from the database behind
     * Login.entityManagerFactory into this unit's own database. A code is copied only when it is
     * not already present there.
     */
    private void atualizaCodigoUGestora() {
        EntityManager emPrinc = Login.entityManagerFactory.createEntityManager();
        EntityManager em = entityManagerFactory.createEntityManager();
        // The filter uses the first three characters of the unit in use. For "002008" the pattern
        // is "002%", so every administrative unit under any code starting with 002 is copied. The
        // unit code must have at least three characters.
        List<CodigoUGestoraAdm> lista2 = emPrinc.createQuery("From CodigoUGestoraAdm where codigoUnidadeGestora.codigoUG like :prefixo").setParameter("prefixo", unidadeGestora.getCodigoUG().substring(0, 3) + "%").getResultList();
        try {
            em.getTransaction().begin();
            for (CodigoUGestoraAdm c : lista2) {
                // New objects are built instead of merging c itself, so that nothing managed by
                // emPrinc is passed to the other entity manager.
                CodigoUGestoraAdm unidadeGestoraAdm = new CodigoUGestoraAdm();
                unidadeGestoraAdm.setDescricao(c.getDescricao());
                unidadeGestoraAdm.setNumeroUGAdm(c.getNumeroUGAdm());
                unidadeGestoraAdm.setStatus(c.getStatus());
                unidadeGestoraAdm.setCodigoUnidadeGestora(c.getCodigoUnidadeGestora());
                // The ids are copied as they are, so the merge writes the rows under the same ids
                // as in the source database.
                unidadeGestoraAdm.setIdCodUGestora(c.getIdCodUGestora());
                CodigoUGestora codigoUGestora = new CodigoUGestora();
                codigoUGestora.setCodigoUG(c.getCodigoUnidadeGestora().getCodigoUG());
                codigoUGestora.setDescricao(c.getCodigoUnidadeGestora().getDescricao());
                codigoUGestora.setLiberada(c.getCodigoUnidadeGestora().getLiberada());
                codigoUGestora.setMesReferencia(c.getCodigoUnidadeGestora().getMesReferencia());
                codigoUGestora.setAnoInicial(c.getCodigoUnidadeGestora().getAnoInicial());
                codigoUGestora.setIdCodUGestora(c.getCodigoUnidadeGestora().getIdCodUGestora());
                codigoUGestora.setSerial(c.getCodigoUnidadeGestora().getSerial());
                // Existence is checked by unit code only, not by id. A row with the same code but
                // a different id is left untouched.
                if (!existeUG(em, codigoUGestora)) {
                    em.merge(codigoUGestora);
                }
                // Existence is checked by administrative number only. This is the same column
                // whose repeats corrigirDuplicidade removes.
                if (!existeUGAdm(em, unidadeGestoraAdm)) {
                    em.merge(unidadeGestoraAdm);
                }
            }
            // All copies are written in one transaction. A failure anywhere rolls back the whole
            // batch.
            em.getTransaction().commit();
            em.close();
            emPrinc.close();
        } catch (Exception e) {
            e.printStackTrace();
            em.getTransaction().rollback();
        }
    }

    /**
     * Returns true when any row in this database has the same administrative number.
     */
    private boolean existeUGAdm(EntityManager em, CodigoUGestoraAdm c) {
        return !em.createQuery("From CodigoUGestoraAdm where numeroUGAdm = :numero").setParameter("numero", c.getNumeroUGAdm()).getResultList().isEmpty();
    }

    /**
     * Returns true when any row in this database has the same unit code.
     */
    private boolean existeUG(EntityManager em, CodigoUGestora c) {
        return !em.createQuery("From CodigoUGestora where codigoUG = :codigo").setParameter("codigo", c.getCodigoUG()).getResultList().isEmpty();
    }

}
