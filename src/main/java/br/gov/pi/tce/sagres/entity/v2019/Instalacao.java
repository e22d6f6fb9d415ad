/*
 * Maps the installation identifier row to a JPA entity keyed by a string ID_INSTALACAO. Callers
 * assign the key through its one setter, since no generator is declared.
 */
package br.gov.pi.tce.sagres.entity.v2019;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Identificação desta instalação do programa (TCE.INSTALACAO), gravada na primeira execução.
 */
@Entity
@Table(name = "INSTALACAO", schema = "TCE")
public class Instalacao implements Serializable {

    @Id
    @Column(name = "ID_INSTALACAO")
    private String idInstalacao;

    public void setIdInstalacao(String idInstalacao) {
        this.idInstalacao = idInstalacao;
    }
}
