/*
 * Two classes each run one suspending step and report its outcome into a FlowCollector of
 * ApiResult, keeping no state beyond their constructor values. ApplyMigrationContinuation writes a
 * migration payload's receipts, fiscal counters and preferences through the repository's helpers.
 * It then stores the device and server certificates, restores the key pair with pendingText as the
 * password and checks that certificate and key match. On each failure it emits one ErrorStatus
 * with code 0 and stops; if every step passes it emits one Success with counts.
 * RegisterDeviceContinuation emits LoadingStatus, calls the gateway's registerDevice and maps the
 * response or a thrown exception to Success or ErrorStatus.
 */
package app.fiscal4

import android.util.Base64
import android.util.Log
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import app.migration.MigrationRepository
import app.repository.FiscalGatewayRepository
import kotlinx.coroutines.flow.FlowCollector
import net.lorsavia.zw.wiiva.data.dto.mapper.toDomain
import net.lorsavia.zw.wiiva.data.dto.request.RegisterDeviceRequestDto
import net.lorsavia.zw.wiiva.domain.usecase.DeviceMigrationData
import org.json.JSONObject
import app.sync.receipts.HttpException
import java.io.IOException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import app.orders.store.updateFiscalCounterWithMigrationData

/**
 * Holds the payload to apply, the repository whose DAO, worker, preference source and certificate
 * manager receive it, and pendingText, which is passed as the password for decrypting the private
 * key.
 */
