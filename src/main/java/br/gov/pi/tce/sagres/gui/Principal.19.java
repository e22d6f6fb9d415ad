package br.gov.pi.tce.sagres.gui;

import br.gov.pi.tce.sagres.entity.v2019.CodigoElementoDespesa;
import br.gov.pi.tce.sagres.entity.v2019.CodigoUGestoraAdm;
import br.gov.pi.tce.sagres.entity.v2019.UnidadeGestora;
import br.gov.pi.tce.sagres.entity.v2019.UnidadeGestoraAdm;
import br.gov.pi.tce.sagres.utils.ManipulaBD;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.NoResultException;
import javax.swing.JFrame;

public class Principal extends JFrame {

    public static EntityManagerFactory entityManagerFactory;
    public static UnidadeGestora unidadeGestora;

    /**
     * Adiciona na base de dados local todas as novas Unidades Gestoras
     * Administrativas, caso seja uma nova unidade gestora todas serão
     * adicionadas caso contrário apenas as novas.
     */
    private void atualizaUGsAdministrativas() {
        // emPrinc reads the main database shared across managing units, and em reads the local
        // database; both are closed only when the commit succeeds.
        EntityManager emPrinc = Login.entityManagerFactory.createEntityManager();
        EntityManager em = entityManagerFactory.createEntityManager();
        //Consulta no banco principal as unidades gestoras
        List<CodigoUGestoraAdm> lista = emPrinc.createQuery("From CodigoUGestoraAdm where codigoUnidadeGestora.codigoUG = :codigoUG")
                .setParameter("codigoUG", unidadeGestora.getCodigoUG()).getResultList();
        try {
            em.getTransaction().begin();
            // All inserts share one transaction; an exception rolls back every new UGA of this
            // run, not only the failing one.
            for (CodigoUGestoraAdm c : lista) {
                //Verifica se não existe o código da UGA na base de dados local
                if (!existeUgAdm(c.getNumeroUGAdm(), em)) {
                    UnidadeGestoraAdm unidadeGestoraAdm = new UnidadeGestoraAdm();
                    unidadeGestoraAdm.setDescricao(c.getDescricao());
                    unidadeGestoraAdm.setNumeroUGAdm(c.getNumeroUGAdm());
                    unidadeGestoraAdm.setStatus(c.getStatus());
                    // The new local UGA is linked to the unit chosen at login, held in the static
                    // field unidadeGestora.
                    unidadeGestoraAdm.setUnidadeGestora(unidadeGestora);
                    //Adiciona na base de dados local
                    em.persist(unidadeGestoraAdm);
                }
            }
            em.getTransaction().commit();
            em.close();
            emPrinc.close();
        } catch (Exception e) {
            e.printStackTrace();
            em.getTransaction().rollback();
        }
    }

    /**
     * Remove da base de dados local todas as Unidades Gestoras
     * administrativas que não existem no banco de dados principal
     */
    private void atualizaUGsAdministrativasBDPrincipal() {
        EntityManager emPrinc = Login.entityManagerFactory.createEntityManager();
        //instancia o banco de dados local
        EntityManager em = entityManagerFactory.createEntityManager();
        //Consulta no banco local as unidades gestoras
        List<UnidadeGestoraAdm> lista = em.createQuery("From UnidadeGestoraAdm").getResultList();
        try {
            for (UnidadeGestoraAdm c : lista) {
                //Verifica se não existe o código da UGA no banco de dados principal
                if (!existeCodigoUgAdm(c.getNumeroUGAdm(), emPrinc)) {
                    //remove da base de dados local
                    removeUGAdministrativa(c.getNumeroUGAdm());
                }
            }
            em.close();
            emPrinc.close();
        } catch (Exception e) {
            e.printStackTrace();
            em.getTransaction().rollback();
        }
    }

