package app.init

import android.os.Build
import ji.a

/**
 * Container holding one li.c_2 for each index from 0 to 142. Each one wraps a ComponentProvider
 * that receives this container and its index, and the factory methods below read their
 * dependencies from these providers.
 */
class AppComponents(@JvmField val module: ji.a_2) : fi.a_2,
    ii.c_2,
    ii.h_2,
    ki.ComponentHolder,
    initialization.ApplicationInjector,
    up.a_2,
    up.c_2,
    net.lorsavia.zw.wiiva.data.receiver.BootReceiver_GeneratedInjector,
    net.lorsavia.zw.wiiva.data.receiver.NotificationActionReceiver_GeneratedInjector {

    /**
     * This is the same reference as this.
     */
    @JvmField
    val self = this

    // Cached providers, each created for its index
    @JvmField val provider0: li.c_2
    @JvmField val provider1: li.c_2
    @JvmField val provider2: li.c_2
    @JvmField val provider3: li.c_2
    @JvmField val provider4: li.c_2
    @JvmField val provider5: li.c_2
    @JvmField val provider6: li.c_2
    @JvmField val provider7: li.c_2
    @JvmField val provider8: li.c_2
    @JvmField val provider9: li.c_2
    @JvmField val provider10: li.c_2
    @JvmField val provider11: li.c_2
    @JvmField val provider12: li.c_2
    @JvmField val provider13: li.c_2
    @JvmField val provider14: li.c_2
    @JvmField val provider15: li.c_2
    @JvmField val provider16: li.c_2
    @JvmField val provider17: li.c_2
    @JvmField val provider18: li.c_2
    @JvmField val provider19: li.c_2
    @JvmField val provider20: li.c_2
    @JvmField val provider21: li.c_2
    @JvmField val provider22: li.c_2
    @JvmField val provider23: li.c_2
    @JvmField val provider24: li.c_2
    @JvmField val provider25: li.c_2
    @JvmField val provider26: li.c_2
    @JvmField val provider27: li.c_2
    @JvmField val provider28: li.c_2
    @JvmField val provider29: li.c_2
    @JvmField val provider30: li.c_2
    @JvmField val provider31: li.c_2
    @JvmField val provider32: li.c_2
    @JvmField val provider33: li.c_2
    @JvmField val provider34: li.c_2
    @JvmField val provider35: li.c_2
    @JvmField val provider36: li.c_2
    @JvmField val provider37: li.c_2
    @JvmField val provider38: li.c_2
    @JvmField val provider39: li.c_2
    @JvmField val provider40: li.c_2
    @JvmField val provider41: li.c_2
    @JvmField val provider42: li.c_2
    @JvmField val provider43: li.c_2
    @JvmField val provider44: li.c_2
    @JvmField val provider45: li.c_2
    @JvmField val provider46: li.c_2
    @JvmField val provider47: li.c_2
    @JvmField val provider48: li.c_2
    @JvmField val provider49: li.c_2
    @JvmField val provider50: li.c_2
    @JvmField val provider51: li.c_2
    @JvmField val provider52: li.c_2
    @JvmField val provider53: li.c_2
    @JvmField val provider54: li.c_2
    @JvmField val provider55: li.c_2
    @JvmField val provider56: li.c_2
    @JvmField val provider57: li.c_2
    @JvmField val provider58: li.c_2
    @JvmField val provider59: li.c_2
    @JvmField val provider60: li.c_2
    @JvmField val provider61: li.c_2
    @JvmField val provider62: li.c_2
    @JvmField val provider63: li.c_2
    @JvmField val provider64: li.c_2
    @JvmField val provider65: li.c_2
    @JvmField val provider66: li.c_2
    @JvmField val provider67: li.c_2
    @JvmField val provider68: li.c_2
    @JvmField val provider69: li.c_2
    @JvmField val provider70: li.c_2
    @JvmField val provider71: li.c_2
    @JvmField val provider72: li.c_2
    @JvmField val provider73: li.c_2
    @JvmField val provider74: li.c_2
    @JvmField val provider75: li.c_2
    @JvmField val provider76: li.c_2
    @JvmField val provider77: li.c_2
    @JvmField val provider78: li.c_2
    @JvmField val provider79: li.c_2
    @JvmField val provider80: li.c_2
    @JvmField val provider81: li.c_2
    @JvmField val provider82: li.c_2
    @JvmField val provider83: li.c_2
    @JvmField val provider84: li.c_2
    @JvmField val provider85: li.c_2
    @JvmField val provider86: li.c_2
    @JvmField val provider87: li.c_2
    @JvmField val provider88: li.c_2
    @JvmField val provider89: li.c_2
    @JvmField val provider90: li.c_2
    @JvmField val provider91: li.c_2
    @JvmField val provider92: li.c_2
    @JvmField val provider93: li.c_2
    @JvmField val provider94: li.c_2
    @JvmField val provider95: li.c_2
    @JvmField val provider96: li.c_2
    @JvmField val provider97: li.c_2
    @JvmField val provider98: li.c_2
    @JvmField val provider99: li.c_2
    @JvmField val provider100: li.c_2
    @JvmField val provider101: li.c_2
    @JvmField val provider102: li.c_2
    @JvmField val provider103: li.c_2
    @JvmField val provider104: li.c_2
    @JvmField val provider105: li.c_2
    @JvmField val provider106: li.c_2
    @JvmField val provider107: li.c_2
    @JvmField val provider108: li.c_2
    @JvmField val provider109: li.c_2
    @JvmField val provider110: li.c_2
    @JvmField val provider111: li.c_2
    @JvmField val provider112: li.c_2
    @JvmField val provider113: li.c_2
    @JvmField val provider114: li.c_2
    @JvmField val provider115: li.c_2
    @JvmField val provider116: li.c_2
    @JvmField val provider117: li.c_2
    @JvmField val provider118: li.c_2
    @JvmField val provider119: li.c_2
    @JvmField val provider120: li.c_2
    @JvmField val provider121: li.c_2
    @JvmField val provider122: li.c_2
    @JvmField val provider123: li.c_2
    @JvmField val provider124: li.c_2
    @JvmField val provider125: li.c_2
    @JvmField val provider126: li.c_2
    @JvmField val provider127: li.c_2
    @JvmField val provider128: li.c_2
    @JvmField val provider129: li.c_2
    @JvmField val provider130: li.c_2
    @JvmField val provider131: li.c_2
    @JvmField val provider132: li.c_2
    @JvmField val provider133: li.c_2
    @JvmField val provider134: li.c_2
    @JvmField val provider135: li.c_2
    @JvmField val provider136: li.c_2
    @JvmField val provider137: li.c_2
    @JvmField val provider138: li.c_2
    @JvmField val provider139: li.c_2
    @JvmField val provider140: li.c_2
    @JvmField val provider141: li.c_2
    @JvmField val provider142: li.c_2

    /**
     * Every provider is a val, so each must be assigned here; the order is not numeric. this is
     * passed out before construction finishes, so if creating a provider called get() on another
     * one, it could read a field that is still unassigned (null on the JVM).
     */
    init {
        // Calling li.a_2.a directly, as for indexes 4, 20, 37, 38, 109, 119, 121, 123, 124 and
        // 135, matches what lazyValue does.
        provider1 = li.a_2.a(ComponentProvider(this, 1))
        provider2 = CommonUtils.lazyValue(this, 2)
        provider3 = CommonUtils.lazyValue(this, 3)
        provider8 = CommonUtils.lazyValue(this, 8)
        provider14 = CommonUtils.lazyValue(this, 14)
        provider13 = CommonUtils.lazyValue(this, 13)
        provider15 = CommonUtils.lazyValue(this, 15)
        provider12 = CommonUtils.lazyValue(this, 12)
        provider11 = CommonUtils.lazyValue(this, 11)
        provider10 = CommonUtils.lazyValue(this, 10)
        provider9 = CommonUtils.lazyValue(this, 9)
        provider7 = CommonUtils.lazyValue(this, 7)
        provider6 = CommonUtils.lazyValue(this, 6)
        provider5 = CommonUtils.lazyValue(this, 5)
        provider4 = li.a_2.a(ComponentProvider(this, 4))
        provider18 = CommonUtils.lazyValue(this, 18)
        provider17 = CommonUtils.lazyValue(this, 17)
        provider16 = CommonUtils.lazyValue(this, 16)
        provider22 = CommonUtils.lazyValue(this, 22)
        provider23 = CommonUtils.lazyValue(this, 23)
        provider25 = CommonUtils.lazyValue(this, 25)
        provider24 = CommonUtils.lazyValue(this, 24)
        provider21 = CommonUtils.lazyValue(this, 21)
        provider30 = CommonUtils.lazyValue(this, 30)
        provider29 = CommonUtils.lazyValue(this, 29)
        provider28 = CommonUtils.lazyValue(this, 28)
        provider27 = CommonUtils.lazyValue(this, 27)
        provider26 = CommonUtils.lazyValue(this, 26)
        provider20 = li.a_2.a(ComponentProvider(this, 20))
        provider32 = CommonUtils.lazyValue(this, 32)
        provider31 = CommonUtils.lazyValue(this, 31)
        provider36 = CommonUtils.lazyValue(this, 36)
        provider35 = CommonUtils.lazyValue(this, 35)
        provider34 = CommonUtils.lazyValue(this, 34)
        provider37 = li.a_2.a(ComponentProvider(this, 37))
        provider33 = CommonUtils.lazyValue(this, 33)
        provider39 = CommonUtils.lazyValue(this, 39)
        provider41 = CommonUtils.lazyValue(this, 41)
        provider40 = CommonUtils.lazyValue(this, 40)
        provider42 = CommonUtils.lazyValue(this, 42)
        provider45 = CommonUtils.lazyValue(this, 45)
        provider44 = CommonUtils.lazyValue(this, 44)
        provider43 = CommonUtils.lazyValue(this, 43)
        provider38 = li.a_2.a(ComponentProvider(this, 38))
        provider47 = CommonUtils.lazyValue(this, 47)
        provider46 = CommonUtils.lazyValue(this, 46)
        provider19 = CommonUtils.lazyValue(this, 19)
        provider49 = CommonUtils.lazyValue(this, 49)
        provider48 = CommonUtils.lazyValue(this, 48)
        provider50 = CommonUtils.lazyValue(this, 50)
        provider51 = CommonUtils.lazyValue(this, 51)
        provider54 = CommonUtils.lazyValue(this, 54)
        provider56 = CommonUtils.lazyValue(this, 56)
        provider55 = CommonUtils.lazyValue(this, 55)
        provider57 = CommonUtils.lazyValue(this, 57)
        provider60 = CommonUtils.lazyValue(this, 60)
        provider59 = CommonUtils.lazyValue(this, 59)
        provider58 = CommonUtils.lazyValue(this, 58)
        provider63 = CommonUtils.lazyValue(this, 63)
        provider62 = CommonUtils.lazyValue(this, 62)
        provider61 = CommonUtils.lazyValue(this, 61)
        provider66 = CommonUtils.lazyValue(this, 66)
        provider65 = CommonUtils.lazyValue(this, 65)
        provider64 = CommonUtils.lazyValue(this, 64)
        provider69 = CommonUtils.lazyValue(this, 69)
        provider68 = CommonUtils.lazyValue(this, 68)
        provider67 = CommonUtils.lazyValue(this, 67)
        provider72 = CommonUtils.lazyValue(this, 72)
        provider71 = CommonUtils.lazyValue(this, 71)
        provider70 = CommonUtils.lazyValue(this, 70)
        provider75 = CommonUtils.lazyValue(this, 75)
        provider74 = CommonUtils.lazyValue(this, 74)
        provider73 = CommonUtils.lazyValue(this, 73)
        provider78 = CommonUtils.lazyValue(this, 78)
        provider77 = CommonUtils.lazyValue(this, 77)
        provider76 = CommonUtils.lazyValue(this, 76)
        provider81 = CommonUtils.lazyValue(this, 81)
        provider80 = CommonUtils.lazyValue(this, 80)
        provider79 = CommonUtils.lazyValue(this, 79)
        provider84 = CommonUtils.lazyValue(this, 84)
        provider83 = CommonUtils.lazyValue(this, 83)
        provider82 = CommonUtils.lazyValue(this, 82)
        provider87 = CommonUtils.lazyValue(this, 87)
        provider86 = CommonUtils.lazyValue(this, 86)
        provider85 = CommonUtils.lazyValue(this, 85)
        provider90 = CommonUtils.lazyValue(this, 90)
        provider89 = CommonUtils.lazyValue(this, 89)
        provider88 = CommonUtils.lazyValue(this, 88)
        provider53 = CommonUtils.lazyValue(this, 53)
        provider52 = CommonUtils.lazyValue(this, 52)
        provider91 = CommonUtils.lazyValue(this, 91)
        provider0 = CommonUtils.lazyValue(this, 0)
        // Indexes 93, 94 and 96 are wrapped with li.d_2.a rather than li.a_2.a; keep that when
        // reordering or adding entries.
        provider93 = li.d_2.a(ComponentProvider(this, 93))
        provider95 = CommonUtils.lazyValue(this, 95)
        provider94 = li.d_2.a(ComponentProvider(this, 94))
        provider98 = CommonUtils.lazyValue(this, 98)
        provider97 = CommonUtils.lazyValue(this, 97)
        provider99 = CommonUtils.lazyValue(this, 99)
        provider96 = li.d_2.a(ComponentProvider(this, 96))
        provider92 = CommonUtils.lazyValue(this, 92)
        provider101 = CommonUtils.lazyValue(this, 101)
        provider100 = CommonUtils.lazyValue(this, 100)
        provider102 = CommonUtils.lazyValue(this, 102)
        provider103 = CommonUtils.lazyValue(this, 103)
        provider105 = CommonUtils.lazyValue(this, 105)
        provider104 = CommonUtils.lazyValue(this, 104)
        provider106 = CommonUtils.lazyValue(this, 106)
        provider108 = CommonUtils.lazyValue(this, 108)
        provider109 = li.a_2.a(ComponentProvider(this, 109))
        provider110 = CommonUtils.lazyValue(this, 110)
        provider111 = CommonUtils.lazyValue(this, 111)
        provider113 = CommonUtils.lazyValue(this, 113)
        provider112 = CommonUtils.lazyValue(this, 112)
        provider107 = CommonUtils.lazyValue(this, 107)
        provider115 = CommonUtils.lazyValue(this, 115)
        provider116 = CommonUtils.lazyValue(this, 116)
        provider114 = CommonUtils.lazyValue(this, 114)
        provider118 = CommonUtils.lazyValue(this, 118)
        provider117 = CommonUtils.lazyValue(this, 117)
        provider119 = li.a_2.a(ComponentProvider(this, 119))
        provider120 = CommonUtils.lazyValue(this, 120)
        provider121 = li.a_2.a(ComponentProvider(this, 121))
        provider123 = li.a_2.a(ComponentProvider(this, 123))
        provider122 = CommonUtils.lazyValue(this, 122)
        provider124 = li.a_2.a(ComponentProvider(this, 124))
        provider126 = CommonUtils.lazyValue(this, 126)
        provider127 = CommonUtils.lazyValue(this, 127)
        provider125 = CommonUtils.lazyValue(this, 125)
        provider128 = CommonUtils.lazyValue(this, 128)
        provider130 = CommonUtils.lazyValue(this, 130)
        provider131 = CommonUtils.lazyValue(this, 131)
        provider129 = CommonUtils.lazyValue(this, 129)
        provider134 = CommonUtils.lazyValue(this, 134)
        provider133 = CommonUtils.lazyValue(this, 133)
        provider132 = CommonUtils.lazyValue(this, 132)
        provider136 = CommonUtils.lazyValue(this, 136)
        provider135 = li.a_2.a(ComponentProvider(this, 135))
        provider137 = CommonUtils.lazyValue(this, 137)
        provider138 = CommonUtils.lazyValue(this, 138)
        provider139 = CommonUtils.lazyValue(this, 139)
        provider141 = CommonUtils.lazyValue(this, 141)
        provider140 = CommonUtils.lazyValue(this, 140)
        provider142 = CommonUtils.lazyValue(this, 142)
    }

    /*
     * The names under which the graph's readers (ComponentProvider, ComponentSwitchingProvider,
     * ServiceProviders, WiivaApplication, FiscalWorkerFactory and the injecting services and
     * fragments) take the providers above. Each index is the binding that ComponentProvider builds
     * for it; where a reader takes the value without a cast, the provider carries its type. They
     * are declared after init, so each holds the provider assigned there.
     */
    @JvmField val applicationContextModule: ji.a_2 = module

    @Suppress("UNCHECKED_CAST")
    @JvmField val appInitializerProvider = provider0 as javax.inject.Provider<AppInitializer>
    @Suppress("UNCHECKED_CAST")
    @JvmField val preferencesRepository = provider1 as javax.inject.Provider<app.prinezo.api.PrinezoApi2>
    @JvmField val preferencesRemoteSource: li.c_2 = provider2
    @JvmField val appDatabase: li.c_2 = provider3
    @JvmField val networkDependencies: li.c_2 = provider4
    @JvmField val advanced: li.c_2 = provider4
    @JvmField val apiFactory: li.c_2 = provider5
    @JvmField val secureRetrofitFactoryAlt: li.c_2 = provider6
    @JvmField val secureClientFactoryAlt: li.c_2 = provider7
    @JvmField val loggingInterceptor: li.c_2 = provider8
    @JvmField val connectivityInterceptor: li.c_2 = provider9
    @JvmField val connectivityManager: li.c_2 = provider10
    @JvmField val connectivityChecker: li.c_2 = provider10
    @JvmField val healthCheckServiceFactory: li.c_2 = provider11
    @JvmField val secureRetrofitFactory: li.c_2 = provider12
    @JvmField val secureClientFactory: li.c_2 = provider13
    @JvmField val certificateManager: li.c_2 = provider14
    @JvmField val moshi: li.c_2 = provider15
    @JvmField val publicFiscalGatewayService: li.c_2 = provider16
    @JvmField val retrofit: li.c_2 = provider17
    @JvmField val regularClient: li.c_2 = provider18
    @JvmField val integrationBgService: li.c_2 = provider19
    @JvmField val integrationRepository: li.c_2 = provider20
    @JvmField val salesIntellectApacheService: li.c_2 = provider21
    @JvmField val apacheHttpClient: li.c_2 = provider22
    @JvmField val salesIntellectBaseUrl: li.c_2 = provider23
    @JvmField val salesIntellectServiceFactory: li.c_2 = provider24
    @JvmField val salesIntellectTokenManager: li.c_2 = provider25
    @JvmField val valsaliaService: li.c_2 = provider26
    @JvmField val valsaliaRetrofit: li.c_2 = provider27
    @JvmField val okHttpClient: li.c_2 = provider28
    @JvmField val valsaliaTokenInterceptor: li.c_2 = provider29
    @JvmField val valsaliaTokenManager: li.c_2 = provider30
    @JvmField val purchaseSync: li.c_2 = provider31
    @JvmField val notificationRemoteSource: li.c_2 = provider32
    @JvmField val taxCodeResolver: li.c_2 = provider33
    @JvmField val hsCodeRepository: li.c_2 = provider34
    @JvmField val profileRemoteSource: li.c_2 = provider35
    @JvmField val hsCodeDatabase: li.c_2 = provider36
    @JvmField val prinezoDayApi: li.c_2 = provider37
    @JvmField val database: li.c_2 = provider37
    @JvmField val receiptRepository: li.c_2 = provider38
    @JvmField val receiptDao: li.c_2 = provider39
    @JvmField val syncStatusDao: li.c_2 = provider39
    @JvmField val sequenceIncrementer: li.c_2 = provider40
    @JvmField val cursorSequenceDao: li.c_2 = provider41
    @Suppress("UNCHECKED_CAST")
    @JvmField val syncMarker2 = provider42 as javax.inject.Provider<app.sync.SyncMarker2>
    @Suppress("UNCHECKED_CAST")
    @JvmField val receiptSyncRepository = provider43 as javax.inject.Provider<app.sync.ReceiptSyncRepository>
    @Suppress("UNCHECKED_CAST")
    @JvmField val supabaseClient = provider44 as javax.inject.Provider<io.github.jan.supabase.SupabaseClient>
    @JvmField val contextHolder2: li.c_2 = provider45
    @JvmField val featureEntitlementRepository: li.c_2 = provider46
    @JvmField val billingRepository: li.c_2 = provider47
    @JvmField val simple: li.c_2 = provider47
    @JvmField val receiptStatusMapper: li.c_2 = provider48
    @JvmField val profileSyncWorker: li.c_2 = provider49
    @Suppress("UNCHECKED_CAST")
    @JvmField val notificationService = provider50 as javax.inject.Provider<app.fiscal3.NotificationService>
    @JvmField val fiscalDayScheduler: li.c_2 = provider51
    // WiivaApplication takes this binding only to create it.
    @JvmField val fiscalDayProvider: li.c_2 = provider51
    @JvmField val supabaseRealtimeManager: li.c_2 = provider52
    @JvmField val cloudSyncService: li.c_2 = provider53
    @JvmField val sessionRemoteSource: li.c_2 = provider54
    @Suppress("UNCHECKED_CAST")
    @JvmField val conflictResolver = provider55 as javax.inject.Provider<app.sync.ConflictResolver>
    @JvmField val conflictDao: li.c_2 = provider56
    @JvmField val itemSyncRepository: li.c_2 = provider59
    @JvmField val receiptRemoteSource: li.c_2 = provider60
    @JvmField val purchaseReceiptSyncRepository: li.c_2 = provider62
    @JvmField val approvalStatusRepository: li.c_2 = provider63
    @JvmField val categorySyncRepository: li.c_2 = provider65
    @JvmField val tagSyncWorker: li.c_2 = provider66
    @JvmField val exchangeRateSyncRepository: li.c_2 = provider68
    @JvmField val sessionSyncWorker: li.c_2 = provider69
    @JvmField val customerSyncRepository: li.c_2 = provider71
    @JvmField val userRemoteSource: li.c_2 = provider72
    @JvmField val cashierSyncRepository: li.c_2 = provider74
    @JvmField val goalRemoteSource: li.c_2 = provider75
    @JvmField val credentialSyncRepository: li.c_2 = provider77
    @JvmField val reminderSyncWorker: li.c_2 = provider78
    @JvmField val balanceAccountSyncRepository: li.c_2 = provider80
    @JvmField val categorySyncWorker: li.c_2 = provider81
    @JvmField val balanceTransactionSyncRepository: li.c_2 = provider83
    @JvmField val budgetSyncWorker: li.c_2 = provider84
    @JvmField val accountSyncRepository: li.c_2 = provider86
    @JvmField val expenseSyncWorker: li.c_2 = provider87
    @JvmField val journalEntrySyncRepository: li.c_2 = provider89
    @JvmField val transactionSyncWorker: li.c_2 = provider90
    @Suppress("UNCHECKED_CAST")
    @JvmField val syncNotifier = provider91 as javax.inject.Provider<app.sync.SyncNotifier>
    @Suppress("UNCHECKED_CAST")
    @JvmField val fiscalWorkerFactoryProvider = provider92 as javax.inject.Provider<app.fiscal.FiscalWorkerFactory>
    @JvmField val autoCloseFiscalDayWorkerFactory: li.c_2 = provider93
    @JvmField val outboxSyncWorkerFactory: li.c_2 = provider94
    @Suppress("UNCHECKED_CAST")
    @JvmField val syncMarker = provider95 as javax.inject.Provider<app.sync.SyncMarker>
    @JvmField val printEventSyncWorkerFactory: li.c_2 = provider96
    @Suppress("UNCHECKED_CAST")
    @JvmField val marker = provider97 as javax.inject.Provider<app.bridge3.Marker>
    @JvmField val printEventDatabase: li.c_2 = provider98
    @Suppress("UNCHECKED_CAST")
    @JvmField val bridgeSettingsRepository = provider99 as javax.inject.Provider<app.bridge3.BridgeSettingsRepository>
    @JvmField val bridgeSettingsProvider = bridgeSettingsRepository
    @JvmField val bridgeSettingsRepositoryProvider = bridgeSettingsRepository
    @Suppress("UNCHECKED_CAST")
    @JvmField val pushNotificationProvider = provider100 as javax.inject.Provider<app.repository.PushNotificationRepository>
    @JvmField val firebaseMessaging: li.c_2 = provider101
    @JvmField val fiscalCoordinator: li.c_2 = provider102
    // The one binding that no reader names; the pipeline's logger is left to it.
    @JvmField val logger: li.c_2 = provider103
    @JvmField val cashierSessionManager: li.c_2 = provider104
    @JvmField val prinezoSessionStore: li.c_2 = provider105
    @JvmField val prinezoCashierApi: li.c_2 = provider105
    @Suppress("UNCHECKED_CAST")
    @JvmField val userRepository = provider106 as javax.inject.Provider<app.repository.SupabaseUserRepository>
    @JvmField val supabaseUserRepository = userRepository
    @JvmField val receiptSubmitter: li.c_2 = provider107
    @JvmField val prinezoApi: li.c_2 = provider108
    @JvmField val receiptSigner: li.c_2 = provider109
    @JvmField val receiptValidator: li.c_2 = provider110
    @JvmField val networkHelper: li.c_2 = provider111
    @JvmField val receiptAnalytics: li.c_2 = provider112
    @JvmField val firebaseAnalytics: li.c_2 = provider113
    // ReceiptAnalytics is built from FirebaseAnalytics (index 112), and so are the receipt
    // pipeline's ReceiptAnalytics and its analytics argument, which ServiceProviders reads under
    // this name. HandleAuthenticationUseCase takes the settings store (preferencesRepository) instead.
    @JvmField val settingsManager: li.c_2 = provider113
    @JvmField val customerBalanceService: li.c_2 = provider114
    @JvmField val balanceTransactionArchiveDao: li.c_2 = provider115
    @JvmField val invoiceSyncWorker: li.c_2 = provider116
    @JvmField val orderRepository: li.c_2 = provider117
    @JvmField val exportContinuation: li.c_2 = provider118
    @JvmField val categoryRepository: li.c_2 = provider119
    @JvmField val orgRepository: li.c_2 = provider120
    @JvmField val itemRepository: li.c_2 = provider121
    @JvmField val currencyConverter: li.c_2 = provider122
    @JvmField val exchangeRateRepository: li.c_2 = provider123
    @JvmField val currencyRepository: li.c_2 = provider124
    @JvmField val handleCreditNoteUseCase: li.c_2 = provider125
    @JvmField val creditNoteValidator: li.c_2 = provider126
    @JvmField val creditNoteSubmitter: li.c_2 = provider127
    @JvmField val customerRepository: li.c_2 = provider128
    @JvmField val handleDebitNoteUseCase: li.c_2 = provider129
    @JvmField val debitNoteValidator: li.c_2 = provider130
    @JvmField val debitNoteSubmitter: li.c_2 = provider131
    @JvmField val openFoodFactsHolder: li.c_2 = provider132
    @JvmField val openFoodFactsService: li.c_2 = provider133
    @JvmField val openFoodFactsRetrofit: li.c_2 = provider134
    @JvmField val daoHolder: li.c_2 = provider135
    @JvmField val shoppingListRemoteSource: li.c_2 = provider136
    @JvmField val pdfQrCodeExtractor: li.c_2 = provider137
    @JvmField val printStore: li.c_2 = provider138
    @JvmField val bridgeClientProvider: li.c_2 = provider138
    @JvmField val purchaseReceiptRepository: li.c_2 = provider139
    @JvmField val urlFetchHolder: li.c_2 = provider140
    @JvmField val receiptFetcher: li.c_2 = provider141
    @JvmField val dataSource: li.c_2 = provider142

    /**
     * Each createSyncWorker call builds a new OpenFiscalDayUseCase, so this use case and the one
     * inside createReportUseCase are separate instances.
     */
    fun createKqUseCase(): continuation.AutoCloseFiscalDayUseCase {
        return continuation.AutoCloseFiscalDayUseCase(
            createReportUseCase(),
            createSyncWorker(),
            provider1.get() as app.prinezo.api.PrinezoApi2
        )
    }

    /**
     * The casts are checked only at run time. A provider registered under the wrong index fails
     * with ClassCastException when this factory runs, not during init.
     */
    fun createReportUseCase(): usecase.CloseFiscalDayUseCase {
        return usecase.CloseFiscalDayUseCase(
            provider37.get() as app.prinezo.api.PrinezoDayApi,
            provider4.get() as app.repository.NetworkDependencies,
            provider1.get() as app.prinezo.api.PrinezoApi2,
            provider48.get() as app.repository.FiscalCounterRepository,
            createSyncWorker()
        )
    }

    fun createBackupStore(): app.dispatch3.MultiModeHolder {
        return app.dispatch3.MultiModeHolder(
            provider37.get() as app.prinezo.api.PrinezoDayApi,
            provider1.get() as app.prinezo.api.PrinezoApi2
        )
    }

    /**
     * The device config store that TaxCodeResolver and the Valsalia receipt mapper take: the same
     * store as the kind 0 holder of createBackupStore, under its own class.
     */
    fun deviceConfigRepository(): app.deviceconfig.DeviceConfigRepository {
        return app.deviceconfig.DeviceConfigRepository(
            provider37.get() as app.prinezo.api.PrinezoDayApi,
            provider1.get() as app.prinezo.api.PrinezoApi2
        )
    }

    fun createSyncWorker(): app.fiscal4.OpenFiscalDayUseCase {
        return app.fiscal4.OpenFiscalDayUseCase(
            provider37.get() as app.prinezo.api.PrinezoDayApi,
            provider1.get() as app.prinezo.api.PrinezoApi2,
            0
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun createTableMap(): Map<String, app.sync.PageStore> {
        // Must match the twelve v() registrations below; change both together when adding or
        // removing a table.
        val expectedSize = 12
        
        pl.h0_2.b(expectedSize, "expectedSize")
        
        val builder = a10.b_2(expectedSize, 9)
        
        // Register table stores - maps table names to their PageStore instances
        builder.v("receipt", provider57.get() as app.sync.PageStore)
        builder.v("item", provider58.get() as app.sync.PageStore)
        builder.v("purchase_receipt", provider61.get() as app.sync.PageStore)
        builder.v("category", provider64.get() as app.sync.PageStore)
        builder.v("exchange_rate", provider67.get() as app.sync.PageStore)
        builder.v("customer", provider70.get() as app.sync.PageStore)
        builder.v("cashier", provider73.get() as app.sync.PageStore)
        builder.v("credential", provider76.get() as app.sync.PageStore)
        builder.v("balance_account", provider79.get() as app.sync.PageStore)
        builder.v("balance_transaction", provider82.get() as app.sync.PageStore)
        builder.v("account", provider85.get() as app.sync.PageStore)
        builder.v("journal_entry", provider88.get() as app.sync.PageStore)
        
        // Every store has already been resolved through get() while building the map, not on a
        // later lookup by table name.
        return builder.f() as Map<String, app.sync.PageStore>
    }

    /**
     * The saved selection wins, device detection comes next, and the default comes last. A saved
     * "standard" gives the same type as the default, so it also overrides device detection.
     */
    fun createPrinter(): app.fiscal2.FiscalReceiptSubmitter {
        val context = module.a
        val preferencesRepo = provider1.get() as app.prinezo.api.PrinezoApi2
        val receiptRepo = provider38.get() as app.prinezo.api.ReceiptRepository
        // Only the services built with ReceiptSupport or the first named service receive this
        // receiptPrinter; the device-specific ones do not.
        val receiptPrinter = app.receipt3.ReceiptPrinter(8, 0.toByte())
        
        val printerScope = app.network.SuspendAction(preferencesRepo, null, 2)

        // Reads the selected printer type synchronously
        val selected = kotlinx.coroutines.runBlocking(yk.i_2.i) { printerScope(this) } as String?

        return when {
            // A null or unrecognised selection falls through to the device checks.
            selected == "goojprt_pt210" -> {
                app.printer2.GoojprtPrintService(
                    context,
                    receiptPrinter,
                    preferencesRepo,
                    receiptRepo
                )
            }
            selected == "standard" -> {
                app.receipt.mapping2.ReceiptSupport(
                    context,
                    receiptPrinter,
                    preferencesRepo,
                    receiptRepo
                )
            }
            // Matching ignores case. This branch also accepts a model that contains the name,
            // while the next branch checks only manufacturer and brand.
            Build.MANUFACTURER.equals("SUNMI", true) ||
            Build.MODEL.contains("SUNMI", true) ||
            Build.BRAND.equals("SUNMI", true) -> {
                app.printer.ReceiptPrinter(
                    context,
                    preferencesRepo,
                    receiptRepo
                )
            }
            Build.MANUFACTURER.equals("alps", true) ||
            Build.BRAND.equals("alps", true) -> {
                alps.printer.AlpsPrintService(
                    context,
                    preferencesRepo,
                    receiptRepo
                )
            }
            else -> {
                app.receipt.mapping2.ReceiptSupport(
                    context,
                    receiptPrinter,
                    preferencesRepo,
                    receiptRepo
                )
            }
        }
    }

    /*
     * Factories that readers call under other names: the auto-close use case, which AppInitializer
     * and FiscalCoordinator take, and the printer that createPrinter picks. A print-receipt use
     * case (MultiModeHolder kind 28) is built from that printer and the device-config store of
     * createBackupStore.
     */
    fun createFiscalUseCase(): continuation.AutoCloseFiscalDayUseCase = createKqUseCase()

    fun createAutoCloseFiscalDayUseCase(): continuation.AutoCloseFiscalDayUseCase = createKqUseCase()

    fun fiscalReceiptSubmitter(): app.fiscal2.FiscalReceiptSubmitter = createPrinter()

    fun authDataStore(): app.fiscal2.FiscalReceiptSubmitter = createPrinter()

    fun printerManager(): app.fiscal2.FiscalReceiptSubmitter = createPrinter()

    fun printSettings(): app.dispatch3.MultiModeHolder = createBackupStore()

    /** No module binds @DisableFragmentGetContextFix, so the set is empty and the fix stays on. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    override fun retainedComponentBuilder(): dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder =
        ServiceModuleBuilder(this)

    override fun serviceComponentBuilder(): dagger.hilt.android.internal.builders.ServiceComponentBuilder =
        ApiComponentBuilder(this)

    override fun injectBootReceiver(receiver: net.lorsavia.zw.wiiva.data.receiver.BootReceiver) {
        receiver.autoCloseUseCase = fiscalDayScheduler.get() as app.fiscal.FiscalDayScheduler
        receiver.autoCloseScheduler = bridgeSettingsRepository.get()
    }

    override fun injectNotificationActionReceiver(receiver: net.lorsavia.zw.wiiva.data.receiver.NotificationActionReceiver) {
        receiver.closeFiscalDayUseCase = createReportUseCase()
        receiver.autoCloseScheduler = fiscalDayScheduler.get() as app.fiscal.FiscalDayScheduler
        receiver.notificationService = notificationService.get()
    }
}
