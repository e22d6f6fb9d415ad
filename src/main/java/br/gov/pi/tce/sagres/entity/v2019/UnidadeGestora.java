/*
 * Maps the managing unit in use to a JPA entity whose key comes from a database identity column,
 * so the key has a getter but no setter. Login finds this row by code or creates it from the
 * catalogue. The cadastro screens read its reference month and year to open each form.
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
 * Unidade gestora em uso (TCE.UGESTORA), com a competência (mês/ano) em que se trabalha.
 */
@Entity
@Table(name = "UGESTORA", schema = "TCE")
public class UnidadeGestora implements Serializable {

    /**
     * Stays null until the entity is persisted and the identity value is assigned.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID_UGESTORA")
    private Integer idUnidadeGestora;
    @Column(name = "NU_UGESTORA")
    private String codigoUG;
    @Column(name = "DE_UGESTORA")
    private String descricao;
    /**
     * Month and year are Shorts that the cadastro panels unbox with shortValue, so a null here
     * makes those screens throw NullPointerException.
     */
    @Column(name = "DT_MESREFERENCIA")
    private Short mesReferencia;
    @Column(name = "DT_ANOREFERENCIA")
    private Short anoReferencia;

    public Integer getIdUnidadeGestora() {
        return idUnidadeGestora;
    }

    public String getCodigoUG() {
        return codigoUG;
    }

    public void setCodigoUG(String codigoUG) {
        this.codigoUG = codigoUG;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getMesReferencia() {
        return mesReferencia;
    }

    public void setMesReferencia(Short mesReferencia) {
        this.mesReferencia = mesReferencia;
    }

    public Short getAnoReferencia() {
        return anoReferencia;
    }

    public void setAnoReferencia(Short anoReferencia) {
        this.anoReferencia = anoReferencia;
    }
}