class ApplyMigrationContinuation(
    val payload: DeviceMigrationData,
    val store: MigrationRepository,
    val pendingText: String,
) {
    /**
     * Emits exactly one terminal result: an ErrorStatus at the first failing check or exception,
     * otherwise a Success. Writes made before a failure are not undone here, so receipts and
     * counters may already be stored when an error is emitted.
     */
    suspend fun applyMigration(scope: FlowCollector<ApiResult<MigrationResult>>) {
        // Read once so every certificate and key step below uses the same manager instance.
        val certificateManager = store.certificateManager
        try {
            Log.d("DeviceMigration", "Applying migration data...")

            // Store receipts
            payload.receipts.forEach { receipt ->
                store.syncStatusDao.insertReceiptAndUpdateCounter(receipt)
            }

            // Update fiscal counters
            payload.fiscalCounters.forEach { counter ->
                store.profileSyncWorker.updateFiscalCounterWithMigrationData(counter)
            }

            // Store preferences
            payload.preferences.forEach { preference ->
                store.preferencesRemoteSource.uploadPreferences(preference)
            }

            // Store the device certificate from migration data
            payload.deviceCertificate?.let { certPem ->
                Log.d("DeviceMigration", "Storing device certificate from migration data...")
                certificateManager.storeDeviceCertificate(certPem)

                // Verify certificate was stored
                val stored = certificateManager.readDeviceCertificate()
                // Reading the certificate back confirms storage. A null read emits an error and
                // returns before the server certificate or keys are touched.
                if (stored == null) {
                    Log.e("DeviceMigration", "❌ Certificate not found after storage!")
                    scope.emit(ErrorStatus(0, "Failed to store device certificate"))
                    return
                }
                Log.d("DeviceMigration", "✅ Certificate successfully stored and retrieved")
            } ?: run {
                // A missing device certificate only logs a warning; the migration carries on and
                // can still end in Success.
                Log.w("DeviceMigration", "No device certificate in migration data")
            }

            // Only a non-null server certificate is stored, and nothing reads it back.
            payload.serverCertificate?.let { serverCertificate ->
                Log.d("DeviceMigration", "Storing server certificate...")
                certificateManager.storeServerCertificate(serverCertificate)
                Log.d("DeviceMigration", "✅ Server certificate stored")
            }

            // Restore key pair if available
            if (payload.privateKey != null && payload.publicKey != null) {
                Log.d("DeviceMigration", "Restoring key pair from migration data...")
                Log.d("DeviceMigration", "Private key length: ${payload.privateKey?.length}")
                Log.d("DeviceMigration", "Public key length: ${payload.publicKey?.length}")

                try {
                    Log.d("DeviceMigration", "Step 1: Converting string to public key...")
                    // The null check above means this key is non-null here. A null result from the
                    // parser means the Base64 or X.509 decoding failed.
                    val publicKey = stringToPublicKey(payload.publicKey!!)
                    if (publicKey == null) {
                        Log.e(
                            "DeviceMigration",
                            "❌ FAILED: Could not restore public key from migration data"
                        )
                        scope.emit(ErrorStatus(0, "Could not restore public key from migration data"))
                        return
                    }
                    Log.d(
                        "DeviceMigration",
                        "✅ Step 1 SUCCESS: Public key restored (${publicKey.algorithm})"
                    )

                    Log.d(
                        "DeviceMigration",
                        "Step 2: Calling restoreKeyPairFromEncryptedPrivateKey..."
                    )

                    // Debug logging
                    Log.d(
                        "DeviceMigration",
                        "DEBUG: About to call restoreKeyPairFromEncryptedPrivateKey"
                    )
                    Log.d(
                        "DeviceMigration",
                        "DEBUG: Private key preview: ${payload.privateKey?.take(50)}..."
                    )
                    Log.d(
                        "DeviceMigration",
                        "DEBUG: PIN: ****"
                    )
                    Log.d("DeviceMigration", "DEBUG: Public key type: ${publicKey.javaClass.name}")
                    Log.d(
                        "DeviceMigration",
                        "DEBUG: CertificateManager class: ${certificateManager.javaClass.name}"
                    )

                    // Check if the method exists
                    val methods = certificateManager.javaClass.declaredMethods
                        .filter { it.name.contains("restore") }
                        .map { it.name }
                    Log.d("DeviceMigration", "DEBUG: CertificateManager methods: $methods")

                    // Returns a Boolean; false is treated as a failure and stops the migration
                    // before verification.
                    val result = certificateManager.restoreKeyPair(
                        encryptedPrivateKey = payload.privateKey!!,
                        password = pendingText,
                        publicKey = publicKey
                    )

                    Log.d("DeviceMigration", "DEBUG: Method completed, returned: $result")

                    Log.d("DeviceMigration", "Step 2 RESULT: Key restoration returned: $result")
                    if (!result) {
                        Log.e(
                            "DeviceMigration",
                            "❌ FAILED: restoreKeyPairFromEncryptedPrivateKey returned false"
                        )
                        scope.emit(ErrorStatus(0, "Failed to restore key pair - restoration method returned false"))
                        return
                    }

                    Log.d("DeviceMigration", "✅ Step 2 SUCCESS: Private key restored")

                    // Verify the key pair
                    Log.d(
                        "DeviceMigration",
                        "Step 3: Validating certificate and key pair match..."
                    )
                    // Runs only after a successful restore, so a false result here means the
                    // stored certificate and the restored key were judged not to match.
                    val isValid = certificateManager.verifyCertKeyPair()
                    Log.d("DeviceMigration", "Step 3 RESULT: Certificate validation returned: $isValid")
                    if (!isValid) {
                        Log.e(
                            "DeviceMigration",
                            "❌ FAILED: Certificate and restored private key do not match"
                        )
                        scope.emit(ErrorStatus(0, "Certificate and restored private key do not match"))
                        return
                    }
                    Log.d("DeviceMigration", "✅ Step 3 SUCCESS: Key pair validated")
                    Log.d(
                        "DeviceMigration",
                        "🎉 ALL STEPS COMPLETED: Key pair restored and validated successfully"
                    )

                } catch (e: Exception) {
                    Log.e(
                        "DeviceMigration",
                        "❌ EXCEPTION during key restoration: ${e.javaClass.simpleName}: ${e.message}",
                        e
                    )
                    scope.emit(ErrorStatus(0, "Failed to restore encryption keys: ${e.message}"))
                    return
                }
            } else {
                Log.w(
                    "DeviceMigration",
                    "⚠️ Missing key data - private: ${payload.privateKey != null}, public: ${payload.publicKey != null}"
                )
            }

            Log.d(
                "DeviceMigration",
                "✅ FINAL STEP: Migration data applied successfully - emitting success result"
            )

            // The counts are the payload list sizes. For example, 12 receipts in the payload give
            // migratedReceipts = 12.
            scope.emit(
                Success(
                    MigrationResult(
                        migratedReceipts = payload.receipts.size,
                        migratedCounters = payload.fiscalCounters.size,
                        migratedPreferences = payload.preferences.size,
                        sourceDeviceId = payload.sourceDeviceId,
                        migrationTimestamp = payload.migrationTimestamp
                    )
                )
            )

            Log.d("DeviceMigration", "✅ SUCCESS RESULT EMITTED")

        } catch (e: Exception) {
            Log.e("DeviceMigration", "Error applying migration data: ${e.message}", e)
            scope.emit(ErrorStatus(0, "Failed to apply migration data: ${e.message}"))
        }
    }

    // Decodes a Base64 X.509-encoded EC public key; returns null when it cannot be parsed
    private fun stringToPublicKey(publicKeyString: String): PublicKey? {
        // Base64.DEFAULT accepts line breaks in the input. Any decode error, invalid key spec or
        // missing algorithm is caught and becomes null, and the caller reports that as a failure.
        return try {
            val keyBytes = Base64.decode(publicKeyString, Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(keyBytes)
            // The algorithm is fixed to EC, so a valid X.509 key of another algorithm fails here
            // and yields null.
            KeyFactory.getInstance("EC").generatePublic(keySpec)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}

/**
 * Holds the activation key, the certificate request text, the repository whose public gateway
 * service sends the call and the device id used in the request.
 */
class RegisterDeviceContinuation(
    val activationKey: String,
    val certificateRequest: String,
    val repository: FiscalGatewayRepository,
    val deviceId: Int,
) {
    /**
     * Always emits LoadingStatus first, then exactly one Success or ErrorStatus, unless emitting
     * itself throws.
     */
    suspend fun registerDevice(scope: FlowCollector<ApiResult<*>>) {
        scope.emit(LoadingStatus())
        try {
            val request = RegisterDeviceRequestDto(activationKey, certificateRequest)
            // The last two arguments are fixed values sent with every registration call.
            val response = repository.publicFiscalGatewayService.registerDevice(deviceId, request, "Server", "v1")
            // A 2xx response with a body becomes Success of the body mapped to a domain object. A
            // 2xx response with no body becomes an error that keeps the HTTP code.
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    scope.emit(Success(body.toDomain()))
                } else {
                    scope.emit(ErrorStatus(response.code(), "Empty response body"))
                }
            } else {
                // Reads the error body as text, falling back to "Unknown error" when there is
                // none.
                val errorBody = response.errorBody()?.string() ?: "Unknown error"
                try {
                    // Prefer the "detail" field of a JSON error body
                    val detail = JSONObject(errorBody).optString("detail", errorBody)
                    scope.emit(ErrorStatus(response.code(), detail))
                } catch (e: Exception) {
                    // Non-JSON text makes the JSONObject constructor throw, so the raw body text
                    // is used with the same HTTP code.
                    scope.emit(ErrorStatus(response.code(), errorBody))
                }
            }
        } catch (e: HttpException) {
            // Keeps the status code from the thrown exception; the other two catches report code
            // 0.
            scope.emit(ErrorStatus(e.code(), e.message ?: "HTTP Error"))
        } catch (e: IOException) {
            // Connection and I/O failures are reported with code 0 and a "Network Error" prefix so
            // they can be told apart from HTTP failures.
            scope.emit(ErrorStatus(0, "Network Error: ${e.message}"))
        } catch (e: Exception) {
            scope.emit(ErrorStatus(0, "Unknown Error: ${e.message}"))
        }
    }
}
