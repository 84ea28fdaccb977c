/*
 * Exposes the steps of a trade operation receipt to callers that work with view types: opening it,
 * adding commodity items with optional modifiers, text lines, barcodes, graphics and customer
 * contact options, taking a subtotal, cancelling and closing. Each public method wraps a private
 * Internal method in processSynchronized. Each Internal method converts views to entities with the
 * mapper singletons and runs one or two handlers inside executeAsSingle. All eleven handlers are
 * created once from the same CoreContext, and the facade holds no receipt state of its own, so any
 * rule on call order is left to the handlers. Closing has the most stages: it produces the offline
 * document, submits it for online registration and returns the resulting document as a view.
 */
package com.mivano.neofiscal.nfd.facade.facades;

import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.nfd.core.entities.RegistrationContext;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.OnlineDocumentRegistrationHandler;
import com.mivano.neofiscal.nfd.core.handlers.OnlineDocumentRegistrationHandlerParameters;
import com.mivano.neofiscal.nfd.core.handlers.tradeoperation.CancelHandler;
import com.mivano.neofiscal.nfd.core.handlers.tradeoperation.CloseHandler;
import com.mivano.neofiscal.nfd.core.handlers.tradeoperation.CloseHandlerParameters;
import com.mivano.neofiscal.nfd.core.handlers.tradeoperation.CommodityItemHandler;
import com.mivano.neofiscal.nfd.core.handlers.tradeoperation.CommodityItemHandlerParameters;
import com.mivano.neofiscal.nfd.core.handlers.tradeoperation.ExtensionOptionsHandler;
import com.mivano.neofiscal.nfd.core.handlers.tradeoperation.ExtensionOptionsHandlerParameters;
import com.mivano.neofiscal.nfd.core.handlers.tradeoperation.GeneralModifierParameters;
import com.mivano.neofiscal.nfd.core.handlers.tradeoperation.ItemModifierHandler;
import com.mivano.neofiscal.nfd.core.handlers.tradeoperation.ModifierHandlerParameters;
import com.mivano.neofiscal.nfd.core.handlers.tradeoperation.OpenHandler;
import com.mivano.neofiscal.nfd.core.handlers.tradeoperation.OpenHandlerParameters;
import com.mivano.neofiscal.nfd.core.handlers.tradeoperation.SubTotalHandler;
import com.mivano.neofiscal.nfd.core.handlers.tradeoperation.documententries.BarcodeHandler;
import com.mivano.neofiscal.nfd.core.handlers.tradeoperation.documententries.BarcodeHandlerParameters;
import com.mivano.neofiscal.nfd.core.handlers.tradeoperation.documententries.GraphicHandler;
import com.mivano.neofiscal.nfd.core.handlers.tradeoperation.documententries.GraphicHandlerParameters;
import com.mivano.neofiscal.nfd.core.handlers.tradeoperation.documententries.StringHandler;
import com.mivano.neofiscal.nfd.core.handlers.tradeoperation.documententries.StringHandlerParameters;
import com.mivano.neofiscal.nfd.domain.entities.documents.TradeOperationDocument;
import com.mivano.neofiscal.nfd.facade.mappers.DomainMapper;
import com.mivano.neofiscal.nfd.facade.mappers.EnumMapper;
import com.mivano.neofiscal.nfd.facade.mappers.PaymentMapper;
import com.mivano.neofiscal.nfd.facade.mappers.documents.DocumentMapper;
import com.mivano.neofiscal.nfd.facade.views.ModifierView;
import com.mivano.neofiscal.nfd.facade.views.PaymentView;
import com.mivano.neofiscal.nfd.facade.views.documents.TradeOperationDocumentView;
import com.mivano.neofiscal.nfd.facade.views.domain.BaseDomainView;
import com.mivano.neofiscal.nfd.facade.views.enums.BarcodeTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.FontTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.TradeOperationTypeView;
import lombok.val;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Optional;

public class TradeOperationFacade extends BaseFacade {
    private final OpenHandler openHandler;
    private final CloseHandler closeHandler;
    private final StringHandler stringHandler;
    private final CancelHandler cancelHandler;
    private final BarcodeHandler barcodeHandler;
    private final GraphicHandler graphicHandler;
    private final SubTotalHandler subTotalHandler;
    private final ItemModifierHandler itemModifierHandler;
    private final CommodityItemHandler commodityItemHandler;
    private final ExtensionOptionsHandler extensionOptionsHandler;
    private final OnlineDocumentRegistrationHandler onlineDocumentRegistrationHandler;

