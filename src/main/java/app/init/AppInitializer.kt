/*
 * Runs the app's startup sequence when initialize is called. In order, it checks stored
 * credentials, starts billing, refreshes the server certificate, and verifies or reissues the
 * device certificate. It then starts fiscal sync, the missed auto-close check, auto-close
 * scheduling, periodic outbox work, realtime sync, a network callback and integration watching.
 * The suspending steps run in order on the caller's coroutine. Cloud sync, realtime sync and
 * integration watching are launched into a scope this class owns, so initialize can return before
 * they finish. Most helpers log and swallow their own failures, so one failed step does not stop
 * those after it.
 */
package app.init

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.balance.FiscalNotificationService
import app.certificates.CertificateManager
import app.certificates.ServerCertificateSource
import app.certificates.Success
import app.dispatch3.MultiModeHolder
import app.fiscal.FiscalDayScheduler
import app.fiscal3.CloudSyncService
import app.fiscal3.NotificationService
import app.integration.IntegrationBgService
import app.valsalia.mapping.AppConfig
import app.sync.SyncNotifier
import app.prinezo.api.BillingRepository
import app.prinezo.api.PrinezoApi2
import continuation.AutoCloseFiscalDayUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import net.lorsavia.zw.wiiva.data.remote.supabase.sync.SupabaseRealtimeManager
import java.io.ByteArrayInputStream
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import net.lorsavia.zw.wiiva.data.worker.OutboxSyncWorker

/**
 * The constructor only stores its collaborators; no startup work happens until initialize is
 * called.
 */
