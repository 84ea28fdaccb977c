/*
 * JPA entity for the state table, holding three enum settings and two timestamps; Lombok equality
 * also covers the inherited BaseDataObject fields.
 */
package com.mivano.neofiscal.nfd.domain.entities;

import com.mivano.neofiscal.nfd.domain.entities.enums.ConnectionMode;
import com.mivano.neofiscal.nfd.domain.entities.enums.Mode;
import com.mivano.neofiscal.nfd.domain.entities.enums.ServerStatus;

import java.time.OffsetDateTime;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Entity
@Table(name = "state")
@Data
public class State extends BaseDataObject {

    /**
     * EnumType.STRING stores the constant's name, so renaming a constant breaks reading existing
     * rows, while reordering constants is harmless.
     */
    @Enumerated(EnumType.STRING)
    private Mode mode;

    @Enumerated(EnumType.STRING)
    private ConnectionMode connectionMode;

    @Enumerated(EnumType.STRING)
    private ServerStatus serverStatus;

    /**
     * This timestamp is a plain field, so any change to connectionMode must update it explicitly.
     */
    private OffsetDateTime connectionModeChangedDateTime;

    private OffsetDateTime lastDateTime;

}
