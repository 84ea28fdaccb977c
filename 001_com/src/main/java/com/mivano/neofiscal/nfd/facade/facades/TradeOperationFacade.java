/*
 * Exposes the trade operation workflow as public calls: open a document, add commodity items,
 * strings, barcodes, graphics and extension options, read the subtotal, cancel, and close. Each
 * public method passes a lambda to processSynchronized, and each private counterpart runs its
 * handler calls inside executeAsSingle; both methods are inherited from BaseFacade. View types are
 * turned into core entities with the EnumMapper, DomainMapper and PaymentMapper singletons before
 * they reach a handler. The handlers are created once in the constructor from one CoreContext and
 * kept for the facade's lifetime. Closing is the only step that also runs online registration and
 * builds a document view from a RegistrationContext.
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

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;
import java.util.Optional;

/**
 * Осуществляет обработку запросов, связанных с торговыми операциями
 */
public class TradeOperationFacade extends BaseFacade {

    /**
     * One handler per operation, each built in the constructor from the shared CoreContext; these
     * are the only fields this class declares.
     */
    private final OpenHandler                        openHandler;
    private final CloseHandler                       closeHandler;
    private final StringHandler                      stringHandler;
    private final CancelHandler                      cancelHandler;
    private final BarcodeHandler                     barcodeHandler;
    private final GraphicHandler                     graphicHandler;
    private final SubTotalHandler                    subTotalHandler;
    private final ItemModifierHandler                itemModifierHandler;
    private final CommodityItemHandler commodityItemHandler;
    private final ExtensionOptionsHandler            extensionOptionsHandler;
    private final OnlineDocumentRegistrationHandler onlineDocumentRegistrationHandler;

    /**
     * Every handler receives the same coreContext that is handed to BaseFacade, so the base class
     * and all handlers work on one shared context.
     */
    public TradeOperationFacade(CoreContext coreContext) {
        super(coreContext);

        openHandler                     = new OpenHandler(coreContext);
        closeHandler                    = new CloseHandler(coreContext);
        stringHandler                   = new StringHandler(coreContext);
        cancelHandler                   = new CancelHandler(coreContext);
        barcodeHandler                  = new BarcodeHandler(coreContext);
        graphicHandler                  = new GraphicHandler(coreContext);
        subTotalHandler                 = new SubTotalHandler(coreContext);
        itemModifierHandler             = new ItemModifierHandler(coreContext);
        commodityItemHandler            = new CommodityItemHandler(coreContext);
        extensionOptionsHandler         = new ExtensionOptionsHandler(coreContext);
        onlineDocumentRegistrationHandler = new OnlineDocumentRegistrationHandler(coreContext);
    }

    /**
     * Открыть документ
     * @param operatorPassword пароль оператора
     * @param type тип торговой операции
     * @param domain тип формата данных в документе
     */
    public void open(Integer operatorPassword,
                     TradeOperationTypeView type,
                     BaseDomainView domain) {
        // The public method only delegates: all work, including enum and domain mapping, happens
        // inside the lambda given to processSynchronized, so it runs within whatever that base
        // method wraps around it.
        processSynchronized(() -> this.openInternal(operatorPassword, type, domain));
    }

    /**
     * Добавить предмет расчета
     * @param price цена
     * @param quantity количество
     * @param name наименование
     * @param code код
     * @param sectionNumber номер отдела
     * @param exciseStamp акцизная марка
     * @param physicalLabel номер физической этикетки
     * @param productId идентификатор товара/услуги
     * @param barcode штрихкод
     * @param measureUnitCode код единицы измерения
     * @param taxGroupNumbers коллекция идентификаторов налоговых групп
     * @param modifier модификатор позиции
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
        // All arguments are forwarded unchanged; modifier may be null, and then only the item
        // itself is added.
        processSynchronized(() ->
                this.addCommodityInternal(price, quantity, name, code, sectionNumber, exciseStamp, physicalLabel, productId, barcode, measureUnitCode, taxGroupNumbers, modifier));
    }

    /**
     * Добавить строку в документ
     * @param data строка
     * @param fontType тип шрифта
     */
    public void addString(String data, FontTypeView fontType) {
        processSynchronized(() -> this.addStringInternal(data, fontType));
    }

