/*
 * Maps each row of the bank code table to a JPA entity keyed by ID_BANCO, holding only the bank
 * number, which is kept as text.
 */
package br.gov.pi.tce.sagres.entity.v2019;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Código de banco (TCE.CODIGO_BANCO).
 */
@Entity
@Table(name = "CODIGO_BANCO", schema = "TCE")
public class CodigoBanco implements Serializable {

    @Id
    @Column(name = "ID_BANCO")
    private Integer idBanco;
    @Column(name = "NU_BANCO")
    private String numero;
}
