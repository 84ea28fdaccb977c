/*
 * Declares MapStruct conversions that build an InitializationView from either a KKM entity or a
 * KKMInitializationView; Mappers.getMapper loads InitializationMapperImpl into INSTANCE.
 */
package com.mivano.neofiscal.nfd.facade.mappers;

import com.mivano.neofiscal.nfd.core.fscnode.client.KKMInitializationView;
import com.mivano.neofiscal.nfd.domain.entities.KKM;
import com.mivano.neofiscal.nfd.facade.views.InitializationView;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper(disableSubMappingMethodsGeneration = true)
public abstract class InitializationMapper {
    public static InitializationMapper INSTANCE = Mappers.getMapper(InitializationMapper.class);

    public abstract InitializationView toView(KKM src);

    /**
     * The source getters getRNM, getBIN and getOFDType don't match the target setters setRnm,
     * setBin and setOfdType by name, so these three pairs are declared explicitly.
     */
    @Mappings({
            @Mapping(target = "rnm", source = "RNM"),
            @Mapping(target = "bin", source = "BIN"),
            @Mapping(target = "ofdType", source = "OFDType")
    })
    public abstract InitializationView toView(KKMInitializationView kkmInitializationView);
}
