/*
 * Resolves one dependency per numeric id. get() sends ids 0 to 99 to create2() and handles 100 to
 * 142 in its own nested when; any other id throws AssertionError carrying the id. Each branch
 * fetches its inputs from component's providers with get() and casts them with as, so a binding of
 * the wrong type fails with ClassCastException inside that branch. Some ids return another
 * binding's object again, the database, messaging and analytics branches reuse a static instance,
 * and three branches pass this provider itself to a factory. Every other branch constructs a new
 * object on each call.
 */
package app.init

import com.google.android.gms.internal.measurement.i4_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.balance.CustomerBalanceService
import app.balance.FiscalCoordinator
import app.balance.ReceiptAnalytics
import app.balance.SequenceIncrementer
import app.balance.CloudSyncService as SyncCoordinator
import app.balance.UrlFetchHolder
import beltalix.BeltalixIntegrationModel
import app.orders.store.ApprovalStatusRepository
import app.orders.store.AttachmentRemoteSource
import app.orders.store.BalanceTransactionArchiveDao
import app.orders.store.BudgetSyncWorker
import app.orders.store.CategorySyncWorker
import app.orders.store.ExpenseSyncWorker
import app.orders.store.SettingsSyncRepository as ExportContinuation
import app.orders.store.GoalRemoteSource
import app.orders.store.InvoiceSyncWorker
import app.orders.store.NotificationRemoteSource
import app.orders.store.PreferencesRemoteSource
import app.orders.store.ProfileRemoteSource
import app.orders.store.ProfileSyncWorker
import app.orders.store.SyncStatusDao as ReceiptDao
import app.orders.store.ReceiptRemoteSource
import app.orders.store.ReminderSyncWorker
import app.orders.store.SessionRemoteSource
import app.orders.store.SessionSyncWorker
import app.orders.store.ShoppingListRemoteSource
import app.orders.store.SyncStatusDao
import app.orders.store.TagSyncWorker
import app.orders.store.TransactionSyncWorker
import app.orders.store.UserRemoteSource
import app.network.NetworkHelper
import app.prinezo.api.BillingRepository
import app.prinezo.api.FeatureEntitlementRepository
import app.prinezo.api.ReceiptRepository
import app.prinezo.api.PrinezoApi2
import app.prinezo.api.PrinezoDayApi
import app.repository.CashierRepository as ZimraSessionStore
import app.integration.IntegrationBgService
import app.integration.SalesIntellectImporter
import app.integration.ValsaliaImporter
import app.valsalia.mapping.AppConfig
import app.valsalia.mapping.ValsaliaReceiptHandler
import app.valsalia.mapping.ValsaliaReceiptMapper
import app.network.AppDatabaseProvider
import app.network.RemoteClientFactory
import app.network.TokenSupplier
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.data.local.HsCodeDatabase
import net.lorsavia.zw.wiiva.data.printer.bridge.PrintEventDatabase
import net.lorsavia.zw.wiiva.data.remote.ConnectivityInterceptor
import net.lorsavia.zw.wiiva.data.remote.PublicFiscalGatewayService
import net.lorsavia.zw.wiiva.data.remote.integrations.valsalia.ValsaliaService
import net.lorsavia.zw.wiiva.data.remote.integrations.valsalia.ValsaliaTokenInterceptor
import net.lorsavia.zw.wiiva.data.remote.integrations.valsalia.ValsaliaTokenManager
import net.lorsavia.zw.wiiva.data.remote.integrations.openfoodfacts.OpenFoodFactsService
import net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect.SalesIntellectApacheService
import net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect.SalesIntellectTokenManager
import net.lorsavia.zw.wiiva.data.remote.supabase.sync.SupabaseRealtimeManager
import net.lorsavia.zw.wiiva.data.remote.prinezo.ReceiptSigner
import net.lorsavia.zw.wiiva.data.remote.prinezo.ReceiptSignerImpl
import net.lorsavia.zw.wiiva.data.remote.prinezo.PrinezoApi
import net.lorsavia.zw.wiiva.data.remote.prinezo.PrinezoApiImpl
import net.lorsavia.zw.wiiva.domain.model.CashierSessionManager
import app.certificates.CertificateManager
import network.CertificateStore
import app.receipt.sink.ImportReceiptSink
import app.actions.ActionLambda
import app.receipt.sink.SalesIntellectReceiptMapper
import app.init.SessionHandle as OutboxSyncWorkerFactory
import app.init.SessionHolder as AutoCloseFiscalDayWorkerFactory
import app.init.SessionReference as PrintEventSyncWorkerFactory
import app.certificates.ConnectivityChecker
import app.certificates.ReceiptFetcher
import app.certificates.ServerCertificateSource
import org.apache.hc.client5.http.config.RequestConfig
import org.apache.hc.client5.http.impl.classic.CloseableHttpClient
import org.apache.hc.client5.http.impl.classic.HttpClients
import app.bridge3.PrintEventRepository as BridgeDataSource
import app.bridge3.BridgeSettingsRepository
import app.bridge3.Marker
import app.fiscal4.CreditNoteSubmitter
import app.fiscal4.DebitNoteSubmitter
import app.fiscal4.HandleCreditNoteUseCase
import app.fiscal4.HandleDebitNoteUseCase
import app.fiscal4.ReceiptSubmitter
import app.repository.FeatureAccess as BillingRepositoryHolder
import app.repository.CashierRepository
import app.repository.CategoryRepositoryImpl
import app.repository.CurrencyRepository
import app.repository.CustomerRepositoryImpl
import app.repository.ExchangeRateRepository
import app.repository.FiscalGatewayRepository
import app.repository.HsCodeRepository
import app.repository.IntegrationRepository
import app.repository.ItemRepositoryImpl
import app.repository.NetworkDependencies
import app.repository.OpenFoodFactsHolder
import app.repository.OrderRepositoryImpl
import app.repository.PreferencesStore
import app.repository.PurchaseReceiptRepositoryImpl
import app.repository.PurchaseSync
import app.repository.DaoHolder as PurchaseSyncHolder
import app.repository.PushNotificationRepository
import app.repository.ReceiptRepositoryImpl
import app.repository.FiscalCounterRepository as ReceiptStatusMapper
import app.repository.SupabaseBillingRepository
import app.repository.SupabaseOrgRepository
import app.repository.SupabaseUserRepository as UserRepository
import app.fiscal3.CloudSyncService
import app.fiscal3.CurrencyConverter
import app.balance.FiscalNotificationService
import app.fiscal3.NotificationService
import app.fiscal3.TaxCodeResolver
import session.ContextHolder2
import app.fiscal3.PdfQrCodeExtractor as Function1Holder
import app.sync.AccountSyncRepository
import app.sync.BalanceAccountSyncRepository
import app.sync.BalanceTransactionSyncRepository
import app.sync.CashierSyncRepository
import app.sync.CategorySyncRepository
import app.sync.ConflictResolver
import app.sync.ConflictStrategyParser
import app.sync.CredentialSyncRepository
import app.sync.CustomerSyncRepository
import app.sync.ExchangeRateSyncRepository
import app.sync.ItemSyncRepository
import app.sync.JournalEntrySyncRepository
import app.sync.PurchaseReceiptSyncRepository
import app.sync.ReceiptSyncRepository
import app.sync.SyncMarker2
import app.sync.SyncNotifier
import app.receipt.debitnote.CreditNoteValidator
import app.receipt.debitnote.DebitNoteValidator
import app.receipt.debitnote.ReceiptValidator
import app.fiscal.FiscalDayScheduler
import app.fiscal.FiscalWorkerFactory
import java.util.concurrent.TimeUnit
import tc.a
import tc.b
import tc.p
import tc.q_3
import tc.r
import tc.s
import k10.b
import cs.a
import cs.b
import cs.c
import cs.e
import ts.d
import bf.a
import ji.a

