/*
 * Converts PaymentView objects into Payment entities with MapStruct, which generates the bodies of
 * these abstract methods at build time, converting enums through EnumMapper.
 */
package com.mivano.neofiscal.nfd.facade.mappers;

import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.Payment;
import com.mivano.neofiscal.nfd.facade.views.PaymentView;

import java.util.List;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.factory.Mappers;

@Mapper(uses = EnumMapper.class, disableSubMappingMethodsGeneration = true)
public abstract class PaymentMapper {

    public static final PaymentMapper INSTANCE = Mappers.getMapper(PaymentMapper.class);

    /**
     * id is ignored, so a new entity never takes an identifier from the view.
     */
    @Mapping(target = "id", ignore = true)
    public abstract Payment toEntity(final PaymentView paymentView);

    /**
     * Each element goes through toEntity, so the id rule holds; list order follows the set's
     * iteration order.
     */
    public abstract List<Payment> toEntities(final Set<PaymentView> paymentViewSet);
}
