/*
 * Maps a fixed integer id to one view model type and, on each get() call, builds that view model
 * from dependency providers held by two component objects. The constructor only stores the two
 * components and the id. get() switches on the id and reads what the chosen case needs from
 * singletonComponent and from activityComponent.component. It builds helper objects such as use
 * cases and wrappers inline, then returns a new view model. For example, a provider made with id
 * 28 returns a PosViewModel, and one made with id 43 returns a UserListViewModel. Ids 0 to 43 are
 * handled, and nothing is cached here, so each call builds everything again.
 */
package app.init;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import androidx.lifecycle.SavedStateHandle;

import app.sync.SyncMarker;
import app.sync.SyncMarker2;

import app.auth.ui.AuthViewModel;
import app.backup.MigrationViewModel;
import app.balance.CustomerBalanceService;
import app.balance.UrlFetchHolder;
import app.bridge.CompositeHandler;
import app.bridge3.BridgeSettingsRepository;
import app.bridge3.Marker;
import app.bridge3.PrintStore;
import app.receipt.mapping2.ReceiptSupport;
import app.callbacks.ServiceDelegate;
import app.canteen.ui.CanteenViewModel;
import app.cashier.CashierViewModel;
import app.certificates.CertificateManager;
import app.certificates.ConnectivityChecker;
import app.checkout.OrdersListViewModel;
import app.checkout.tagged.TaggedDelegate;
import app.coroutine.VatReturnViewModel;
import app.config2.ConfigViewModel;
import app.core.RegistrationServices;
import app.currency.ui.CategoriesViewModel;
import app.currency.ui.ItemFormViewModel;
import app.currency.ui.ItemsListViewModel;
import app.currency.ui.VatSettingsViewModel;
import app.dispatch3.MultiModeHolder;
import io.github.jan.supabase.SupabaseClient;
import app.exchangerate.ExchangeRateListViewModel;
import app.fiscal.FiscalDayScheduler;
import app.fiscal3.CloudSyncService;
import app.fiscal3.CurrencyConverter;
import app.fiscal3.PdfQrCodeExtractor;
import app.fiscal3.TaxCodeResolver;
import app.fiscal4.CashierService;
import app.fiscal4.CertificateGenerator;
import app.fiscal4.DecimalConstants;
import app.fiscal4.HandleAuthenticationUseCase;
import app.fiscal4.HandleCreditNoteUseCase;
import app.fiscal4.HandleDebitNoteUseCase;
import app.fiscal4.ItemImporter;
import app.fiscal4.LoadTaxRatesUseCase;
import app.fiscal4.OpenFiscalDayUseCase;
import app.fiscal4.ReceiptSubmitter;
import app.fiscal4.ReceiptTaxCalculator;
import app.gallery.callbacks.KeyResetViewModel;
import app.home.compose.HomeViewModel;
import app.integration.IntegrationBgService;
import app.integrations.IntegrationSetupViewModel;
import app.integrations.ValsaliaAuthUseCase;
import app.valsalia.mapping.FeedbackRepository;
import app.notification.UniversalHandler;
import app.onboarding.ManualConfigViewModel;
import app.onboarding.OnboardingViewModel;
import app.orders.store.PreferencesRemoteSource;
import app.orders.store.ProfileSyncWorker;
import app.orders.store.SyncStatusDao;
import app.payments.PaymentMethodSettingsViewModel;
import app.pos.ui.PaymentViewModel;
import app.pos.ui.PosViewModel;
import app.print.BridgeSettingsViewModel;
import app.print.PrintEventsViewModel;
import app.print.PrintEventsViewModel2;
import app.print.PrintViewModel;
import app.print.SalesViewModel;
import app.product.HsCodeMappingViewModel;
import app.daldara.CurrencySettingsViewModel;
import app.reports.ReportsViewModel;
import app.receipt.debitnote.ReceiptValidator;
import app.receipt.ui2.ReceiptViewModel;
import app.receipt2.PendingInvoicesViewModel;
import app.receipt3.ReceiptPrinter;
import app.receipt4.CreditDebitNoteViewModel;
import app.receipt4.CreditNoteViewModel;
import app.receipt4.DebitNoteViewModel;
import app.composables.RegistrationViewModel;
import app.repository.CategoryRepositoryImpl;
import app.repository.CurrencyRepository;
import app.repository.CustomerRepositoryImpl;
import app.repository.DaoHolder;
import app.repository.ExchangeRateRepository;
import app.repository.HsCodeRepository;
import app.repository.IntegrationRepository;
import app.repository.ItemRepositoryImpl;
import app.repository.NetworkDependencies;
import app.repository.OpenFoodFactsHolder;
import app.repository.OrderRepositoryImpl;
import app.repository.PurchaseReceiptRepositoryImpl;
import app.repository.PurchaseSync;
import app.repository.SupabaseUserRepository;
import net.lorsavia.zw.wiiva.ui.users.UserListViewModel;
import app.sync.receipts.ReceiptHandler;
import app.ui.cashier.LoginViewModel;
import app.ui.customer.CustomerFormViewModel;
import app.ui.customer.CustomerSearchViewModel;
import app.ui.screens.HistoryViewModel;
import app.util.ApplicationUtils;
import app.wrapper.MultiTypeWrapper;
import app.prinezo.api.BillingRepository;
import app.prinezo.api.FeatureEntitlementRepository;
import app.prinezo.api.ReceiptRepository;
import app.prinezo.api.PrinezoApi;
import app.repository.CashierRepository;
import app.prinezo.api.PrinezoDayApi;
import cashier.form.CashierFormViewModel;
import cashier.form.ManageCashiersViewModel;
import purchase.PurchaseReceiptListViewModel;
import purchase.PurchaseReceiptViewModel;
import net.lorsavia.zw.wiiva.domain.model.CashierSessionManager;
import net.lorsavia.zw.wiiva.data.local.AppDatabase;
import continuation.AutoCloseFiscalDayUseCase;
import app.migration.MigrationRepository;
import usecase.CloseFiscalDayUseCase;
import app.context.ContextHolder;
import beltalix.BeltalixIntegrationModel;
import integrations.PaymentIntegration;
import java.util.Collections;
import java.util.Set;
import app.navigation.Navigator;
import app.tax.TaxJobRunner;

