package com.mivano.neofiscal.nfd.emulator;

import com.mivano.neofiscal.nfd.emulator.entities.CommandResult;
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

/**
 * Интерфейс программы управления эмулятором печатающей машины.
 */
@WebService
@XmlSeeAlso({
        // Views
        InitializationView.class,
        StateView.class,

        TradingDomainView.class,
        ServiceDomainView.class,
        GasOilDomainView.class,
        HotelsDomainView.class,
        TaxiDomainView.class,
        ParkingDomainView.class,

        TradeOperationDocumentView.class,
        MoneyPlacementDocumentView.class,
        ReportDocumentView.class,

        BarcodeDocumentEntryView.class,
        StringDocumentEntryView.class,

        ShiftAccumulationView.class,
        CashSumShiftAccumulationView.class,
        MoneyPlacementShiftAccumulationView.class,
        RevenueShiftAccumulationView.class,
        TradeOperationCashChangeSumShiftAccumulationView.class,
        TradeOperationModifierShiftAccumulationView.class,
        TradeOperationNonNullableShiftAccumulationView.class,
        TradeOperationPaymentShiftAccumulationView.class,
        TradeOperationSectionShiftAccumulationView.class,
        TradeOperationSectionTotalShiftAccumulationView.class,
        TradeOperationTaxShiftAccumulationView.class,
        TradeOperationTotalShiftAccumulationView.class,
        TradeOperationAccumulationView.class,
        ModifierTradeOperationAccumulationView.class,
        SectionTradeOperationAccumulationView.class,
        TaxTradeOperationAccumulationView.class,

        BaseCatalogEntityView.class,
        SectionView.class,
        OperatorView.class,
        TaxGroupView.class,

        BaseStaticDocumentEntryView.class,
        BarcodeStaticDocumentEntryView.class,
        StringStaticDocumentEntryView.class,

        BaseSettingEntityView.class,
        PrintShortAddressSettingView.class,
        DocumentWidthSettingView.class,
        DocumentLocaleSettingView.class,
        HeaderLocationSettingView.class,
        PrintAdvertisingSettingView.class,
        PrintClicheSettingView.class,
        PrintCustomerInfoSettingView.class,
        PrintShortReportsSettingView.class,
        PrintSingleQuantitySettingView.class,
        DefaultMeasureUnitCodeSettingView.class,
        StoreDocumentsForNumberOfShiftsSettingView.class,
        TaxApplicationModeSettingView.class,
        RoundingMethodSettingView.class,
        WithdrawCashSumOnCloseShiftSettingView.class
})
public interface NFDService {

    /**
     * Иницилизация устройства.
     *
     * @param token            Токен.
     * @param operatorPassword Пароль оператора.
     * @return Информация об инициализации устройства.
     */
    @WebMethod(operationName = "performInitialization")
    CommandResult performInitialization(@WebParam(name = "token") String token, @WebParam(name = "operatorPassword") Integer operatorPassword);

    /**
     * Подтверждение инициализации устройства.
     *
     * @param operatorPassword Пароль оператора.
     * @return Информация о результате подтверждения инициализации устройства.
     */
    @WebMethod(operationName = "confirmInitialization")
    CommandResult confirmInitialization(@WebParam(name = "operatorPassword") Integer operatorPassword);

    /**
     * Получение состояния устройства.
     *
     * @return Состояние устройства.
     */
    @WebMethod(operationName = "getState")
    CommandResult getState();


    /**
     * Получение информации об инициализации устройства.
     *
     * @return Информация об инициализации устройства.
     */
    @WebMethod(operationName = "getInitializationInfo")
    CommandResult getInitializationInfo();

    /**
     * Получение накоплений по позиции чека.
     *
     * @param types Типы накоплений, которые необходимо получить.
     * @return Накопления по позиции чека.
     */
    @WebMethod(operationName = "getTradeOperationAccumulations")
    CommandResult getTradeOperationAccumulations(@WebParam(name = "types") HashSet<TradeOperationAccumulationTypeView> types);

    /**
     * Получение накоплений по смене.
     *
     * @param types Типы накоплений, которые необходимо получить.
     * @return Накопления по смене.
     */
    @WebMethod(operationName = "getShiftAccumulations")
    CommandResult getShiftAccumulations(@WebParam(name = "types") HashSet<ShiftAccumulationTypeView> types);

