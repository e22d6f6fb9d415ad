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
import javax.swing.JFrame;

public class Principal extends JFrame {
  
  /**
   * Shared static factory. The native-query methods use it and assume it is already initialized
   * before any of them runs.
   */
  public static javax.persistence.EntityManagerFactory entityManagerFactory;

  /**
   * Registers administrative code 111009 in TCE.UGESTORAADM when the unit being imported is
   * 111008. It opens its own JDBC connection from the login configuration rather than using the
   * JPA factory.
   */
  private void inserirUGAdmPrevSocialPaulistaPrev(UnidadeGestora ug) {
    Statement stm = null;
    ManipulaBD mBD = null;
    int resultadoAdm = 0;

    try {
      mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
      ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm" + " FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '111009'");

      // The insert runs only when the result set has a row and the unit being processed is 111008,
      // so the 111009 entry is added while handling its sibling code, not itself. The COUNT query
      // is still executed for every unit passed in.
      if ((rsAdm.next()) && (ug.getCodigoUG().equals("111008"))) {
        resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
        // A zero count means the administrative code is not registered yet. Any positive count
        // skips the insert, which makes repeated imports idempotent for this code.
        if (resultadoAdm == 0) {
          mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Instituto de Previdência Social do Município de Paulista (plano Previdenciário)','111009',1,1)");
        }
      }
    }
    catch (SQLException ex) {
      Logger.getLogger(br.gov.pi.tce.sagres.gui.Principal.class.getName()).log(Level.SEVERE, null, ex);
    }
    catch (Exception ex) {
      Logger.getLogger(br.gov.pi.tce.sagres.gui.Principal.class.getName()).log(Level.SEVERE, null, ex);
    } finally {
      // Cleanup errors are swallowed on purpose, so a failure while disconnecting never hides the
      // outcome already logged above.
      try {
        mBD.desconecta();
        stm.close();
        mBD.desconecta();
      }
      catch (SQLException ex) {
      }
      catch (Exception ex)
      {
      }
    }
  }

