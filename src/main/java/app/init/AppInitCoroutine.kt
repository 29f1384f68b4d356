/*
 * Runs one of three startup tasks against the services held by the owning AppInitializer, chosen
 * by the integer kind given at construction. run() is the single entry point and dispatches to
 * starting realtime sync, fetching the server certificate or running a full cloud sync. Both sync
 * tasks catch and log their exceptions instead of throwing. The certificate task only logs what it
 * finds.
 */
package app.init

import android.util.Log
import app.certificate.CertificateFlowSuspendFunction
import app.certificates.ApiEmpty
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import app.fiscal4.ErrorResultMapper
import app.fiscal4.PaymentCoroutine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ServerCertificate
import qo.h
import qo.k
import qo.p_2

/**
 * Coroutine-based version of AppInitializer functionality
 */
class AppInitCoroutine(
    private val owner: AppInitializer,
    private val kind: Int
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun run(): Any? {
        // Kind 0 starts realtime sync and 1 fetches the certificate. Any other value, such as 2 or
        // -1, falls through to the sync after network restore.
        return when (kind) {
            0 -> startRealtimeSync()
            1 -> fetchServerCertificate()
            else -> syncAfterNetworkRestored()
        }
    }

    /**
     * Starts the Supabase Realtime sync manager.
     */
    suspend fun startRealtimeSync() {
        try {
            Log.d("AppInitializer", "Starting Supabase Realtime sync manager")
            // If start() throws, showConflictCount is skipped. The exception is logged and
            // swallowed, so run() still returns normally.
            owner.supabaseRealtimeManager.start()

            owner.syncNotificationManager.showConflictCount()
        } catch (e: Exception) {
            Log.e("AppInitializer", "Error starting Realtime sync", e)
        }
    }

    /**
     * Fetches the server certificate and logs the outcome.
     */
    suspend fun fetchServerCertificate(): Int {
        // The owner's key-value store feeds the chained calls below. Their outcome is one of the
        // four ApiResult states handled in the when.
        val certificateResult: ApiResult<ServerCertificate> = p_2(
            p_2(
                k<ApiResult<ServerCertificate>>(
                    PaymentCoroutine(owner.keyValueStore, null, 0)
                ),
                ErrorResultMapper(3, 0, null)
            ),
            CertificateFlowSuspendFunction(2, 3, null)
        ).h(
            CertificateFlowSuspendFunction(2, 4, null)
        )

        return when (certificateResult) {
            is Success -> {
                Log.d("AppInitializer", "✅ Server certificate retrieved successfully")
                val cert = certificateResult.value
                Log.d("AppInitializer", "📅 Certificate valid until: ${cert.validTill}")
                Log.d("AppInitializer", "🔗 Certificate chain contains ${cert.certificateChain.size} certificate(s)")

                // Verify it was saved
                val stored = owner.certificateManager.readServerCertificate()
                // The certificate is read back from the owner's certificate manager. A null read
                // only logs a warning, and the fetch still counts as successful.
                if (stored != null) {
                    Log.d("AppInitializer", "✅ Server certificate verified in storage")
                } else {
                    Log.w("AppInitializer", "⚠️ Server certificate not found in storage after retrieval")
                }

            }
            is ErrorStatus -> {
                val error = certificateResult
                Log.e("AppInitializer", "❌ Server certificate retrieval failed: ${certificateResult.message}")
                Log.e("AppInitializer", "🚨 Error code: ${error.code}")

                // Only codes 400, 404, 500 and 502 get specific messages. For example, 503 or 401
                // falls to the generic line.
                when (error.code) {
                    400 -> Log.e("AppInitializer", "Bad request - check device model name/version")
                    404 -> Log.e("AppInitializer", "Server certificate endpoint not found")
                    500, 502 -> Log.e("AppInitializer", "Server error - PRINEZO backend issues")
                    else -> Log.e("AppInitializer", "Unexpected error during server certificate fetch")
                }

            }
            is LoadingStatus, is ApiEmpty -> Log.w(
                "AppInitializer",
                "⚠️ Server certificate request completed in ${certificateResult::class.simpleName} state"
            )
        }
    }

    /**
     * Runs a sync after the network is restored.
     */
    suspend fun syncAfterNetworkRestored() {
        try {
            // Any exception from syncAll is caught and logged, so a failed sync does not propagate
            // out of run().
            owner.cloudSyncService.syncAll()
        } catch (e: Exception) {
            Log.e("AppInitializer", "Error syncing after network restored", e)
        }
    }
}
