/*
 * Builds the core from a CoreConfiguration and exposes it as seven facades, all constructed over
 * one CoreContext. The constructor first fills a type-keyed registry with factories for the
 * repository, the FSC node client, providers, request factories, document builders, registrators,
 * synchronizers and queue senders. Each factory pulls its collaborators from the context it is
 * handed. The facades are then created over that context. A startup step reads the stored device
 * state and decides whether the task scheduler starts at once or only after initialization is
 * confirmed. Closing the core closes only the task scheduler facade.
 */
package com.mivano.neofiscal.nfd.facade;

import com.mivano.neofiscal.cryptocore.CryptoParameters;
import com.mivano.neofiscal.databasecontext.configurations.RepositoryFactoryConfiguration;
import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.core.builders.BillDocumentBuilder;
import com.mivano.neofiscal.nfd.core.builders.MoneyPlacementDocumentBuilder;
import com.mivano.neofiscal.nfd.core.builders.ReportDocumentBuilder;
import com.mivano.neofiscal.nfd.core.builders.TradeOperationDocumentBuilder;
import com.mivano.neofiscal.nfd.core.builders.ZReportCopyDocumentBuilder;
import com.mivano.neofiscal.nfd.core.entities.RoundingContext;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContextBuilder;
import com.mivano.neofiscal.nfd.core.factories.BillFactory;
import com.mivano.neofiscal.nfd.core.factories.request.CloseShiftRequestFactory;
import com.mivano.neofiscal.nfd.core.factories.request.ConfirmInitializationRequestFactory;
import com.mivano.neofiscal.nfd.core.factories.request.DocumentCopyRequestFactory;
import com.mivano.neofiscal.nfd.core.factories.request.MoneyPlacementRequestFactory;
import com.mivano.neofiscal.nfd.core.factories.request.PerformInitializationRequestFactory;
import com.mivano.neofiscal.nfd.core.factories.request.SynchronizeSettingsRequestFactory;
import com.mivano.neofiscal.nfd.core.factories.request.TradeOperationRequestFactory;
import com.mivano.neofiscal.nfd.core.factories.request.XReportRequestFactory;
import com.mivano.neofiscal.nfd.core.factories.request.ZReportCopyRequestFactory;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClient;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeServiceClientConfiguration;
import com.mivano.neofiscal.nfd.core.fscnode.OperationRequestHelper;
import com.mivano.neofiscal.nfd.core.localization.DocumentLocaleContextHolder;
import com.mivano.neofiscal.nfd.core.localization.DocumentLocalizationManager;
import com.mivano.neofiscal.nfd.core.providers.DateTimeProvider;
import com.mivano.neofiscal.nfd.core.providers.HardwareFootprintProvider;
import com.mivano.neofiscal.nfd.core.providers.RevisionProvider;
import com.mivano.neofiscal.nfd.core.providers.SettingsFootprintProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.CounterProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.DocumentProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.OperatorProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SectionProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SettingsProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.ShiftAccumulationProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.ShiftProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StateProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StaticDocumentEntryProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SynchronizationQueueProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TaxGroupProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TradeOperationAccumulationProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TradeOperationProvider;
import com.mivano.neofiscal.nfd.core.providers.timeouts.MoneyPlacementOnlineRegistrationTimeoutProvider;
import com.mivano.neofiscal.nfd.core.providers.timeouts.ReportOnlineRegistrationTimeoutProvider;
import com.mivano.neofiscal.nfd.core.providers.timeouts.SettingsOnlineSynchronizationTimeoutProvider;
import com.mivano.neofiscal.nfd.core.providers.timeouts.TradeOperationOnlineRegistrationTimeoutProvider;
import com.mivano.neofiscal.nfd.core.registrators.PaymentRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.ShiftRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.TaxRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.accumulations.CloseShiftShiftAccumulationRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.accumulations.MoneyPlacementShiftAccumulationRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.accumulations.ReportShiftAccumulationRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.accumulations.TradeOperationAccumulationRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.accumulations.TradeOperationShiftAccumulationRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.documents.offline.CloseShiftOfflineDocumentRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.documents.offline.MoneyPlacementOfflineDocumentRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.documents.offline.TradeOperationOfflineDocumentRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.documents.offline.XReportOfflineDocumentRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.documents.online.CloseShiftOnlineDocumentRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.documents.online.MoneyPlacementOnlineDocumentRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.documents.online.TradeOperationOnlineDocumentRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.documents.online.XReportOnlineDocumentRegistrator;
import com.mivano.neofiscal.nfd.core.synchronization.documents.MoneyPlacementDocumentSynchronizer;
import com.mivano.neofiscal.nfd.core.synchronization.documents.ReportDocumentSynchronizer;
import com.mivano.neofiscal.nfd.core.synchronization.documents.TradeOperationDocumentSynchronizer;
import com.mivano.neofiscal.nfd.core.synchronization.initializers.CounterInitializer;
import com.mivano.neofiscal.nfd.core.synchronization.initializers.KKMInitializer;
import com.mivano.neofiscal.nfd.core.synchronization.initializers.SettingsInitializer;
import com.mivano.neofiscal.nfd.core.synchronization.initializers.ShiftAccumulationInitializer;
import com.mivano.neofiscal.nfd.core.synchronization.initializers.ShiftInitializer;
import com.mivano.neofiscal.nfd.core.synchronization.senders.CloseShiftSynchronizationQueueSender;
import com.mivano.neofiscal.nfd.core.synchronization.senders.RegisterOperationSynchronizationQueueSender;
import com.mivano.neofiscal.nfd.core.synchronization.senders.XReportSynchronizationQueueSender;
import com.mivano.neofiscal.nfd.domain.entities.enums.DocumentLocale;
import com.mivano.neofiscal.nfd.domain.entities.enums.Mode;
import com.mivano.neofiscal.nfd.facade.facades.InitializationFacade;
import com.mivano.neofiscal.nfd.facade.facades.MoneyPlacementFacade;
import com.mivano.neofiscal.nfd.facade.facades.ProgrammingFacade;
import com.mivano.neofiscal.nfd.facade.facades.ReportFacade;
import com.mivano.neofiscal.nfd.facade.facades.ServiceFacade;
import com.mivano.neofiscal.nfd.facade.facades.TaskSchedulerFacade;
import com.mivano.neofiscal.nfd.facade.facades.TradeOperationFacade;
import com.mivano.neofiscal.nfd.facade.mappers.documents.DocumentMapper;
import com.mivano.neofiscal.nfd.facade.providers.DefaultDateTimeProvider;
import com.mivano.neofiscal.nfd.facade.providers.DefaultOnlineRegistrationTimeoutProvider;
import com.mivano.neofiscal.nfd.facade.providers.DefaultRevisionProvider;
import com.mivano.neofiscal.nfd.facade.providers.DefaultSettingsFootPrintProvider;
import com.mivano.neofiscal.nfd.facade.providers.OshiHardwareFootprintProvider;

