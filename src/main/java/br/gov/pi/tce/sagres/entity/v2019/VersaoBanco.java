/*
 * Maps a database version record to a JPA entity with a generated identity key. The version number
 * is read and written as text, and the description has a setter only.
 */
package br.gov.pi.tce.sagres.entity.v2019;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Versão em que está a base de dados (TCE.VERSAOBANCO).
 */
@Entity
@Table(name = "VERSAOBANCO", schema = "TCE")
public class VersaoBanco implements Serializable {

    /**
     * The database assigns this on insert, so it is null on a new instance until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID_VERSAOBANCO")
    private Integer idVersaoBanco;
    @Column(name = "NU_VERSAO")
    private String numero;
    @Column(name = "DE_VERSAO")
    private String descricao;

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