    /**
     * Verifica se Unidade Gestora Administrativa existe na base local
     *
     * @param numeroUGAdm número unidade gestora administrativa
     * @param em Entity manager banco local
     * @return existe true se exite ou false caso contrário
     */
    private boolean existeUgAdm(String numeroUGAdm, EntityManager em) {
        boolean existeUgAdm;
        try {
            // getSingleResult throws NonUniqueResultException when the number is stored more than
            // once; only NoResultException is caught here.
            UnidadeGestoraAdm ugAdm = (UnidadeGestoraAdm) em.createQuery("From UnidadeGestoraAdm where numeroUGAdm = :numeroUGAdm")
                    .setParameter("numeroUGAdm", numeroUGAdm).getSingleResult();
            existeUgAdm = true;
        } catch (NoResultException e) {
            //UGA não existe no banco de dados local.
            existeUgAdm = false;
        }
        return existeUgAdm;
    }

    /**
     * Verifica se Unidade Gestora Administrativa exite no banco de dados
     * principal
     *
     * @param numeroUGAdm número unidade gestora administrativa
     * @param em Entity manager banco principal
     * @return existeUgAdm true se exite ou false caso contrário
     */
    private boolean existeCodigoUgAdm(String numeroUGAdm, EntityManager em) {
        boolean existeUgAdm;
        try {
            // getResultList never throws NoResultException; an empty list still reaches the true
            // branch, so this check reports true for every code.
            List<CodigoUGestoraAdm> ugAdmm = em.createQuery("From CodigoUGestoraAdm where numeroUGAdm = :numeroUGAdm and "
                    + " codigoUnidadeGestora.codigoUG = :codigoUG")
                    .setParameter("numeroUGAdm", numeroUGAdm)
                    .setParameter("codigoUG", unidadeGestora.getCodigoUG()).getResultList();
            existeUgAdm = true;
        } catch (NoResultException e) {
            //UGA não existe no banco de dados principal.
            existeUgAdm = false;
        }
        return existeUgAdm;
    }