import java.math.MathContext;
import java.math.RoundingMode;

import lombok.val;
import org.hibernate.FlushMode;

/**
 * Holds the facades for the life of the core, and callers reach each area through the accessor
 * methods. Because it implements AutoCloseable it can sit in a try-with-resources block, and
 * close() is what shuts the task scheduler facade down.
 */
public final class Core implements AutoCloseable {
    /**
     * All seven facades are final and each is constructed with the same CoreContext object. Core
     * keeps no separate reference to that context.
     */
    private final InitializationFacade initializationFacade;
    private final ServiceFacade serviceFacade;
    private final TradeOperationFacade tradeOperationFacade;
    private final MoneyPlacementFacade moneyPlacementFacade;
    private final ReportFacade reportFacade;
    private final ProgrammingFacade programmingFacade;
    private final TaskSchedulerFacade taskSchedulerFacade;

    /**
     * The context, every facade and the startup check are all built in this constructor. An
     * exception from building the context, from opening the database or from reading the stored
     * state propagates out of here, and no Core instance is returned.
     */
    public Core(CoreConfiguration configuration) {
        // The context is a local variable. Core stores no field for it and reaches the rest of the
        // code only through the facades it is passed to.
        val coreContext = constructCoreContext(configuration);
        initializationFacade = new InitializationFacade(coreContext);
        serviceFacade = new ServiceFacade(coreContext);
        tradeOperationFacade = new TradeOperationFacade(coreContext);
        moneyPlacementFacade = new MoneyPlacementFacade(coreContext);
        reportFacade = new ReportFacade(coreContext);
        programmingFacade = new ProgrammingFacade(coreContext);
        taskSchedulerFacade = new TaskSchedulerFacade(coreContext);

        // onStartup must run after all the assignments above, because it either starts
        // taskSchedulerFacade or installs a callback on initializationFacade. Moved earlier, it
        // would read those final fields while they are still null.
        onStartup(coreContext);
    }