    /**
     * Получение дубликата документа.
     *
     * @param operatorPassword          Пароль оператора.
     * @param continuousDocumentNumber  Порядковый номер документа.
     * @return Дубликат документа.
     */
    @WebMethod(operationName = "getDocumentCopy")
    CommandResult getDocumentCopy(@WebParam(name = "operatorPassword") Integer operatorPassword, @WebParam(name = "continuousDocumentNumber") Long continuousDocumentNumber);

    /**
     * Получение дубликата документа Z-отчёта.
     *
     * @param operatorPassword Пароль оператора.
     * @param shiftNumber      Номер смены, для которой необходимо получить дубликат.
     * @return Информация о результате операции.
     */
    @WebMethod(operationName = "getZReportDocumentCopy")
    CommandResult getZReportDocumentCopy(@WebParam(name = "operatorPassword") Integer operatorPassword, @WebParam(name = "shiftNumber") Integer shiftNumber);

    /**
     * Открытие документа.
     *
     * @param operatorPassword    Пароль оператора.
     * @param tradeOperationType  Тип операции.
     * @param domain              Предметная область. This parameter has the following possible subtypes:<br>
     *                            <ul><li><code>TradingDomainView</code></li>
     *                            <li><code>ServiceDomainView</code></li>
     *                            <li><code>GasOilDomainView</code></li>
     *                            <li><code>HotelsDomainView</code></li>
     *                            <li><code>TaxiDomainView</code></li>
     *                            <li><code>ParkingDomainView</code></li></ul>
     * @return Информация о результате открытия документа.
     */
    @WebMethod(operationName = "openDocument")
    CommandResult openDocument(@WebParam(name = "operatorPassword") Integer operatorPassword, @WebParam(name = "tradeOperationType") TradeOperationTypeView tradeOperationType, @WebParam(name = "domain") BaseDomainView domain);

    /**
     * Добавление товара на документ.
     *
     * @param price            Цена за единицу.
     * @param quantity         Количество.
     * @param name             Наименование.
     * @param code             Код.
     * @param sectionNumber    Номер отдела.
     * @param exciseStamp      Акцизная марка. Используется для акцизных товаров.
     * @param physicalLabel    Физическая маркировка. Используется для маркируемых товаров.
     * @param productId        Идентификатор товара.
     * @param barcode          Штрихкод.
     * @param measureUnitCode  Код единицы измерения товара.
     * @param taxGroupNumbers  Перечень номеров налоговых групп.
     * @param modifier         Модификатор чека/документа.
     * @return Информация о результате добавления товара на документ.
     */
    @WebMethod(operationName = "addCommodity")
    CommandResult addCommodity(@WebParam(name = "price") BigDecimal price, @WebParam(name = "quantity") BigDecimal quantity, @WebParam(name = "name") String name, @WebParam(name = "code") Long code, @WebParam(name = "sectionNumber") Integer sectionNumber, @WebParam(name = "exciseStamp") String exciseStamp, @WebParam(name = "physicalLabel") String physicalLabel, @WebParam(name = "productId") String productId, @WebParam(name = "barcode") String barcode, @WebParam(name = "measureUnitCode") String measureUnitCode, @WebParam(name = "taxGroupNumbers") HashSet<Integer> taxGroupNumbers, @WebParam(name = "modifier") ModifierView modifier);

    /**
     * Добавление строки на документ.
     *
     * @param data     Данные строки.
     * @param fontType Шрифт.
     * @return Информация о результате добавления строки на документ.
     */
    @WebMethod(operationName = "addString")
    CommandResult addString(@WebParam(name = "data") String data, @WebParam(name = "fontType") FontTypeView fontType);

    /**
     * Добавление штрихкода на документ.
     *
     * @param data Строка, которая будет отображена в виде штрихкода.
     * @param type Тип штрихкода.
     * @return Информация о результате добавления штрихкода на документ.
     */
    @WebMethod(operationName = "addBarcode")
    CommandResult addBarcode(@WebParam(name = "data") String data, @WebParam(name = "type") BarcodeTypeView type);

    /**
     * Добавление изображения на документ.
     *
     * @param data Байты данных изображения.
     * @return Информация о результате добавления изображения на документ.
     */
    @WebMethod(operationName = "addGraphic", exclude = true)
    CommandResult addGraphic(@WebParam(name = "data") byte[] data);

    /**
     * Получение итога.
     *
     * @return Итог.
     */
    @WebMethod(operationName = "getSubTotal")
    CommandResult getSubTotal();

    /**
     * Отмена документа.
     *
     * @return Информация о результате отмены документа.
     */
    @WebMethod(operationName = "cancelDocument")
    CommandResult cancelDocument();