    /**
     * Every handler is built from the constructor's context, so the handlers and the inherited
     * base facade all work against the same core context.
     */
    public TradeOperationFacade(CoreContext coreContext) {
        super(coreContext);

        openHandler = new OpenHandler(coreContext);
        closeHandler = new CloseHandler(coreContext);
        stringHandler = new StringHandler(coreContext);
        cancelHandler = new CancelHandler(coreContext);
        barcodeHandler = new BarcodeHandler(coreContext);
        graphicHandler = new GraphicHandler(coreContext);
        subTotalHandler = new SubTotalHandler(coreContext);
        itemModifierHandler = new ItemModifierHandler(coreContext);
        commodityItemHandler = new CommodityItemHandler(coreContext);
        extensionOptionsHandler = new ExtensionOptionsHandler(coreContext);
        onlineDocumentRegistrationHandler = new OnlineDocumentRegistrationHandler(coreContext);
    }

    /**
     * The view enum and the domain are mapped to entities only inside the synchronized call, in
     * openInternal.
     */
    public void open(Integer operatorPassword, TradeOperationTypeView type, BaseDomainView domain) {
        processSynchronized(() -> {
            openInternal(operatorPassword, type, domain);
        });
    }

    /**
     * All twelve arguments pass unchanged to addCommodityInternal; because taxGroupNumbers is a
     * HashSet, a tax group number cannot appear twice.
     */
    public void addCommodity(BigDecimal price,
                              BigDecimal quantity,
                              String name,
                              Long code,
                              Integer sectionNumber,
                              String exciseStamp,
                              String physicalLabel,
                              String productId,
                              String barcode,
                              String measureUnitCode,
                              HashSet<Integer> taxGroupNumbers,
                              ModifierView modifier) {
        processSynchronized(() -> {
            addCommodityInternal(price,
                    quantity,
                    name,
                    code,
                    sectionNumber,
                    exciseStamp,
                    physicalLabel,
                    productId,
                    barcode,
                    measureUnitCode,
                    taxGroupNumbers,
                    modifier);
        });
    }

    public void addString(String data, FontTypeView fontType) {
        processSynchronized(() -> {
            addStringInternal(data, fontType);
        });
    }

    public void addBarcode(String data, BarcodeTypeView barcodeType) {
        processSynchronized(() -> {
            addBarcodeInternal(data, barcodeType);
        });
    }

    public void addGraphic(byte[] data) {
        processSynchronized(() -> {
            addGraphicInternal(data);
        });
    }

    /**
     * Returns whatever the subtotal handler produces, passed back up through both executeAsSingle
     * and processSynchronized.
     */
    public BigDecimal subTotal() {
        return processSynchronized(() -> subTotalInternal());
    }

    public void cancel() {
        processSynchronized(() -> {
            cancelInternal();
        });
    }

    public void addExtensionOptions(String customerEmail, String customerPhone, String customerBIN) {
        processSynchronized(() -> {
            addExtensionOptionsInternal(customerEmail, customerPhone, customerBIN);
        });
    }

    /**
     * Only the close step returns a document; payments that are equal by PaymentView's equality
     * collapse into one entry of the HashSet.
     */
    public TradeOperationDocumentView close(String text, HashSet<PaymentView> payments, HashSet<Integer> taxGroupNumbers, ModifierView modifier, String tag) {
        return processSynchronized(() -> closeInternal(text, payments, taxGroupNumbers, modifier, tag));
    }

    private void openInternal(Integer operatorPassword, TradeOperationTypeView type, BaseDomainView domain) {
        // OpenHandlerParameters gets the operator password as given, plus the operation type and
        // the domain mapped from views to entities.
        executeAsSingle(() -> openHandler.execute(new OpenHandlerParameters(operatorPassword,
                        EnumMapper.INSTANCE.toEntity(type),
                        DomainMapper.INSTANCE.toEntity(domain))));
    }