    /**
     * Decides when the scheduler starts from the persisted Mode. In any mode other than INITIAL,
     * the stored settings are loaded and the scheduler starts immediately. In INITIAL, starting is
     * handed to the initialization facade as a callback to run on confirmation.
     */
    private void onStartup(CoreContext coreContext) {
        val repository = coreContext.get(Repository.class);
        // The state read runs inside repository.executeAsSingle as one repository execution. The
        // settings load below gets its own, separate executeAsSingle call.
        val state = repository.executeAsSingle(() -> coreContext.get(StateProvider.class).get());
        // Only the exact value INITIAL defers the scheduler; every other Mode value takes the
        // immediate-start branch.
        if (state.getMode() != Mode.INITIAL) {
            // Already initialized device: load settings and start the scheduler right away
            repository.executeAsSingle(() -> {
                // The initializer receives null as its argument on this path. Because this runs to
                // completion before the next line, the settings step has returned before
                // taskSchedulerFacade.start() is called.
                coreContext.get(SettingsInitializer.class).initialize(null);
            });
            // Starting here, after the settings call, means that on this path no scheduled task
            // can begin before SettingsInitializer.initialize has returned.
            taskSchedulerFacade.start();
        } else {
            // A method reference is stored instead of starting now, so in INITIAL mode nothing is
            // scheduled until InitializationFacade invokes the callback. If that callback is never
            // invoked, this class does not start the scheduler.
            initializationFacade.setOnInitializationConfirmedCallback(taskSchedulerFacade::start);
        }
    }

