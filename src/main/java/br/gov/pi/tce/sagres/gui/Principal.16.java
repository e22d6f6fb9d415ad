package br.gov.pi.tce.sagres.gui;
import br.gov.pi.tce.sagres.entity.v2019.UnidadeGestora;
import br.gov.pi.tce.sagres.utils.ManipulaBD;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.swing.JFrame;

public class Principal extends JFrame {

    /**
     * Static and shared by all instances. It must be set before any inserirUG method runs, or
     * createEntityManager throws NullPointerException.
     */
    public static EntityManagerFactory entityManagerFactory;

    private void inserirUGFundoMunicipalPrevExu(UnidadeGestora ug) {

        EntityManager em = entityManagerFactory.createEntityManager();
        List lista;

        // The count is read through JPA, but the insert below goes through a separate ManipulaBD
        // connection. The check and the write are therefore not in one transaction, and the
        // EntityManager is never closed here.
        lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '055006'").getResultList();

        // The cast to int assumes the driver returns the COUNT as an Integer. A driver that maps
        // COUNT to Long or BigDecimal makes this cast throw ClassCastException before any insert.
        int resultado = (int) lista.get(0);

        // Inserts only when code '055006' is absent, and only while processing unit '055003', so
        // calling this again for the same unit adds no duplicate row.
        if (resultado == 0) {
            if (ug.getCodigoUG().equals("055003")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    // The last column value (795) is a fixed ID_CODUGESTORA tied to this row; the
                    // row cannot be reused for another unit without changing it.
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo Municipal de Previdência de Exu (plano Previdenciário)','055006',1,795)");

                    // Any exception from the connection, the insert or the commit is printed and
                    // swallowed, so callers cannot tell whether the row was written.
                    mBD.commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Counterpart of inserirUGFundoMunicipalPrevExu for table UGESTORAADM. It adds the '055006'
     * row only when processing unit '055003' and the count is zero.
     */
    private void inserirUGAdmFundoMunicipalPrevExu(UnidadeGestora ug) {

        ResultSet rsAdm;

        Statement stm = null;
        ManipulaBD mBD = null;

        int resultadoAdm = 0;


        try {

            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '055006'");

            // next() is evaluated before the unit-code check, so the cursor always advances even
            // for other units. A COUNT query returns one row, so next() is true whenever the query
            // succeeds.
            if (rsAdm.next() == true && ug.getCodigoUG().equals("055003")) {

                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");

                if (resultadoAdm == 0) {
                    // Unlike the Codigo_UGestoraAdm insert, no commit is called here. Whether the
                    // row persists depends on ManipulaBD's commit behaviour on this connection.
                    mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Fundo Municipal de Previdência de Exu (plano Previdenciário)','055006',1,1)");
                }

            }

        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // stm is never assigned and stays null, so stm.close() throws NullPointerException.
            // The catch swallows it, which means only the first desconecta call runs. If the
            // ManipulaBD constructor failed, mBD is null and nothing is closed.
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
     * Same pattern as inserirUGFundoMunicipalPrevExu with the codes swapped. It inserts code
     * '055003' with ID_CODUGESTORA 1216 when processing unit '055006'.
     */
    private void inserirUGFundoMunicipalFinanExu(UnidadeGestora ug) {

        EntityManager em = entityManagerFactory.createEntityManager();
        List lista;

        lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '055003'").getResultList();

        int resultado = (int) lista.get(0);

        if (resultado == 0) {
            if (ug.getCodigoUG().equals("055006")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo Municipal de Previdência de Exu','055003',1,1216)");

                    mBD.commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Adds the '055003' UGESTORAADM row while processing unit '055006', and only when the count is
     * zero. Its cleanup has the same behaviour as the '055006' method.
     */
    private void inserirUGAdmFundoMunicipalFinanExu(UnidadeGestora ug) {
        ResultSet rsAdm;

        Statement stm = null;
        ManipulaBD mBD = null;

        int resultadoAdm = 0;


        try {

            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '055003'");

            if (rsAdm.next() == true && ug.getCodigoUG().equals("055006")) {

                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");

                if (resultadoAdm == 0) {
                    mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Fundo Municipal de Previdência de Exu','055003',1,1)");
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
     * Inserts code '176008' with ID_CODUGESTORA 1135 into Codigo_UGestoraAdm, but only when
     * processing unit '176001' and the code is not yet present.
     */
    private void inserirUGFundEducacionalVertenteLerio(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();
        List lista;

        lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '176008'").getResultList();

        int resultado = (int) lista.get(0);

        if (resultado == 0) {
            if (ug.getCodigoUG().equals("176001")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo Municipal de Educação de Vertente do Lério','176008',1,1135)");

                    mBD.commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Adds the '176008' UGESTORAADM row when processing unit '176001' and the count is zero. No
     * commit is issued, and the finally block behaves as in the other Adm methods.
     */
    private void inserirUGAdmFundEducacionalVertenteLerio(UnidadeGestora ug) {

        ResultSet rsAdm;

        Statement stm = null;
        ManipulaBD mBD = null;

        int resultadoAdm = 0;

        try {

            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '176008'");

            if (rsAdm.next() == true && ug.getCodigoUG().equals("176001")) {

                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");

                if (resultadoAdm == 0) {
                    mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Fundo Municipal de Educação de Vertente do Lério','176008',1,1)");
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
     * Inserts code '093006' with ID_CODUGESTORA 905 into Codigo_UGestoraAdm, but only when
     * processing unit '093001' and the code is absent.
     */
    private void inserirUGFundPrevLimoeiroPlanoPrev(UnidadeGestora ug) {
        EntityManager em = entityManagerFactory.createEntityManager();
        List lista;

        lista = em.createNativeQuery("SELECT COUNT(ID_CODUGESTORAADM) AS ExisteUGestora FROM TCE.Codigo_UGestoraAdm WHERE NU_CODUGESTORAADM = '093006'").getResultList();

        int resultado = (int) lista.get(0);

        if (resultado == 0) {
            if (ug.getCodigoUG().equals("093001")) {
                ManipulaBD mBD = null;
                try {
                    mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
                    mBD.executeUpdate(" INSERT INTO TCE.Codigo_UGestoraAdm(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_CODUGESTORA) VALUES('Fundo Previdenciário do Município de Limoeiro - Plano Previdenciário','093006',1,905)");

                    mBD.commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Adds the '093006' UGESTORAADM row with ID_UGESTORA 1 when processing unit '093001' and the
     * count is zero.
     */
    private void inserirUGAdmFundPrevLimoeiroPlanoPrev(UnidadeGestora ug) {
        ResultSet rsAdm;

        Statement stm = null;
        ManipulaBD mBD = null;

        int resultadoAdm = 0;

        try {

            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), (String) Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            rsAdm = mBD.consulta("SELECT COUNT(ID_UGESTORAADM) AS ExisteUGestoraAdm FROM TCE.UGESTORAADM WHERE NU_CODUGESTORAADM = '093006'");

            if (rsAdm.next() == true && ug.getCodigoUG().equals("093001")) {

                resultadoAdm = rsAdm.getInt("ExisteUGestoraAdm");

                if (resultadoAdm == 0) {
                    mBD.executeUpdate("insert into tce.UGESTORAADM(DE_CODUGESTORAADM,NU_CODUGESTORAADM,ST_CODUGESTORAADM,ID_UGESTORA)values ('Fundo Previdenciário do Município de Limoeiro - Plano Previdenciário','093006',1,1)");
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
     * Builds a map from six-digit unit code to display name for the Recife units. Names are
     * abbreviated by hand; only the "120084" entry is cut by code. Several values end in "do
     * Recife", and "120064" keeps a trailing space.
     */
    private HashMap<String, String> preencheMapaUgsPrefRecife() {
        HashMap<String, String> retorno = new HashMap<>();
        retorno.put("120131", "Autar. de Manut. e Limpeza Urbana do Recife");
        retorno.put("120137", "Autar. de Serviços Urbanos do Recife");
        retorno.put("120122", "Autar. de Trânsito e Transporte Urbano do Recife");
        retorno.put("120138", "Autar. de Urbanização do Recife");
        retorno.put("120016", "Autar. Mun. de Prev. e Assis. a Saúde dos Servidores do Recife");
        retorno.put("120083", "Control. Geral do Município do Recife");
        retorno.put("120006", "Empresa Mun. de Informática do Recife");
        retorno.put("120012", "Fundação de Cultura Cidade do Recife");
        retorno.put("120059", "Fundo de Desenv. Urbano do Recife");
        retorno.put("120060", "Fundo de Incentivo À Cultura do Recife");
        retorno.put("120127", "Fundo Especial de Apoio À Procuradoria Geral do Município do Recife");
        retorno.put("120065", "Fundo Especial de Incremento À Arrecadação Tributária do Recife");
        retorno.put("120061", "Fundo Financeiro do Recife");
        retorno.put("120128", "Fundo Mun. da Criança e do Adolescente do Recife");
        retorno.put("120126", "Fundo Mun. da Defesa do Consumidor do Recife");
        retorno.put("120119", "Fundo Mun. de Assistência Social do Recife");
        retorno.put("120132", "Fundo Mun. de Direitos Humanos do Recife");
        retorno.put("120146", "Fundo Mun. de Fomento Ao Empreendedorismo - Recife Acredita.");
        // substring(0, 78) keeps only the first 78 characters of the name. It throws
        // StringIndexOutOfBoundsException if the literal is ever shortened below 78 characters.
        retorno.put("120084", "Fundo Mun. de Invest. Em Inf. Urbana, Educação, Saúde, Meio Ambiente, Sustentabilidade, Segurança e Desenvolvimento Social do Recife".substring(0, 78));
        retorno.put("120140", "Fundo Mun. de Revitalização do Recife");
        retorno.put("120135", "Fundo Mun. de Saneamento do Recife");
        retorno.put("120020", "Fundo Mun. de Saúde do Recife");
        retorno.put("120142", "Fundo Mun. do Meio Ambiente do Recife");
        retorno.put("120136", "Fundo Mun. dos Direitos da Pessoa Idosa do Recife");
        retorno.put("120139", "Fundo Mun. Prezeis do Recife");
        retorno.put("120062", "Fundo Previdenciário do Recife");
        retorno.put("120085", "Gabinete de Projetos Especiais do Recife");
        retorno.put("120097", "Gabinete do Prefeito do Recife");
        retorno.put("120081", "Gabinete do Vice-prefeito do Recife");
        retorno.put("120125", "Procuradoria Geral do Município do Recife");
        retorno.put("120129", "Recrs. Sob a Gestão da Procuradoria Geral do  Município do Recife");
        retorno.put("120070", "Recrs. Sob a Gestão da Secret. de Finanças do Recife");
        retorno.put("120141", "Recrs. Sob a Gestão da Secret. de Planj., Admin. e Gestão de Pessoas do Recife");
        retorno.put("120124", "Representação Em Brasília e Relações Internacionais do Recife");
        retorno.put("120080", "Secret. da Mulher do Recife");
        retorno.put("120044", "Secret. de Cultura do Recife");
        retorno.put("120118", "Secret. de Desenv. Social, Juv., Polít. Sobre Drogas e Dirts. Hum. do Recife");
        retorno.put("120130", "Secret. de Desenv. Sustentável e Meio Ambiente do Recife");
        retorno.put("120098", "Secret. de Educação do Recife");
        retorno.put("120039", "Secret. de Finanças do Recife");
        retorno.put("120078", "Secret. de Governo e Participação Social do Recife");
        retorno.put("120121", "Secret. de Infraestrutura e Habitação do Recife");
        retorno.put("120093", "Secret. de Mobilidade e Controle Urbano do Recife");
        retorno.put("120092", "Secret. de Planejamento Urbano do Recife");
        retorno.put("120123", "Secret. de Planejamento, Administração e Gestão de Pessoas do Recife");
        retorno.put("120031", "Secret. de Saneamento do Recife");
        retorno.put("120029", "Secret. de Saúde do Recife");
        retorno.put("120089", "Secret. de Segurança Urbana do Recife");
        retorno.put("120117", "Secret. de Turismo, Esportes e Lazer do Recife");
        // Second put for key "120016" replaces the value set earlier, so the map keeps this longer
        // name; a HashMap holds one value per key, and the last put wins.
        retorno.put("120016", "Autar. Mun. de Previdência e Assistência a Saúde dos Servidores do Recife");
        retorno.put("120133", "Fundo Mun. de Habitação e Interesse Social do Recife");
        retorno.put("120120", "Fundo Mun. de Juventude do Recife");
        retorno.put("120064", "Consórcio de Transportes da Região Metropolitana do Recife - Grande Recife ");
        retorno.put("120023", "Fundo Mun. de Desenv. da Economia Popular e Solidária do Recife");
        retorno.put("120074", "Reserva de Contingência do Recife");
        retorno.put("120075", "Reserva do Regime de Prev. Próprio dos Servidores do Recife");
        retorno.put("120116", "Gabinete de Imprensa do Recife");
        return retorno;

    }


}
