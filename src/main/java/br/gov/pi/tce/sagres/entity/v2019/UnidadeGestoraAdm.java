/*
 * Maps an administrative unit of the managing unit in use to a JPA entity with a
 * database-generated key. It has a many-to-one link to UnidadeGestora through ID_UGESTORA. Its
 * column names match those of CodigoUGestoraAdm, and only the number has a getter.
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
 * Unidade gestora administrativa da unidade em uso (TCE.UGESTORAADM).
 */
@Entity
@Table(name = "UGESTORAADM", schema = "TCE")
public class UnidadeGestoraAdm implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID_UGESTORAADM")
    private Integer idUnidadeGestoraAdm;
    @Column(name = "DE_CODUGESTORAADM")
    private String descricao;
    @Column(name = "NU_CODUGESTORAADM")
    private String numeroUGAdm;
    @Column(name = "ST_CODUGESTORAADM")
    private Short status;
    /**
     * The owning unit. If left null, the ID_UGESTORA column is written as null.
     */
    @ManyToOne
    @JoinColumn(name = "ID_UGESTORA")
    private UnidadeGestora unidadeGestora;

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getNumeroUGAdm() {
        return numeroUGAdm;
    }

    public void setNumeroUGAdm(String numeroUGAdm) {
        this.numeroUGAdm = numeroUGAdm;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public void setUnidadeGestora(UnidadeGestora unidadeGestora) {
        this.unidadeGestora = unidadeGestora;
    }
}
