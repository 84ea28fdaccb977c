/*
 * Declares the SOAP contract of a fiscal device service in which every operation returns a
 * CommandResult instead of a typed value, so callers unpack results from one envelope type.
 * Operations fall into initialization, state and accumulation queries, document copies, building a
 * document line by line, cash deposit and withdrawal, X and Z reports, and reading or editing
 * catalog and setting entities. The document-building calls such as addCommodity, addString,
 * addBarcode, getSubTotal and closeDocument carry no document number or operator password, so the
 * document they affect is not named in the call itself.
 */
package com.mivano.neofiscal.nfd.emulator;

import com.mivano.neofiscal.nfd.emulator.entities.CommandResult;
import com.mivano.neofiscal.nfd.facade.views.ApplicationInfoView;
import com.mivano.neofiscal.nfd.facade.views.InitializationView;
import com.mivano.neofiscal.nfd.facade.views.ModifierView;
import com.mivano.neofiscal.nfd.facade.views.PaymentView;
import com.mivano.neofiscal.nfd.facade.views.StateView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.CashSumShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.MoneyPlacementShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.RevenueShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.ShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.TradeOperationCashChangeSumShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.TradeOperationModifierShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.TradeOperationNonNullableShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.TradeOperationPaymentShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.TradeOperationSectionShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.TradeOperationSectionTotalShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.TradeOperationTaxShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.shift.TradeOperationTotalShiftAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation.ModifierTradeOperationAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation.SectionTradeOperationAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation.TaxTradeOperationAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.accumulations.tradeoperation.TradeOperationAccumulationView;
import com.mivano.neofiscal.nfd.facade.views.documents.MoneyPlacementDocumentView;
import com.mivano.neofiscal.nfd.facade.views.documents.ReportDocumentView;
import com.mivano.neofiscal.nfd.facade.views.documents.TradeOperationDocumentView;
import com.mivano.neofiscal.nfd.facade.views.documents.entries.BarcodeDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.documents.entries.StringDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.domain.BaseDomainView;
import com.mivano.neofiscal.nfd.facade.views.domain.GasOilDomainView;
import com.mivano.neofiscal.nfd.facade.views.domain.HotelsDomainView;
import com.mivano.neofiscal.nfd.facade.views.domain.ParkingDomainView;
import com.mivano.neofiscal.nfd.facade.views.domain.ServiceDomainView;
import com.mivano.neofiscal.nfd.facade.views.domain.TaxiDomainView;
import com.mivano.neofiscal.nfd.facade.views.domain.TradingDomainView;
import com.mivano.neofiscal.nfd.facade.views.enums.BarcodeTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.CatalogEntityTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.FontTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.SettingEntityTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.ShiftAccumulationTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.TradeOperationAccumulationTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.TradeOperationTypeView;
import com.mivano.neofiscal.nfd.facade.views.programmable.BaseCatalogEntityView;
import com.mivano.neofiscal.nfd.facade.views.programmable.OperatorView;
import com.mivano.neofiscal.nfd.facade.views.programmable.SectionView;
import com.mivano.neofiscal.nfd.facade.views.programmable.TaxGroupView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.BaseSettingEntityView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.DefaultMeasureUnitCodeSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.DocumentLocaleSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.DocumentWidthSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.HeaderLocationSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.PrintAdvertisingSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.PrintClicheSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.PrintCustomerInfoSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.PrintShortAddressSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.PrintShortReportsSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.PrintSingleQuantitySettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.RoundingMethodSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.StoreDocumentsForNumberOfShiftsSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.TaxApplicationModeSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.WithdrawCashSumOnCloseShiftSettingView;
import com.mivano.neofiscal.nfd.facade.views.programmable.staticdocumententries.BarcodeStaticDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.programmable.staticdocumententries.BaseStaticDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.programmable.staticdocumententries.StringStaticDocumentEntryView;