    /**
     * Remove a unidade gestora administrativa pelo o código
     *
     * @param codigoUGAdm codigo unidade gestora administrativa
     */
    private void removeUGAdministrativa(String codigoUGAdm) {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                             (String)Login.configDB.getParametrosBancoUG()
                             .get("hibernate.connection.url"),
                             (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            Connection conexao = mBD.getConnection();
            PreparedStatement pstm = conexao.prepareStatement("DELETE FROM tce.UGestoraAdm WHERE nu_CodUGestoraAdm = ?");
            stm = pstm;
            pstm.setString(1, codigoUGAdm);
            pstm.executeUpdate();
            // The delete is committed explicitly only when the connection has auto-commit turned
            // off; otherwise executeUpdate has already applied it.
            if (!conexao.getAutoCommit()) {
                conexao.commit();
            }
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                // stm stays null if the connection or statement was never created, and mBD stays
                // null if construction failed; the resulting exceptions are swallowed by the catch
                // blocks below.
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
                // Deixa pra lá
            } catch (Exception ex) {
                // Deixa pra lá
            }

        }
    }

    /**
     * Atualizar o código do subElemento 06
     */
    private void atualizaCodigoSubElementoDespesa() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                             (String)Login.configDB.getParametrosBancoUG()
                             .get("hibernate.connection.url"),
                             (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            // The highest id is read over its own connection before this insert; concurrent
            // inserts between the two steps can produce the same id.
            int ultimoCodigo = ultimoIdentificadorCodigoSubElementoDespesa();
            // INSERT ... SELECT adds one row per element of expense numbered '06', but every row
            // gets the same id, last id plus one; more than one such element makes the ids
            // collide.
            mBD.executeUpdate("INSERT INTO TCE.CODIGO_SUBELEMENTO (ID_CODSUBELEMENTO, DE_CONTEUDO, DE_SUBELEMENTO, NU_SUBELEMENTO, ID_CODELEMENTODESPESA) "
                    + "SELECT "
                    + ( ++ultimoCodigo ) + ", '','SEM SUBELEMENTO','999', "
                    + "E.ID_CODELEMENTODESPESA "
                    + "FROM  TCE.CODIGO_ELEMENTODESPESA E "
                    + "WHERE E.NU_ELEMENTODESPESA = '06'");
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                // stm is never assigned in this method, so this close always throws
                // NullPointerException, which is swallowed before mBD.desconecta() runs;
                // disconnecting relies on the call inside the try.
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
                // Deixa pra lá
            } catch (Exception ex) {
                // Deixa pra lá
            }

        }
    }

    /**
     * Atualizar o código da subFunção
     */
    private void atualizaCodigoSubFuncao() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String)Login.configDB.getParametrosBancoUG()
                    .get("hibernate.connection.url"),
                    (String)Login.configDB.getParametrosBancoUG()
                    .get("hibernate.connection.driver_class"));
            // This value is read but never used by the statements below.
            int ultimoCodigo = ultimoIdentificadorCodigoSubElementoDespesa();
            // These inserts do not check for existing rows, so running them twice duplicates
            // subfunctions 608 and 609; codigoSubFuncaoDesatualizado checks for 608 before this
            // runs.
            mBD.executeUpdate("INSERT INTO TCE.CODIGO_SUBFUNCAO (DE_SUBFUNCAO, NU_SUBFUNCAO) VALUES ('Promoção da Produção Agropecuária',608)");
            mBD.executeUpdate("INSERT INTO TCE.CODIGO_SUBFUNCAO (DE_SUBFUNCAO, NU_SUBFUNCAO) VALUES ('Defesa Agropecuária',609)");
            // Subfunctions 601 to 604 are removed after 608 and 609 are added, so a failure
            // between the steps leaves both old and new codes in place.
            mBD.executeUpdate("DELETE FROM TCE.CODIGO_SUBFUNCAO WHERE NU_SUBFUNCAO IN (601,602,603, 604)");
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
                // Deixa pra lá
            } catch (Exception ex) {
                // Deixa pra lá
            }

        }
    }

    /**
     * Retornar o último identificador de subElemento
     *
     * @return ultimoCodigo último identificador de subElemento
     */
    private int ultimoIdentificadorCodigoSubElementoDespesa() {
        Statement stm = null;
        ManipulaBD mBD = null;
        int ultimoCodigo = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                             (String)Login.configDB.getParametrosBancoUG()
                             .get("hibernate.connection.url"),
                             (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            // MAX on an empty table returns one row with NULL, which getInt reads as 0, so the
            // first new id becomes 1.
            ResultSet rs = mBD.consulta("SELECT MAX(S.ID_CODSUBELEMENTO) as ultimoCodigo FROM TCE.CODIGO_SUBELEMENTO S ");
            if (rs.next()) {
                ultimoCodigo = rs.getInt("ultimoCodigo");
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
                // Deixa pra lá
            } catch (Exception ex) {
                // Deixa pra lá
            }

        }
        return ultimoCodigo;
    }

    /**
     * Inserir um novo tipo fonte de recurso
     */
    private void inserirNovoTipoFonteRecurso() {
        EntityManager em = entityManagerFactory.createEntityManager();
        //Consulta no banco local o último tipo de fonte de recurso
        List lista = em.createNativeQuery("SELECT ID_TIPOFONTERECURSOS, NU_TIPOFONTERECURSO FROM TCE.TIPO_FONTERECURSO ORDER BY ID_TIPOFONTERECURSOS DESC FETCH FIRST 1 ROWS ONLY").getResultList(); 
        // An empty TIPO_FONTERECURSO table inserts nothing, so 531 is only ever added after at
        // least one existing type.
        if (lista != null && lista.size() > 0) {
            Object[] result = (Object[]) lista.get(0);
            // The native query returns both columns as Short, so the casts assume SMALLINT
            // columns; a different column type makes these casts throw ClassCastException.
            int proxIdTipoFonteRecurso = (short)result[0];
            int nuTipoFonteRecurso = (short)result[1];
            // The insert below is skipped only when the row with the highest id already has number
            // 531, so the check depends on 531 staying the newest row; if any row is added after
            // it, this check fails and 531 is inserted again.
            if (nuTipoFonteRecurso != 531) {
                proxIdTipoFonteRecurso++;
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                           (String)Login.configDB.getParametrosBancoUG()
                          .get("hibernate.connection.url"),
                         (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    // The new id is the current highest id plus one, read by a separate
                    // connection, so two runs at the same time can compute the same id.
                    mBD.executeUpdate(" INSERT INTO TCE.TIPO_FONTERECURSO(ID_TIPOFONTERECURSOS, DE_TIPOFONTERECURSOS,NU_TIPOFONTERECURSO) "
                    + " VALUES(" + proxIdTipoFonteRecurso + " ,'Transf. da União de Receita da Cessão Onerosa do Bônus de Assinatura do Pré-Sal',531)");
                    // Commits through ManipulaBD; this connection is not closed in this method.
                    mBD.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }   
            }
        }
    }

    /**
     * Retornar o último identificador de da subFunção
     *
     * @return ultimoCodigo último identificador subFunção
     */
    private int ultimoIdentificadorCodigoSubFuncao() {
        Statement stm = null;
        ManipulaBD mBD = null;
        int ultimoCodigo = 0;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(),
                    (String)Login.configDB.getParametrosBancoUG()
                    .get("hibernate.connection.url"),
                    (String)Login.configDB.getParametrosBancoUG()
                    .get("hibernate.connection.driver_class"));
            ResultSet rs = mBD.consulta("SELECT MAX(S.ID_CODSUBFUNCAO) as ultimoCodigo FROM TCE.CODIGO_SUBFUNCAO S ");
            if (rs.next()) {
                ultimoCodigo = rs.getInt("ultimoCodigo");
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
                // Deixa pra lá
            } catch (Exception ex) {
                // Deixa pra lá
            }

        }
        return ultimoCodigo;
    }

    /**
     * Verifica se o código do subElementoDespesa está desatualizado, caso este
     * código já exista não importa o valor do código
     *
     * @return status true caso desatualizado false caso contrário
     */
    private boolean codigoSubElementoDespesaDesatualizado() {
        EntityManager em = entityManagerFactory.createEntityManager();
        //Consulta os subelementos do elemento de despesa 06
        List<CodigoElementoDespesa> lista = em.createQuery("FROM CodigoSubelemento where codigoElementoDespesa.numero = '06'").getResultList();
        if (lista != null && !lista.isEmpty()) {
            em.close();
            return false;
        } else {
            em.close();
            return true;
        }
    }

    /**
     * Verifica se o código da subFuncao está desatualizado, caso este código já
     * exista não importa o valor do código
     *
     * @return status true caso desatualizado false caso contrário
     */
    private boolean codigoSubFuncaoDesatualizado() {
        EntityManager em = entityManagerFactory.createEntityManager();
        //Consulta a subfunção 608
        List<CodigoElementoDespesa> lista = em.createQuery("FROM CodigoSubFuncao where numero = 608").getResultList();
        if (lista != null && !lista.isEmpty()) {
            em.close();
            return false;
        } else {
            em.close();
            return true;
        }
    }

    /**
     * Monta o id instalação, concatenando o código UG e a data atual.
     *
     * @param codigoUJ codigo da Unidade Jurisdicionada
     *
     * @return String ID de instalação
     *
     * @throws java.security.NoSuchAlgorithmException
     */
    private String montarIdInstalacao(String codigoUJ) throws NoSuchAlgorithmException {
        // The pattern uses "hh", the 12-hour clock with no AM/PM marker, so the same code UJ at
        // 01:30 and 13:30 of one day hashes to the same id; the id changes at most once a minute.
        DateFormat formato = new SimpleDateFormat("ddMMyyyyhhmm");
        String baseCripto = codigoUJ + formato.format(new Date());
        MessageDigest m = MessageDigest.getInstance("MD5");
        // The length passed is the character count, while getBytes() uses the platform default
        // charset; if codigoUJ holds characters that encode to more than one byte, only the first
        // length bytes are hashed.
        m.update(baseCripto.getBytes(), 0, baseCripto.length());
        // Signum 1 makes the 128-bit MD5 digest read as a non-negative number, so the id is always
        // a plain decimal string with no minus sign and no leading zeros, of varying length, up to
        // 39 digits.
        return new BigInteger(1, m.digest()).toString();
    }

}
