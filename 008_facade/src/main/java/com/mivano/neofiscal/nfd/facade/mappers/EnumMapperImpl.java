/*
 * Converts each domain entity enum to the facade view enum of the same kind and back, with one
 * toView and one toEntity method per enum pair, each overriding a method of EnumMapper. Every
 * method first turns a null argument into a null result. Otherwise it switches on the constant and
 * returns the target constant with the same name, so for every constant listed here
 * toEntity(toView(x)) gives back x. A constant without a case falls through to the default branch
 * and raises IllegalArgumentException naming it. The methods share no state and can be called in
 * any order.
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

/**
 * This class adds no fields and no constructor, so what it does comes only from the overriding
 * methods below. Callers holding an EnumMapper reference reach these bodies through ordinary
 * dynamic dispatch.
 */
public class EnumMapperImpl extends EnumMapper {

    /**
     * Maps a domain barcode type to its view constant by name: BarcodeType.QRCODE lands in the
     * QRCODE case and comes back as BarcodeTypeView.QRCODE. toView and toEntity are overloaded
     * across many enum types, so Java picks the method from the argument's static type at compile
     * time. A bare null literal matches several overloads and needs a cast to compile.
     */
    @Override
    public BarcodeTypeView toView(BarcodeType source) {
        // The null check must come before the switch, because switching on a null enum reference
        // throws NullPointerException in Java. Returning null lets an absent value in the source
        // object stay absent in the result instead of failing the whole conversion.
        if (source == null) {
            return null;
        }

        BarcodeTypeView barcodeTypeView;
        // Cases match by constant identity, not by ordinal. Reordering constants in either enum
        // therefore leaves the result unchanged; only the names in the case labels matter.
        switch (source) {
            case EAN13:
                barcodeTypeView = BarcodeTypeView.EAN13;
                break;
            case CODE39:
                barcodeTypeView = BarcodeTypeView.CODE39;
                break;
            case CODE93:
                barcodeTypeView = BarcodeTypeView.CODE93;
                break;
            case CODE128:
                barcodeTypeView = BarcodeTypeView.CODE128;
                break;
            case QRCODE:
                barcodeTypeView = BarcodeTypeView.QRCODE;
                break;
            case DATAMATRIX:
                barcodeTypeView = BarcodeTypeView.DATAMATRIX;
                break;
            // Only a BarcodeType constant with no case above reaches this branch, for instance one
            // added to the domain enum without a matching case here. The message uses the
            // constant's toString, which for an enum that does not override it is the constant's
            // name.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        // The local is definitely assigned here because every case assigns it before break and the
        // default throws. That is what lets the compiler accept returning it after the switch.
        return barcodeTypeView;
    }

    /**
     * Reverse of the barcode mapping: BarcodeTypeView.EAN13 becomes BarcodeType.EAN13. For each of
     * the six listed constants, a value mapped to the view and back arrives as the same domain
     * constant.
     */
    @Override
    public BarcodeType toEntity(BarcodeTypeView source) {
        if (source == null) {
            return null;
        }

        BarcodeType barcodeType;
        switch (source) {
            case EAN13:
                barcodeType = BarcodeType.EAN13;
                break;
            case CODE39:
                barcodeType = BarcodeType.CODE39;
                break;
            case CODE93:
                barcodeType = BarcodeType.CODE93;
                break;
            case CODE128:
                barcodeType = BarcodeType.CODE128;
                break;
            case QRCODE:
                barcodeType = BarcodeType.QRCODE;
                break;
            case DATAMATRIX:
                barcodeType = BarcodeType.DATAMATRIX;
                break;
            // A view constant with no case here makes the conversion fail loudly rather than
            // quietly yield null. A null result would look like an absent value to the caller.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return barcodeType;
    }

    /**
     * Two font constants are handled, NORMAL and TOTAL; toView(FontType.TOTAL) returns
     * FontTypeView.TOTAL. Any other non-null constant throws at the default.
     */
    @Override
    public FontTypeView toView(FontType source) {
        if (source == null) {
            return null;
        }

        FontTypeView fontTypeView;
        // No constant gets a fallback: each case names exactly one target, so no two source
        // constants can collapse onto the same view constant.
        switch (source) {
            case NORMAL:
                fontTypeView = FontTypeView.NORMAL;
                break;
            case TOTAL:
                fontTypeView = FontTypeView.TOTAL;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return fontTypeView;
    }

    /**
     * Inverse of the font mapping: null gives null, and NORMAL or TOTAL in the view gives the
     * domain constant with the same name.
     */
    @Override
    public FontType toEntity(FontTypeView source) {
        if (source == null) {
            return null;
        }

        FontType fontType;
        switch (source) {
            case NORMAL:
                fontType = FontType.NORMAL;
                break;
            case TOTAL:
                fontType = FontType.TOTAL;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return fontType;
    }

    /**
     * Mode has nine handled constants, more than any other pair in this class. Each maps to the
     * ModeView constant with the identical name, for example OFFLINE_PERIOD_EXPIRED to
     * ModeView.OFFLINE_PERIOD_EXPIRED, so the view layer sees the same set of states as the
     * domain.
     */
    @Override
    public ModeView toView(Mode source) {
        if (source == null) {
            return null;
        }

        ModeView modeView;
        switch (source) {
            case INITIAL:
                modeView = ModeView.INITIAL;
                break;
            case OFFLINE_PERIOD_EXPIRED:
                modeView = ModeView.OFFLINE_PERIOD_EXPIRED;
                break;
            case OPEN_SELL:
                modeView = ModeView.OPEN_SELL;
                break;
            case OPEN_BUY:
                modeView = ModeView.OPEN_BUY;
                break;
            case OPEN_SELL_RETURN:
                modeView = ModeView.OPEN_SELL_RETURN;
                break;
            case OPEN_BUY_RETURN:
                modeView = ModeView.OPEN_BUY_RETURN;
                break;
            case SHIFT_OPEN:
                modeView = ModeView.SHIFT_OPEN;
                break;
            case SHIFT_EXPIRED:
                modeView = ModeView.SHIFT_EXPIRED;
                break;
            case SHIFT_CLOSED:
                modeView = ModeView.SHIFT_CLOSED;
                break;
            // Throwing here, instead of substituting a nearby state, makes an unlisted mode show
            // up as an error at conversion time rather than be displayed as a different mode.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return modeView;
    }

    /**
     * A ModeView arriving from the facade, such as ModeView.SHIFT_CLOSED, returns
     * Mode.SHIFT_CLOSED. Because names are kept, the name() strings of the two matching constants
     * are equal.
     */
    @Override
    public Mode toEntity(ModeView source) {
        if (source == null) {
            return null;
        }

        Mode mode;
        switch (source) {
            case INITIAL:
                mode = Mode.INITIAL;
                break;
            case OFFLINE_PERIOD_EXPIRED:
                mode = Mode.OFFLINE_PERIOD_EXPIRED;
                break;
            case OPEN_SELL:
                mode = Mode.OPEN_SELL;
                break;
            case OPEN_BUY:
                mode = Mode.OPEN_BUY;
                break;
            case OPEN_SELL_RETURN:
                mode = Mode.OPEN_SELL_RETURN;
                break;
            case OPEN_BUY_RETURN:
                mode = Mode.OPEN_BUY_RETURN;
                break;
            case SHIFT_OPEN:
                mode = Mode.SHIFT_OPEN;
                break;
            case SHIFT_EXPIRED:
                mode = Mode.SHIFT_EXPIRED;
                break;
            case SHIFT_CLOSED:
                mode = Mode.SHIFT_CLOSED;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return mode;
    }

    /**
     * ONLINE and OFFLINE map one to one. No default mode is chosen, so a null source yields null
     * rather than either mode.
     */
    @Override
    public ConnectionModeView toView(ConnectionMode source) {
        if (source == null) {
            return null;
        }

        ConnectionModeView connectionModeView;
        switch (source) {
            case ONLINE:
                connectionModeView = ConnectionModeView.ONLINE;
                break;
            case OFFLINE:
                connectionModeView = ConnectionModeView.OFFLINE;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return connectionModeView;
    }

    /**
     * Inverse of the connection mapping: toEntity(ConnectionModeView.OFFLINE) returns
     * ConnectionMode.OFFLINE.
     */
    @Override
    public ConnectionMode toEntity(ConnectionModeView source) {
        if (source == null) {
            return null;
        }

        ConnectionMode connectionMode;
        switch (source) {
            case ONLINE:
                connectionMode = ConnectionMode.ONLINE;
                break;
            case OFFLINE:
                connectionMode = ConnectionMode.OFFLINE;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return connectionMode;
    }

    /**
     * UNBLOCKED and BLOCKED map by name. A null is not turned into either state, so a caller that
     * needs a definite status must deal with the null itself.
     */
    @Override
    public ServerStatusView toView(ServerStatus source) {
        if (source == null) {
            return null;
        }

        ServerStatusView serverStatusView;
        switch (source) {
            case UNBLOCKED:
                serverStatusView = ServerStatusView.UNBLOCKED;
                break;
            case BLOCKED:
                serverStatusView = ServerStatusView.BLOCKED;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return serverStatusView;
    }

    /**
     * Reverse direction for server status, with the same null pass-through and the same exception
     * for an unlisted constant.
     */
    @Override
    public ServerStatus toEntity(ServerStatusView source) {
        if (source == null) {
            return null;
        }

        ServerStatus serverStatus;
        switch (source) {
            case UNBLOCKED:
                serverStatus = ServerStatus.UNBLOCKED;
                break;
            case BLOCKED:
                serverStatus = ServerStatus.BLOCKED;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return serverStatus;
    }

    /**
     * DISCOUNT and MARKUP map to their same-named view constants. Only the kind of modifier is
     * converted here; any amount travels through other code.
     */
    @Override
    public ModifierTypeView toView(ModifierType source) {
        if (source == null) {
            return null;
        }

        ModifierTypeView modifierTypeView;
        switch (source) {
            case DISCOUNT:
                modifierTypeView = ModifierTypeView.DISCOUNT;
                break;
            case MARKUP:
                modifierTypeView = ModifierTypeView.MARKUP;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return modifierTypeView;
    }

    /**
     * Inverse of the modifier mapping: ModifierTypeView.MARKUP becomes ModifierType.MARKUP.
     */
    @Override
    public ModifierType toEntity(ModifierTypeView source) {
        if (source == null) {
            return null;
        }

        ModifierType modifierType;
        switch (source) {
            case DISCOUNT:
                modifierType = ModifierType.DISCOUNT;
                break;
            case MARKUP:
                modifierType = ModifierType.MARKUP;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return modifierType;
    }

    /**
     * DEPOSIT and WITHDRAWAL map by name, so toView(MoneyPlacementType.WITHDRAWAL) gives
     * MoneyPlacementTypeView.WITHDRAWAL and never the opposite direction of movement.
     */
    @Override
    public MoneyPlacementTypeView toView(MoneyPlacementType source) {
        if (source == null) {
            return null;
        }

        MoneyPlacementTypeView moneyPlacementTypeView;
        switch (source) {
            case DEPOSIT:
                moneyPlacementTypeView = MoneyPlacementTypeView.DEPOSIT;
                break;
            case WITHDRAWAL:
                moneyPlacementTypeView = MoneyPlacementTypeView.WITHDRAWAL;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return moneyPlacementTypeView;
    }

    /**
     * Reverse of the money placement mapping, with the same null and exception handling as its
     * counterpart.
     */
    @Override
    public MoneyPlacementType toEntity(MoneyPlacementTypeView source) {
        if (source == null) {
            return null;
        }

        MoneyPlacementType moneyPlacementType;
        switch (source) {
            case DEPOSIT:
                moneyPlacementType = MoneyPlacementType.DEPOSIT;
                break;
            case WITHDRAWAL:
                moneyPlacementType = MoneyPlacementType.WITHDRAWAL;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return moneyPlacementType;
    }

    /**
     * A null argument returns null here as well. START and END map to the view constants of the
     * same name.
     */
    @Override
    public NonNullableTypeView toView(NonNullableType source) {
        if (source == null) {
            return null;
        }

        NonNullableTypeView nonNullableTypeView;
        switch (source) {
            case START:
                nonNullableTypeView = NonNullableTypeView.START;
                break;
            case END:
                nonNullableTypeView = NonNullableTypeView.END;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return nonNullableTypeView;
    }

    /**
     * Inverse mapping: NonNullableTypeView.END goes to NonNullableType.END and START to START.
     */
    @Override
    public NonNullableType toEntity(NonNullableTypeView source) {
        if (source == null) {
            return null;
        }

        NonNullableType nonNullableType;
        switch (source) {
            case START:
                nonNullableType = NonNullableType.START;
                break;
            case END:
                nonNullableType = NonNullableType.END;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return nonNullableType;
    }

    /**
     * CASH, CARD and MOBILE each map to the view constant of the same name;
     * toView(PaymentType.CARD) returns PaymentTypeView.CARD.
     */
    @Override
    public PaymentTypeView toView(PaymentType source) {
        if (source == null) {
            return null;
        }

        PaymentTypeView paymentTypeView;
        switch (source) {
            case CASH:
                paymentTypeView = PaymentTypeView.CASH;
                break;
            case CARD:
                paymentTypeView = PaymentTypeView.CARD;
                break;
            case MOBILE:
                paymentTypeView = PaymentTypeView.MOBILE;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return paymentTypeView;
    }

    /**
     * In the reverse payment mapping, a view constant with no case among the three raises
     * IllegalArgumentException instead of defaulting to CASH.
     */
    @Override
    public PaymentType toEntity(PaymentTypeView source) {
        if (source == null) {
            return null;
        }

        PaymentType paymentType;
        switch (source) {
            case CASH:
                paymentType = PaymentType.CASH;
                break;
            case CARD:
                paymentType = PaymentType.CARD;
                break;
            case MOBILE:
                paymentType = PaymentType.MOBILE;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return paymentType;
    }

    /**
     * Z_REPORT and X_REPORT map by name, so a request for one kind of report is never converted
     * into the other.
     */
    @Override
    public ReportTypeView toView(ReportType source) {
        if (source == null) {
            return null;
        }

        ReportTypeView reportTypeView;
        switch (source) {
            case Z_REPORT:
                reportTypeView = ReportTypeView.Z_REPORT;
                break;
            case X_REPORT:
                reportTypeView = ReportTypeView.X_REPORT;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return reportTypeView;
    }

    /**
     * Inverse report mapping: ReportTypeView.X_REPORT gives ReportType.X_REPORT.
     */
    @Override
    public ReportType toEntity(ReportTypeView source) {
        if (source == null) {
            return null;
        }

        ReportType reportType;
        switch (source) {
            case Z_REPORT:
                reportType = ReportType.Z_REPORT;
                break;
            case X_REPORT:
                reportType = ReportType.X_REPORT;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return reportType;
    }

    /**
     * The four trade operations map by name, for example SELL_RETURN to
     * TradeOperationTypeView.SELL_RETURN. Return kinds stay distinct from their base operations
     * rather than being folded into SELL or BUY.
     */
    @Override
    public TradeOperationTypeView toView(TradeOperationType source) {
        if (source == null) {
            return null;
        }

        TradeOperationTypeView tradeOperationTypeView;
        switch (source) {
            case SELL:
                tradeOperationTypeView = TradeOperationTypeView.SELL;
                break;
            case BUY:
                tradeOperationTypeView = TradeOperationTypeView.BUY;
                break;
            case SELL_RETURN:
                tradeOperationTypeView = TradeOperationTypeView.SELL_RETURN;
                break;
            case BUY_RETURN:
                tradeOperationTypeView = TradeOperationTypeView.BUY_RETURN;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return tradeOperationTypeView;
    }

    /**
     * Inverse trade operation mapping: TradeOperationTypeView.BUY_RETURN yields
     * TradeOperationType.BUY_RETURN.
     */
    @Override
    public TradeOperationType toEntity(TradeOperationTypeView source) {
        if (source == null) {
            return null;
        }

        TradeOperationType tradeOperationType;
        switch (source) {
            case SELL:
                tradeOperationType = TradeOperationType.SELL;
                break;
            case BUY:
                tradeOperationType = TradeOperationType.BUY;
                break;
            case SELL_RETURN:
                tradeOperationType = TradeOperationType.SELL_RETURN;
                break;
            case BUY_RETURN:
                tradeOperationType = TradeOperationType.BUY_RETURN;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return tradeOperationType;
    }

    /**
     * Only VAT has a case, so this method returns straight from the case instead of through a
     * local. The default throws for any other constant, so the compiler finds no path that ends
     * without a return or a throw.
     */
    @Override
    public TaxTypeView toView(TaxType source) {
        if (source == null) {
            return null;
        }

        switch (source) {
            case VAT:
                return TaxTypeView.VAT;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }
    }

    /**
     * Inverse tax type mapping: TaxTypeView.VAT returns TaxType.VAT, and every other non-null view
     * constant throws.
     */
    @Override
    public TaxType toEntity(TaxTypeView source) {
        if (source == null) {
            return null;
        }

        switch (source) {
            case VAT:
                return TaxType.VAT;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }
    }

    /**
     * STS, RTS, TRFF and TRBP map to the view constants spelled the same way, and none is merged
     * with another.
     */
    @Override
    public TaxationTypeView toView(TaxationType source) {
        if (source == null) {
            return null;
        }

        TaxationTypeView taxationTypeView;
        switch (source) {
            case STS:
                taxationTypeView = TaxationTypeView.STS;
                break;
            case RTS:
                taxationTypeView = TaxationTypeView.RTS;
                break;
            case TRFF:
                taxationTypeView = TaxationTypeView.TRFF;
                break;
            case TRBP:
                taxationTypeView = TaxationTypeView.TRBP;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return taxationTypeView;
    }

    /**
     * Inverse taxation mapping: TaxationTypeView.TRFF becomes TaxationType.TRFF. Supporting a new
     * constant means adding a case in both this method and toView.
     */
    @Override
    public TaxationType toEntity(TaxationTypeView source) {
        if (source == null) {
            return null;
        }

        TaxationType taxationType;
        switch (source) {
            case STS:
                taxationType = TaxationType.STS;
                break;
            case RTS:
                taxationType = TaxationType.RTS;
                break;
            case TRFF:
                taxationType = TaxationType.TRFF;
                break;
            case TRBP:
                taxationType = TaxationType.TRBP;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return taxationType;
    }

    /**
     * CLICHE and ADVERTISEMENT map by name to the view enum's constants.
     */
    @Override
    public StaticDocumentEntryLocationView toView(StaticDocumentEntryLocation source) {
        if (source == null) {
            return null;
        }

        StaticDocumentEntryLocationView staticDocumentEntryLocationView;
        switch (source) {
            case CLICHE:
                staticDocumentEntryLocationView = StaticDocumentEntryLocationView.CLICHE;
                break;
            case ADVERTISEMENT:
                staticDocumentEntryLocationView = StaticDocumentEntryLocationView.ADVERTISEMENT;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return staticDocumentEntryLocationView;
    }

    /**
     * Reverse of the entry location mapping: StaticDocumentEntryLocationView.CLICHE becomes
     * StaticDocumentEntryLocation.CLICHE.
     */
    @Override
    public StaticDocumentEntryLocation toEntity(StaticDocumentEntryLocationView source) {
        if (source == null) {
            return null;
        }

        StaticDocumentEntryLocation staticDocumentEntryLocation;
        switch (source) {
            case CLICHE:
                staticDocumentEntryLocation = StaticDocumentEntryLocation.CLICHE;
                break;
            case ADVERTISEMENT:
                staticDocumentEntryLocation = StaticDocumentEntryLocation.ADVERTISEMENT;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return staticDocumentEntryLocation;
    }

    /**
     * TOP and BOTTOM map by name, and a null passes through instead of a side being picked for it.
     */
    @Override
    public HeaderLocationView toView(HeaderLocation source) {
        if (source == null) {
            return null;
        }

        HeaderLocationView headerLocationView;
        switch (source) {
            case TOP:
                headerLocationView = HeaderLocationView.TOP;
                break;
            case BOTTOM:
                headerLocationView = HeaderLocationView.BOTTOM;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return headerLocationView;
    }

    /**
     * Inverse header location mapping: HeaderLocationView.BOTTOM gives HeaderLocation.BOTTOM.
     */
    @Override
    public HeaderLocation toEntity(HeaderLocationView source) {
        if (source == null) {
            return null;
        }

        HeaderLocation headerLocation;
        switch (source) {
            case TOP:
                headerLocation = HeaderLocation.TOP;
                break;
            case BOTTOM:
                headerLocation = HeaderLocation.BOTTOM;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return headerLocation;
    }

    /**
     * POSITION and DOCUMENT map by name to the view constants.
     */
    @Override
    public TaxApplicationModeView toView(TaxApplicationMode source) {
        if (source == null) {
            return null;
        }

        TaxApplicationModeView taxApplicationModeView;
        switch (source) {
            case POSITION:
                taxApplicationModeView = TaxApplicationModeView.POSITION;
                break;
            case DOCUMENT:
                taxApplicationModeView = TaxApplicationModeView.DOCUMENT;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return taxApplicationModeView;
    }

    /**
     * Reverse mapping: TaxApplicationModeView.DOCUMENT becomes TaxApplicationMode.DOCUMENT.
     */
    @Override
    public TaxApplicationMode toEntity(TaxApplicationModeView source) {
        if (source == null) {
            return null;
        }

        TaxApplicationMode taxApplicationMode;
        switch (source) {
            case POSITION:
                taxApplicationMode = TaxApplicationMode.POSITION;
                break;
            case DOCUMENT:
                taxApplicationMode = TaxApplicationMode.DOCUMENT;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return taxApplicationMode;
    }

    /**
     * DEFAULT is an ordinary RoundingMethod constant with its own case. It has nothing to do with
     * the switch's default label below, which handles only constants that have no case.
     */
    @Override
    public RoundingMethodView toView(RoundingMethod source) {
        if (source == null) {
            return null;
        }

        RoundingMethodView roundingMethodView;
        switch (source) {
            case DEFAULT:
                roundingMethodView = RoundingMethodView.DEFAULT;
                break;
            case MATHEMATICAL:
                roundingMethodView = RoundingMethodView.MATHEMATICAL;
                break;
            // A RoundingMethod constant other than DEFAULT or MATHEMATICAL lands here and throws;
            // it is not rounded with DEFAULT.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return roundingMethodView;
    }

    /**
     * Inverse rounding mapping: RoundingMethodView.MATHEMATICAL returns
     * RoundingMethod.MATHEMATICAL, and the view's DEFAULT constant returns the domain's DEFAULT
     * constant.
     */
    @Override
    public RoundingMethod toEntity(RoundingMethodView source) {
        if (source == null) {
            return null;
        }

        RoundingMethod roundingMethod;
        switch (source) {
            case DEFAULT:
                roundingMethod = RoundingMethod.DEFAULT;
                break;
            case MATHEMATICAL:
                roundingMethod = RoundingMethod.MATHEMATICAL;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return roundingMethod;
    }

    /**
     * KAZAKH, RUSSIAN and MIXED map by name; toView(DocumentLocale.MIXED) returns
     * DocumentLocaleView.MIXED.
     */
    @Override
    public DocumentLocaleView toView(DocumentLocale source) {
        if (source == null) {
            return null;
        }

        DocumentLocaleView documentLocaleView;
        switch (source) {
            case KAZAKH:
                documentLocaleView = DocumentLocaleView.KAZAKH;
                break;
            case RUSSIAN:
                documentLocaleView = DocumentLocaleView.RUSSIAN;
                break;
            case MIXED:
                documentLocaleView = DocumentLocaleView.MIXED;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return documentLocaleView;
    }

    /**
     * Inverse locale mapping. A null view locale returns null rather than a chosen language, so a
     * caller that needs one must decide it elsewhere.
     */
    @Override
    public DocumentLocale toEntity(DocumentLocaleView source) {
        if (source == null) {
            return null;
        }

        DocumentLocale documentLocale;
        switch (source) {
            case KAZAKH:
                documentLocale = DocumentLocale.KAZAKH;
                break;
            case RUSSIAN:
                documentLocale = DocumentLocale.RUSSIAN;
                break;
            case MIXED:
                documentLocale = DocumentLocale.MIXED;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + source);
        }

        return documentLocale;
    }
}