import com.google.android.gms.internal.ads.gl0;
import app.fiscal4.CreateValidatedInvoiceUseCase;

/**
 * Builds the view model selected by {@link #id} from the singleton and activity components.
 */
public final class ComponentSwitchingProvider implements li.c_2 {

    /**
     * Source of most view model arguments, through its providers and through factory methods such
     * as createBackupStore, createSyncWorker, createReportUseCase and
     * createAutoCloseFiscalDayUseCase. get() reads it on every call, and being final it cannot be
     * swapped after construction.
     */
    public final AppComponents singletonComponent;

    /**
     * Supplies the SavedStateHandle held in lifecycleOwner and the factory methods
     * createInvoiceService, createAdManager, createCashierSession and createReceiptPipeline.
     * Through its component field it also supplies a second AppComponents, whose providers feed
     * most of the inline helpers. Nothing here ties that component to singletonComponent, so each
     * case reads the two as separate sources.
     */
    public final ServiceProviders activityComponent;

    /**
     * Chooses which view model get() builds. Values 0 to 43 have a case. Because the field is
     * final, one provider instance always yields the same view model type.
     */
    public final int id;

    /**
     * Stores the arguments without checks. A null component fails only inside get(), as a
     * NullPointerException when the chosen case first reads it. Cases that read only
     * singletonComponent, such as 1, 8 or 43, run even when activityComponent is null.
     */
    public ComponentSwitchingProvider(
            AppComponents singletonComponent,
            ServiceProviders activityComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        this.id = id;
    }