import java.math.BigDecimal;
import java.util.HashSet;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService
@XmlSeeAlso({
        // JAXB builds its binding context only from the types it can see in method signatures, and
        // here several parameters are declared as base types such as BaseDomainView,
        // BaseCatalogEntityView and BaseSettingEntityView while results are wrapped in
        // CommandResult. Listing the concrete subclasses here puts them into the context so an
        // instance is marshalled and unmarshalled as its real type, for example a TaxiDomainView
        // passed to openDocument. A new view subclass that travels through these base types must
        // be added to this list, or JAXB will not know it as its own type.
        InitializationView.class, StateView.class, ApplicationInfoView.class,
        TradingDomainView.class, ServiceDomainView.class, GasOilDomainView.class, HotelsDomainView.class, TaxiDomainView.class, ParkingDomainView.class,
        TradeOperationDocumentView.class, MoneyPlacementDocumentView.class, ReportDocumentView.class,
        BarcodeDocumentEntryView.class, StringDocumentEntryView.class,
        ShiftAccumulationView.class, CashSumShiftAccumulationView.class, MoneyPlacementShiftAccumulationView.class, RevenueShiftAccumulationView.class,
        TradeOperationCashChangeSumShiftAccumulationView.class, TradeOperationModifierShiftAccumulationView.class, TradeOperationNonNullableShiftAccumulationView.class,
        TradeOperationPaymentShiftAccumulationView.class, TradeOperationSectionShiftAccumulationView.class, TradeOperationSectionTotalShiftAccumulationView.class,
        TradeOperationTaxShiftAccumulationView.class, TradeOperationTotalShiftAccumulationView.class,
        TradeOperationAccumulationView.class, ModifierTradeOperationAccumulationView.class, SectionTradeOperationAccumulationView.class, TaxTradeOperationAccumulationView.class,
        BaseCatalogEntityView.class, SectionView.class, OperatorView.class, TaxGroupView.class,
        BaseStaticDocumentEntryView.class, BarcodeStaticDocumentEntryView.class, StringStaticDocumentEntryView.class,
        BaseSettingEntityView.class, PrintShortAddressSettingView.class,
        DocumentWidthSettingView.class, DocumentLocaleSettingView.class, HeaderLocationSettingView.class,
        PrintAdvertisingSettingView.class, PrintClicheSettingView.class, PrintCustomerInfoSettingView.class,
        PrintShortReportsSettingView.class, PrintSingleQuantitySettingView.class,
        DefaultMeasureUnitCodeSettingView.class, StoreDocumentsForNumberOfShiftsSettingView.class,
        TaxApplicationModeSettingView.class, RoundingMethodSettingView.class,
        WithdrawCashSumOnCloseShiftSettingView.class
})
public interface NFDService {
    // Takes both a token and an operator password, while confirmInitialization takes only the
    // password, so the two are named as a pair of initialization steps with the token supplied
    // only in the first. The operationName strings are fixed explicitly, which keeps the published
    // operation names stable if the Java method names are ever renamed; changing a string here
    // changes the contract seen by existing clients.
    @WebMethod(operationName = "performInitialization")
    CommandResult performInitialization(@WebParam(name = "token") String token, @WebParam(name = "operatorPassword") Integer operatorPassword);

    // Receives no token, so any link to the earlier performInitialization call is not carried in
    // the message and must come from what the service keeps between calls.
    @WebMethod(operationName = "confirmInitialization")
    CommandResult confirmInitialization(@WebParam(name = "operatorPassword") Integer operatorPassword);


     // Запрос состояния ФР

    @WebMethod(operationName = "getState")
    CommandResult getState();


     // Запрос реквизитов инициализации

    @WebMethod(operationName = "getInitializationInfo")
    CommandResult getInitializationInfo();


    // Запрос накопления за ТО


    @WebMethod(operationName = "getTradeOperationAccumulations")
    CommandResult getTradeOperationAccumulations(@WebParam(name = "types") HashSet<TradeOperationAccumulationTypeView> types);


     // запрос накопления за смену


    @WebMethod(operationName = "getShiftAccumulations")
    CommandResult getShiftAccumulations(@WebParam(name = "types") HashSet<ShiftAccumulationTypeView> types);


     // Запрос копии документа по номеру


    @WebMethod(operationName = "getDocumentCopy")
    CommandResult getDocumentCopy(@WebParam(name = "operatorPassword") Integer operatorPassword, @WebParam(name = "continuousDocumentNumber") Long continuousDocumentNumber);


     // получение копии документа отчета гашения и суточного отчета


    @WebMethod(operationName = "getZReportDocumentCopy")
    CommandResult getZReportDocumentCopy(@WebParam(name = "operatorPassword") Integer operatorPassword, @WebParam(name = "shiftNumber") Integer shiftNumber);


     // открытие документа


    @WebMethod(operationName = "openDocument")
    CommandResult openDocument(@WebParam(name = "operatorPassword") Integer operatorPassword, @WebParam(name = "tradeOperationType") TradeOperationTypeView tradeOperationType, @WebParam(name = "domain") BaseDomainView domain);


     // добавление товара