/** Builds the dependency selected by [providerId] from the bindings held by [component]. */
class ComponentProvider(
  val component: AppComponents,
  val providerId: Int
) : li.c_2 {
    // Bindings 0..99.
    fun create2(): Any {
      // Chooses the branch by providerId. get() only calls this for ids 0 to 99, but an id outside
      // that range passed here still reaches the AssertionError at the bottom.
      return when (providerId) {
        0 -> {
          val context = component.applicationContextModule.a
          val preferencesRepository = component.preferencesRepository.get() as PrinezoApi2
          val networkDependencies = component.networkDependencies.get() as NetworkDependencies
          // A fresh AppConfig is made here, not taken from component, and gets the network
          // dependencies through its i field before it is passed on.
          val certificateHolder = AppConfig()
          certificateHolder.i = networkDependencies
          val gatewayService = component.publicFiscalGatewayService.get() as PublicFiscalGatewayService
          val gatewayCertificateManager = component.certificateManager.get() as CertificateManager
          // The gateway client pairs the public gateway service with the certificate manager. The
          // certificateManager binding is fetched again below for AppInitializer's own parameter.
          val gatewayClient = ServerCertificateSource(gatewayService, gatewayCertificateManager)
          // AppInitializer takes thirteen positional arguments. createFiscalUseCase() is a method
          // call on component, not a provider lookup. The CloudSyncService here is the app.fiscal3
          // class, not the app.balance one.
          AppInitializer(context, preferencesRepository, certificateHolder, gatewayClient,
              (component.certificateManager.get() as CertificateManager),
              (component.integrationBgService.get() as IntegrationBgService),
              component.createFiscalUseCase(),
              (component.notificationService.get() as NotificationService),
              (component.fiscalDayScheduler.get() as FiscalDayScheduler),
              (component.supabaseRealtimeManager.get() as SupabaseRealtimeManager),
              (component.syncNotifier.get() as SyncNotifier),
              (component.billingRepository.get() as BillingRepository),
              (component.cloudSyncService.get() as CloudSyncService))
        }

        // Built over the preferencesRemoteSource binding, the same input provider 99 gives
        // BridgeSettingsRepository.
        1 -> PreferencesStore((component.preferencesRemoteSource.get() as
              PreferencesRemoteSource))

        // Pattern repeated across this file: read the AppDatabase binding, ask it for one DAO,
        // pass that DAO to sc.d1_2.b and return the DAO itself. The value that call returns is not
        // used.
        2 -> {
          val database = component.appDatabase.get() as AppDatabase
          val dao = database.getOrderActivityDao()
          sc.d1_2.b(dao)
          dao
        }

        // The database comes from AppDatabaseProvider's static getDatabase, called with the
        // application context.
        3 -> AppDatabaseProvider.getDatabase(component.applicationContextModule.a)

        // The apiFactory binding is cast to jl.a_2<Any> here and to
        // jl.a_2<SecureFiscalGatewayService?> in provider 37. Generic arguments are erased at run
        // time, so neither cast checks them.
        4 -> NetworkDependencies((component.apiFactory.get() as jl.a_2<Any>),
            (component.certificateManager.get() as CertificateManager))

        // Same class as provider 11, but fed from the Alt retrofit factory binding instead.
        5 -> app.network.SecureGatewayServiceFactory((component.secureRetrofitFactoryAlt.get() as jl.a_2<*>))

        // Provider 12 builds the same type from the non-Alt client factory with 1 as the last
        // argument. The two differ only in that factory and this 0.
        6 -> RemoteClientFactory((component.secureClientFactoryAlt.get() as jl.a_2<*>),
            (component.moshi.get() as Moshi), 0)

        7 -> {
          val loggingInterceptor = component.loggingInterceptor.get() as ts.c_2
          val connectivityInterceptor = component.connectivityInterceptor.get() as ConnectivityInterceptor
          val certificateManager = component.certificateManager.get() as CertificateManager
          val preferencesRepository = component.preferencesRepository.get() as PrinezoApi2
          // Unlike provider 13, this setup also receives the connectivity interceptor, and it goes
          // through ActionLambda (a9.s_2) rather than a9.u_2.
          ActionLambda(certificateManager, loggingInterceptor, connectivityInterceptor, preferencesRepository, 4)
        }

        8 -> {
          val interceptor = ts.c_2(app.network.LogcatHttpLogger(23))
          // The d field is set to ts.a_2.BODY after construction, so the returned interceptor
          // already carries that value.
          interceptor.d = ts.a_2.BODY
          interceptor
        }

        // The interceptor takes the connectivityManager binding cast to ConnectivityChecker, the
        // type that provider 10 builds.
        9 -> ConnectivityInterceptor((component.connectivityManager.get() as
            ConnectivityChecker))

        // Built from the health-check service factory binding together with the preferences
        // binding.
        10 -> ConnectivityChecker((component.healthCheckServiceFactory.get() as jl.a_2<net.lorsavia.zw.wiiva.data.remote.SecureFiscalGatewayService?>),
            (component.preferencesRepository.get() as PrinezoApi2))

        11 -> app.network.SecureGatewayServiceFactory((component.secureRetrofitFactory.get() as jl.a_2<*>))

        12 -> RemoteClientFactory((component.secureClientFactory.get() as jl.a_2<*>),
            (component.moshi.get() as Moshi), 1)

        13 -> {
          val loggingInterceptor = component.loggingInterceptor.get() as ts.c_2
          val certificateManager = component.certificateManager.get() as CertificateManager
          val preferencesRepository = component.preferencesRepository.get() as PrinezoApi2
          // Takes the same certificate manager, logging interceptor and preferences as provider 7.
          // The trailing number is 6 here and 4 there.
          a9.u_2(certificateManager, loggingInterceptor, preferencesRepository, 6)
        }

        // Needs only the application context. Many branches in both ranges fetch a
        // CertificateManager through the certificateManager binding.
        14 -> CertificateManager(component.applicationContextModule.a)

        // KotlinJsonAdapterFactory lets Moshi build adapters for Kotlin classes by reflection, so
        // classes without generated adapters can still be read and written. No other branch builds
        // a Moshi; each one that needs JSON fetches the moshi binding.
        15 -> Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        // The retrofit binding's b method is given the service interface class, and its result is
        // cast to PublicFiscalGatewayService. Providers 26 and 133 follow the same shape.
        16 -> (component.retrofit.get() as k10.r0_2)
          .b(PublicFiscalGatewayService::class.java) as PublicFiscalGatewayService

        17 -> {
          // Takes its client from the regularClient binding. Provider 27 uses okHttpClient
          // instead, and provider 134 builds its own client.
          val regularClient = component.regularClient.get() as cs.x_2
          val moshi = component.moshi.get() as Moshi
          val retrofitBuilder = pa.n_2(10)
          // The host is the wiiva.fdms.url setting (this default otherwise), not read from
          // preferences, so every service created from this builder targets it.
          retrofitBuilder.n(System.getProperty("wiiva.fdms.url", "https://fdmsapitest.prinezo.co.zw/"))
          // The client is assigned to X and l10.a_2.c(moshi) is passed to k before o() produces
          // the returned value. Providers 27 and 134 repeat this exact sequence.
          retrofitBuilder.X = regularClient
          retrofitBuilder.k(l10.a_2.c(moshi))
          retrofitBuilder.o()
        }

        // Three 30-second values go to b, c and e. Then the shared logging interceptor is added,
        // followed by a new ClientInterceptor(3).
        18 -> {
          val loggingInterceptor = component.loggingInterceptor.get() as ts.c_2
          val clientBuilder = cs.w_2()
          val unit = TimeUnit.SECONDS
          clientBuilder.b(30L, unit)
          clientBuilder.c(30L, unit)
          clientBuilder.e(30L, unit)
          clientBuilder.a(loggingInterceptor)
          clientBuilder.a(interceptors.ClientInterceptor(3))
          cs.x_2(clientBuilder)
        }

        // Assembles two pipelines around the integration repository. Import:
        // SalesIntellectReceiptMapper feeds ImportReceiptSink, which feeds SalesIntellectImporter.
        // Export: ValsaliaReceiptMapper feeds ValsaliaReceiptHandler, which feeds
        // ValsaliaImporter. Each stage fetches its own repository and preferences from component,
        // so whether stages share those objects depends on the providers there.
        19 -> {
          val integrationRepository = component.integrationRepository.get() as IntegrationRepository
          val importRepository = component.integrationRepository.get() as IntegrationRepository
          val importPreferences = component.preferencesRepository.get() as PrinezoApi2
          val purchaseSync = component.purchaseSync.get() as PurchaseSync
          val taxCodeResolver = component.taxCodeResolver.get() as TaxCodeResolver
          val taxPreferences = component.preferencesRepository.get() as PrinezoApi2
          val taxMapper = SalesIntellectReceiptMapper(purchaseSync, taxCodeResolver, taxPreferences)
          val importReceiptRepository = component.receiptRepository.get() as ReceiptRepository
          val importSink = ImportReceiptSink(taxMapper, importReceiptRepository)
          val importEntitlements = component.featureEntitlementRepository.get() as FeatureEntitlementRepository
          val importer = SalesIntellectImporter(importRepository, importPreferences, importSink, importEntitlements)
          val exportRepository = component.integrationRepository.get() as IntegrationRepository
          val exportPreferences = component.preferencesRepository.get() as PrinezoApi2
          // deviceConfigRepository() is a method on component, not a provider. Its result becomes
          // the backup store given to the Valsalia mapper.
          val backupStore = component.deviceConfigRepository()
          val responseMapper = ValsaliaReceiptMapper(backupStore)
          val exportReceiptRepository = component.receiptRepository.get() as ReceiptRepository
          val exportHandler = ValsaliaReceiptHandler(responseMapper, exportReceiptRepository)
          val exportEntitlements = component.featureEntitlementRepository.get() as FeatureEntitlementRepository
          val exporter = ValsaliaImporter(exportRepository, exportPreferences, exportHandler, exportEntitlements)
          // IntegrationBgService receives the repository plus both finished pipelines. Nothing
          // built in this branch is kept between calls.
          IntegrationBgService(integrationRepository, importer, exporter)
        }

        // Combines both integrations' services and token managers with the application context and
        // preferences.
        20 -> IntegrationRepository(component.applicationContextModule.a,
            (component.preferencesRepository.get() as PrinezoApi2),
            (component.salesIntellectApacheService.get() as SalesIntellectApacheService),
            (component.valsaliaService.get() as ValsaliaService),
            (component.valsaliaTokenManager.get() as ValsaliaTokenManager),
            (component.salesIntellectTokenManager.get() as SalesIntellectTokenManager))

        // Needs the Apache client, Moshi, a base-URL string and a string service factory. The
        // String cast fails at once if the salesIntellectBaseUrl binding yields anything else.
        21 -> SalesIntellectApacheService((component.apacheHttpClient.get() as
            CloseableHttpClient), (component.moshi.get() as Moshi),
            (component.salesIntellectBaseUrl.get() as String),
            (component.salesIntellectServiceFactory.get() as jl.a_2<String>))

        // The connect timeout is 30 seconds and the response timeout 60 seconds, each passed
        // through qu.g_2.j before RequestConfig takes it. The built config becomes the client's
        // default for every request it sends.
        22 -> {
          val requestConfigBuilder = RequestConfig.custom()
          val unit = TimeUnit.SECONDS
          val config = requestConfigBuilder.setConnectTimeout(qu.g_2.j(30L, unit))
              .setResponseTimeout(qu.g_2.j(60L, unit)).build()
          HttpClients.custom().setDefaultRequestConfig(config).build()
        }

        // When the wiiva.salesintellect.url system property is set, its value is returned;
        // otherwise the literal default is returned as this binding's value.
        23 -> System.getProperty("wiiva.salesintellect.url", "https://api.salesintellectpos.com")

        24 -> TokenSupplier((component.salesIntellectTokenManager.get() as
            SalesIntellectTokenManager), 0)

        // Like ValsaliaTokenManager in provider 30, this token manager is built from the
        // application context alone.
        25 -> SalesIntellectTokenManager(component.applicationContextModule.a)

        // Same lookup shape as provider 16, applied to the valsaliaRetrofit binding.
        26 -> (component.valsaliaRetrofit.get() as k10.r0_2)
          .b(ValsaliaService::class.java) as ValsaliaService

        27 -> {
          val okHttpClient = component.okHttpClient.get() as cs.x_2
          val moshi = component.moshi.get() as Moshi
          val retrofitBuilder = pa.n_2(10)
          // The base URL comes from the wiiva.valsalia.url system property when it is set, else
          // from the default. Preferences are not consulted.
          retrofitBuilder.n(System.getProperty("wiiva.valsalia.url", "https://api.valsalia.com/"))
          retrofitBuilder.X = okHttpClient
          retrofitBuilder.k(l10.a_2.c(moshi))
          retrofitBuilder.o()
        }

        // Only two 30-second values, through b and c, are applied here. Provider 18 applies three.
        28 -> {
          val tokenInterceptor = component.valsaliaTokenInterceptor.get() as ValsaliaTokenInterceptor
          val loggingInterceptor = component.loggingInterceptor.get() as ts.c_2
          val clientBuilder = cs.w_2()
          // Logging runs before the token is attached so the bearer token never reaches the log.
          clientBuilder.a(loggingInterceptor)
          clientBuilder.a(tokenInterceptor)
          val unit = TimeUnit.SECONDS
          clientBuilder.b(30L, unit)
          clientBuilder.c(30L, unit)
          cs.x_2(clientBuilder)
        }

        // The interceptor wraps the valsaliaTokenManager binding, whose type provider 30 builds.
        29 -> ValsaliaTokenInterceptor((component.valsaliaTokenManager.get() as
            ValsaliaTokenManager))

        30 -> ValsaliaTokenManager(component.applicationContextModule.a)

        // PurchaseSync reads from the notificationRemoteSource binding.
        31 -> PurchaseSync((component.notificationRemoteSource.get() as
            NotificationRemoteSource))

        32 -> {
          val database = component.appDatabase.get() as AppDatabase
          val dao = database.getItemDao()
          sc.d1_2.b(dao)
          dao
        }

        // TaxCodeResolver combines the HS code repository with the object returned by component's
        // deviceConfigRepository() method.
        33 -> TaxCodeResolver((component.hsCodeRepository.get() as HsCodeRepository),
            component.deviceConfigRepository())

        34 -> HsCodeRepository((component.profileRemoteSource.get() as
            ProfileRemoteSource))

        // Same DAO pattern as provider 2, but the DAO comes from the HsCodeDatabase binding, not
        // AppDatabase.
        35 -> {
          val database = component.hsCodeDatabase.get() as HsCodeDatabase
          val dao = database.getProfileRemoteSource()
          sc.d1_2.b(dao)
          dao
        }

        // Lazily builds the single HS code database instance.
        36 -> {
          val context = component.applicationContextModule.a
          val lock = HsCodeDatabase.Companion
          val current = HsCodeDatabase.instance
          // The static instance is checked once without the lock and again inside it. Concurrent
          // first calls therefore build the database only once, and later calls never take the
          // lock.
          if (current == null) {
            synchronized(lock) {
              var database = HsCodeDatabase.instance
              if (database == null) {
                val applicationContext = context.applicationContext
                // The builder is given the application context rather than the supplied context,
                // so the database keeps no shorter-lived context alive.
                val builder = tc.w5_2.b(applicationContext, HsCodeDatabase::class.java, "hs_codes.db")
                builder.s = "hs_codes.db"
                // HsCodeDatabase.firstMigration and secondMigration are passed to builder.a.
                // Provider 98 makes no such call and sets no s value.
                builder.a(HsCodeDatabase.firstMigration, HsCodeDatabase.secondMigration)
                builder.p = false
                builder.q_3 = true
                builder.r = true
                database = builder.b() as HsCodeDatabase
                // The instance is stored before the lock is released, so the next caller's
                // unlocked check already sees it.
                HsCodeDatabase.instance = database
              }
              database
            }
          } else {
            current
          }
        }

        // FiscalGatewayRepository pairs the apiFactory binding with the public gateway service.
        37 -> FiscalGatewayRepository((component.apiFactory.get() as jl.a_2<net.lorsavia.zw.wiiva.data.remote.SecureFiscalGatewayService?>),
            (component.publicFiscalGatewayService.get() as PublicFiscalGatewayService))

        // Takes ten inputs, among them the receipt DAO, the sequence counter, the sync marker, the
        // receipt sync repository, the whole AppDatabase and the mi.d_2 client binding.
        38 -> ReceiptRepositoryImpl((component.receiptDao.get() as ReceiptDao),
            (component.certificateManager.get() as CertificateManager),
            (component.networkDependencies.get() as NetworkDependencies),
            (component.preferencesRepository.get() as PrinezoApi2),
            (component.prinezoDayApi.get() as PrinezoDayApi),
            (component.sequenceIncrementer.get() as SequenceIncrementer),
            (component.syncMarker2.get() as SyncMarker2),
            (component.receiptSyncRepository.get() as ReceiptSyncRepository),
            (component.appDatabase.get() as AppDatabase),
            (component.supabaseClient.get() as mi.d_2))

        39 -> {
          val database = component.appDatabase.get() as AppDatabase
          val dao = database.getReceiptDao()
          sc.d1_2.b(dao)
          dao
        }

        // The cursorSequenceDao binding is cast to AttachmentRemoteSource, the parameter type
        // SequenceIncrementer takes.
        40 -> SequenceIncrementer((component.cursorSequenceDao.get() as AttachmentRemoteSource))

        41 -> {
          val database = component.appDatabase.get() as AppDatabase
          val dao = database.getCursorSequenceDao()
          sc.d1_2.b(dao)
          dao
        }

        42 -> {
          val database = component.appDatabase.get() as AppDatabase
          val dao = database.getOrderDao()
          sc.d1_2.b(dao)
          dao
        }

        // Sets the shape shared by the sync repositories: client, one DAO-typed binding,
        // preferences and Moshi. Providers 59, 62, 65, 68, 71, 74, 77, 80, 83, 86 and 89 follow
        // it, and each is followed by a branch returning a DAO from AppDatabase.
        43 -> ReceiptSyncRepository((component.supabaseClient.get() as mi.d_2),
            (component.receiptDao.get() as ReceiptDao),
            (component.preferencesRepository.get() as PrinezoApi2),
            (component.moshi.get() as Moshi))

        // Session storage is made over the ContextHolder2 binding and handed to the builder
        // through DispatchLambda. The builder's fields are then bundled into settings and config,
        // and mi.g_2(config) is the returned client.
        44 -> {
          val contextHolder = component.contextHolder2.get() as ContextHolder2
          val sessionStorage = i4_2(contextHolder)
          val clientBuilder = mi.e_2()
          clientBuilder.c = lj.a_2()
          clientBuilder.a(zi.c_2.c, l4.y_2(29))
          clientBuilder.a(ni.c_2.b, app.callbacks3.DispatchLambda(7, sessionStorage))
          clientBuilder.a(hj.z_2.a, l4.y_2(29))
          // Host part of the project URL, without the scheme.
          val supabaseHost = System.getProperty("wiiva.supabase.url", "https://project-ref.supabase.example").split("//").last()
          // As the library's builder does: an http:// project URL is reached without TLS.
          clientBuilder.b = !System.getProperty("wiiva.supabase.url", "").startsWith("http://")
          val defaults = mi.c_2.b
          // The settings read builder field b, so b must already be assigned, as it is just above.
          val settings = mi.h_2(clientBuilder.b, clientBuilder.f, clientBuilder.a)
          val config = mi.f_2(supabaseHost, defaults, settings, clientBuilder.c, clientBuilder.d,
              clientBuilder.g, clientBuilder.e)
          mi.g_2(config)
        }

        45 -> ContextHolder2(component.applicationContextModule.a)

        // BillingRepositoryHolder is the import alias of FeatureAccess. It wraps the
        // billingRepository binding.
        46 -> BillingRepositoryHolder((component.billingRepository.get() as
            BillingRepository))

        // SupabaseBillingRepository needs the application context, the mi.d_2 client, Moshi and
        // preferences.
        47 -> SupabaseBillingRepository(component.applicationContextModule.a,
            (component.supabaseClient.get() as mi.d_2), (component.moshi.get() as
            Moshi), (component.preferencesRepository.get() as PrinezoApi2))

        // ReceiptStatusMapper is the import alias of FiscalCounterRepository, built over the
        // profileSyncWorker binding.
        48 -> ReceiptStatusMapper((component.profileSyncWorker.get() as ProfileSyncWorker))

        49 -> {
          val database = component.appDatabase.get() as AppDatabase
          val dao = database.getProfileSyncWorker()
          sc.d1_2.b(dao)
          dao
        }

        50 -> FiscalNotificationService(component.applicationContextModule.a)

        // Besides the context and preferences, FiscalDayScheduler gets the notification service
        // and the feature entitlements.
        51 -> FiscalDayScheduler(component.applicationContextModule.a,
            (component.preferencesRepository.get() as PrinezoApi2),
            (component.notificationService.get() as NotificationService),
            (component.featureEntitlementRepository.get() as
            FeatureEntitlementRepository))

        // Uses app.fiscal3's CloudSyncService. The app.balance class of the same name is imported
        // as SyncCoordinator and built in provider 53.
        52 -> SupabaseRealtimeManager((component.supabaseClient.get() as mi.d_2),
            (component.cloudSyncService.get() as CloudSyncService),
            (component.preferencesRepository.get() as PrinezoApi2))

        // SyncCoordinator takes the session DAO binding, the receipt sync repository, the sync
        // marker, the conflict resolver, the table map from component's createTableMap() method,
        // and the client.
        53 -> SyncCoordinator((component.sessionRemoteSource.get() as
            SessionRemoteSource), (component.receiptSyncRepository.get() as
            ReceiptSyncRepository), (component.syncMarker2.get() as SyncMarker2),
            (component.conflictResolver.get() as ConflictResolver),
            component.createTableMap(), (component.supabaseClient.get() as mi.d_2))

        54 -> {
          val database = component.appDatabase.get() as AppDatabase
          val dao = database.getSessionRemoteSource()
          sc.d1_2.b(dao)
          dao
        }

        // The conflictDao binding is cast to ConflictStrategyParser here and again in provider 91.
        55 -> ConflictResolver((component.conflictDao.get() as ConflictStrategyParser),
            (component.preferencesRepository.get() as PrinezoApi2))

        56 -> {
          val database = component.appDatabase.get() as AppDatabase
          val dao = database.getConflictDao()
          sc.d1_2.b(dao)
          dao
        }

        // Builds nothing. It returns whatever the receiptSyncRepository binding yields, cast to
        // its type. Ids 58, 61, 64, 67, 70, 73, 76, 79, 82, 85 and 88 do the same for the other
        // sync repositories.
        57 -> (component.receiptSyncRepository.get() as ReceiptSyncRepository)

        58 -> (component.itemSyncRepository.get() as ItemSyncRepository)

        59 -> ItemSyncRepository((component.supabaseClient.get() as mi.d_2),
            (component.receiptRemoteSource.get() as ReceiptRemoteSource),
            (component.preferencesRepository.get() as PrinezoApi2),
            (component.moshi.get() as Moshi))

        60 -> {
          val database = component.appDatabase.get() as AppDatabase
          val dao = database.getItemRemoteSource()
          sc.d1_2.b(dao)
          dao
        }

        61 -> (component.purchaseReceiptSyncRepository.get() as
            PurchaseReceiptSyncRepository)

        62 -> PurchaseReceiptSyncRepository((component.supabaseClient.get() as
            mi.d_2), (component.approvalStatusRepository.get() as
            ApprovalStatusRepository), (component.preferencesRepository.get() as
            PrinezoApi2), (component.moshi.get() as Moshi))

        63 -> {
          val database = component.appDatabase.get() as AppDatabase
          val dao = database.getPurchaseReceiptDao()
          sc.d1_2.b(dao)
          dao
        }

        64 -> (component.categorySyncRepository.get() as CategorySyncRepository)

        65 -> CategorySyncRepository((component.supabaseClient.get() as mi.d_2),
            (component.tagSyncWorker.get() as TagSyncWorker),
            (component.preferencesRepository.get() as PrinezoApi2),
            (component.moshi.get() as Moshi))

        66 -> {
          val database = component.appDatabase.get() as AppDatabase
          val dao = database.getTagSyncWorker()
          sc.d1_2.b(dao)
          dao
        }

        67 -> (component.exchangeRateSyncRepository.get() as
            ExchangeRateSyncRepository)

        68 -> ExchangeRateSyncRepository((component.supabaseClient.get() as mi.d_2),
            (component.sessionSyncWorker.get() as SessionSyncWorker),
            (component.preferencesRepository.get() as PrinezoApi2),
            (component.moshi.get() as Moshi))

        69 -> {
          val database = component.appDatabase.get() as AppDatabase
          val dao = database.getSessionSyncWorker()
          sc.d1_2.b(dao)
          dao
        }

        70 -> (component.customerSyncRepository.get() as CustomerSyncRepository)

        71 -> CustomerSyncRepository((component.supabaseClient.get() as mi.d_2),
            (component.userRemoteSource.get() as UserRemoteSource),
            (component.preferencesRepository.get() as PrinezoApi2),
            (component.moshi.get() as Moshi))

        72 -> {
          val database = component.appDatabase.get() as AppDatabase
          val dao = database.getUserRemoteSource()
          sc.d1_2.b(dao)
          dao
        }

        73 -> (component.cashierSyncRepository.get() as CashierSyncRepository)

        74 -> CashierSyncRepository((component.supabaseClient.get() as mi.d_2),
            (component.goalRemoteSource.get() as GoalRemoteSource),
            (component.preferencesRepository.get() as PrinezoApi2),
            (component.moshi.get() as Moshi))

        75 -> {
          val database = component.appDatabase.get() as AppDatabase
          val dao = database.getGoalRemoteSource()
          sc.d1_2.b(dao)
          dao
        }

        76 -> (component.credentialSyncRepository.get() as CredentialSyncRepository)

        77 -> CredentialSyncRepository((component.supabaseClient.get() as mi.d_2),
            (component.reminderSyncWorker.get() as ReminderSyncWorker),
            (component.preferencesRepository.get() as PrinezoApi2),
            (component.moshi.get() as Moshi))

        78 -> {
          val database = component.appDatabase.get() as AppDatabase
          val dao = database.getReminderSyncWorker()
          sc.d1_2.b(dao)
          dao
        }

        79 -> (component.balanceAccountSyncRepository.get() as BalanceAccountSyncRepository)

        80 -> BalanceAccountSyncRepository((component.supabaseClient.get() as
            mi.d_2), (component.categorySyncWorker.get() as CategorySyncWorker),
            (component.preferencesRepository.get() as PrinezoApi2),
            (component.moshi.get() as Moshi))

        81 -> {
          val database = component.appDatabase.get() as AppDatabase
          val dao = database.getCategorySyncWorker()
          sc.d1_2.b(dao)
          dao
        }

        82 -> (component.balanceTransactionSyncRepository.get() as
            BalanceTransactionSyncRepository)

        83 -> BalanceTransactionSyncRepository((component.supabaseClient.get() as
            mi.d_2), (component.budgetSyncWorker.get() as BudgetSyncWorker),
            (component.preferencesRepository.get() as PrinezoApi2),
            (component.moshi.get() as Moshi))

        84 -> {
          val database = component.appDatabase.get() as AppDatabase
          val dao = database.getBudgetSyncWorker()
          sc.d1_2.b(dao)
          dao
        }

        85 -> (component.accountSyncRepository.get() as AccountSyncRepository)

        86 -> AccountSyncRepository((component.supabaseClient.get() as mi.d_2),
            (component.expenseSyncWorker.get() as ExpenseSyncWorker),
            (component.preferencesRepository.get() as PrinezoApi2),
            (component.moshi.get() as Moshi))

        87 -> {
          val database = component.appDatabase.get() as AppDatabase
          val dao = database.getExpenseSyncWorker()
          sc.d1_2.b(dao)
          dao
        }

        88 -> (component.journalEntrySyncRepository.get() as JournalEntrySyncRepository)

        89 -> JournalEntrySyncRepository((component.supabaseClient.get() as
            mi.d_2), (component.transactionSyncWorker.get() as
            TransactionSyncWorker), (component.preferencesRepository.get() as PrinezoApi2),
            (component.moshi.get() as Moshi))

        90 -> {
          val database = component.appDatabase.get() as AppDatabase
          val dao = database.getTransactionSyncWorker()
          sc.d1_2.b(dao)
          dao
        }

        // SyncNotifier reads the same conflictDao binding as ConflictResolver, cast to the same
        // type.
        91 -> SyncNotifier(component.applicationContextModule.a, (component.conflictDao.get() as
            ConflictStrategyParser))

        // Import aliases hide the real classes: AutoCloseFiscalDayWorkerFactory is SessionHolder,
        // OutboxSyncWorkerFactory is SessionHandle and PrintEventSyncWorkerFactory is
        // SessionReference, all from app.init.
        92 -> FiscalWorkerFactory((component.autoCloseFiscalDayWorkerFactory.get() as
            AutoCloseFiscalDayWorkerFactory),
            (component.outboxSyncWorkerFactory.get() as OutboxSyncWorkerFactory),
            (component.printEventSyncWorkerFactory.get() as PrintEventSyncWorkerFactory))

        // The factory receives this provider itself, whose providerId remains 93, and can reach
        // component through it. Providers 94 and 96 do the same.
        93 -> AutoCloseFiscalDayWorkerFactory(this)

        94 -> OutboxSyncWorkerFactory(this)

        95 -> {
          val database = component.appDatabase.get() as AppDatabase
          val dao = database.getSyncMarker()
          sc.d1_2.b(dao)
          dao
        }

        // Same DAO pattern, but the DAO comes from the print event database binding.
        96 -> PrintEventSyncWorkerFactory(this)

        97 -> {
          val database = component.printEventDatabase.get() as PrintEventDatabase
          val dao = database.printEventDao()
          sc.d1_2.b(dao)
          dao
        }

        // Lazily builds the print event database instance.
        98 -> {
          val context = component.applicationContextModule.a
          val lock = PrintEventDatabase.Companion
          // Same double-checked locking as provider 36. Inside the lock, the elvis operator
          // returns the stored instance when another thread built it first.
          val current = PrintEventDatabase.instance
          if (current == null) {
            synchronized(lock) {
              PrintEventDatabase.instance ?: run {
                val applicationContext = context.applicationContext
                val builder = tc.w5_2.b(applicationContext, PrintEventDatabase::class.java,
                    "print_events_database")
                // Only p, q_3 and r are assigned here. No migrations and no s value are set,
                // unlike the HS code database.
                builder.p = false
                builder.q_3 = true
                builder.r = true
                val database = builder.b() as PrintEventDatabase
                PrintEventDatabase.instance = database
                database
              }
            }
          } else {
            current
          }
        }

        99 -> BridgeSettingsRepository((component.preferencesRemoteSource.get() as
            PreferencesRemoteSource))

        else -> throw AssertionError(providerId)
      }
    }

    /**
     * Dispatches by range of providerId. 0 to 99 go to create2(), 100 to 142 are handled below,
     * and 143 to 199 or any id outside 0 to 199 throw AssertionError with the id.
     */
    override fun get(): Any {
      val result: Any = when (providerId) {
        in 0..99 -> create2()

        in 100..199 -> when (providerId) {
          // PushNotificationRepository wraps the firebaseMessaging binding.
          100 -> PushNotificationRepository((component.firebaseMessaging.get() as
              FirebaseMessaging))

          // FirebaseMessaging.getInstance() runs while holding the FirebaseMessaging class
          // monitor, so concurrent lookups through this branch run one at a time.
          101 -> synchronized(FirebaseMessaging::class.java) {
            FirebaseMessaging.getInstance()
          }

          // As in provider 0, createFiscalUseCase() is a direct method call on component.
          102 -> FiscalCoordinator(component.createFiscalUseCase(), (component.notificationService.get()
              as NotificationService))

          // CertificateStore and ReceiptFetcher in provider 141 are the only constructors in this
          // range called with no arguments.
          103 -> CertificateStore()

          // ZimraSessionStore is the import alias of CashierRepository, the type built in provider
          // 105.
          104 -> CashierSessionManager((component.preferencesRepository.get() as
              PrinezoApi2), (component.prinezoSessionStore.get() as ZimraSessionStore))

          105 -> CashierRepository((component.goalRemoteSource.get() as GoalRemoteSource),
              (component.sequenceIncrementer.get() as SequenceIncrementer),
              (component.syncMarker2.get() as SyncMarker2), (component.moshi.get() as Moshi),
              (component.preferencesRepository.get() as PrinezoApi2),
              (component.supabaseClient.get() as mi.d_2))

          // UserRepository, the alias of SupabaseUserRepository, and SupabaseOrgRepository in
          // provider 120 need only the client.
          106 -> UserRepository((component.supabaseClient.get() as mi.d_2))

          // ReceiptSubmitter takes ten inputs. The credit and debit note submitters in 127 and 131
          // take the same first nine in the same order, each with its own validator in fourth
          // place and without ReceiptAnalytics.
          107 -> ReceiptSubmitter((component.prinezoApi.get() as PrinezoApi),
              (component.receiptSigner.get() as ReceiptSigner),
              (component.receiptDao.get() as ReceiptDao),
              (component.receiptValidator.get() as ReceiptValidator),
              (component.networkHelper.get() as NetworkHelper),
              (component.preferencesRepository.get() as PrinezoApi2),
              (component.receiptRepository.get() as ReceiptRepository),
              (component.prinezoDayApi.get() as PrinezoDayApi),
              (component.receiptStatusMapper.get() as ReceiptStatusMapper),
              (component.receiptAnalytics.get() as ReceiptAnalytics))

          // PrinezoApiImpl here and ReceiptSignerImpl below both depend on the receipt repository
          // binding.
          108 -> PrinezoApiImpl((component.prinezoDayApi.get() as PrinezoDayApi),
              (component.receiptRepository.get() as ReceiptRepository))

          109 -> ReceiptSignerImpl((component.receiptRepository.get() as ReceiptRepository))

          110 -> ReceiptValidator((component.prinezoDayApi.get() as PrinezoDayApi))

          111 -> NetworkHelper(component.applicationContextModule.a)

          112 -> ReceiptAnalytics((component.firebaseAnalytics.get() as FirebaseAnalytics))

          113 -> {
            // The stored value in ff.a_2.a is checked before and after locking ff.a_2.b. Only the
            // first caller builds it, and later calls read it without locking.
            if (ff.a_2.a == null) {
              synchronized(ff.a_2.b) {
                if (ff.a_2.a == null) {
                  val firebaseApp = bf.g_2.b()
                  firebaseApp.a()
                  ff.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.a)
                }
              }
            }
            // The !! holds because the field was set just above or by an earlier caller.
            ff.a_2.a!!
          }

          // Takes fifteen inputs: the AppDatabase itself, nine bindings of app.orders.store types,
          // then the sequence counter, sync marker, preferences, client and Moshi.
          114 -> CustomerBalanceService((component.appDatabase.get() as AppDatabase),
              (component.userRemoteSource.get() as UserRemoteSource),
              (component.reminderSyncWorker.get() as ReminderSyncWorker),
              (component.categorySyncWorker.get() as CategorySyncWorker),
              (component.budgetSyncWorker.get() as BudgetSyncWorker),
              (component.balanceTransactionArchiveDao.get() as BalanceTransactionArchiveDao),
              (component.expenseSyncWorker.get() as ExpenseSyncWorker),
              (component.transactionSyncWorker.get() as TransactionSyncWorker),
              (component.invoiceSyncWorker.get() as InvoiceSyncWorker),
              (component.receiptDao.get() as ReceiptDao),
              (component.syncMarker2.get() as SyncMarker2),
              (component.sequenceIncrementer.get() as SequenceIncrementer),
              (component.preferencesRepository.get() as PrinezoApi2),
              (component.supabaseClient.get() as mi.d_2),
              (component.moshi.get() as Moshi))

          115 -> {
            val database = component.appDatabase.get() as AppDatabase
            val dao = database.getBalanceTransactionArchiveDao()
            sc.d1_2.b(dao)
            dao
          }

          116 -> {
            val database = component.appDatabase.get() as AppDatabase
            val dao = database.getNotificationRemoteSource()
            sc.d1_2.b(dao)
            dao
          }

          // The invoice DAO is taken straight from AppDatabase inside this branch, not through a
          // binding. It is passed along with the exportContinuation binding, whose type is the
          // alias of SettingsSyncRepository, and the sequence counter.
          117 -> {
            val exportContinuation = component.exportContinuation.get() as ExportContinuation
            val database = component.appDatabase.get() as AppDatabase
            val invoiceDao = database.getInvoiceDao()
            sc.d1_2.b(invoiceDao)
            OrderRepositoryImpl(exportContinuation, invoiceDao,
                (component.sequenceIncrementer.get() as SequenceIncrementer))
          }

          118 -> {
            val database = component.appDatabase.get() as AppDatabase
            val dao = database.getExportContinuation()
            sc.d1_2.b(dao)
            dao
          }

          119 -> CategoryRepositoryImpl((component.tagSyncWorker.get() as
              TagSyncWorker), (component.syncMarker2.get() as SyncMarker2),
              (component.moshi.get() as Moshi),
              (component.preferencesRepository.get() as PrinezoApi2),
              (component.supabaseClient.get() as mi.d_2))

          120 -> SupabaseOrgRepository((component.supabaseClient.get() as mi.d_2))

          // ItemRepositoryImpl also takes ItemSyncRepository and the application context, which
          // CategoryRepositoryImpl and CustomerRepositoryImpl do not.
          121 -> ItemRepositoryImpl((component.receiptRemoteSource.get() as
              ReceiptRemoteSource), (component.syncMarker2.get() as SyncMarker2),
              (component.itemSyncRepository.get() as ItemSyncRepository),
              (component.sequenceIncrementer.get() as SequenceIncrementer),
              (component.preferencesRepository.get() as PrinezoApi2),
              (component.supabaseClient.get() as mi.d_2),
              component.applicationContextModule.a)

          // CurrencyConverter works over ExchangeRateRepository, which provider 123 builds from
          // the session sync DAO binding, preferences, counter, database, client and Moshi.
          122 -> CurrencyConverter((component.exchangeRateRepository.get() as
              ExchangeRateRepository))

          123 -> ExchangeRateRepository((component.sessionSyncWorker.get() as
              SessionSyncWorker), (component.preferencesRepository.get() as
              PrinezoApi2), (component.sequenceIncrementer.get() as SequenceIncrementer),
              (component.appDatabase.get() as AppDatabase),
              (component.supabaseClient.get() as mi.d_2), (component.moshi.get() as Moshi))

          // CurrencyRepository uses the invoiceSyncWorker binding with preferences and the
          // sequence counter.
          124 -> CurrencyRepository((component.invoiceSyncWorker.get() as InvoiceSyncWorker),
              (component.preferencesRepository.get() as PrinezoApi2),
              (component.sequenceIncrementer.get() as SequenceIncrementer))

          // The credit and debit note use cases share one shape: preferences, the receipt
          // repository, their own validator and submitter, and the cashier session manager.
          125 -> HandleCreditNoteUseCase((component.preferencesRepository.get() as
              PrinezoApi2), (component.receiptRepository.get() as ReceiptRepository),
              (component.creditNoteValidator.get() as CreditNoteValidator),
              (component.creditNoteSubmitter.get() as CreditNoteSubmitter),
              (component.cashierSessionManager.get() as CashierSessionManager))

          // The credit and debit note validators both take the day API and the receipt repository.
          126 -> CreditNoteValidator((component.prinezoDayApi.get() as PrinezoDayApi),
              (component.receiptRepository.get() as ReceiptRepository))

          127 -> CreditNoteSubmitter((component.prinezoApi.get() as PrinezoApi),
              (component.receiptSigner.get() as ReceiptSigner),
              (component.receiptDao.get() as ReceiptDao),
              (component.creditNoteValidator.get() as CreditNoteValidator),
              (component.networkHelper.get() as NetworkHelper),
              (component.preferencesRepository.get() as PrinezoApi2),
              (component.receiptRepository.get() as ReceiptRepository),
              (component.prinezoDayApi.get() as PrinezoDayApi),
              (component.receiptStatusMapper.get() as ReceiptStatusMapper))

          128 -> CustomerRepositoryImpl((component.userRemoteSource.get() as
              UserRemoteSource), (component.sequenceIncrementer.get() as SequenceIncrementer),
              (component.syncMarker2.get() as SyncMarker2),
              (component.customerSyncRepository.get() as CustomerSyncRepository),
              (component.preferencesRepository.get() as PrinezoApi2),
              (component.supabaseClient.get() as mi.d_2))

          129 -> HandleDebitNoteUseCase((component.preferencesRepository.get() as
              PrinezoApi2), (component.receiptRepository.get() as ReceiptRepository),
              (component.debitNoteValidator.get() as DebitNoteValidator),
              (component.debitNoteSubmitter.get() as DebitNoteSubmitter),
              (component.cashierSessionManager.get() as CashierSessionManager))

          130 -> DebitNoteValidator((component.prinezoDayApi.get() as PrinezoDayApi),
              (component.receiptRepository.get() as ReceiptRepository))

          131 -> DebitNoteSubmitter((component.prinezoApi.get() as PrinezoApi),
              (component.receiptSigner.get() as ReceiptSigner),
              (component.receiptDao.get() as ReceiptDao),
              (component.debitNoteValidator.get() as DebitNoteValidator),
              (component.networkHelper.get() as NetworkHelper),
              (component.preferencesRepository.get() as PrinezoApi2),
              (component.receiptRepository.get() as ReceiptRepository),
              (component.prinezoDayApi.get() as PrinezoDayApi),
              (component.receiptStatusMapper.get() as ReceiptStatusMapper))

          132 -> OpenFoodFactsHolder((component.openFoodFactsService.get() as OpenFoodFactsService))

          133 -> (component.openFoodFactsRetrofit.get() as k10.r0_2)
            .b(OpenFoodFactsService::class.java) as OpenFoodFactsService

          // Unlike providers 17 and 27, this branch builds its own client with two 15-second
          // values. Its base URL is fixed, with no system property override.
          134 -> {
            val moshi = component.moshi.get() as Moshi
            val clientBuilder = cs.w_2()
            val unit = TimeUnit.SECONDS
            clientBuilder.b(15L, unit)
            clientBuilder.c(15L, unit)
            val client = cs.x_2(clientBuilder)
            val retrofitBuilder = pa.n_2(10)
            retrofitBuilder.n("https://world.openfoodfacts.org/")
            retrofitBuilder.X = client
            retrofitBuilder.k(l10.a_2.c(moshi))
            retrofitBuilder.o()
          }

          // PurchaseSyncHolder is the import alias of DaoHolder, built over the
          // shoppingListRemoteSource binding.
          135 -> PurchaseSyncHolder((component.shoppingListRemoteSource.get() as
              ShoppingListRemoteSource))

          136 -> {
            val database = component.appDatabase.get() as AppDatabase
            val dao = database.getShoppingListRemoteSource()
            sc.d1_2.b(dao)
            dao
          }

          // Function1Holder is the import alias of PdfQrCodeExtractor and is built from the
          // application context alone.
          137 -> Function1Holder(component.applicationContextModule.a)

          // BridgeDataSource is the import alias of bridge3's PrintEventRepository. It takes the
          // marker binding together with the context.
          138 -> BridgeDataSource(component.applicationContextModule.a,
              (component.marker.get() as Marker))

          139 -> PurchaseReceiptRepositoryImpl((component.approvalStatusRepository.get() as
              ApprovalStatusRepository), (component.preferencesRepository.get() as
              PrinezoApi2), (component.sequenceIncrementer.get() as SequenceIncrementer),
              (component.syncMarker2.get() as SyncMarker2), (component.moshi.get() as Moshi),
              (component.supabaseClient.get() as mi.d_2))

          // UrlFetchHolder pairs the context with the receiptFetcher binding, whose type provider
          // 141 builds with no inputs.
          140 -> UrlFetchHolder(component.applicationContextModule.a, (component.receiptFetcher.get() as
              ReceiptFetcher))

          141 -> ReceiptFetcher()

          142 -> BeltalixIntegrationModel(component.applicationContextModule.a)

          else -> throw AssertionError(providerId)
        }

        else -> throw AssertionError(providerId)
      }
      // Every branch above either yields a value or throws, so result is always assigned when this
      // line is reached.
      return result
    }
}