    private void addCommodityInternal(BigDecimal price,
                                       BigDecimal quantity,
                                       String name,
                                       Long code,
                                       Integer sectionNumber,
                                       String exciseStamp,
                                       String physicalLabel,
                                       String productId,
                                       String barcode,
                                       String measureUnitCode,
                                       HashSet<Integer> taxGroupNumbers,
                                       ModifierView modifier) {
        executeAsSingle(() -> {
            // The tenth constructor argument, between barcode and measure unit code, is always
            // passed as null from this facade.
            commodityItemHandler.execute(new CommodityItemHandlerParameters(price,
                    quantity,
                    name,
                    code,
                    sectionNumber,
                    exciseStamp,
                    physicalLabel,
                    productId,
                    barcode,
                    null,
                    measureUnitCode,
                    taxGroupNumbers));

            // The modifier handler runs only when a modifier is given, after the item handler and
            // inside the same executeAsSingle call; a null modifier adds just the item. If the
            // item handler throws, the modifier handler is never reached.
            if (modifier != null) {
                itemModifierHandler.execute(new ModifierHandlerParameters(EnumMapper.INSTANCE.toEntity(modifier.getType()),
                        modifier.getName(),
                        modifier.getSum(),
                        modifier.getTaxGroupNumbers()));
            }
        });
    }

    private void addStringInternal(String data, FontTypeView fontType) {
        executeAsSingle(() -> {
            // The font type view is mapped to its entity enum before the handler receives it.
            stringHandler.execute(new StringHandlerParameters(data, EnumMapper.INSTANCE.toEntity(fontType)));
        });
    }

    private void addBarcodeInternal(String data, BarcodeTypeView barcodeType) {
        executeAsSingle(() -> {
            // As with strings, only the type is mapped; the barcode data string goes through
            // unchanged.
            barcodeHandler.execute(new BarcodeHandlerParameters(data, EnumMapper.INSTANCE.toEntity(barcodeType)));
        });
    }

    private void addGraphicInternal(byte[] data) {
        executeAsSingle(() -> {
            graphicHandler.execute(new GraphicHandlerParameters(data));
        });
    }

    private void cancelInternal() {
        // The cancel and subtotal handlers take no input, so each receives the shared
        // Nothing.Instance marker.
        executeAsSingle(() -> cancelHandler.execute(Nothing.Instance));
    }

    private BigDecimal subTotalInternal() {
        return executeAsSingle(() -> subTotalHandler.execute(Nothing.Instance));
    }

    private void addExtensionOptionsInternal(String customerEmail, String customerPhone, String customerBIN) {
        executeAsSingle(() -> {
            // The three customer fields go through unmapped, in email, phone, BIN order.
            extensionOptionsHandler.execute(new ExtensionOptionsHandlerParameters(customerEmail, customerPhone, customerBIN));
        });
    }

    private TradeOperationDocumentView closeInternal(String text, HashSet<PaymentView> payments, HashSet<Integer> taxGroupNumbers, ModifierView modifier, String tag) {
        // Collects the documents produced while closing: the offline document goes in first, then
        // whatever online registration returns.
        val registrationContext = new RegistrationContext();

        // Offline Document
        {
            // The close handler builds the offline document from the text, the mapped payments,
            // the tax groups, the optional general modifier and the tag; its fifth argument is
            // always null here. A null modifier becomes null general modifier parameters through
            // Optional.ofNullable. Otherwise the modifier's type is mapped and its name, sum and
            // tax groups are copied across.
            var operationDocument = executeAsSingle(() -> closeHandler.execute(new CloseHandlerParameters(text,
                    PaymentMapper.INSTANCE.toEntities(payments),
                    taxGroupNumbers,
                    Optional.ofNullable(modifier)
                            .map(x -> new GeneralModifierParameters(EnumMapper.INSTANCE.toEntity(modifier.getType()), modifier.getName(), modifier.getSum(), modifier.getTaxGroupNumbers()))
                            .orElse(null),
                    null,
                    tag)));

            // Adding the offline document before the online step means registrationContext.all()
            // already includes it when the online handler is called.
            registrationContext.addOffline(operationDocument);
        }

        // Register fiscal documents
        {
            // Unlike every other handler call in this facade, online registration runs through
            // executeAsSingleSafely rather than executeAsSingle.
            var documents = executeAsSingleSafely(() -> onlineDocumentRegistrationHandler.execute(new OnlineDocumentRegistrationHandlerParameters(registrationContext.all())));

            // Once the online results are added, the method returns the last
            // TradeOperationDocument the context holds, mapped to a view by DocumentMapper.
            registrationContext.addOnline(documents);
        }

        // Return operation document
        return DocumentMapper.INSTANCE.toView(registrationContext.last(TradeOperationDocument.class));
    }
}
