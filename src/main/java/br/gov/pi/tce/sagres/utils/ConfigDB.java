package br.gov.pi.tce.sagres.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Configuração do banco de dados, lida de um arquivo de propriedades (banco.properties na pasta de
 * trabalho): se o banco é embutido, url, driver, usuário e senha.
 */
public class ConfigDB {

    private boolean bancoEmbutido;
    private String url;
    private String driver;
    private String usuario;
    private String senha;

    public ConfigDB(String arquivo) throws IOException {
        Properties propriedades = new Properties();
        // The stream is closed in finally, so a file that fails to load does not leave its handle
        // open.
        InputStream entrada = new FileInputStream(arquivo);
        try {
            propriedades.load(entrada);
        } finally {
            entrada.close();
        }
        // A missing "embutido" key counts as embedded. Any value other than "true", in any letter
        // case, counts as not embedded.
        bancoEmbutido = Boolean.parseBoolean(propriedades.getProperty("embutido", "true"));
        // url, driver, usuario and senha stay null when their keys are absent, and nothing here
        // checks them.
        url = propriedades.getProperty("url");
        driver = propriedades.getProperty("driver");
        usuario = propriedades.getProperty("usuario");
        senha = propriedades.getProperty("senha");
    }

    public boolean isBancoEmbutido() {
        return bancoEmbutido;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    /**
     * Parâmetros de conexão no formato que Persistence.createEntityManagerFactory recebe.
     */
    public Map getParametrosBancoUG() {
        // A new map is built on each call, so it carries whatever usuario and senha hold at that
        // moment, including values set after construction.
        Map<String, String> parametros = new HashMap<String, String>();
        parametros.put("hibernate.connection.url", url);
        parametros.put("hibernate.connection.driver_class", driver);
        parametros.put("hibernate.connection.username", usuario);
        parametros.put("hibernate.connection.password", senha);
        return parametros;
    }

    /**
     * Uma conexão JDBC direta a este banco, com o usuário e a senha atuais.
     */
    public ManipulaBD conecta() throws SQLException, ClassNotFoundException {
        return new ManipulaBD(usuario, senha, url, driver);
    }
}