    /**
     * Returns a new view model on every call and calls the providers' get() again each time, so
     * two calls share only what the providers themselves hand back. Each provider result is cast
     * to the expected type, so a provider bound to another type fails here with a
     * ClassCastException rather than at compile time. Arguments are passed by position, and
     * several cases pass two values of the same type, so the order of the locals matters.
     */
    @Override
    public final Object get() {
        // Each case has its own block, so local names such as preferencesRepository can repeat
        // across cases without clashing. Every case ends in a return, so none falls through to the
        // next.
        switch (id) {
            case 0: {

                // The registration services are built only from activity component providers:
                // database, advanced cast to NetworkDependencies, and preferencesRepository, in
                // that constructor order.
                PrinezoDayApi database = (PrinezoDayApi) (activityComponent.component.database.get());
                NetworkDependencies networkDependencies = (NetworkDependencies) (activityComponent.component.advanced.get());
                PrinezoApi prinezoApi = (PrinezoApi) (activityComponent.component.preferencesRepository.get());
                RegistrationServices serviceHolder = new RegistrationServices(database, networkDependencies, prinezoApi);

                // The view model itself takes the singleton component's preferences and the result
                // of a fresh createBackupStore() call, so each view model gets the store produced
                // during its own get().
                PrinezoApi preferencesRepository = (PrinezoApi) (singletonComponent.preferencesRepository.get());
                MultiModeHolder store = singletonComponent.createBackupStore();
                return new RegistrationViewModel(serviceHolder, preferencesRepository, store);

            }

            case 1: {

                // Needs only singleton providers, so activityComponent is not read in this case;
                // case 13 reads the same two providers for a different view model.
                CategoryRepositoryImpl categoryRepository = (CategoryRepositoryImpl) singletonComponent.categoryRepository.get();
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                return new VatSettingsViewModel(categoryRepository, preferencesRepository);

            }

            case 2: {

                SupabaseClient prinezoApiService = (SupabaseClient) (singletonComponent.supabaseClient.get());
                // The local named prinezoApiService holds a SupabaseClient and invoiceService
                // holds a HandleAuthenticationUseCase. AuthViewModel takes the client first and
                // the use case second.
                HandleAuthenticationUseCase invoiceService = activityComponent.createInvoiceService();
                return new AuthViewModel(prinezoApiService, invoiceService);

            }

            case 3: {

                // The singleton module's context is turned into an Application by
                // ApplicationUtils.asApplication and passed first. The bridge settings repository
                // and the marker, kept in printEventRepository, come from the same component.
                Application application = ApplicationUtils.asApplication((ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.module)));
                BridgeSettingsRepository bridgeSettingsRepository = (BridgeSettingsRepository) singletonComponent.bridgeSettingsRepository.get();
                Marker printEventRepository = (Marker) singletonComponent.marker.get();
                return new BridgeSettingsViewModel(application, bridgeSettingsRepository, printEventRepository);

            }

            case 4: {

                ItemRepositoryImpl itemRepository = (ItemRepositoryImpl) singletonComponent.itemRepository.get();
                CategoryRepositoryImpl categoryRepository = (CategoryRepositoryImpl) singletonComponent.categoryRepository.get();
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                PrinezoDayApi database = (PrinezoDayApi) singletonComponent.database.get();
                CurrencyConverter currencyConverter = (CurrencyConverter) singletonComponent.currencyConverter.get();
                // Currency and exchange rate repositories come from the activity component and are
                // paired into CurrencyRateSources. The other five arguments come from the
                // singleton component. Case 28 builds the same six arguments the same way for
                // PosViewModel.
                CurrencyRepository currencyRepository = (CurrencyRepository) activityComponent.component.currencyRepository.get();
                ExchangeRateRepository exchangeRateRepository = (ExchangeRateRepository) activityComponent.component.exchangeRateRepository.get();
                app.pos.ui.CurrencyRateSources currencyRates = new app.pos.ui.CurrencyRateSources(currencyRepository, exchangeRateRepository);
                return new CanteenViewModel(itemRepository, categoryRepository, preferencesRepository, database, currencyConverter, currencyRates);

            }

            case 5: {

                // Two CashierRepository values are read. The singleton one goes straight into the
                // view model as its first argument. The activity one goes into CashierService
                // together with the activity session manager.
                CashierRepository prinezoCashierApi = (CashierRepository) singletonComponent.prinezoCashierApi.get();
                CashierRepository prinezoCashierApi2 = (CashierRepository) activityComponent.component.prinezoCashierApi.get();
                CashierSessionManager sessionManager = (CashierSessionManager) activityComponent.component.cashierSessionManager.get();
                CashierService cashierService = new CashierService(prinezoCashierApi2, sessionManager);
                // A second session manager, this one from the singleton component, is passed to
                // the view model beside the CashierService. Cases 6 and 22 build CashierService in
                // the same way.
                CashierSessionManager cashierSessionManager = (CashierSessionManager) singletonComponent.cashierSessionManager.get();
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                return new CashierFormViewModel(prinezoCashierApi, cashierService, cashierSessionManager, preferencesRepository);

            }

            case 6: {

                // CashierService is built here as in cases 5 and 22. LoginViewModel also gets the
                // singleton cashier repository as its second argument.
                CashierRepository activityCashierApi = (CashierRepository) (activityComponent.component.prinezoCashierApi.get());
                CashierSessionManager sessionManager = (CashierSessionManager) activityComponent.component.cashierSessionManager.get();
                CashierService cashierService = new CashierService(activityCashierApi, sessionManager);
                CashierRepository prinezoCashierApi = (CashierRepository) singletonComponent.prinezoCashierApi.get();
                return new LoginViewModel(cashierService, prinezoCashierApi);

            }

            case 7: {

                // ConfigViewModel takes sixteen positional arguments. This case gathers them in
                // constructor order from singleton factory methods, singleton providers, the
                // activity component's createInvoiceService, and helpers built from activity
                // component providers.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.module);
                MultiModeHolder backupStore = singletonComponent.createBackupStore();
                // createSyncWorker returns an OpenFiscalDayUseCase and
                // createAutoCloseFiscalDayUseCase returns an AutoCloseFiscalDayUseCase. Both are
                // singleton factory methods called once per get().
                OpenFiscalDayUseCase openFiscalDayUseCase = singletonComponent.createSyncWorker();
                AutoCloseFiscalDayUseCase closeFiscalDayUseCase = singletonComponent.createAutoCloseFiscalDayUseCase();
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                FiscalDayScheduler fiscalDayAutomationRepository = (FiscalDayScheduler) singletonComponent.fiscalDayScheduler.get();
                // FeedbackRepository wraps the activity component's SupabaseClient. It is handed
                // to MultiTypeWrapper together with the constant 20, which is passed through as
                // written.
                FeedbackRepository syncDataSource = new FeedbackRepository((SupabaseClient) activityComponent.component.supabaseClient.get());
                MultiTypeWrapper productWrapper = new MultiTypeWrapper(20, syncDataSource);
                HandleAuthenticationUseCase handleAuthenticationUseCase = activityComponent.createInvoiceService();
                // This SupabaseClient is read from the singleton provider, apart from the activity
                // read wrapped in FeedbackRepository above. The view model receives only this one
                // directly.
                SupabaseClient supabaseClient = (SupabaseClient) singletonComponent.supabaseClient.get();
                FeatureEntitlementRepository entitlementRepository = (FeatureEntitlementRepository) singletonComponent.featureEntitlementRepository.get();
                ConnectivityChecker connectivityChecker = (ConnectivityChecker) singletonComponent.connectivityChecker.get();
                ItemRepositoryImpl itemRepository = (ItemRepositoryImpl) singletonComponent.itemRepository.get();
                // gl0 is built from three activity component providers: supabaseClient,
                // preferencesRepository, and simple cast to BillingRepository. The local alias
                // component only shortens these three reads.
                AppComponents component = activityComponent.component;
                gl0 billingDependencies = new gl0((SupabaseClient) component.supabaseClient.get(), (PrinezoApi) component.preferencesRepository.get(), (BillingRepository) component.simple.get());
                CloudSyncService cloudSyncService = (CloudSyncService) singletonComponent.cloudSyncService.get();
                CashierRepository prinezoCashierApi = (CashierRepository) singletonComponent.prinezoCashierApi.get();
                SyncMarker marker = (SyncMarker) singletonComponent.syncMarker.get();
                return new ConfigViewModel(context, backupStore, openFiscalDayUseCase, closeFiscalDayUseCase, preferencesRepository, fiscalDayAutomationRepository, productWrapper, handleAuthenticationUseCase, supabaseClient, entitlementRepository, connectivityChecker, itemRepository, billingDependencies, cloudSyncService, prinezoCashierApi, marker);

            }

            case 8: {

                // Uses only singleton providers. Case 12 has the same shape with the debit note
                // use case, and case 36 takes both note use cases together.
                ReceiptRepository receiptRepository = (ReceiptRepository) singletonComponent.receiptRepository.get();
                HandleCreditNoteUseCase handleCreditNoteUseCase = (HandleCreditNoteUseCase) singletonComponent.handleCreditNoteUseCase.get();
                return new CreditNoteViewModel(receiptRepository, handleCreditNoteUseCase);

            }

            case 9: {

                // customerBalanceService is read three times from the activity component, and each
                // result is wrapped in a different helper: MultiTypeWrapper, Navigator and
                // TaggedDelegate. Whether the three reads return one object depends on how that
                // provider is scoped, which this class does not control.
                CustomerBalanceService customerBalanceService = (CustomerBalanceService) activityComponent.component.customerBalanceService.get();
                MultiTypeWrapper syncDataSource = new MultiTypeWrapper(customerBalanceService);
                CustomerBalanceService navigatorBalanceService = (CustomerBalanceService) (activityComponent.component.customerBalanceService.get());
                Navigator navigator = new Navigator(navigatorBalanceService);
                CustomerBalanceService customerBalanceService2 = (CustomerBalanceService) activityComponent.component.customerBalanceService.get();
                TaggedDelegate taggedDelegate = new TaggedDelegate(customerBalanceService2);
                // The customer repository and session manager come from the singleton component.
                // lifecycleOwner is the activity component's SavedStateHandle and is passed last.
                CustomerRepositoryImpl customerRepository = (CustomerRepositoryImpl) singletonComponent.customerRepository.get();
                CashierSessionManager sessionManager = (CashierSessionManager) singletonComponent.cashierSessionManager.get();
                SavedStateHandle lifecycleOwner = activityComponent.lifecycleOwner;
                return new CashierViewModel(syncDataSource, navigator, taggedDelegate, customerRepository, sessionManager, lifecycleOwner);

            }

            case 10: {

                CustomerRepositoryImpl customerRepository = (CustomerRepositoryImpl) singletonComponent.customerRepository.get();
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                // createAdManager returns a SaveCustomerUseCase, passed as the third argument.
                // Case 11 wraps the same kind of value in CustomerImporter instead of passing it
                // directly.
                app.ui.customer.SaveCustomerUseCase adManager = activityComponent.createAdManager();
                return new CustomerFormViewModel(customerRepository, preferencesRepository, adManager);

            }

            case 11: {

                CustomerRepositoryImpl customerRepository = (CustomerRepositoryImpl) singletonComponent.customerRepository.get();
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                app.ui.customer.SaveCustomerUseCase adManager = activityComponent.createAdManager();
                // CustomerImporter combines the SaveCustomerUseCase with the activity component's
                // preferences. The view model's own preferences, passed second, come from the
                // singleton component.
                PrinezoApi prinezoApi = (PrinezoApi) (activityComponent.component.preferencesRepository.get());
                app.fiscal4.CustomerImporter customerLookup = new app.fiscal4.CustomerImporter(adManager, prinezoApi);
                // The context comes from the singleton component's module and is passed last.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.module);
                return new CustomerSearchViewModel(customerRepository, preferencesRepository, customerLookup, context);

            }

            case 12: {

                // Mirrors case 8 but with HandleDebitNoteUseCase; both cases read the receipt
                // repository from the singleton component.
                ReceiptRepository receiptRepository = (ReceiptRepository) singletonComponent.receiptRepository.get();
                HandleDebitNoteUseCase handleDebitNoteUseCase = (HandleDebitNoteUseCase) singletonComponent.handleDebitNoteUseCase.get();
                return new DebitNoteViewModel(receiptRepository, handleDebitNoteUseCase);

            }

            case 13: {

                CategoryRepositoryImpl categoryRepository = (CategoryRepositoryImpl) singletonComponent.categoryRepository.get();
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                return new CategoriesViewModel(categoryRepository, preferencesRepository);

            }

            case 14: {

                // Exchange rate and currency repositories are read from both components. The
                // activity ones go only into SaveExchangeRateUseCase, whose constructor order is
                // exchange rate repository, currency repository, preferences. The singleton ones
                // go to the view model as its first and last arguments.
                ExchangeRateRepository exchangeRateRepository = (ExchangeRateRepository) singletonComponent.exchangeRateRepository.get();
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                AppComponents component = activityComponent.component;
                app.exchangerate.SaveExchangeRateUseCase rateDependencies = new app.exchangerate.SaveExchangeRateUseCase((ExchangeRateRepository) component.exchangeRateRepository.get(), (CurrencyRepository) component.currencyRepository.get(), (PrinezoApi) component.preferencesRepository.get());
                CurrencyRepository currencyRepository = (CurrencyRepository) singletonComponent.currencyRepository.get();
                return new ExchangeRateListViewModel(exchangeRateRepository, preferencesRepository, rateDependencies, currencyRepository);

            }

            case 15: {

                // Two contexts are used. The singleton module's context is converted to an
                // Application for the view model. The activity component's module context is given
                // to CertificateGenerator.
                Application app = ApplicationUtils.asApplication((ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.module)));
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(activityComponent.component.module);
                CertificateGenerator certificateGenerator = new CertificateGenerator(context);
                return new KeyResetViewModel(app, certificateGenerator);

            }