    /**
     * Добавить расширение документа с дополнительными параметрами покупателя.
     *
     * @param customerEmail Email для получения чека.
     * @param customerPhone Телефон для получения чека.
     * @param customerBIN   Код покупателя (БИН/ИИН).
     * @return Информация о результате операции.
     */
    @WebMethod(operationName = "addExtensionOptions")
    CommandResult addExtensionOptions(@WebParam(name = "customerEmail") String customerEmail, @WebParam(name = "customerPhone") String customerPhone, @WebParam(name = "customerBIN") String customerBIN);

    /**
     * Закрытие документа.
     *
     * @param text             Текст, который будет выведен на документ при закрытии.
     * @param payments         Платежи.
     * @param taxGroupNumbers  Перечень номеров налоговых групп документа.
     * @param modifier         Модификатор документа.
     * @param tag              Произвольные данные, которые связаны с чеком.
     * @return Информация о результате закрытия документа.
     */
    @WebMethod(operationName = "closeDocument")
    CommandResult closeDocument(@WebParam(name = "text") String text, @WebParam(name = "payments") HashSet<PaymentView> payments, @WebParam(name = "taxGroupNumbers") HashSet<Integer> taxGroupNumbers, @WebParam(name = "modifier") ModifierView modifier, @WebParam(name = "tag") String tag);

    /**
     * Внесение в кассу.
     *
     * @param operatorPassword Пароль оператора.
     * @param sum              Сумма.
     * @return Информация о результате внесения в кассу.
     */
    @WebMethod(operationName = "deposit")
    CommandResult deposit(@WebParam(name = "operatorPassword") Integer operatorPassword, @WebParam(name = "sum") BigDecimal sum);

    /**
     * Изъятие из кассы.
     *
     * @param operatorPassword Пароль оператора.
     * @param sum              Сумма.
     * @return Информация о результате изъятия из кассы.
     */
    @WebMethod(operationName = "withdrawal")
    CommandResult withdrawal(@WebParam(name = "operatorPassword") Integer operatorPassword, @WebParam(name = "sum") BigDecimal sum);

    /**
     * Печать X-отчёта.
     *
     * @param operatorPassword Пароль оператора.
     * @return Информация о результате операции.
     */
    @WebMethod(operationName = "xReport")
    CommandResult xReport(@WebParam(name = "operatorPassword") Integer operatorPassword);

    /**
     * Закрытие смены. Печать Z-отчёта.
     *
     * @param operatorPassword Пароль оператора.
     * @return Информация о результате операции.
     */
    @WebMethod(operationName = "zReport")
    CommandResult zReport(@WebParam(name = "operatorPassword") Integer operatorPassword);


    /**
     * Получение элемента внутреннего справочника.
     *
     * @param operatorPassword Пароль оператора.
     * @param type             Тип элемента внутреннего справочника.
     * @param number           Номер элемента внутреннего справочника.
     * @return Информация о результате операции.
     */
    @WebMethod(operationName = "getCatalogEntity")
    CommandResult getCatalogEntity(@WebParam(name = "operatorPassword") Integer operatorPassword, @WebParam(name = "type") CatalogEntityTypeView type, @WebParam(name = "number") Integer number);

    /**
     * Редактирование элемента внутреннего справочника.
     *
     * @param operatorPassword Пароль оператора.
     * @param entity           Содержимое элемента внутреннего справочника.
     * @return Информация о результате операции.
     */
    @WebMethod(operationName = "editCatalogEntity")
    CommandResult editCatalogEntity(@WebParam(name = "operatorPassword") Integer operatorPassword, @WebParam(name = "entity") BaseCatalogEntityView entity);

    /**
     * Получение элемента настроечного справочника.
     *
     * @param operatorPassword Пароль оператора.
     * @param type             Тип элемента настроечного справочника.
     * @return Информация о результате операции.
     */
    @WebMethod(operationName = "getSettingEntity")
    CommandResult getSettingEntity(@WebParam(name = "operatorPassword") Integer operatorPassword, @WebParam(name = "type") SettingEntityTypeView type);

    /**
     * Редактирование элемента настроечного справочника.
     *
     * @param operatorPassword Пароль оператора.
     * @param entity           Содержимое элемента настроечного справочника.
     * @return Информация о результате операции.
     */
    @WebMethod(operationName = "editSettingEntity")
    CommandResult editSettingEntity(@WebParam(name = "operatorPassword") Integer operatorPassword, @WebParam(name = "entity") BaseSettingEntityView entity);
}
