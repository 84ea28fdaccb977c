/*
 * Serves the fiscal-device operations as a web service by passing each call to one shared Core
 * facade and wrapping the outcome in a CommandResult. Every service operation hands its body to
 * processRequest. That method tags the thread's log context with a fresh request id, records a
 * success code, runs the body, and turns validation or other failures into error codes. It then
 * logs the final result and clears the context. Each operation logs its call before reaching Core,
 * with passwords and the initialization token replaced by ***. The Core is built from application
 * settings on the first value() call, which the constructor makes, and close shuts it only if it
 * was built.
 */
package com.mivano.neofiscal.nfd.emulator;

import com.google.common.base.Strings;
import com.mivano.neofiscal.commons.Lazy;
import com.mivano.neofiscal.commons.Log;
import com.mivano.neofiscal.commons.utils.SerializationUtils;
import com.mivano.neofiscal.cryptocore.CryptoParameters;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClientConfiguration;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;
import com.mivano.neofiscal.nfd.emulator.entities.CommandResult;
import com.mivano.neofiscal.nfd.emulator.settings.ApplicationSettings;
import com.mivano.neofiscal.nfd.facade.Core;
import com.mivano.neofiscal.nfd.facade.CoreConfiguration;
import com.mivano.neofiscal.nfd.facade.entities.OnlineRegistrationTimeouts;
import com.mivano.neofiscal.nfd.facade.views.ModifierView;
import com.mivano.neofiscal.nfd.facade.views.PaymentView;
import com.mivano.neofiscal.nfd.facade.views.domain.BaseDomainView;
import com.mivano.neofiscal.nfd.facade.views.enums.BarcodeTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.CatalogEntityTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.FontTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.SettingEntityTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.ShiftAccumulationTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.TradeOperationAccumulationTypeView;
import com.mivano.neofiscal.nfd.facade.views.enums.TradeOperationTypeView;
import com.mivano.neofiscal.nfd.facade.views.programmable.BaseCatalogEntityView;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.BaseSettingEntityView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import javax.jws.WebService;

/**
 * The endpointInterface attribute makes the NFDService interface the published contract, so
 * changes to operation signatures must be made there as well as here.
 */
@WebService(endpointInterface = "com.mivano.neofiscal.nfd.emulator.NFDService", serviceName = "NFDService")
public class NFDServiceImpl implements NFDService, AutoCloseable {

    /**
     * Log context key for the per-call random id; every place that puts it also removes it in a
     * finally block, so a later call on the same thread never inherits a stale id.
     */
    private final String REQUEST_CONTEXT = "REQUEST_CONTEXT";

    /**
     * Holds the single Core shared by every operation of this instance; all settings are read from
     * ApplicationSettings when the Core is first built, not per request.
     */
    private final Lazy<Core> core = new Lazy<>(() -> {

        ApplicationSettings settings = ApplicationSettings.getInstance();

        // The storage path is relative, so the database is resolved against the process working
        // directory and the service must be started from the directory that holds data.
        return new Core(new CoreConfiguration("./data/Storage.db",
                new CryptoParameters()
                        .setProvider(settings.getCryptoCoreProvider())
                        .setKeystorePath(settings.getCryptoCoreKeystorePath())
                        .setCAStorePath(settings.getCryptoCoreCaStorePath())
                        .setDefaultKeyUID(settings.getCryptoCoreDefaultKeyUID())
                        .setDefaultPIN(settings.getCryptoCoreDefaultPIN()),
                new OnlineRegistrationTimeouts(
                        settings.getOnlineRegistrationTradeOperationTimeout(),
                        settings.getOnlineRegistrationMoneyPlacementTimeout(),
                        settings.getOnlineRegistrationXReportTimeout(),
                        settings.getOnlineRegistrationZReportTimeout()
                ),
                new FSCNodeServiceClientConfiguration(
                        settings.getOnlineRegistrationFscNodeUrl(),
                        5000,
                        15000,
                        settings.getOnlineRegistrationFscNodeSecuritySettingsHostNameVerifyEnabled()
                )
        ));
    });

    /**
     * Builds the Core eagerly so configuration or storage problems appear in the log at startup
     * rather than on the first request.
     */
    public NFDServiceImpl() {

        try {
            Log.putThreadContext(REQUEST_CONTEXT, UUID.randomUUID().toString());
            // Any Throwable from building the Core is logged and not rethrown, so the service
            // object is still constructed and later calls reach core.value() again.
            core.value();

        } catch (Throwable throwable) {
            Log.error("При попытке запуска core возникла ошибка", throwable);

        } finally {
            Log.removeThreadContext(REQUEST_CONTEXT);
        }
    }