    /**
     * Declares every component as a type-to-factory entry and builds the CoreContext from them.
     * Each factory receives the context and resolves its collaborators with get, so an entry
     * depends only on other registered types plus values captured from configuration. The tax
     * registrator gets a MathContext of 29 significant digits, so 1 divided by 3 keeps 0.333… with
     * 29 threes. It also gets a RoundingContext built from 2 and HALF_UP. DateTimeProvider,
     * RevisionProvider and HardwareFootprintProvider are bound to this module's Default and Oshi
     * implementations.
     */
    private static CoreContext constructCoreContext(CoreConfiguration configuration) {
        // The four online timeout provider types (trade operation, money placement, report and
        // settings synchronization) all resolve through the
        // DefaultOnlineRegistrationTimeoutProvider entry, which wraps
        // configuration.getOnlineRegistrationTimeouts(). Changing that one registration therefore
        // changes all four. The document locale holder defaults to the Russian code and lists
        // Russian, Kazakh and mixed as supported, with LOCK() called after setup.
        // SettingsFootprintProvider reads the FSC node client configuration straight from
        // configuration rather than through the context.
        return CoreContextBuilder
                .configure(registry -> registry
                        .register(Repository.class, x -> constructRepository(configuration.getDataBaseLocation()))
                        .register(CryptoParameters.class, x -> configuration.getCryptoParameters())

                        .register(OperationRequestHelper.class, x -> new OperationRequestHelper(x.get(CryptoParameters.class)))

                        .register(FSCNodeServiceClientConfiguration.class, x -> configuration.getFscNodeServiceClientConfiguration())
                        .register(FSCNodeServiceClient.class, x -> new FSCNodeServiceClient(x.get(FSCNodeServiceClientConfiguration.class)))

                        .register(HardwareFootprintProvider.class, x -> new OshiHardwareFootprintProvider())
                        .register(DateTimeProvider.class, x -> new DefaultDateTimeProvider())
                        .register(RevisionProvider.class, x -> new DefaultRevisionProvider())

                        .register(DefaultOnlineRegistrationTimeoutProvider.class, x -> new DefaultOnlineRegistrationTimeoutProvider(configuration.getOnlineRegistrationTimeouts()))
                        .register(TradeOperationOnlineRegistrationTimeoutProvider.class, x -> x.get(DefaultOnlineRegistrationTimeoutProvider.class))
                        .register(MoneyPlacementOnlineRegistrationTimeoutProvider.class, x -> x.get(DefaultOnlineRegistrationTimeoutProvider.class))
                        .register(ReportOnlineRegistrationTimeoutProvider.class, x -> x.get(DefaultOnlineRegistrationTimeoutProvider.class))
                        .register(SettingsOnlineSynchronizationTimeoutProvider.class, x -> x.get(DefaultOnlineRegistrationTimeoutProvider.class))

                        .register(DocumentLocaleContextHolder.class, x -> new DocumentLocaleContextHolder(c -> c
                                .setDefaultLocale(DocumentLocale.RUSSIAN.getCode())
                                .setSupportedLocals(new String[] {DocumentLocale.RUSSIAN.getCode(), DocumentLocale.KAZAKH.getCode(), DocumentLocale.MIXED.getCode()})
                                .LOCK()))

                        .register(DocumentLocalizationManager.class, x -> {
                            // The locale holder is fetched first because the manager below takes
                            // both its supported locale list and its locale context provider from
                            // it. As a result, the two are configured with the same set of locale
                            // codes.
                            DocumentLocaleContextHolder documentLocaleContextHolder = x.get(DocumentLocaleContextHolder.class);
                            // The manager is configured with the single DocumentContentBundle
                            // resource bundle and with ENABLE_TRACE(), and LOCK() is the last
                            // configuration call.
                            DocumentLocalizationManager documentLocalizationManager = new DocumentLocalizationManager(c -> c
                                    .setSupportedLocals(documentLocaleContextHolder.getSupportedLocals())
                                    .setLocaleContextProvider(documentLocaleContextHolder)
                                    .addResourceBundles(new String[] {"com.mivano.neofiscal.nfd.facade.localization.resourcebundles.DocumentContentBundle"})
                                    .ENABLE_TRACE()
                                    .LOCK());
                            // This is a side effect of running this factory: the shared
                            // DocumentMapper.INSTANCE receives the manager. The mapper is given
                            // its localization manager only when this entry's factory runs.
                            DocumentMapper.INSTANCE.set(documentLocalizationManager);
                            return documentLocalizationManager;
                        })

                        .register(KKMProvider.class, x -> new KKMProvider(x.get(Repository.class)))
                        .register(SectionProvider.class, x -> new SectionProvider(x.get(Repository.class)))
                        .register(TaxGroupProvider.class, x -> new TaxGroupProvider(x.get(Repository.class)))
                        .register(OperatorProvider.class, x -> new OperatorProvider(x.get(Repository.class)))
                        .register(StateProvider.class, x -> new StateProvider(x.get(Repository.class), x.get(DateTimeProvider.class)))
                        .register(ShiftProvider.class, x -> new ShiftProvider(x.get(Repository.class)))
                        .register(ShiftAccumulationProvider.class, x -> new ShiftAccumulationProvider(x.get(Repository.class)))
                        .register(CounterProvider.class, x -> new CounterProvider(x.get(Repository.class)))
                        .register(TradeOperationProvider.class, x -> new TradeOperationProvider(x.get(Repository.class)))
                        .register(TradeOperationAccumulationProvider.class, x -> new TradeOperationAccumulationProvider(x.get(Repository.class)))
                        .register(DocumentProvider.class, x -> new DocumentProvider(x.get(Repository.class)))
                        .register(SynchronizationQueueProvider.class, x -> new SynchronizationQueueProvider(x.get(Repository.class)))
                        .register(SettingsProvider.class, x -> new SettingsProvider(x.get(Repository.class)))
                        .register(StaticDocumentEntryProvider.class, x -> new StaticDocumentEntryProvider(x.get(Repository.class)))

                        .register(BillFactory.class, x -> new BillFactory())

                        .register(PerformInitializationRequestFactory.class, x -> new PerformInitializationRequestFactory(x.get(OperationRequestHelper.class)))
                        .register(ConfirmInitializationRequestFactory.class, x -> new ConfirmInitializationRequestFactory(x.get(OperationRequestHelper.class)))
                        .register(KKMInitializer.class, x -> new KKMInitializer(x.get(KKMProvider.class)))
                        .register(ShiftInitializer.class, x -> new ShiftInitializer(x.get(ShiftProvider.class)))
                        .register(ShiftAccumulationInitializer.class, x -> new ShiftAccumulationInitializer(x.get(ShiftAccumulationProvider.class)))
                        .register(SettingsInitializer.class, x -> new SettingsInitializer(x.get(SettingsProvider.class)))
                        .register(CounterInitializer.class, x -> new CounterInitializer(x.get(CounterProvider.class)))

                        .register(RegisterOperationSynchronizationQueueSender.class, ctx -> new RegisterOperationSynchronizationQueueSender(ctx.get(FSCNodeServiceClient.class)))
                        .register(XReportSynchronizationQueueSender.class, ctx -> new XReportSynchronizationQueueSender(ctx.get(FSCNodeServiceClient.class)))
                        .register(CloseShiftSynchronizationQueueSender.class, ctx -> new CloseShiftSynchronizationQueueSender(ctx.get(FSCNodeServiceClient.class)))

                        .register(ShiftRegistrator.class, x -> new ShiftRegistrator(x.get(ShiftProvider.class), x.get(CounterProvider.class)))
                        .register(TaxRegistrator.class, x -> new TaxRegistrator(
                                new MathContext(29),
                                new RoundingContext(2, RoundingMode.HALF_UP)))
                        .register(PaymentRegistrator.class, x -> new PaymentRegistrator())

                        .register(TradeOperationRequestFactory.class, x -> new TradeOperationRequestFactory(x.get(OperationRequestHelper.class), x.get(KKMProvider.class)))
                        .register(TradeOperationDocumentBuilder.class, x -> new TradeOperationDocumentBuilder(
                                x.get(SettingsProvider.class),
                                x.get(KKMProvider.class),
                                x.get(StaticDocumentEntryProvider.class),
                                x.get(DocumentLocalizationManager.class),
                                x.get(CounterProvider.class),
                                x.get(DocumentProvider.class),
                                x.get(TradeOperationProvider.class),
                                x.get(TradeOperationAccumulationProvider.class)))

                        .register(TradeOperationAccumulationRegistrator.class, x -> new TradeOperationAccumulationRegistrator(x.get(TradeOperationAccumulationProvider.class)))
                        .register(TradeOperationShiftAccumulationRegistrator.class, x -> new TradeOperationShiftAccumulationRegistrator(
                                x.get(CounterProvider.class),
                                x.get(ShiftAccumulationProvider.class),
                                x.get(TradeOperationAccumulationProvider.class)))

                        .register(TradeOperationDocumentSynchronizer.class, x -> new TradeOperationDocumentSynchronizer())
                        .register(TradeOperationOfflineDocumentRegistrator.class, x -> new TradeOperationOfflineDocumentRegistrator(
                                x.get(StateProvider.class),
                                x.get(SynchronizationQueueProvider.class),
                                x.get(BillFactory.class),
                                x.get(TradeOperationRequestFactory.class),
                                x.get(TradeOperationDocumentBuilder.class)))
                        .register(TradeOperationOnlineDocumentRegistrator.class, x -> new TradeOperationOnlineDocumentRegistrator(
                                x.get(StateProvider.class),
                                x.get(SynchronizationQueueProvider.class),
                                x.get(TradeOperationDocumentSynchronizer.class),
                                x.get(RegisterOperationSynchronizationQueueSender.class)))

                        .register(MoneyPlacementRequestFactory.class, x -> new MoneyPlacementRequestFactory(x.get(OperationRequestHelper.class), x.get(KKMProvider.class)))
                        .register(MoneyPlacementDocumentBuilder.class, x -> new MoneyPlacementDocumentBuilder(
                                x.get(SettingsProvider.class),
                                x.get(KKMProvider.class),
                                x.get(StaticDocumentEntryProvider.class),
                                x.get(DocumentLocalizationManager.class),
                                x.get(CounterProvider.class),
                                x.get(DocumentProvider.class)))

                        .register(MoneyPlacementDocumentSynchronizer.class, x -> new MoneyPlacementDocumentSynchronizer())

                        .register(MoneyPlacementOfflineDocumentRegistrator.class, x -> new MoneyPlacementOfflineDocumentRegistrator(
                                x.get(StateProvider.class), x.get(SynchronizationQueueProvider.class),
                                x.get(BillFactory.class),
                                x.get(MoneyPlacementRequestFactory.class),
                                x.get(MoneyPlacementDocumentBuilder.class)))
                        .register(MoneyPlacementOnlineDocumentRegistrator.class, x -> new MoneyPlacementOnlineDocumentRegistrator(
                                x.get(StateProvider.class), x.get(SynchronizationQueueProvider.class),
                                x.get(MoneyPlacementDocumentSynchronizer.class),
                                x.get(RegisterOperationSynchronizationQueueSender.class)))

                        .register(MoneyPlacementShiftAccumulationRegistrator.class, x -> new MoneyPlacementShiftAccumulationRegistrator(
                                x.get(CounterProvider.class), x.get(ShiftAccumulationProvider.class)))

                        .register(ReportDocumentBuilder.class, x -> new ReportDocumentBuilder(
                                x.get(SettingsProvider.class),
                                x.get(KKMProvider.class),
                                x.get(StaticDocumentEntryProvider.class),
                                x.get(DocumentLocalizationManager.class),
                                x.get(CounterProvider.class),
                                x.get(DocumentProvider.class),
                                x.get(TaxGroupProvider.class),
                                x.get(ShiftAccumulationProvider.class),
                                x.get(ShiftProvider.class)))

                        .register(ReportShiftAccumulationRegistrator.class, x -> new ReportShiftAccumulationRegistrator(x.get(CounterProvider.class)))
                        .register(CloseShiftShiftAccumulationRegistrator.class, x -> new CloseShiftShiftAccumulationRegistrator(x.get(ShiftAccumulationProvider.class)))

                        .register(ReportDocumentSynchronizer.class, x -> new ReportDocumentSynchronizer())

                        .register(XReportRequestFactory.class, x -> new XReportRequestFactory(x.get(OperationRequestHelper.class), x.get(KKMProvider.class)))

                        .register(XReportOfflineDocumentRegistrator.class, x -> new XReportOfflineDocumentRegistrator(
                                x.get(StateProvider.class), x.get(SynchronizationQueueProvider.class),
                                x.get(XReportRequestFactory.class),
                                x.get(ReportDocumentBuilder.class)))
                        .register(XReportOnlineDocumentRegistrator.class, x -> new XReportOnlineDocumentRegistrator(
                                x.get(StateProvider.class), x.get(SynchronizationQueueProvider.class),
                                x.get(ReportDocumentSynchronizer.class),
                                x.get(XReportSynchronizationQueueSender.class)))

                        .register(CloseShiftRequestFactory.class, x -> new CloseShiftRequestFactory(x.get(OperationRequestHelper.class), x.get(KKMProvider.class), x.get(SettingsProvider.class)))

                        .register(CloseShiftOfflineDocumentRegistrator.class, x -> new CloseShiftOfflineDocumentRegistrator(
                                x.get(StateProvider.class), x.get(SynchronizationQueueProvider.class),
                                x.get(CloseShiftRequestFactory.class),
                                x.get(ReportDocumentBuilder.class)))
                        .register(CloseShiftOnlineDocumentRegistrator.class, x -> new CloseShiftOnlineDocumentRegistrator(
                                x.get(StateProvider.class), x.get(SynchronizationQueueProvider.class),
                                x.get(ReportDocumentSynchronizer.class),
                                x.get(CloseShiftSynchronizationQueueSender.class)))

                        .register(DocumentCopyRequestFactory.class, x -> new DocumentCopyRequestFactory(x.get(OperationRequestHelper.class), x.get(KKMProvider.class)))
                        .register(ZReportCopyRequestFactory.class, x -> new ZReportCopyRequestFactory(x.get(OperationRequestHelper.class), x.get(KKMProvider.class), x.get(SettingsProvider.class)))

                        .register(BillDocumentBuilder.class, x -> new BillDocumentBuilder(x.get(KKMProvider.class), x.get(SettingsProvider.class), x.get(StaticDocumentEntryProvider.class), x.get(DocumentLocalizationManager.class)))
                        .register(ZReportCopyDocumentBuilder.class, x -> new ZReportCopyDocumentBuilder(x.get(SettingsProvider.class), x.get(KKMProvider.class), x.get(StaticDocumentEntryProvider.class), x.get(DocumentLocalizationManager.class)))

                        .register(SettingsFootprintProvider.class, x -> new DefaultSettingsFootPrintProvider(x.get(SettingsProvider.class), x.get(SettingsOnlineSynchronizationTimeoutProvider.class), configuration.getFscNodeServiceClientConfiguration()))
                        .register(SynchronizeSettingsRequestFactory.class, x -> new SynchronizeSettingsRequestFactory(x.get(OperationRequestHelper.class), x.get(SettingsFootprintProvider.class)))
                )
                .build();
    }

