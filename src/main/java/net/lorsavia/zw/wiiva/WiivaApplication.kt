package net.lorsavia.zw.wiiva

import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.work.Configuration
import app.bridge3.BridgeSettingsRepository
import app.init.AppComponentSupplier
import app.fiscal.FiscalWorkerFactory
import ii.f_2
import app.init.AppComponents
import app.init.AppInitializer
import initialization.ApplicationInjector
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.data.printer.bridge.BridgePrintService
import app.notification.UniversalHandler

class WiivaApplication : Application(), r8.b_2, ki.b_2 {

    private val componentLazy = f_2(AppComponentSupplier(this))
    /**
     * SupervisorJob keeps one failed child from cancelling the scope and its other children.
     * Dispatchers.IO keeps the startup work below off the main thread.
     */
    private val appScope = CoroutineScope(
        SupervisorJob() +
            Dispatchers.IO +
            CoroutineName("AppInitializer")
    )

    private lateinit var localRepository: AppInitializer
    override fun b(): Any = componentLazy.b()

    /**
     * WorkManager is set up on demand, after onCreate has injected receiptSyncer, and builds its
     * workers through that factory.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(receiptSyncer).build()

    private lateinit var subscribeToTopicUseCase: UniversalHandler
    private lateinit var receiptSyncer: FiscalWorkerFactory
    private lateinit var bridgePreferences: BridgeSettingsRepository

    /**
     * Guards the injection so it runs once. It is set only from onCreate, which runs on the main
     * thread.
     */
    private var initialized = false
    override fun onCreate() {
        // Initialize Firebase (before the components: the push provider asks for FirebaseMessaging)
        try {
            bf.g_2.e(this)
            Log.d("FiscalPosApplication", "Firebase initialized successfully")
        } catch (e: Exception) {
            Log.e("FiscalPosApplication", "Failed to initialize Firebase", e)
        }

        // Must run before the launch below, which reads the lateinit fields this assigns.
        initComponents()

        // Each step runs in its own coroutine and catches its own exceptions. A topic
        // subscription completes only once the network is up, so the print bridge (which serves
        // the LAN) does not wait for it.
        appScope.launch {
            // Initialize push notifications and subscribe to topics
            initPushNotifications(this@WiivaApplication)
        }
        appScope.launch {
            // Start print bridge if enabled and auto-start is on
            startPrintBridge(this@WiivaApplication)
        }

        // The start-up work of the dependency graph (device UUID, billing, certificates, pending
        // sync, auto-close, Realtime and the network callback) runs beside the steps above, so a
        // slow server holds back neither the push topics nor the print bridge.
        appScope.launch {
            localRepository.initialize()
        }
    }

    // Injects the dependencies once, then runs Application.onCreate()
    private fun initComponents() {
        if (!initialized) {
            initialized = true
            ((componentLazy.b() as ApplicationInjector) as AppComponents).run {
                localRepository = appInitializerProvider.get()
                // Called only to obtain the instance; the returned value is not kept.
                fiscalDayProvider.get()
                receiptSyncer = fiscalWorkerFactoryProvider.get()
                pushNotificationProvider.get().let { pushRepository ->
                    subscribeToTopicUseCase = UniversalHandler(pushRepository)
                }
                bridgePreferences = bridgeSettingsProvider.get()
            }
        }
        // Runs on every call, after the fields are set, even when injection was skipped.
        super.onCreate()
    }

    override fun onTerminate() {
        super.onTerminate()
        appScope.cancel()
    }

    companion object {

        /**
         * Initialize push notifications and subscribe to topics.
         */
        private suspend fun initPushNotifications(application: WiivaApplication) {
            try {
                Log.d("FiscalPosApplication", "Initializing push notifications...")

                val result = application.subscribeToTopicUseCase.subscribeToDefaultTopics()

                if (result.isSuccess) {
                    Log.d("FiscalPosApplication", "Successfully subscribed to push notification topics")
                } else {
                    Log.e("FiscalPosApplication", "Failed to subscribe to push notification topics", result.exceptionOrNull())
                }
            } catch (e: Exception) {
                Log.e("FiscalPosApplication", "Error initializing push notifications", e)
            }
        }

        /**
         * Start the print bridge service if enabled and auto-start is configured.
         */
        private suspend fun startPrintBridge(application: WiivaApplication) {
            try {
                val settings = application.bridgePreferences.loadSettings()

                // Both flags are required; otherwise nothing is started or logged.
                if (settings.enabled && settings.isAutoStartEnabled()) {
                    BridgePrintService.INITIAL_STATE

                    // Start the service
                    val intent = Intent(application, BridgePrintService::class.java)
                    // Android requires the started service to call startForeground soon after, or
                    // the system stops it.
                    application.startForegroundService(intent)

                    Log.d("FiscalPosApplication", "Print bridge started on app launch")
                }
            } catch (e: Exception) {
                Log.e("FiscalPosApplication", "Failed to start print bridge", e)
            }
        }
    }
}