            case 16: {

                // All six arguments come from singleton providers. SyncMarker2 here is a different
                // provider and type from the SyncMarker used in case 7.
                ReceiptRepository receiptRepository = (ReceiptRepository) singletonComponent.receiptRepository.get();
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                SyncStatusDao syncStatusDao = (SyncStatusDao) singletonComponent.syncStatusDao.get();
                CloudSyncService cloudSyncService = (CloudSyncService) singletonComponent.cloudSyncService.get();
                SyncMarker2 syncMarker2 = (SyncMarker2) singletonComponent.syncMarker2.get();
                FeatureEntitlementRepository entitlementRepository = (FeatureEntitlementRepository) singletonComponent.featureEntitlementRepository.get();
                return new HistoryViewModel(receiptRepository, preferencesRepository, syncStatusDao, cloudSyncService, syncMarker2, entitlementRepository);

            }

            case 17: {

                // HomeViewModel receives two OpenFiscalDayUseCase values. The first comes from
                // createSyncWorker; the second is built from the activity database and preferences
                // with the constant 1. Both have the same type, so swapping them would still
                // compile.
                OpenFiscalDayUseCase openFiscalDayUseCase = singletonComponent.createSyncWorker();
                PrinezoDayApi database = (PrinezoDayApi) (activityComponent.component.database.get());
                PrinezoApi prinezoApi = (PrinezoApi) (activityComponent.component.preferencesRepository.get());
                OpenFiscalDayUseCase openFiscalDayUseCase2 = new OpenFiscalDayUseCase(database, prinezoApi, 1);
                // createReportUseCase returns a CloseFiscalDayUseCase, passed third. The remaining
                // arguments come from singleton providers.
                CloseFiscalDayUseCase createReportUseCase = singletonComponent.createReportUseCase();
                IntegrationRepository integrationRepository = (IntegrationRepository) singletonComponent.integrationRepository.get();
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                FeatureEntitlementRepository entitlementRepository = (FeatureEntitlementRepository) singletonComponent.featureEntitlementRepository.get();
                CashierSessionManager sessionManager = (CashierSessionManager) singletonComponent.cashierSessionManager.get();
                return new HomeViewModel(openFiscalDayUseCase, openFiscalDayUseCase2, createReportUseCase, integrationRepository, preferencesRepository, entitlementRepository, sessionManager);

            }