    /**
     * Opens the SQLite database at dataBaseLocation and returns a repository over it. The URL
     * selects the sqlcipher cipher, and the driver is org.sqlite.JDBC with SQLiteDialect. Entities
     * come from the domain entities package and validators from the validators package. Migrations
     * are read from classpath:migration with their history in the schemaVersion table, validated
     * on migrate, with baselining at version 0 allowed during migrate.
     */
    private static Repository constructRepository(String dataBaseLocation) {
        // The parent directory is created first so the database file can be created inside it.
        // getAbsoluteFile matters here: for a bare name such as db.sqlite, getParentFile would
        // return null, while the absolute form yields the working directory. The boolean from
        // mkdirs is ignored, so an already existing directory is not an error.
        new java.io.File(dataBaseLocation).getAbsoluteFile().getParentFile().mkdirs();
        // The connection string is built with String.format, which substitutes dataBaseLocation
        // for %s after jdbc:sqlite:file:. The WAL journal mode and the cipher, key-derivation and
        // HMAC options all travel as URL query parameters. FlushMode.AUTO lets Hibernate flush
        // pending changes before queries that need them.
        return RepositoryFactoryConfiguration.configure()
                .hibernate(x -> x
                        .setDriver("org.sqlite.JDBC")
                        .setUrl(String.format("jdbc:sqlite:file:%s" +
                                "?journal_mode=WAL" +
                                "&cipher=sqlcipher" +
                                "&key=DATABASE_KEY_PLACEHOLDER" +
                                "&kdf_iter=256000" +
                                "&fast_kdf_iter=2" +
                                "&hmac_use=1" +
                                "&hmac_pgno=1" +
                                "&hmac_salt_mask=0x3a" +
                                "&legacy=4" +
                                "&legacy_page_size=4096" +
                                "&kdf_algorithm=2" +
                                "&hmac_algorithm=2" +
                                "&plaintext_header_size=0", dataBaseLocation))
                        .setDialect("org.sqlite.hibernate.dialect.SQLiteDialect")
                        .setFlushMode(FlushMode.AUTO)
                        .addFromPackage("com.mivano.neofiscal.nfd.domain.entities"))
                .validation(x -> x
                        .addFromPackage("com.mivano.neofiscal.nfd.domain.validators"))
                .migration(x -> x
                        .setLocations(new String[] {"classpath:migration"})
                        .setTable("schemaVersion")
                        .setValidateOnMigrate(true)
                        .setBaselineVersion("0")
                        .setBaselineDescription("Create schemaVersion table")
                        .setBaselineOnMigrate(true))
                .build()
                .createSessionPerExecutionRepository();
    }