  /**
   * Registers code 111008 in TCE.Codigo_UGestoraAdm when unit 111009 is processed. It checks
   * through JPA but writes through a separate JDBC connection, so the check and the insert are not
   * in one transaction.
   */
  private void inserirUGPrevSocialPaulistaFin(UnidadeGestora ug) {
    EntityManager em = entityManagerFactory.createEntityManager();
    List lista = em
      .createNativeQuery(
      "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '111008'")
      .getResultList();

    // COUNT comes back from the native query as a single-row list, and this cast expects the
    // driver to map it to Integer. A driver that returns Long or BigDecimal would make the cast
    // throw, and that exception is not caught here.
    int resultado = ((Integer)lista.get(0)).intValue();
    // This is a cross-pairing: the 111008 entry is inserted only while unit 111009 is processed.
    // The zero count keeps a second run from adding a duplicate row.
    if ((resultado == 0) && (ug.getCodigoUG().equals("111009"))) {
      ManipulaBD mBD = null;
      try {
        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
        mBD.executeUpdate(
          " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Instituto de Previdência Social do Município de Paulista (plano Financeiro)','111008',1,1228)");

        // The insert is committed explicitly, so ManipulaBD is expected not to auto-commit.
        // Without this call the new row may never become visible.
        mBD.commit();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Mirror of the 111009 method: adds administrative code 111008 to TCE.UGESTORAADM only while
   * unit 111009 is processed.
   */
  private void inserirUGAdmPrevSocialPaulistaFin(UnidadeGestora ug) {
    Statement stm = null;
    ManipulaBD mBD = null;
    int resultadoAdm = 0;

    try {
      mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
      ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm" + " FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '111008'");

      if ((rsAdm.next()) && (ug.getCodigoUG().equals("111009"))) {
        resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
        if (resultadoAdm == 0) {
          mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Instituto de Previdência Social do Município de Paulista (plano Financeiro)','111008',1,1)");
        }
      }
    }
    catch (SQLException ex) {
      Logger.getLogger(br.gov.pi.tce.sagres.gui.Principal.class.getName()).log(Level.SEVERE, null, ex);
    }
    catch (Exception ex) {
      Logger.getLogger(br.gov.pi.tce.sagres.gui.Principal.class.getName()).log(Level.SEVERE, null, ex);
    } finally {
      try {
        mBD.desconecta();
        stm.close();
        mBD.desconecta();
      }
      catch (SQLException ex) {
      }
      catch (Exception ex)
      {
      }
    }
  }

  /**
   * Adds code 167014 to TCE.Codigo_UGestoraAdm only when unit 167004 is processed and the code is
   * absent.
   */
  private void inserirUGPrevVitoriaSantoAntaoPrev(UnidadeGestora ug) {
    EntityManager em = entityManagerFactory.createEntityManager();
    List lista = em
      .createNativeQuery(
      "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '167014'")
      .getResultList();

    int resultado = ((Integer)lista.get(0)).intValue();
    // The 167004/167014 pair follows the same crossed rule as 111008/111009: each code is
    // registered while its counterpart is imported.
    if ((resultado == 0) && (ug.getCodigoUG().equals("167004"))) {
      ManipulaBD mBD = null;
      try {
        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
        mBD.executeUpdate(
          " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Instituto de Prev. dos Serv. do Mun. de Vitória de Santo Antão (plano Prev.)','167014',1,1110)");

        mBD.commit();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Adds administrative code 167014 to TCE.UGESTORAADM when unit 167004 is processed and the count
   * is zero.
   */
  private void inserirUGAdmPrevVitoriaSantoAntaoPrev(UnidadeGestora ug) {
    Statement stm = null;
    ManipulaBD mBD = null;
    int resultadoAdm = 0;

    try {
      mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
      ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm" + " FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '167014'");

      if ((rsAdm.next()) && (ug.getCodigoUG().equals("167004"))) {
        resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
        if (resultadoAdm == 0) {
          mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Instituto de Prev. dos Serv. do Mun. de Vitória de Santo Antão (plano Prev.)','167014',1,1)");
        }
      }
    }
    catch (SQLException ex) {
      Logger.getLogger(br.gov.pi.tce.sagres.gui.Principal.class.getName()).log(Level.SEVERE, null, ex);
    }
    catch (Exception ex) {
      Logger.getLogger(br.gov.pi.tce.sagres.gui.Principal.class.getName()).log(Level.SEVERE, null, ex);
    } finally {
      try {
        mBD.desconecta();
        stm.close();
        mBD.desconecta();
      }
      catch (SQLException ex) {
      }
      catch (Exception ex)
      {
      }
    }
  }

  /**
   * Adds code 167004 to TCE.Codigo_UGestoraAdm when unit 167014 is processed, the reverse of the
   * method above.
   */
  private void inserirUGPrevVitoriaSantoAntaoFin(UnidadeGestora ug) {
    EntityManager em = entityManagerFactory.createEntityManager();
    List lista = em
      .createNativeQuery(
      "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '167004'")
      .getResultList();

    int resultado = ((Integer)lista.get(0)).intValue();
    if ((resultado == 0) && (ug.getCodigoUG().equals("167014"))) {
      ManipulaBD mBD = null;
      try {
        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
        mBD.executeUpdate(
          " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Instituto de Prev. dos Serv. do Mun. de Vitória de Santo Antão (plano Fin.)','167004',1,1244)");

        mBD.commit();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Adds administrative code 167004 to TCE.UGESTORAADM when unit 167014 is processed and no row
   * exists.
   */
  private void inserirUGAdmPrevVitoriaSantoAntaoFin(UnidadeGestora ug) {
    Statement stm = null;
    ManipulaBD mBD = null;
    int resultadoAdm = 0;

    try {
      mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
      ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm" + " FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '167004'");

      if ((rsAdm.next()) && (ug.getCodigoUG().equals("167014"))) {
        resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
        if (resultadoAdm == 0) {
          mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Instituto de Prev. dos Serv. do Mun. de Vitória de Santo Antão (plano Fin.)','167004',1,1)");
        }
      }
    }
    catch (SQLException ex) {
      Logger.getLogger(br.gov.pi.tce.sagres.gui.Principal.class.getName()).log(Level.SEVERE, null, ex);
    }
    catch (Exception ex) {
      Logger.getLogger(br.gov.pi.tce.sagres.gui.Principal.class.getName()).log(Level.SEVERE, null, ex);
    } finally {
      try {
        mBD.desconecta();
        stm.close();
        mBD.desconecta();
      }
      catch (SQLException ex) {
      }
      catch (Exception ex)
      {
      }
    }
  }

  /**
   * Adds code 120145 to TCE.Codigo_UGestoraAdm while unit 120001 is processed. Unit 120001 also
   * triggers the 120147 method below, so both rows can be created in one import.
   */
  private void inserirUGFundoMunicipalDesenvRecife(UnidadeGestora ug) {
    EntityManager em = entityManagerFactory.createEntityManager();
    List lista = em
      .createNativeQuery(
      "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '120145'")
      .getResultList();

    int resultado = ((Integer)lista.get(0)).intValue();
    if ((resultado == 0) && (ug.getCodigoUG().equals("120001"))) {
      ManipulaBD mBD = null;
      try {
        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
        mBD.executeUpdate(
          " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo Municipal de Desenvolvimento Social do Recife','120145',1,1257)");

        mBD.commit();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Administrative counterpart of 120145, guarded by the same unit code 120001.
   */
  private void inserirUGAdmFundoMunicipalDesenvRecife(UnidadeGestora ug) {
    Statement stm = null;
    ManipulaBD mBD = null;
    int resultadoAdm = 0;

    try {
      mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
      ResultSet rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm" + " FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '120145'");

      if ((rsAdm.next()) && (ug.getCodigoUG().equals("120001"))) {
        resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");
        if (resultadoAdm == 0) {
          mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Fundo Municipal de Desenvolvimento Social do Recife','120145',1,1)");
        }
      }
    }
    catch (SQLException ex) {
      Logger.getLogger(br.gov.pi.tce.sagres.gui.Principal.class.getName()).log(Level.SEVERE, null, ex);
    }
    catch (Exception ex) {
      Logger.getLogger(br.gov.pi.tce.sagres.gui.Principal.class.getName()).log(Level.SEVERE, null, ex);
    } finally {
      try {
        mBD.desconecta();
        stm.close();
        mBD.desconecta();
      }
      catch (SQLException ex) {
      }
      catch (Exception ex)
      {
      }
    }
  }

  /**
   * Shares unit 120001 and the last insert value 1257 with the 120145 method. Only the code and
   * the description differ.
   */
  private void inserirUGAssessoriaEspecPrefRecife(UnidadeGestora ug) {
    EntityManager em = entityManagerFactory.createEntityManager();
    List lista = em
      .createNativeQuery(
      "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '120147'")
      .getResultList();

    int resultado = ((Integer)lista.get(0)).intValue();
    if ((resultado == 0) && (ug.getCodigoUG().equals("120001"))) {
      ManipulaBD mBD = null;
      try {
        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
        mBD.executeUpdate(
          " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Assessoria Especial do Prefeito de Recife','120147',1,1257)");

        mBD.commit();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Adds code 113006 to TCE.Codigo_UGestoraAdm when unit 113001 is processed and the code is
   * missing.
   */
  private void inserirUGFundoMunicipalPesqueira(UnidadeGestora ug) {
    EntityManager em = entityManagerFactory.createEntityManager();
    List lista = em
      .createNativeQuery(
      "SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '113006'")
      .getResultList();

    int resultado = ((Integer)lista.get(0)).intValue();
    if ((resultado == 0) && (ug.getCodigoUG().equals("113001"))) {
      ManipulaBD mBD = null;
      try {
        mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), 
          (String)Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
        mBD.executeUpdate(
          " INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo Municipal de Educação de Pesqueira','113006',1,964)");

        mBD.commit();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