            case 18: {

                // The SavedStateHandle held in lifecycleOwner comes straight from the activity
                // component and is the first argument, ahead of two singleton providers.
                SavedStateHandle lifecycleOwner = activityComponent.lifecycleOwner;
                PurchaseSync purchaseSync = (PurchaseSync) singletonComponent.purchaseSync.get();
                HsCodeRepository hsCodeRepository = (HsCodeRepository) singletonComponent.hsCodeRepository.get();
                return new HsCodeMappingViewModel(lifecycleOwner, purchaseSync, hsCodeRepository);

            }

            case 19: {

                IntegrationRepository integrationRepository = (IntegrationRepository) singletonComponent.integrationRepository.get();
                IntegrationRepository activityIntegrationRepository = (IntegrationRepository) activityComponent.component.integrationRepository.get();
                // The Valsalia login wraps the activity component's integration repository. The view
                // model also gets the singleton component's one directly.
                ValsaliaAuthUseCase valsaliaAuth = new ValsaliaAuthUseCase(activityIntegrationRepository);
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                return new IntegrationSetupViewModel(integrationRepository, valsaliaAuth, preferencesRepository);

            }

            case 20: {

                // Five singleton providers in constructor order. The item and category
                // repositories here are the singleton ones, not the activity ones that case 21
                // feeds into its importer.
                ItemRepositoryImpl itemRepository = (ItemRepositoryImpl) singletonComponent.itemRepository.get();
                CategoryRepositoryImpl categoryRepository = (CategoryRepositoryImpl) singletonComponent.categoryRepository.get();
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                OpenFoodFactsHolder openFoodFactsHolder = (OpenFoodFactsHolder) singletonComponent.openFoodFactsHolder.get();
                HsCodeRepository hsCodeRepository = (HsCodeRepository) singletonComponent.hsCodeRepository.get();
                return new ItemFormViewModel(itemRepository, categoryRepository, preferencesRepository, openFoodFactsHolder, hsCodeRepository);

            }

