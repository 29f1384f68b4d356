package app.migration

import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.room.util.performSuspending
import app.certificates.CertificateManager
import app.fiscal4.MigrationTransferLambda
import app.orders.store.DatabaseQueryLambda
import app.orders.store.LocalQueryRunner
import app.orders.store.PreferencesRemoteSource
import app.orders.store.ProfileSyncWorker
import app.orders.store.SyncStatusDao
import app.prinezo.api.PrinezoApi2
import app.prinezo.api.PrinezoDayApi
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.data.local.entity.FiscalCounterEntity
import net.lorsavia.zw.wiiva.data.local.entity.PreferencesEntity
import net.lorsavia.zw.wiiva.data.local.entity.ReceiptEntity
import net.lorsavia.zw.wiiva.domain.usecase.DeviceMigrationData

/**
 * Moves a device's fiscal state to another device through a file: the receipts, the fiscal
 * counters of the current day, the preferences, the certificates and the key pair, the private key
 * encrypted with the user's PIN. Export runs only once the fiscal day is closed.
 */
class MigrationRepository(
    val context: Context,
    val database: AppDatabase,
    val preferencesRepository: PrinezoApi2,
    val certificateManager: CertificateManager,
    val syncStatusDao: SyncStatusDao,
    val profileSyncWorker: ProfileSyncWorker,
    val preferencesRemoteSource: PreferencesRemoteSource,
    val dayApi: PrinezoDayApi
) {
    /** The device settings, under the name the transfer steps use. */
    val deviceRepository: PrinezoApi2 get() = preferencesRepository

    /** Writes the device's data to the file at [uri], the private key protected by [pin]. */
    fun exportToUri(pin: String, uri: android.net.Uri): Flow<Any?> =
        flow { MigrationTransferLambda(this@MigrationRepository, pin, uri).export(this) }

    /** Reads the data file at [uri] and applies it to this device, the private key opened with [pin]. */
    fun importFromUri(pin: String, uri: android.net.Uri): Flow<Any?> =
        flow { MigrationTransferLambda(this@MigrationRepository, pin, uri).import(this) }

    /** Devices are not looked for over the network; the transfer goes through a file. */
    suspend fun stopDiscovery() {
        Log.d("DeviceMigration", "No device discovery to stop")
    }

    /** Collects what is exported for the device [deviceId]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun exportData(deviceId: Int, pin: String): DeviceMigrationData {
        val receipts = performSuspending(database, true, false, DatabaseQueryLambda(3)) as List<ReceiptEntity>
        val fiscalDayNo = preferencesRepository.loadUsers()
        val counters = performSuspending(database, true, false, LocalQueryRunner(fiscalDayNo, 0)) as List<FiscalCounterEntity>
        val preferences = performSuspending(database, true, false, DatabaseQueryLambda(2)) as List<PreferencesEntity>
        val keyPair = certificateManager.loadKeyPair()
        return DeviceMigrationData(
            receipts = receipts,
            fiscalCounters = counters,
            preferences = preferences,
            deviceCertificate = certificateManager.readDeviceCertificate(),
            privateKey = keyPair?.let { encryptWithPin(pin, it.private.encoded) },
            publicKey = keyPair?.let { Base64.encodeToString(it.public.encoded, Base64.NO_WRAP) },
            serverCertificate = certificateManager.readServerCertificate(),
            migrationTimestamp = System.currentTimeMillis(),
            sourceDeviceId = deviceId
        )
    }

    /**
     * The private key (PKCS#8) encrypted for the file: a PBKDF2-HMAC-SHA1 key from the PIN (10,000
     * rounds, 256 bits) and AES/CBC, laid out as salt (16 bytes), IV (16 bytes) and ciphertext, in
     * Base64; CertificateManager.decryptWithPassword reads it back.
     */
    private fun encryptWithPin(pin: String, privateKey: ByteArray): String {
        val random = SecureRandom()
        val salt = ByteArray(16).also { random.nextBytes(it) }
        val iv = ByteArray(16).also { random.nextBytes(it) }
        val spec = PBEKeySpec(pin.toCharArray(), salt, 10000, 256)
        val key = SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        return Base64.encodeToString(salt + iv + cipher.doFinal(privateKey), Base64.NO_WRAP)
    }
}
