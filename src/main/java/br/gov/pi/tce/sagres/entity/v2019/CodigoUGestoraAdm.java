/*
 * Maps the administrative units of the catalogue to a JPA entity, with a getter and setter for
 * every field. Each unit is tied many-to-one to a CodigoUGestora through ID_CODUGESTORA. The
 * database identity column generates its ID_CODUGESTORAADM key on insert.
 */
package br.gov.pi.tce.sagres.entity.v2019;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Catálogo das unidades gestoras administrativas de cada unidade (TCE.CODIGO_UGESTORAADM).
 */
@Entity
@Table(name = "CODIGO_UGESTORAADM", schema = "TCE")
public class CodigoUGestoraAdm implements Serializable {

    /**
     * This field holds the administrative unit's own identity key, not the parent unit's key. The
     * parent is reached through codigoUnidadeGestora.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID_CODUGESTORAADM")
    private Integer idCodUGestora;
    @Column(name = "DE_CODUGESTORAADM")
    private String descricao;
    @Column(name = "NU_CODUGESTORAADM")
    private String numeroUGAdm;
    @Column(name = "ST_CODUGESTORAADM")
    private Short status;
    /**
     * The parent catalogue unit. Many administrative units may point to the same one, and the link
     * is stored in the ID_CODUGESTORA column.
     */
    @ManyToOne
    @JoinColumn(name = "ID_CODUGESTORA")
    private CodigoUGestora codigoUnidadeGestora;

    public Integer getIdCodUGestora() {
        return idCodUGestora;
    }

    public void setIdCodUGestora(Integer idCodUGestora) {
        this.idCodUGestora = idCodUGestora;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getNumeroUGAdm() {
        return numeroUGAdm;
    }

    public void setNumeroUGAdm(String numeroUGAdm) {
        this.numeroUGAdm = numeroUGAdm;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public CodigoUGestora getCodigoUnidadeGestora() {
        return codigoUnidadeGestora;
    }

    public void setCodigoUnidadeGestora(CodigoUGestora codigoUnidadeGestora) {
        this.codigoUnidadeGestora = codigoUnidadeGestora;
    }
}