     /**
     @param price
     Цена товара
     @param quantity
     Количество товара
     @param name
     Название товара
     @param code
     Код товара
     @param sectionNumber
     Номер секции
     @param exciseStamp
     Акцизная марка
     @param physicalLabel
     Физический ярлык
     @param productId
     ID товара
     @param barcode
     Штрих-код
     @param measureUnitCode
     Код единицы измерения
     @param taxGroupNumbers
     Набор налоговых групп
     @param modifier
     Модификатор товара
     */

    @WebMethod(operationName = "addCommodity")
    CommandResult addCommodity(@WebParam(name = "price") BigDecimal price, @WebParam(name = "quantity") BigDecimal quantity, @WebParam(name = "name") String name, @WebParam(name = "code") Long code,
                               @WebParam(name = "sectionNumber") Integer sectionNumber, @WebParam(name = "exciseStamp") String exciseStamp, @WebParam(name = "physicalLabel") String physicalLabel, @WebParam(name = "productId") String productId,
                               @WebParam(name = "barcode") String barcode, @WebParam(name = "measureUnitCode") String measureUnitCode, @WebParam(name = "taxGroupNumbers") HashSet<Integer> taxGroupNumbers, @WebParam(name = "modifier") ModifierView modifier);

     // текстовые строки документа
    @WebMethod(operationName = "addString")
    CommandResult addString(@WebParam(name = "data") String data, @WebParam(name = "fontType") FontTypeView fontType);

    // штрих-код документа
    @WebMethod(operationName = "addBarcode")
    CommandResult addBarcode(@WebParam(name = "data") String data, @WebParam(name = "type") BarcodeTypeView type);

    // изображение  в виде графики
    @WebMethod(operationName = "addGraphic", exclude = true)
    CommandResult addGraphic(@WebParam(name = "data") byte[] data);

    // подытог
    @WebMethod(operationName = "getSubTotal")
    CommandResult getSubTotal();

    // отмена документа

    @WebMethod(operationName = "cancelDocument")
    CommandResult cancelDocument();


     // добавление расширенных опции к документу


    @WebMethod(operationName = "addExtensionOptions")
    CommandResult addExtensionOptions(@WebParam(name = "customerEmail") String customerEmail, @WebParam(name = "customerPhone") String customerPhone, @WebParam(name = "customerBIN") String customerBIN);

     // закрытие документа

    @WebMethod(operationName = "closeDocument")
    CommandResult closeDocument(@WebParam(name = "text") String text, @WebParam(name = "payments") HashSet<PaymentView> payments,
                                @WebParam(name = "taxGroupNumbers") HashSet<Integer> taxGroupNumbers, @WebParam(name = "modifier") ModifierView modifier, @WebParam(name = "tag") String tag);


    // внесение денег в кассу


    @WebMethod(operationName = "deposit")
    CommandResult deposit(@WebParam(name = "operatorPassword") Integer operatorPassword,@WebParam(name = "sum") BigDecimal sum);


   // выплата из кассы


    @WebMethod(operationName = "withdrawal")
    CommandResult withdrawal(@WebParam(name = "operatorPassword") Integer operatorPassword, @WebParam(name = "sum") BigDecimal sum);


    // Х-отчет


    @WebMethod(operationName = "xReport")
    CommandResult xReport(@WebParam(name = "operatorPassword") Integer operatorPassword);


    // Суточный отчет


    @WebMethod(operationName = "zReport")
    CommandResult zReport(@WebParam(name = "operatorPassword") Integer operatorPassword);


    //получение реквизитов табличного перечисления (каталога)


    @WebMethod(operationName = "getCatalogEntity")
    CommandResult getCatalogEntity(@WebParam(name = "operatorPassword") Integer operatorPassword, @WebParam(name = "type") CatalogEntityTypeView type, @WebParam(name = "number") Integer number);


    // внесение реквизитов табличного перечисления (каталога)


    @WebMethod(operationName = "editCatalogEntity")
    CommandResult editCatalogEntity(@WebParam(name = "operatorPassword") Integer operatorPassword, @WebParam(name = "entity") BaseCatalogEntityView entity);


   // получение реквизитов настройки


    @WebMethod(operationName = "getSettingEntity")
    CommandResult getSettingEntity(@WebParam(name = "operatorPassword") Integer operatorPassword, @WebParam(name = "type") SettingEntityTypeView type);

    // редактирование реквизитов настройки

    @WebMethod(operationName = "editSettingEntity")
    CommandResult editSettingEntity(@WebParam(name = "operatorPassword") Integer operatorPassword, @WebParam(name = "entity") BaseSettingEntityView entity);


}