class AppInitializer(
    private val context: Context,
    private val preferencesRepository: PrinezoApi2,
    internal val deviceRepository: AppConfig,
    internal val keyValueStore: ServerCertificateSource,
    internal val certificateManager: CertificateManager,
    private val integrationBackgroundService: IntegrationBgService,
    private val deviceIdProvider: AutoCloseFiscalDayUseCase,
    private val notificationService: NotificationService,
    private val fiscalDayScheduler: FiscalDayScheduler,
    internal val supabaseRealtimeManager: SupabaseRealtimeManager,
    internal val syncNotificationManager: SyncNotifier,
    private val billingRepository: BillingRepository,
    internal val cloudSyncService: CloudSyncService
) {
    
    /**
     * Coroutines launched here are not children of whoever calls initialize, so they keep running
     * after it returns and are not cancelled with it. Every block launched into this scope catches
     * Exception itself, so a failure in one does not cancel this plain Job and its other children.
     */
    private val scope = CoroutineScope(Dispatchers.Default + Job())
    
    /**
     * Calls that have no try of their own fall to the outer catch, which logs and skips every
     * later step. These include validateCredentials, readServerCertificate, loadReceipts,
     * readDeviceCertificate, checkDeviceActivation and getOrganisationId.
     */
    suspend fun initialize() {
        try {
            Log.d("AppInitializer", "🚀 Starting application initialization...")
            
            // 1. Ensure device UUID is set
            Log.d("AppInitializer", "Ensuring device UUID is set...")
            // The result is only logged; nothing later in this method reads it.
            val device1 = preferencesRepository.validateCredentials()
            Log.d("AppInitializer", "Device UUID: $device1")
            
            // 2. Initialize billing
            try {
                billingRepository.initialize()
                Log.d("AppInitializer", "Billing repository initialized")
            } catch (e: Exception) {
                Log.e("AppInitializer", "Failed to initialize billing", e)
            }
            
            // 3. Sync server certificate
            val cert = certificateManager.readServerCertificate()
            // The fetch below runs only when a server certificate is already stored; with none
            // stored, this step is skipped entirely.
            if (cert != null) {
                initServerCertificate()
            }
            
            // 4. Check device certificate (only if device is activated)
            val receipt = preferencesRepository.loadReceipts()
            // The device certificate store is read only when loadReceipts returns true; otherwise
            // deviceCert is null without any read.
            val deviceCert = if (receipt) {
                certificateManager.readDeviceCertificate()
            } else {
                null
            }

            // Example: loadReceipts returns true but no device certificate is stored, so
            // deviceCert is null and the activation checks are skipped. When both are present,
            // checkDeviceActivation reads the certificate again itself rather than using
            // deviceCert.
            if (!receipt || deviceCert == null) {
                Log.d("AppInitializer", "📱 Device not activated - skipping device certificate initialization")
            } else {
                checkDeviceActivation()
            }
            
            // 5. Sync pending fiscal data via CloudSyncService
            scope.launch {
                // Launched so initialize does not wait for syncAll; it runs concurrently with the
                // auto-close checks that follow.
                try {
                    cloudSyncService.syncAll()
                } catch (e: Exception) {
                    Log.e("AppInitializer", "Failed to sync pending data on startup", e)
                }
            }

            // 6. Check for missed auto-close
            checkMissedAutoClose()

            // 7. Ensure auto-close is scheduled
            ensureAutoCloseScheduled()

            // 7b. Push the outbox whenever a network is up; entries that failed are retried on
            // the next run
            scheduleOutboxSync()
            
            // Logged even when scheduleOutboxSync has caught and logged a failure, since that
            // helper never rethrows.
            Log.d("AppInitializer", "Sync workers scheduled")
            
            // 8. Initialize Supabase Realtime sync
            // Only connect if an organisation has been configured.
            val supabaseOrgId = preferencesRepository.getOrganisationId()
            // A null organisation id skips subscribing, pulling and the sync notifications.
            if (supabaseOrgId != null) {
                scope.launch {
                    try {
                        Log.d("AppInitializer", "🔄 Connecting to Supabase Realtime...")

                        // Start real-time sync first (subscribe to changes)
                        supabaseRealtimeManager.startRealtimeSync(supabaseOrgId)

                        // Pull any data that Supabase already has, even if its name
                        // doesn't match the local default.
                        val pullResult = supabaseRealtimeManager.pullFromPostgres(
                            organizationId = supabaseOrgId,
                            matchDefaultName = false
                        )

                        // A failed pull only logs a warning; the status read and notification
                        // below still run.
                        if (pullResult.success) {
                            Log.d("AppInitializer", "Pulled from Supabase: ${pullResult.itemsSynced} items")
                        } else {
                            Log.w("AppInitializer", "Initial pull from Supabase failed: ${pullResult.error}")
                        }

                        // Then check sync status and notify user if needed
                        val syncStatus = supabaseRealtimeManager.realtimeStatus
                            .value
                        // The status is one read of the current value taken after the pull, not a
                        // subscription, so later status changes are not reported from here.
                        syncNotificationManager.notifySyncResult(syncStatus, supabaseOrgId)

                        Log.d("AppInitializer", "✅ Supabase Realtime connected")
                    } catch (e: Exception) {
                        Log.e("AppInitializer", "Failed to connect to Supabase Realtime", e)
                        // Any exception from subscribing, pulling or notifying ends the block here
                        // and is passed on with the same organisation id.
                        syncNotificationManager.notifyConnectionFailure(e, supabaseOrgId)
                    }
                }
            } else {
                Log.d("AppInitializer", "No organisation configured - skipping Realtime sync")
            }

            // 9. Register network callback
            registerNetworkCallback2()

            // 10. Import from the active integrations now, and again whenever an integration is
            // set up, enabled or disabled
            scope.launch {
                try {
                    // Once watchIntegrations throws, the failure is logged and nothing restarts
                    // it.
                    integrationBackgroundService.watchIntegrations()
                } catch (e: Exception) {
                    Log.e("AppInitializer", "Integration imports stopped", e)
                }
            }
            
            // Reached once the in-order steps are done; the launched sync and watcher coroutines
            // may still be running.
            Log.d("AppInitializer", "✅ Application initialization completed successfully")
            
        } catch (e: Exception) {
            Log.e("AppInitializer", "❌ Application initialization failed", e)
        }
    }
    
    /**
     * Decides whether to issue a new device certificate or keep the stored one. It issues one when
     * isCertificateValid is false, when the stored PEM is missing, unparsable or outside its
     * validity period, or when verifyCertKeyPair fails. The thumbprint is logged only when every
     * check passes. Its calls outside the parsing try are unguarded, so their exceptions reach
     * initialize's outer catch.
     */
    private suspend fun checkDeviceActivation() {
        val activationRepo = preferencesRepository
        val deviceId = activationRepo.clearHistory()
        val serialNo = preferencesRepository.resetDevice()
        
        // Both values must be non-null; a device flagged as activated but missing either gets only
        // a warning and no certificate work.
        if (deviceId != null && serialNo != null) {
            Log.d("AppInitializer", "📱 Device activated - ID: $deviceId, Serial: $serialNo")
            
            if (!certificateManager.isCertificateValid()) {
                Log.d("AppInitializer", "🔑 No device certificate found - issuing new certificate")
                issueDeviceCertificate(deviceId, serialNo)
            } else {
                // Parse the stored device certificate and check its validity period
                val notExpired = try {
                    val pem = certificateManager.readDeviceCertificate()
                    if (pem != null) {
                        // The pemToDer bytes are parsed as X.509. checkValidity throws when the
                        // current time lies outside the certificate's notBefore to notAfter
                        // window, for example when notAfter was yesterday.
                        val bytes = CertificateManager.pemToDer(pem)
                        val certificate: Certificate = CertificateFactory.getInstance("X.509")
                            .generateCertificate(ByteArrayInputStream(bytes))
                        (certificate as X509Certificate).checkValidity()
                        true
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    Log.e("CertificateManager", "Certificate validation failed", e)
                    // Any exception here, whether from conversion, parsing, the cast or the
                    // validity check, counts as expired and leads to reissuing.
                    false
                }

                // Expiry is checked before the key-pair match, so an expired certificate is
                // reissued without calling verifyCertKeyPair.
                if (!notExpired) {
                    Log.d("AppInitializer", "🔄 Device certificate expired - renewing certificate")
                    issueDeviceCertificate(deviceId, serialNo)
                } else if (!certificateManager.verifyCertKeyPair()) {
                    Log.w("AppInitializer", "⚠️ Certificate and key pair mismatch - re-issuing certificate")
                    issueDeviceCertificate(deviceId, serialNo)
                } else {
                    Log.d("AppInitializer", "✅ Device certificate is valid")

                    val thumbprint = certificateManager.getCertificateThumbprint()
                    if (thumbprint != null) {
                        Log.d("AppInitializer", "🆔 Certificate thumbprint: $thumbprint")
                    }
                }
            }
        } else {
            Log.w("AppInitializer", "⚠️ Device marked as activated but missing credentials (ID: $deviceId, Serial: $serialNo)")
        }
    }
    
    private suspend fun initServerCertificate() {
        Log.d("AppInitializer", "🔐 Initializing server certificate...")
        try {
            // After 30 000 ms withTimeout cancels the fetch and throws
            // TimeoutCancellationException. That exception must be caught before Exception because
            // it is a subclass of it.
            withTimeout(30_000) {
                AppInitCoroutine(this@AppInitializer, 1).fetchServerCertificate()
            }
        } catch (e: TimeoutCancellationException) {
            Log.e("AppInitializer", "⏰ Server certificate fetch timed out after 30000ms")
            Log.e("AppInitializer", "This may indicate network connectivity issues or server problems")
        } catch (e: Exception) {
            Log.e("AppInitializer", "💥 Server certificate initialization failed with exception", e)
        }
    }
    
    /**
     * Issue device certificate for activated devices
     */
    private suspend fun issueDeviceCertificate(deviceId: Int, serialNo: String) {
        Log.d("AppInitializer", "🔐 Issuing device certificate...")
        try {
            // The 45 000 ms limit covers both the certificate request and the thumbprint read
            // after it.
            withTimeout(45_000) {
                // Only a result of type Success counts; any other returned type takes the failure
                // branch without an exception.
                val success = deviceRepository.requestCertificate(deviceId, serialNo) is Success
                if (success) {
                    Log.d("AppInitializer", "✅ Device certificate issued successfully")
                    certificateManager.getCertificateThumbprint()
                        ?.let { thumbprint ->
                            Log.d("AppInitializer", "🆔 Certificate thumbprint: $thumbprint")
                        }
                } else {
                    Log.e("AppInitializer", "❌ Device certificate issuance failed")
                    // isCertificateValid is queried again only to add its value to this log line.
                    Log.e("AppInitializer", "Device certificate ensure returned false (activated: ${certificateManager.isCertificateValid()})")
                }
            }
        } catch (e: TimeoutCancellationException) {
            Log.e("AppInitializer", "⏰ Certificate issuance timed out after 45000ms")
        } catch (e: Exception) {
            Log.e("AppInitializer", "💥 Certificate issuance failed with exception", e)
        }
    }
    
    private fun registerNetworkCallback2() {
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            
            val networkRequest = android.net.NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

            // The callback only logs each time a network with internet capability becomes
            // available; it starts no sync work itself.
            connectivityManager.registerNetworkCallback(
                networkRequest,
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: android.net.Network) {
                        super.onAvailable(network)
                        Log.d("AppInitializer", "📤 Network available - sync will handle pending data automatically")
                    }
                }
            )
        } catch (e: Exception) {
            Log.e("AppInitializer", "Failed to register network callback", e)
        }
    }
    
    /**
     * Queues the periodic outbox push (OutboxSyncWorker) once; a run already queued is kept.
     */
    private fun scheduleOutboxSync() {
        try {
            // Uses WorkManager's minimum periodic interval (15 minutes) with a connected-network
            // constraint, so each run waits until a network is up.
            val request = PeriodicWorkRequest.Builder(OutboxSyncWorker::class.java,
                PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // With KEEP, an existing "outbox_sync" entry stays and this request is dropped, so
            // each app start does not reset the period.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("outbox_sync", ExistingPeriodicWorkPolicy.KEEP, request)
        } catch (e: Exception) {
            Log.e("AppInitializer", "Failed to schedule outbox sync", e)
        }
    }

    /**
     * Checks whether an auto-close was missed.
     * If so, shows a notification to alert the user.
     */
    private suspend fun checkMissedAutoClose() {
        try {
            // A null pending date ends the check with no notification.
            val pendingDate = deviceIdProvider.getPendingCloseDate() ?: return
            
            // showMissedAutoClose is reached only through the FiscalNotificationService type,
            // smart-cast because the property is a private val; any other implementation gets no
            // call and nothing is logged.
            if (notificationService is FiscalNotificationService) {
                notificationService.showMissedAutoClose(pendingDate)
            }
        } catch (e: Exception) {
            Log.e("AppInitializer", "Failed to check for missed auto-close", e)
        }
    }
    
    /**
     * Ensures auto-close is scheduled on app start.
     */
    private suspend fun ensureAutoCloseScheduled() {
        try {
            // When flushQueue returns false, the method returns before scheduling, so no
            // auto-close is set up on this start.
            val receipt = preferencesRepository.flushQueue()
            if (!receipt) {
                return
            }
            
            // Re-schedule the auto-close
            fiscalDayScheduler.scheduleAutoClose()
            
            // Scheduling is repeated on every start that passes the check above; whether repeats
            // replace earlier schedules is up to scheduleAutoClose.
            Log.d("AppInitializer", "Auto-close rescheduled on app start")
        } catch (e: Exception) {
            Log.e("AppInitializer", "Failed to ensure auto-close scheduled", e)
        }
    }
}
