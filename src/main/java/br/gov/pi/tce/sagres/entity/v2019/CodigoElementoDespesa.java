/*
 * Maps each expense element code row to a JPA entity: an integer key read from
 * ID_CODELEMENTODESPESA and the element number, kept as a string.
 */
package br.gov.pi.tce.sagres.entity.v2019;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Código de elemento de despesa (TCE.CODIGO_ELEMENTODESPESA).
 */
@Entity
@Table(name = "CODIGO_ELEMENTODESPESA", schema = "TCE")
public class CodigoElementoDespesa implements Serializable {

    @Id
    @Column(name = "ID_CODELEMENTODESPESA")
    private Integer idCodElementoDespesa;
    @Column(name = "NU_ELEMENTODESPESA")
    private String numero;
}