    /**
     * Both the token and the operator password are masked in the log; only the Core call receives
     * the real values, and its return value becomes the result object.
     */
    @Override
    public CommandResult performInitialization(String token, Integer operatorPassword) {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод performInitialization(String token, Integer operatorPassword) \r\n")
                    .append(SerializationUtils.serialize(Arrays.asList(new Serializable[]{"***", "***"}))));

            return core.value().initialization().perform(token, operatorPassword);
        });
    }

    /**
     * The lambda body has no return statement, so it is void-compatible only and binds to the
     * Runnable overload of processRequest; the result object of a successful call stays null.
     */
    @Override
    public CommandResult confirmInitialization(Integer operatorPassword) {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод confirmInitialization(Integer operatorPassword) \r\n")
                    .append(SerializationUtils.serialize(Collections.singletonList("***"))));

            core.value().initialization().confirm(operatorPassword);
        });
    }

    /**
     * The log line carries the literal text void because there are no arguments to serialize.
     */
    @Override
    public CommandResult getState() {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод getState() \r\n")
                    .append("void"));

            return core.value().service().getState();
        });
    }

    @Override
    public CommandResult getInitializationInfo() {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод getInitializationInfo() \r\n")
                    .append("void"));

            return core.value().service().getInitializationInfo();
        });
    }

    /**
     * The set is serialized into the log and passed to Core as given, with no null or empty check
     * here.
     */
    @Override
    public CommandResult getTradeOperationAccumulations(HashSet<TradeOperationAccumulationTypeView> tradeOperationAccumulationTypes) {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод getTradeOperationAccumulations(HashSet<TradeOperationAccumulationTypeView> types) \r\n")
                    .append(SerializationUtils.serialize(tradeOperationAccumulationTypes)));

            return core.value().service().getTradeOperationAccumulations(tradeOperationAccumulationTypes);
        });
    }

    @Override
    public CommandResult getShiftAccumulations(HashSet<ShiftAccumulationTypeView> types) {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод getShiftAccumulations(HashSet<ShiftAccumulationTypeView> types) \r\n")
                    .append(SerializationUtils.serialize(types)));

            return core.value().service().getShiftAccumulations(types);
        });
    }

    /**
     * Only the password is masked; the continuous document number is logged as passed so the
     * requested copy can be traced.
     */
    @Override
    public CommandResult getDocumentCopy(Integer operatorPassword, Long continuousDocumentNumber) {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод getDocumentCopy(Integer operatorPassword, Long continuousDocumentNumber) \r\n")
                    .append(SerializationUtils.serialize(Arrays.asList(new Serializable[]{"***", continuousDocumentNumber}))));

            return core.value().service().getDocumentCopy(operatorPassword, continuousDocumentNumber);
        });
    }

    @Override
    public CommandResult getZReportDocumentCopy(Integer operatorPassword, Integer shiftNumber) {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод getZReportDocumentCopy(Integer operatorPassword, Integer shiftNumber) \r\n")
                    .append(SerializationUtils.serialize(Arrays.asList(new Serializable[]{"***", shiftNumber}))));

            return core.value().service().getZReportDocumentCopy(operatorPassword, shiftNumber);
        });
    }

    /**
     * No document handle is returned or passed between calls: the add, subtotal, cancel and close
     * operations below all go to the same tradeOperation() of the shared Core, so any
     * open-document state lives inside Core.
     */
    @Override
    public CommandResult openDocument(Integer operatorPassword, TradeOperationTypeView tradeOperationTypeView, BaseDomainView baseDomainView) {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод openDocument(Integer operatorPassword, TradeOperationType tradeOperationType, BaseDomainView domain) \r\n")
                    .append(SerializationUtils.serialize(Arrays.asList(new Object[]{"***", tradeOperationTypeView, baseDomainView}))));

            core.value().tradeOperation().open(operatorPassword, tradeOperationTypeView, baseDomainView);
        });
    }

    /**
     * All twelve arguments are forwarded in the same order they are logged; none is a password, so
     * nothing is masked.
     */
    @Override
    public CommandResult addCommodity(BigDecimal price, BigDecimal quantity, String name, Long code, Integer sectionNumber, String exciseStamp,
                                      String physicalLabel, String productId, String barcode, String measureUnitCode, HashSet<Integer> taxGroupNumbers, ModifierView modifier) {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод addCommodity(BigDecimal price, BigDecimal quantity, String name, Long code, Integer sectionNumber, " +
                    "String exciseStamp, String physicalLabel, String productId, String barcode, String measureUnitCode, " +
                    "HashSet<Integer> taxGroupNumbers, ModifierView modifier) \r\n")
                    .append(SerializationUtils.serialize(Arrays.asList(new Object[]{price, quantity, name, code, sectionNumber, exciseStamp, physicalLabel,
                            productId, barcode, measureUnitCode, taxGroupNumbers, modifier}))));

            core.value().tradeOperation().addCommodity(price, quantity, name, code, sectionNumber, exciseStamp, physicalLabel,
                    productId, barcode, measureUnitCode, taxGroupNumbers, modifier);
        });
    }

    @Override
    public CommandResult addString(String string, FontTypeView fontTypeView) {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод addString(String data, FontType fontType) \r\n")
                    .append(SerializationUtils.serialize(Arrays.asList(new Serializable[]{string, fontTypeView}))));

            core.value().tradeOperation().addString(string, fontTypeView);
        });
    }

    @Override
    public CommandResult addBarcode(String data, BarcodeTypeView barcodeTypeView) {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод addBarcode(String data, BarcodeType type) \r\n")
                    .append(SerializationUtils.serialize(Arrays.asList(new Serializable[]{data, barcodeTypeView}))));

            core.value().tradeOperation().addBarcode(data, barcodeTypeView);
        });
    }

    /**
     * The image array goes through the same serializer as the other arguments before the Core
     * call, so the log entry includes the image data.
     */
    @Override
    public CommandResult addGraphic(byte[] image) {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод addGraphic(byte[] data) \r\n")
                    .append(SerializationUtils.serialize(Collections.singletonList(image))));

            core.value().tradeOperation().addGraphic(image);
        });
    }

    /**
     * Of the document steps, only this and closeDocument return a value from tradeOperation(); the
     * others succeed with a null result object.
     */
    @Override
    public CommandResult getSubTotal() {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод getSubTotal() \r\n")
                    .append("void"));

            return core.value().tradeOperation().subTotal();
        });
    }

    /**
     * Delegates to cancel() with no arguments; the success result carries no object.
     */
    @Override
    public CommandResult cancelDocument() {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод cancelDocument() \r\n")
                    .append("void"));

            core.value().tradeOperation().cancel();
        });
    }

    /**
     * Passes the customer email, phone and identification number to the trade operation; the
     * result object stays null.
     */
    @Override
    public CommandResult addExtensionOptions(String email, String phone, String customerIdentificationNumber) {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод addExtensionOptions(String customerEmail, String customerPhone, String customerBIN) \r\n")
                    .append(SerializationUtils.serialize(Arrays.asList(new String[]{email, phone, customerIdentificationNumber}))));

            core.value().tradeOperation().addExtensionOptions(email, phone, customerIdentificationNumber);
        });
    }

    /**
     * Whatever close returns becomes the result object of the response.
     */
    @Override
    public CommandResult closeDocument(String text, HashSet<PaymentView> payments, HashSet<Integer> taxGroupNumbers, ModifierView modifier, String tag) {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод closeDocument(String text, HashSet<PaymentView> payments, HashSet<Integer> taxGroupNumbers, ModifierView modifier, String tag) \r\n")
                    .append(SerializationUtils.serialize(Arrays.asList(new Object[]{text, payments, taxGroupNumbers, modifier, tag}))));

            return core.value().tradeOperation().close(text, payments, taxGroupNumbers, modifier, tag);
        });
    }


    /**
     * Deposit and withdrawal both return the moneyPlacement() result, with only the password
     * masked in the log.
     */
    @Override
    public CommandResult deposit(Integer operatorPassword, BigDecimal sum) {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод deposit(Integer operatorPassword, BigDecimal sum) \r\n")
                    .append(SerializationUtils.serialize(Arrays.asList(new Serializable[]{"***", sum}))));

            return core.value().moneyPlacement().deposit(operatorPassword, sum);
        });
    }

    @Override
    public CommandResult withdrawal(Integer operatorPassword, BigDecimal sum) {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод withdrawal(Integer operatorPassword, BigDecimal sum) \r\n")
                    .append(SerializationUtils.serialize(Arrays.asList(new Serializable[]{"***", sum}))));

            return core.value().moneyPlacement().withdrawal(operatorPassword, sum);
        });

    }

    /**
     * X and Z reports share one shape: the masked password is logged, and the report() result
     * becomes the result object.
     */
    @Override
    public CommandResult xReport(Integer operatorPassword) {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод xReport(Integer operatorPassword) \r\n")
                    .append(SerializationUtils.serialize(Collections.singletonList("***"))));

            return core.value().report().x(operatorPassword);
        });
    }

    @Override
    public CommandResult zReport(Integer operatorPassword) {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод zReport(Integer operatorPassword) \r\n")
                    .append(SerializationUtils.serialize(Collections.singletonList("***"))));

            return core.value().report().z(operatorPassword);
        });
    }

    /**
     * The get operations return the programming() lookup as the result object, while the edit
     * operations below return nothing, so their success result carries null.
     */
    @Override
    public CommandResult getCatalogEntity(Integer operatorPassword, CatalogEntityTypeView type, Integer number) {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод getCatalogEntity(Integer operatorPassword, CatalogEntityTypeView type, Integer number) \r\n")
                    .append(SerializationUtils.serialize(Arrays.asList(new Serializable[]{"***", type, number}))));

            return core.value().programming().getCatalogEntity(operatorPassword, type, number);
        });
    }

    @Override
    public CommandResult editCatalogEntity(Integer operatorPassword, BaseCatalogEntityView entity) {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод editCatalogEntity(Integer operatorPassword, BaseCatalogEntityView entity) \r\n")
                    .append(SerializationUtils.serialize(Arrays.asList(new Object[]{"***", entity}))));

            core.value().programming().editCatalogEntity(operatorPassword, entity);
        });
    }

    @Override
    public CommandResult getSettingEntity(Integer operatorPassword, SettingEntityTypeView type) {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод getSettingEntity(Integer operatorPassword, SettingEntityTypeView type) \r\n")
                    .append(SerializationUtils.serialize(Arrays.asList(new Serializable[]{"***", type}))));

            return core.value().programming().getSettingEntity(operatorPassword, type);
        });
    }

    @Override
    public CommandResult editSettingEntity(Integer operatorPassword, BaseSettingEntityView entity) {

        return processRequest(() -> {

            Log.info(x -> x.append("Вызван метод editSettingEntity(Integer operatorPassword, BaseSettingEntityView entity) \r\n")
                    .append(SerializationUtils.serialize(Arrays.asList(new Object[]{"***", entity}))));

            core.value().programming().editSettingEntity(operatorPassword, entity);
        });
    }

    /**
     * Checks hasValue first so closing an instance whose Core was never built does not build one
     * just to close it.
     */
    @Override
    public void close() {
        if (core.hasValue())
            core.value().close();
    }

    /**
     * Adapts void bodies to the Supplier version by returning null, so both kinds of operation
     * share the same error handling and result logging.
     */
    private CommandResult processRequest(Runnable runnable) {
        return processRequest(() -> {
            runnable.run();
            return null;
        });
    }

    /**
     * A new CommandResult is created for each call, so responses never share state even though the
     * Core is shared.
     */
    private CommandResult processRequest(Supplier<Object> supplier) {

        CommandResult commandResult = new CommandResult();

        try {
            // The request id is set before anything runs, so the operation's own call log line and
            // the result line below carry the same id.
            Log.putThreadContext(REQUEST_CONTEXT, UUID.randomUUID().toString());

            // The success code and message are set before the body runs; when the body throws, a
            // catch block overwrites both, and setResultObject is never reached.
            commandResult.setCode(com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_000.getCode());
            commandResult.setMessage("Нет ошибок");
            commandResult.setResultObject(supplier.get());

        } catch (ValidationException e) {

            Log.error("Произошла ошибка", e);
            commandResult.setCode(e.getError().getCode());
            // emptyToNull turns both a null and an empty message into an empty Optional, so the
            // caller always gets non-empty text, falling back to the generic message.
            commandResult.setMessage(Optional.ofNullable(Strings.emptyToNull(e.getMessage()))
                    .orElse("Произошла ошибка"));

        } catch (Throwable e) {

            Log.error("Произошла не обработанная ошибка", e);
            commandResult.setCode(com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_900.getCode());
            commandResult.setMessage(Optional.ofNullable(Strings.emptyToNull(e.getMessage())).orElse("Произошла ошибка"));

        } finally {

            Log.info(x -> x.append("Результат выполнения: \r\n")
                    .append(SerializationUtils.serialize(commandResult)));

            Log.removeThreadContext(REQUEST_CONTEXT);
        }

        return commandResult;
    }
}