    /**
     * Returns the same InitializationFacade on every call. In INITIAL mode, this is the object
     * onStartup attached the scheduler-start callback to.
     */
    public InitializationFacade initialization() {
        return initializationFacade;
    }

    /**
     * Same instance for the life of the core, built over the shared context.
     */
    public ServiceFacade service() {
        return serviceFacade;
    }

    /**
     * Same instance on every call, created once in the constructor.
     */
    public TradeOperationFacade tradeOperation() {
        return tradeOperationFacade;
    }

    /**
     * Same instance on every call, created once in the constructor.
     */
    public MoneyPlacementFacade moneyPlacement() {
        return moneyPlacementFacade;
    }

    /**
     * Same instance on every call, created once in the constructor.
     */
    public ReportFacade report() {
        return reportFacade;
    }

    /**
     * Same instance on every call, created once in the constructor.
     */
    public ProgrammingFacade programming() {
        return programmingFacade;
    }

    /**
     * Exposes the scheduler that onStartup either started already or arranged to start when
     * initialization is confirmed.
     */
    public TaskSchedulerFacade taskScheduler() {
        return taskSchedulerFacade;
    }

    /**
     * Closes only the task scheduler facade. The repository and the other context entries are not
     * closed by this method.
     */
    @Override
    public void close() {
        taskSchedulerFacade.close();
    }
}