            case 21: {

                ItemRepositoryImpl singletonItemRepository = (ItemRepositoryImpl) singletonComponent.itemRepository.get();
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                ItemRepositoryImpl importItemRepository = (ItemRepositoryImpl) activityComponent.component.itemRepository.get();
                CategoryRepositoryImpl importCategoryRepository = (CategoryRepositoryImpl) activityComponent.component.categoryRepository.get();
                PrinezoApi importPrinezoApi = (PrinezoApi) (activityComponent.component.preferencesRepository.get());
                // ItemImporter takes item repository, category repository and preferences in that
                // order.
                ItemImporter itemImporter = new ItemImporter(importItemRepository, importCategoryRepository, importPrinezoApi);
                ItemRepositoryImpl itemRepository = (ItemRepositoryImpl) activityComponent.component.itemRepository.get();
                CategoryRepositoryImpl categoryRepository = (CategoryRepositoryImpl) activityComponent.component.categoryRepository.get();
                PrinezoApi preferencesRepository2 = (PrinezoApi) activityComponent.component.preferencesRepository.get();
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.module);
                // The importer and the second preferences are taken from the activity component's
                // repositories. The view model's own item repository and preferences come from the
                // singleton component.
                return new ItemsListViewModel(singletonItemRepository, preferencesRepository, preferencesRepository2, itemImporter, context);

            }

            case 22: {

                // CashierService is built as in cases 5 and 6. The view model also gets the
                // singleton session manager and preferences.
                CashierRepository activityCashierApi = (CashierRepository) (activityComponent.component.prinezoCashierApi.get());
                CashierSessionManager sessionManager = (CashierSessionManager) activityComponent.component.cashierSessionManager.get();
                CashierService cashierService = new CashierService(activityCashierApi, sessionManager);
                CashierSessionManager cashierSessionManager = (CashierSessionManager) singletonComponent.cashierSessionManager.get();
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                return new ManageCashiersViewModel(cashierService, cashierSessionManager, preferencesRepository);

            }

            case 23: {

                // Takes singleton preferences and the HandleAuthenticationUseCase from
                // createInvoiceService, the same factory method used in cases 2, 7 and 25.
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                HandleAuthenticationUseCase handleAuthenticationUseCase = activityComponent.createInvoiceService();
                return new ManualConfigViewModel(preferencesRepository, handleAuthenticationUseCase);

            }

            case 24: {

                // Every input to MigrationRepository comes from the activity component. They are
                // read in a different order from the constructor's: database is read first but
                // passed last, after preferencesRemoteSource.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(activityComponent.component.module);
                PrinezoDayApi database = (PrinezoDayApi) activityComponent.component.database.get();
                PrinezoApi preferencesRepository = (PrinezoApi) activityComponent.component.preferencesRepository.get();
                CertificateManager certificateManager = (CertificateManager) activityComponent.component.certificateManager.get();
                SyncStatusDao syncStatusDao = (SyncStatusDao) activityComponent.component.syncStatusDao.get();
                ProfileSyncWorker profileSyncWorker = (ProfileSyncWorker) activityComponent.component.profileSyncWorker.get();
                PreferencesRemoteSource preferencesRemoteSource = (PreferencesRemoteSource) activityComponent.component.preferencesRemoteSource.get();
                AppDatabase appDatabase = (AppDatabase) activityComponent.component.appDatabase.get();
                MigrationRepository migrationRepository = new MigrationRepository(context, appDatabase, preferencesRepository, certificateManager, syncStatusDao, profileSyncWorker, preferencesRemoteSource, database);
                // Only the view model's second argument, its preferences, comes from the singleton
                // component.
                PrinezoApi preferencesRepository2 = (PrinezoApi) singletonComponent.preferencesRepository.get();
                return new MigrationViewModel(migrationRepository, preferencesRepository2);

            }

            case 25: {

                // A backup store comes from the singleton factory and an authentication use case
                // from the activity factory. The SupabaseClient, kept in prinezoApiService, is
                // passed last.
                MultiModeHolder backupStore = singletonComponent.createBackupStore();
                HandleAuthenticationUseCase handleAuthenticationUseCase = activityComponent.createInvoiceService();
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                SupabaseClient prinezoApiService = (SupabaseClient) singletonComponent.supabaseClient.get();
                return new OnboardingViewModel(backupStore, handleAuthenticationUseCase, preferencesRepository, prinezoApiService);

            }

            case 26: {

                OrderRepositoryImpl orderRepository = (OrderRepositoryImpl) singletonComponent.orderRepository.get();
                SupabaseUserRepository supabaseUserRepository = (SupabaseUserRepository) singletonComponent.supabaseUserRepository.get();
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                // createCashierSession is an activity component factory method returning a
                // MultiModeHolder. Cases 31, 36, 37 and 39 also call it, once per get().
                MultiModeHolder cashierSession = activityComponent.createCashierSession();
                return new OrdersListViewModel(orderRepository, supabaseUserRepository, preferencesRepository, cashierSession);

            }

            case 27: {

                // daoHolder is read twice from the activity component, once for UniversalHandler
                // and once for ServiceDelegate. TaggedDelegate is built here from an exchange rate
                // repository; cases 9 and 37 build it from a CustomerBalanceService and from a
                // PrinezoApi.
                DaoHolder daoHolder = (DaoHolder) activityComponent.component.daoHolder.get();
                UniversalHandler universalHandler = new UniversalHandler(daoHolder);
                DaoHolder delegateDaoHolder = (DaoHolder) (activityComponent.component.daoHolder.get());
                ServiceDelegate serviceDelegate = new ServiceDelegate(delegateDaoHolder);
                ExchangeRateRepository taggedExchangeRateRepository = (ExchangeRateRepository) activityComponent.component.exchangeRateRepository.get();
                TaggedDelegate taggedDelegate = new TaggedDelegate(taggedExchangeRateRepository);
                // DecimalConstants is constructed without arguments on each call. The last four
                // arguments come from singleton providers.
                DecimalConstants decimalConstants = new DecimalConstants();
                ExchangeRateRepository exchangeRateRepository = (ExchangeRateRepository) singletonComponent.exchangeRateRepository.get();
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                CurrencyRepository currencyRepository = (CurrencyRepository) singletonComponent.currencyRepository.get();
                FeatureEntitlementRepository entitlementRepository = (FeatureEntitlementRepository) singletonComponent.featureEntitlementRepository.get();
                return new CurrencySettingsViewModel(universalHandler, serviceDelegate, taggedDelegate, decimalConstants, exchangeRateRepository, preferencesRepository, currencyRepository, entitlementRepository);

            }

            case 28: {

                ItemRepositoryImpl itemRepository = (ItemRepositoryImpl) singletonComponent.itemRepository.get();
                CategoryRepositoryImpl categoryRepository = (CategoryRepositoryImpl) singletonComponent.categoryRepository.get();
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                PrinezoDayApi database = (PrinezoDayApi) singletonComponent.database.get();
                CurrencyConverter currencyConverter = (CurrencyConverter) singletonComponent.currencyConverter.get();
                CurrencyRepository currencyRepository = (CurrencyRepository) (activityComponent.component.currencyRepository.get());
                ExchangeRateRepository exchangeRateRepository = (ExchangeRateRepository) activityComponent.component.exchangeRateRepository.get();
                app.pos.ui.CurrencyRateSources currencyRates = new app.pos.ui.CurrencyRateSources(currencyRepository, exchangeRateRepository);
                // The first six arguments are built exactly as in case 4. The singleton order and
                // user repositories are appended after them.
                OrderRepositoryImpl orderRepository = (OrderRepositoryImpl) singletonComponent.orderRepository.get();
                SupabaseUserRepository supabaseUserRepository = (SupabaseUserRepository) singletonComponent.supabaseUserRepository.get();
                return new PosViewModel(itemRepository, categoryRepository, preferencesRepository, database, currencyConverter, currencyRates, orderRepository, supabaseUserRepository);

            }

            case 29: {

                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                BeltalixIntegrationModel dataSource = (BeltalixIntegrationModel) activityComponent.component.dataSource.get();
                // Collections.singleton wraps the one integration model in an immutable
                // one-element Set, so the view model sees exactly one PaymentIntegration. Any
                // attempt to add to that set throws UnsupportedOperationException.
                Set<PaymentIntegration> dataSourceAdapter = Collections.singleton(dataSource);
                return new PaymentMethodSettingsViewModel(preferencesRepository, dataSourceAdapter);

            }

            case 30: {

                // customerBalanceService is read twice, wrapped once in MultiTypeWrapper and once
                // in ServiceDelegate. The payment integration set is built as in case 29.
                CustomerBalanceService customerBalanceService = (CustomerBalanceService) activityComponent.component.customerBalanceService.get();
                MultiTypeWrapper syncDataSource = new MultiTypeWrapper(customerBalanceService);
                CustomerBalanceService customerBalanceService2 = (CustomerBalanceService) activityComponent.component.customerBalanceService.get();
                ServiceDelegate serviceDelegate = new ServiceDelegate(customerBalanceService2);
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                BeltalixIntegrationModel dataSource = (BeltalixIntegrationModel) activityComponent.component.dataSource.get();
                Set<PaymentIntegration> dataSourceAdapter = Collections.singleton(dataSource);
                return new PaymentViewModel(syncDataSource, serviceDelegate, preferencesRepository, dataSourceAdapter);

            }

            case 31: {

                ReceiptRepository receiptRepository = (ReceiptRepository) singletonComponent.receiptRepository.get();
                ReceiptSubmitter receiptSubmitter = (ReceiptSubmitter) singletonComponent.receiptSubmitter.get();
                // The local named integrationRepository holds an IntegrationBgService, not an
                // IntegrationRepository, and is passed third.
                IntegrationBgService integrationRepository = (IntegrationBgService) singletonComponent.integrationBgService.get();
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                MultiModeHolder cashierSession = activityComponent.createCashierSession();
                return new PendingInvoicesViewModel(receiptRepository, receiptSubmitter, integrationRepository, preferencesRepository, cashierSession);

            }

            case 32: {

                // The marker, kept in printEventRepository, and PrintStore both come from the
                // singleton component. Cases 3, 33, 40 and 41 read the same marker provider.
                Marker printEventRepository = (Marker) singletonComponent.marker.get();
                PrintStore printStore = (PrintStore) singletonComponent.printStore.get();
                return new PrintViewModel(printEventRepository, printStore);

            }

            case 33: {

                Marker printEventRepository = (Marker) singletonComponent.marker.get();
                return new SalesViewModel(printEventRepository);

            }

            case 34: {

                PurchaseReceiptRepositoryImpl purchaseReceiptRepository = (PurchaseReceiptRepositoryImpl) singletonComponent.purchaseReceiptRepository.get();
                return new PurchaseReceiptListViewModel(purchaseReceiptRepository);

            }

            case 35: {

                // The singleton purchase receipt repository goes to the view model. The activity
                // one is paired with urlFetchHolder inside ScanAndProcessPurchaseReceiptUseCase.
                // Case 34 needs only the singleton repository.
                PurchaseReceiptRepositoryImpl purchaseReceiptRepository = (PurchaseReceiptRepositoryImpl) singletonComponent.purchaseReceiptRepository.get();
                UrlFetchHolder urlFetchHolder = (UrlFetchHolder) (activityComponent.component.urlFetchHolder.get());
                PurchaseReceiptRepositoryImpl activityPurchaseReceiptRepository = (PurchaseReceiptRepositoryImpl) (activityComponent.component.purchaseReceiptRepository.get());
                purchase.ScanAndProcessPurchaseReceiptUseCase purchaseSources = new purchase.ScanAndProcessPurchaseReceiptUseCase(urlFetchHolder, activityPurchaseReceiptRepository);
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                PdfQrCodeExtractor pdfQrCodeExtractor = (PdfQrCodeExtractor) singletonComponent.pdfQrCodeExtractor.get();
                FeatureEntitlementRepository entitlementRepository = (FeatureEntitlementRepository) singletonComponent.featureEntitlementRepository.get();
                return new PurchaseReceiptViewModel(purchaseReceiptRepository, purchaseSources, preferencesRepository, pdfQrCodeExtractor, entitlementRepository);

            }

            case 36: {

                ReceiptRepository receiptRepository = (ReceiptRepository) singletonComponent.receiptRepository.get();
                HandleCreditNoteUseCase handleCreditNoteUseCase = (HandleCreditNoteUseCase) singletonComponent.handleCreditNoteUseCase.get();
                HandleDebitNoteUseCase handleDebitNoteUseCase = (HandleDebitNoteUseCase) singletonComponent.handleDebitNoteUseCase.get();
                MultiModeHolder cashierSession = activityComponent.createCashierSession();
                // The helper chain is built from the activity component. ReceiptPrinter takes the
                // constants 8 and a zero byte. ReceiptSupport takes context, printer, preferences
                // and receipt repository. A MultiModeHolder then wraps that support with the
                // constant 28 and that component's backup store.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(activityComponent.component.module);
                MultiModeHolder backupStore = activityComponent.component.createBackupStore();
                ReceiptPrinter receiptPrinter = new ReceiptPrinter(8, (byte) 0);
                PrinezoApi preferencesRepository = (PrinezoApi) activityComponent.component.preferencesRepository.get();
                ReceiptRepository receiptRepository2 = (ReceiptRepository) activityComponent.component.receiptRepository.get();
                MultiModeHolder formState = new MultiModeHolder(new ReceiptSupport(context, receiptPrinter, preferencesRepository, receiptRepository2), 28, backupStore);
                ReceiptSubmitter receiptSubmitter = (ReceiptSubmitter) singletonComponent.receiptSubmitter.get();
                // createSyncWorker supplies the open fiscal day use case, as in cases 7 and 17.
                OpenFiscalDayUseCase openFiscalDayUseCase = singletonComponent.createSyncWorker();
                PrinezoApi preferencesRepository2 = (PrinezoApi) singletonComponent.preferencesRepository.get();
                CashierSessionManager sessionManager = (CashierSessionManager) singletonComponent.cashierSessionManager.get();
                // preferencesRepository is read from the activity component and goes only into
                // the print use case's printer. preferencesRepository2 is read from the singleton component and is
                // passed to the view model. Both are PrinezoApi, so the compiler will not catch a
                // mix-up between them.
                return new CreditDebitNoteViewModel(receiptRepository, handleCreditNoteUseCase, handleDebitNoteUseCase, cashierSession, formState, receiptSubmitter, openFiscalDayUseCase, preferencesRepository2, sessionManager);

            }

            case 37: {

                // createReceiptPipeline returns the CreateValidatedInvoiceUseCase passed first;
                // case 39 calls it too.
                CreateValidatedInvoiceUseCase pipeline = activityComponent.createReceiptPipeline();
                CompositeHandler compositeHandler = new CompositeHandler(ReceiptTaxCalculator.INSTANCE);
                // LoadTaxRatesUseCase is built from the activity database and preferences. It
                // takes database first, although preferences is read first.
                PrinezoApi prinezoApi = (PrinezoApi) (activityComponent.component.preferencesRepository.get());
                PrinezoDayApi database = (PrinezoDayApi) (activityComponent.component.database.get());
                LoadTaxRatesUseCase loadTaxRatesUseCase = new LoadTaxRatesUseCase(database, prinezoApi);
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                ReceiptRepository receiptRepository = (ReceiptRepository) singletonComponent.receiptRepository.get();
                CurrencyRepository currencyRepository = (CurrencyRepository) singletonComponent.currencyRepository.get();
                // ReceiptTaxCalculator is one object: the view model gets it here and inside CompositeHandler.
                ReceiptTaxCalculator receiptTaxCalculator = ReceiptTaxCalculator.INSTANCE;
                MultiModeHolder cashierSession = activityComponent.createCashierSession();
                // A second read of the activity preferences provider in this case, used only to
                // build TaggedDelegate.
                PrinezoApi taggedPrinezoApi = (PrinezoApi) (activityComponent.component.preferencesRepository.get());
                TaggedDelegate taggedDelegate = new TaggedDelegate(taggedPrinezoApi);
                ReceiptSubmitter receiptSubmitter = (ReceiptSubmitter) singletonComponent.receiptSubmitter.get();
                CustomerRepositoryImpl customerRepository = (CustomerRepositoryImpl) singletonComponent.customerRepository.get();
                FeatureEntitlementRepository entitlementRepository = (FeatureEntitlementRepository) singletonComponent.featureEntitlementRepository.get();
                ItemRepositoryImpl itemRepository = (ItemRepositoryImpl) singletonComponent.itemRepository.get();
                HsCodeRepository hsCodeRepository = (HsCodeRepository) singletonComponent.hsCodeRepository.get();
                PurchaseSync purchaseSync = (PurchaseSync) singletonComponent.purchaseSync.get();
                // ReceiptViewModel takes fifteen positional arguments. Its preferencesRepository
                // is the singleton one; the two activity preferences reads reach it only through
                // LoadTaxRatesUseCase and TaggedDelegate.
                return new ReceiptViewModel(pipeline, compositeHandler, loadTaxRatesUseCase, preferencesRepository, receiptRepository, currencyRepository, receiptTaxCalculator, cashierSession, taggedDelegate, receiptSubmitter, customerRepository, entitlementRepository, itemRepository, hsCodeRepository, purchaseSync);

            }

            case 38: {

                // Needs only the singleton receipt repository.
                ReceiptRepository receiptRepository = (ReceiptRepository) singletonComponent.receiptRepository.get();
                return new ReportsViewModel(receiptRepository);

            }

            case 39: {

                // The view model is named with its package because the simple name
                // ReceiptViewModel already refers to the class imported from app.receipt.ui2, used
                // in case 37. Java allows only one single-type import per simple name.
                ReceiptRepository receiptRepository = (ReceiptRepository) singletonComponent.receiptRepository.get();
                PurchaseSync purchaseSync = (PurchaseSync) singletonComponent.purchaseSync.get();
                HsCodeRepository hsCodeRepository = (HsCodeRepository) singletonComponent.hsCodeRepository.get();
                TaxCodeResolver taxCodeResolver = (TaxCodeResolver) singletonComponent.taxCodeResolver.get();
                CreateValidatedInvoiceUseCase pipeline = activityComponent.createReceiptPipeline();
                PrinezoApi preferencesRepository = (PrinezoApi) singletonComponent.preferencesRepository.get();
                MultiModeHolder cashierSession = activityComponent.createCashierSession();

                // ReceiptHandler combines the activity component's receipt validator and
                // preferences and is passed last.
                ReceiptValidator receiptValidator = (ReceiptValidator) activityComponent.component.receiptValidator.get();
                PrinezoApi prinezoApi = (PrinezoApi) (activityComponent.component.preferencesRepository.get());
                ReceiptHandler receiptHandler = new ReceiptHandler(receiptValidator, prinezoApi);

                return new app.receipt.ui.ReceiptViewModel(receiptRepository, purchaseSync, hsCodeRepository, taxCodeResolver, pipeline, preferencesRepository, cashierSession, receiptHandler);

            }

            case 40: {

                // PrintEventsViewModel here and PrintEventsViewModel2 in case 41 are built from
                // the same two inputs: the singleton marker and the activity SavedStateHandle.
                Marker printEventRepository = (Marker) singletonComponent.marker.get();
                SavedStateHandle lifecycleOwner = activityComponent.lifecycleOwner;
                return new PrintEventsViewModel(printEventRepository, lifecycleOwner);

            }

            case 41: {

                Marker printEventRepository = (Marker) singletonComponent.marker.get();
                SavedStateHandle lifecycleOwner = activityComponent.lifecycleOwner;
                return new PrintEventsViewModel2(printEventRepository, lifecycleOwner);

            }

            case 42: {

                // TaxJobRunner is built only from activity component inputs, including a backup
                // store from that component's own createBackupStore rather than the singleton one.
                ReceiptRepository receiptRepository = (ReceiptRepository) activityComponent.component.receiptRepository.get();
                PurchaseReceiptRepositoryImpl purchaseReceiptRepository = (PurchaseReceiptRepositoryImpl) activityComponent.component.purchaseReceiptRepository.get();
                PrinezoApi prinezoApi = (PrinezoApi) (activityComponent.component.preferencesRepository.get());
                MultiModeHolder backupStore = activityComponent.component.createBackupStore();
                TaxJobRunner taxJobRunner = new TaxJobRunner(receiptRepository, purchaseReceiptRepository, prinezoApi, backupStore);

                // The activity module's context is wrapped in ContextHolder, and the
                // SavedStateHandle is passed last.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(activityComponent.component.module);
                ContextHolder contextHolder = new ContextHolder(context);

                SavedStateHandle lifecycleOwner = activityComponent.lifecycleOwner;
                return new VatReturnViewModel(taxJobRunner, contextHolder, lifecycleOwner);

            }

            case 43: {

                // Needs only the singleton user repository.
                SupabaseUserRepository supabaseUserRepository = (SupabaseUserRepository) singletonComponent.supabaseUserRepository.get();
                return new UserListViewModel(supabaseUserRepository);

            }

            default: {
                // Reached for any id outside 0 to 43, negatives included. AssertionError(Object)
                // turns the id into its message, so id 44 fails with the message "44". The
                // constructor accepts any int, so a bad id shows up only here, on the first get().
                throw new AssertionError(id);
            }
        }
    }
}