    /**
     * Добавить штрихкод в документ
     * @param data данные, которые необходимо закодировать
     * @param barcodeType тип штрихкода
     */
    public void addBarcode(String data, BarcodeTypeView barcodeType) {
        processSynchronized(() -> this.addBarcodeInternal(data, barcodeType));
    }

    /**
     * Добавить изображение в документ
     * @param data данные изображения, которые необходимо нанести на чек
     */
    public void addGraphic(byte[] data) {
        processSynchronized(() -> this.addGraphicInternal(data));
    }

    /**
     * Вернуть промежуточную сумму по текущей операции
     * @return промежуточная сумма по текущей операции
     */
    public BigDecimal subTotal() {
        // Returns what processSynchronized returns from subTotalInternal, which is the subtotal
        // handler's result cast to BigDecimal.
        return processSynchronized(this::subTotalInternal);
    }

    /**
     * Отменить текущую торговую операцию
     */
    public void cancel() {
        processSynchronized(this::cancelInternal);
    }

    /**
     * Добавить к документу дополнительные данные
     * @param customerEmail email покупателя
     * @param customerPhone номер телефона покупателя
     * @param customerBIN БИН покупателя
     */
    public void addExtensionOptions(String customerEmail, String customerPhone, String customerBIN) {
        processSynchronized(() -> this.addExtensionOptionsInternal(customerEmail, customerPhone, customerBIN));
    }

    /**
     * Закрыть документ
     * @param text Текст документа
     * @param payments Коллекция платежей
     * @param taxGroupNumbers Коллекция идентификаторов налоговых групп
     * @param modifier Модификатор документа
     * @param tag Метка документа
     * @return Созданный документ
     */
    public TradeOperationDocumentView close(String text, 
                                            HashSet<PaymentView> payments, 
                                            HashSet<Integer> taxGroupNumbers, 
                                            ModifierView modifier, 
                                            String tag) {
        // The returned view is produced by closeInternal after online registration has been
        // attempted.
        return processSynchronized(() ->
                this.closeInternal(text, payments, taxGroupNumbers, modifier, tag));
    }

    private void openInternal(Integer operatorPassword,
                              TradeOperationTypeView type,
                              BaseDomainView domain) {
        // The type and domain views are mapped inside the lambda, so a mapping failure is raised
        // within executeAsSingle rather than before it.
        executeAsSingle(() ->
                openHandler.execute(new OpenHandlerParameters(operatorPassword,
                                                              EnumMapper.INSTANCE.toEntity(type),
                                                              DomainMapper.INSTANCE.toEntity(domain)))
        );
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
                                      ModifierView modifierView) {
        // The item and its optional modifier are sent in one executeAsSingle block, in this order.
        executeAsSingle(() -> {
            // taxGroupNumbers is passed as the caller's set; the modifier's own tax groups are
            // sent separately in the modifier call below.
            commodityItemHandler.execute(new CommodityItemHandlerParameters(price,
                                                                             quantity,
                                                                             name,
                                                                             code,
                                                                             sectionNumber,
                                                                             exciseStamp,
                                                                             physicalLabel,
                                                                             productId,
                                                                             barcode,
                                                                             measureUnitCode,
                                                                             taxGroupNumbers));

            // The modifier call runs only after the commodity handler has returned without
            // throwing, so an exception there skips it. For example, a call with a null modifier
            // makes one handler call, while a call with a modifier makes two.
            if (modifierView != null) {
                itemModifierHandler.execute(
                        new ModifierHandlerParameters(EnumMapper.INSTANCE.toEntity(modifierView.getType()),
                                                       modifierView.getName(),
                                                       modifierView.getSum(),
                                                       modifierView.getTaxGroupNumbers()));
            }
        });
    }

