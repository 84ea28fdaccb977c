/*
 * Declares two-way conversions between each domain enum and its view counterpart in the facade
 * layer. MapStruct supplies the implementation. Each pair shares the overloaded names toView and
 * toEntity, and Java picks the right one from the static type of the argument. The class holds no
 * state, so any method can be called in any order from INSTANCE. Adding a new enum pair means
 * declaring one toView and one toEntity method with matching parameter and return types.
 */
package com.mivano.neofiscal.nfd.facade.mappers;

import com.mivano.neofiscal.nfd.domain.entities.enums.BarcodeType;
import com.mivano.neofiscal.nfd.domain.entities.enums.ConnectionMode;
import com.mivano.neofiscal.nfd.domain.entities.enums.DocumentLocale;
import com.mivano.neofiscal.nfd.domain.entities.enums.FontType;
import com.mivano.neofiscal.nfd.domain.entities.enums.HeaderLocation;
import com.mivano.neofiscal.nfd.domain.entities.enums.Mode;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType;
import com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType;
import com.mivano.neofiscal.nfd.domain.entities.enums.NonNullableType;
import com.mivano.neofiscal.nfd.domain.entities.enums.PaymentType;
import com.mivano.neofiscal.nfd.domain.entities.enums.ReportType;
import com.mivano.neofiscal.nfd.domain.entities.enums.RoundingMethod;
import com.mivano.neofiscal.nfd.domain.entities.enums.ServerStatus;
import com.mivano.neofiscal.nfd.domain.entities.enums.StaticDocumentEntryLocation;
import com.mivano.neofiscal.nfd.domain.entities.enums.TaxApplicationMode;
import com.mivano.neofiscal.nfd.domain.entities.enums.TaxType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TaxationType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import com.mivano.neofiscal.nfd.facade.views.enums.BarcodeTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.ConnectionModeView;
import com.mivano.neofiscal.nfd.facade.views.enums.DocumentLocaleView;
import com.mivano.neofiscal.nfd.facade.views.enums.FontTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.HeaderLocationView;
import com.mivano.neofiscal.nfd.facade.views.enums.ModeView;
import com.mivano.neofiscal.nfd.facade.views.enums.ModifierTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.MoneyPlacementTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.NonNullableTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.PaymentTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.ReportTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.RoundingMethodView;
import com.mivano.neofiscal.nfd.facade.views.enums.ServerStatusView;
import com.mivano.neofiscal.nfd.facade.views.enums.StaticDocumentEntryLocationView;
import com.mivano.neofiscal.nfd.facade.views.enums.TaxApplicationModeView;
import com.mivano.neofiscal.nfd.facade.views.enums.TaxTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.TaxationTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.TradeOperationTypeView;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Sub-mapping generation is disabled as in DomainMapper. It has little effect here because enums
 * have no nested properties, but each enum pair still needs explicit methods.
 */
@Mapper(disableSubMappingMethodsGeneration = true)
public abstract class EnumMapper {

    /**
     * One shared mapper instance, found by Mappers.getMapper through the EnumMapperImpl naming
     * convention.
     */
    public static final EnumMapper INSTANCE = Mappers.getMapper(EnumMapper.class);

    /**
     * With no value mappings declared, MapStruct matches constants by name. For example, a
     * BarcodeType constant maps to the BarcodeTypeView constant with the same name. A null
     * argument gives null. Any source constant without a same-named target makes the MapStruct
     * build fail.
     */
    public abstract BarcodeTypeView toView(final BarcodeType barcodeType);

    /**
     * This is the reverse direction. It needs every view constant to have a same-named entity
     * constant, so both enums must be edited together.
     */
    public abstract BarcodeType toEntity(final BarcodeTypeView barcodeTypeView);

    public abstract FontTypeView toView(final FontType fontType);

    public abstract FontType toEntity(final FontTypeView fontTypeView);

    /**
     * Mode and ModeView follow the same name-to-name rule. Renaming a constant on only one side
     * breaks both methods of the pair.
     */
    public abstract ModeView toView(final Mode mode);

    public abstract Mode toEntity(final ModeView modeView);

    public abstract ConnectionModeView toView(final ConnectionMode connectionMode);

    public abstract ConnectionMode toEntity(final ConnectionModeView connectionModeView);

    /**
     * Server status values convert by constant name in both directions, like every other pair in
     * this class.
     */
    public abstract ServerStatusView toView(final ServerStatus serverStatus);

    public abstract ServerStatus toEntity(final ServerStatusView serverStatusView);

    public abstract ModifierTypeView toView(final ModifierType modifierType);

    public abstract ModifierType toEntity(final ModifierTypeView modifierTypeView);

    public abstract MoneyPlacementTypeView toView(final MoneyPlacementType moneyPlacementType);

    public abstract MoneyPlacementType toEntity(final MoneyPlacementTypeView moneyPlacementTypeView);

    /**
     * Despite the enum's name, a null argument still gives null, because MapStruct's default null
     * handling applies to every method here.
     */
    public abstract NonNullableTypeView toView(final NonNullableType nonNullableType);

    public abstract NonNullableType toEntity(final NonNullableTypeView nonNullableTypeView);

    /**
     * Payment types convert by constant name, so a new payment type must be added to both enums
     * before either direction compiles.
     */
    public abstract PaymentTypeView toView(final PaymentType paymentType);

    public abstract PaymentType toEntity(final PaymentTypeView paymentTypeView);

    public abstract ReportTypeView toView(final ReportType reportType);

    public abstract ReportType toEntity(final ReportTypeView reportTypeView);

    /**
     * Trade operation types map by name. They are separate from the DomainMapper dispatch, which
     * chooses on the runtime view class and not on this enum.
     */
    public abstract TradeOperationTypeView toView(final TradeOperationType tradeOperationType);

    public abstract TradeOperationType toEntity(final TradeOperationTypeView tradeOperationTypeView);

    /**
     * TaxType and TaxationType are different pairs with separate overloads. Mixing their arguments
     * fails to compile instead of converting silently.
     */
    public abstract TaxTypeView toView(final TaxType taxType);

    public abstract TaxType toEntity(final TaxTypeView taxTypeView);

    public abstract TaxationTypeView toView(final TaxationType taxationType);

    public abstract TaxationType toEntity(final TaxationTypeView taxationTypeView);

    /**
     * Static document entry locations map constant to constant by name, with null giving null.
     */
    public abstract StaticDocumentEntryLocationView toView(final StaticDocumentEntryLocation staticDocumentEntryLocation);

    public abstract StaticDocumentEntryLocation toEntity(final StaticDocumentEntryLocationView staticDocumentEntryLocationView);

    public abstract HeaderLocationView toView(final HeaderLocation headerLocation);

    public abstract HeaderLocation toEntity(final HeaderLocationView headerLocationView);

    /**
     * Tax application modes follow the same by-name rule, with the view enum as the target of
     * toView.
     */
    public abstract TaxApplicationModeView toView(final TaxApplicationMode taxApplicationMode);

    public abstract TaxApplicationMode toEntity(final TaxApplicationModeView taxApplicationModeView);

    /**
     * Rounding methods map by name only. No rounding is done here, only a change of enum type.
     */
    public abstract RoundingMethodView toView(final RoundingMethod roundingMethod);

    public abstract RoundingMethod toEntity(final RoundingMethodView roundingMethodView);

    public abstract DocumentLocaleView toView(final DocumentLocale documentLocale);

    /**
     * The last pair. Each document locale constant needs a same-named counterpart in
     * DocumentLocaleView for both methods to build.
     */
    public abstract DocumentLocale toEntity(final DocumentLocaleView documentLocaleView);

}
