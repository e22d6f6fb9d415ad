/*
 * Maps the catalogue of managing units to a JPA entity, with a plain getter and setter for each
 * column. Login lists these rows, sorted by code, in its unit combo box and shows toString as the
 * visible text. On a unit's first entry, Login copies the code, description, reference month and
 * initial year into a new UnidadeGestora row.
 */
package br.gov.pi.tce.sagres.entity.v2019;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Catálogo das unidades gestoras (TCE.CODIGO_UGESTORA), de onde vêm os códigos escolhidos no login.
 */
@Entity
@Table(name = "CODIGO_UGESTORA", schema = "TCE")
public class CodigoUGestora implements Serializable {

    /**
     * The catalogue supplies this primary key itself. No generator is declared, so the value must
     * already be present in the row.
     */
    @Id
    @Column(name = "ID_CODUGESTORA")
    private Integer idCodUGestora;
    /**
     * The unit code, held as text. Login matches UnidadeGestora rows against this value and sorts
     * the catalogue by it.
     */
    @Column(name = "NU_CODUGESTORA")
    private String codigoUG;
    @Column(name = "DE_CODUGESTORA")
    private String descricao;
    @Column(name = "ST_LIBERADA")
    private Short liberada;
    /**
     * Becomes the reference month of a UnidadeGestora created on the unit's first entry.
     */
    @Column(name = "DT_MESREFERENCIA")
    private Short mesReferencia;
    /**
     * Becomes the reference year of a UnidadeGestora created on the unit's first entry.
     */
    @Column(name = "DT_ANOINICIAL")
    private Short anoInicial;
    @Column(name = "DE_SERIAL")
    private String serial;

    public Integer getIdCodUGestora() {
        return idCodUGestora;
    }

    public void setIdCodUGestora(Integer idCodUGestora) {
        this.idCodUGestora = idCodUGestora;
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

    public Short getLiberada() {
        return liberada;
    }

    public void setLiberada(Short liberada) {
        this.liberada = liberada;
    }

    public Short getMesReferencia() {
        return mesReferencia;
    }

    public void setMesReferencia(Short mesReferencia) {
        this.mesReferencia = mesReferencia;
    }

    public Short getAnoInicial() {
        return anoInicial;
    }

    public void setAnoInicial(Short anoInicial) {
        this.anoInicial = anoInicial;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * Texto mostrado na lista de unidades do login: código e descrição.
     */
    @Override
    public String toString() {
        // A null code or description prints as the word null. For example, code 123 with no
        // description shows as "123 - null".
        return codigoUG + " - " + descricao;
    }
}