    private void addStringInternal(String data, FontTypeView fontType) {
        // Only the font type is mapped; the text goes to the handler as given.
        executeAsSingle(() -> {
                stringHandler.execute(
                        new StringHandlerParameters(data, EnumMapper.INSTANCE.toEntity(fontType)));
        });
    }

    private void addBarcodeInternal(String data, BarcodeTypeView barcodeType) {
        executeAsSingle(() -> {
                // The barcode type is mapped to its core enum; the data to encode is passed
                // unchanged.
                barcodeHandler.execute(
                        new BarcodeHandlerParameters(data, EnumMapper.INSTANCE.toEntity(barcodeType)));
        });
    }

    private void addGraphicInternal(byte[] data) {
        executeAsSingle(() -> {
                // The byte array reaches the handler as is, with no size or null check in this
                // method.
                graphicHandler.execute(
                        new GraphicHandlerParameters(data));
        });
    }

    private void cancelInternal() {
        // Cancel and subtotal take no input, so Nothing.Instance fills the handler's parameter
        // slot.
        executeAsSingle(() ->
                cancelHandler.execute(Nothing.Instance));
    }

    private BigDecimal subTotalInternal() {
        // The handler's result is cast to BigDecimal; a result of any other type would throw
        // ClassCastException here.
        return executeAsSingle(() ->
                (BigDecimal) subTotalHandler.execute(Nothing.Instance));
    }

    private void addExtensionOptionsInternal(String customerEmail, String customerPhone, String customerBIN) {
        executeAsSingle(() -> {
                // All three customer fields go into one parameter object in a single handler call;
                // none of them is checked for null here.
                extensionOptionsHandler.execute(new ExtensionOptionsHandlerParameters(customerEmail, customerPhone, customerBIN));
        });
    }

    /**
     * Closing has two separate steps: the close handler yields the offline document inside
     * executeAsSingle, then online registration runs inside executeAsSingleSafely, and both
     * results are gathered in one RegistrationContext.
     */
    private TradeOperationDocumentView closeInternal(String text,
                                                     HashSet<PaymentView> payments,
                                                     HashSet<Integer> taxGroupNumbers,
                                                     ModifierView modifier,
                                                     String tag) {
        // A new context is made for each close, so documents from earlier closes are never part of
        // this registration.
        RegistrationContext registrationContext = new RegistrationContext();
        // A null modifier becomes a null GeneralModifierParameters through Optional; otherwise its
        // type is mapped and its name, sum and tax groups are copied. The lambda reads modifier
        // instead of x, but both refer to the same object.
        TradeOperationDocument document = executeAsSingle(() ->
                closeHandler.execute(
                        new CloseHandlerParameters(text,
                                                   PaymentMapper.INSTANCE.toEntities(payments),
                                                   taxGroupNumbers,
                                                   Optional.ofNullable(modifier)
                                                           .map(x -> new GeneralModifierParameters(EnumMapper.INSTANCE.toEntity(modifier.getType()),
                                                                                                    modifier.getName(),
                                                                                                    modifier.getSum(),
                                                                                                    modifier.getTaxGroupNumbers()))
                                                           .orElse(null),
                                                   tag)));
        // The offline document has to be added before all() is called below, or the just-closed
        // document would be missing from the online registration request.
        registrationContext.addOffline(document);

        // Unlike every other handler call in this class, this one goes through
        // executeAsSingleSafely; its untyped Collection result is passed straight to addOnline.
        Collection onlineDocuments = executeAsSingleSafely(() ->
                onlineDocumentRegistrationHandler.execute(
                        new OnlineDocumentRegistrationHandlerParameters(registrationContext.all())));
        registrationContext.addOnline(onlineDocuments);

        // The view is built from the context's last TradeOperationDocument after both offline and
        // online entries were added, not from the local document variable.
        return DocumentMapper.INSTANCE.toView(registrationContext.last(TradeOperationDocument.class));
    }
}
