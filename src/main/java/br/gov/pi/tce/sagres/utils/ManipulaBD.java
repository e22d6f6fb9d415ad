package br.gov.pi.tce.sagres.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Conexão JDBC direta ao banco, para comandos SQL montados no código. A conexão fica em
 * auto-commit: cada comando é gravado ao ser executado, e commit() só age quando o auto-commit
 * foi desligado.
 */
public class ManipulaBD {

    private Connection connection;

    public ManipulaBD(String usuario, String senha, String url, String driver) throws SQLException, ClassNotFoundException {
        // Loading the driver class by name registers it with DriverManager before the connection
        // is requested.
        Class.forName(driver);
        connection = DriverManager.getConnection(url, usuario, senha);
    }

    public Connection getConnection() {
        return connection;
    }

    public ResultSet consulta(String sql) throws SQLException {
        // The Statement is left open together with its ResultSet. desconecta() closes the
        // connection, which releases both.
        return connection.createStatement().executeQuery(sql);
    }

    public int executeUpdate(String sql) throws SQLException {
        return connection.createStatement().executeUpdate(sql);
    }

    public void commit() throws SQLException {
        // JDBC throws on commit() while auto-commit is on, so the call is made only after
        // auto-commit has been turned off.
        if (!connection.getAutoCommit()) {
            connection.commit();
        }
    }

    public void desconecta() throws SQLException {
        connection.close();
    }
}
