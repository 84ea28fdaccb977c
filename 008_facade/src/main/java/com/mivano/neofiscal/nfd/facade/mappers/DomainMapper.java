/*
 * Converts incoming domain views from the facade layer into trade-operation domain entities.
 * MapStruct builds the concrete implementation. Callers normally go through INSTANCE and the
 * BaseDomainView overload. That overload checks the runtime type and forwards to the matching
 * typed toEntity. The typed methods copy the view's properties into a new entity and leave its id
 * unset.
 */
package com.mivano.neofiscal.nfd.facade.mappers;

import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.BaseDomain;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.GasOilDomain;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.HotelsDomain;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.ParkingDomain;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.ServiceDomain;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.TaxiDomain;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.TradingDomain;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedObjectTypeException;
import com.mivano.neofiscal.nfd.facade.views.domain.BaseDomainView;
import com.mivano.neofiscal.nfd.facade.views.domain.GasOilDomainView;
import com.mivano.neofiscal.nfd.facade.views.domain.HotelsDomainView;
import com.mivano.neofiscal.nfd.facade.views.domain.ParkingDomainView;
import com.mivano.neofiscal.nfd.facade.views.domain.ServiceDomainView;
import com.mivano.neofiscal.nfd.facade.views.domain.TaxiDomainView;
import com.mivano.neofiscal.nfd.facade.views.domain.TradingDomainView;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.factory.Mappers;

/**
 * With sub-mapping generation disabled, MapStruct will not invent mapping methods for nested
 * property types. Any nested type needing conversion must have its own declared method here or in
 * a mapper MapStruct can reach.
 */
@Mapper(disableSubMappingMethodsGeneration = true)
public abstract class DomainMapper {

    /**
     * Mappers.getMapper finds the implementation class by the naming convention DomainMapperImpl
     * and creates one shared instance. Callers that do not use dependency injection use this
     * field.
     */
    public static final DomainMapper INSTANCE = Mappers.getMapper(DomainMapper.class);

    /**
     * A null view gives null. Any other view is sent to exactly one typed overload. Each cast is
     * needed, because calling toEntity(baseDomainView) without it would pick this same overload
     * again and recurse.
     */
    public BaseDomain toEntity(final BaseDomainView baseDomainView) {

        if (baseDomainView == null) return null;

        // Checks run in order and the first match wins. If one view class ever extends another,
        // the subclass check must come before its parent, or it will be mapped as the parent.
        if (baseDomainView instanceof TradingDomainView) {
            return toEntity((TradingDomainView) baseDomainView);
        }
        if (baseDomainView instanceof ServiceDomainView) {
            return toEntity((ServiceDomainView) baseDomainView);
        }
        if (baseDomainView instanceof GasOilDomainView) {
            return toEntity((GasOilDomainView) baseDomainView);
        }
        if (baseDomainView instanceof HotelsDomainView) {
            return toEntity((HotelsDomainView) baseDomainView);
        }
        if (baseDomainView instanceof TaxiDomainView) {
            return toEntity((TaxiDomainView) baseDomainView);
        }
        if (baseDomainView instanceof ParkingDomainView) {
            return toEntity((ParkingDomainView) baseDomainView);
        }
        // Reached only by a BaseDomainView subtype that none of the six checks above covers.
        // Adding a new view subtype therefore needs both a typed method and a branch here.
        throw new UnsupportedObjectTypeException(baseDomainView);
    }

    /**
     * The id is left for the persistence side, so a view can never set or overwrite an entity's
     * identity.
     */
    @Mapping(target = "id",ignore = true)
    public abstract TradingDomain toEntity(final TradingDomainView tradingDomainView);

    @Mapping(target = "id",ignore = true)
    public abstract ServiceDomain toEntity(final ServiceDomainView serviceDomainView);

    @Mapping(target = "id",ignore = true)
    public abstract GasOilDomain toEntity(final GasOilDomainView gasOilDomainView);

    @Mapping(target = "id",ignore = true)
    public abstract HotelsDomain toEntity(final HotelsDomainView hotelsDomainView);

    @Mapping(target = "id",ignore = true)
    public abstract TaxiDomain toEntity(final TaxiDomainView taxiDomainView);

    @Mapping(target = "id",ignore = true)
    public abstract ParkingDomain toEntity(final ParkingDomainView parkingDomainView);

}
