package usecase

import android.util.Log
import app.certificates.ErrorStatus
import app.certificates.Success
import app.fiscal4.CloseFiscalDayContinuation
import app.fiscal4.FiscalDayStatusCollector
import app.fiscal4.FiscalDayStatusState
import app.fiscal4.OpenFiscalDayUseCase
import app.prinezo.api.PrinezoApi2
import app.prinezo.api.PrinezoDayApi
import app.repository.FiscalCounterRepository
import app.repository.NetworkDependencies
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.Signature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlin.jvm.internal.Ref
import net.lorsavia.zw.wiiva.domain.model.prinezo.FiscalDayCounter
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData

/**
 * Closes the fiscal day: builds the day's counters and its device signature, sends CloseDay and
 * polls the day status until the server reports a final result ([CloseFiscalDayContinuation]).
 */
class CloseFiscalDayUseCase(
    val prinezoRepository: PrinezoDayApi,
    val networkDependencies: NetworkDependencies,
    val deviceRepository: PrinezoApi2,
    val counterRepository: FiscalCounterRepository,
    val openFiscalDayUseCase: OpenFiscalDayUseCase,
) {

    suspend operator fun invoke(): Flow<Any> = CloseFiscalDayContinuation(this).invoke()

    /**
     * The fiscal day signature: SHA-256 of the device id, the day number, the day's opening date
     * (yyyy-MM-dd) and each non-zero counter (type, currency, tax percent or money type, value in
     * cents), in counter type, currency, tax id and money type order; the hash is signed with the
     * device key. Null when there is no key or signing fails.
     */
    suspend fun createSignature(
        deviceId: Int,
        fiscalDayNo: Int,
        counters: List<FiscalDayCounter>,
    ): SignatureData? {
        return try {
            val opened = deviceRepository.saveProduct() ?: ""
            val data = buildString {
                append(deviceId)
                append(fiscalDayNo)
                append(opened)
                counters
                    .filter { it.fiscalCounterValue.compareTo(BigDecimal.ZERO) != 0 }
                    .sortedWith(
                        compareBy<FiscalDayCounter>(
                            { it.fiscalCounterType.ordinal },
                            { it.fiscalCounterCurrency.uppercase() },
                            { it.fiscalCounterTaxID ?: -1 },
                            { it.fiscalCounterMoneyType?.ordinal ?: -1 },
                        )
                    )
                    .forEach { counter ->
                        append(counter.fiscalCounterType.name.uppercase())
                        append(counter.fiscalCounterCurrency.uppercase())
                        val moneyType = counter.fiscalCounterMoneyType
                        if (moneyType != null) {
                            append(moneyType.name.uppercase())
                        } else {
                            append(counter.fiscalCounterTaxPercent?.setScale(2, RoundingMode.HALF_UP)?.toPlainString() ?: "")
                        }
                        append(counter.fiscalCounterValue.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toLong())
                    }
            }
            val hash = MessageDigest.getInstance("SHA-256").digest(data.toByteArray(StandardCharsets.UTF_8))
            val keyPair = networkDependencies.certificateManager.loadKeyPair() ?: return null
            val algorithm = if (keyPair.private.algorithm == "RSA") "SHA256withRSA" else "SHA256withECDSA"
            val signer = Signature.getInstance(algorithm)
            signer.initSign(keyPair.private)
            signer.update(data.toByteArray(StandardCharsets.UTF_8))
            SignatureData(hash, signer.sign())
        } catch (e: Exception) {
            Log.e("CloseFiscalDayUseCase", "Failed to sign the fiscal day", e)
            null
        }
    }

    /**
     * Reads the day status once (FiscalDayStatusCollector): CLOSED is Success, CLOSE_FAILED is
     * Failed with the server's reason, any other status is Processing, and a failed read is Error.
     */
    suspend fun pollFiscalDayStatus(): FiscalDayStatusState {
        val deviceId = deviceRepository.getDeviceId()
            ?: return FiscalDayStatusState.Error("Device ID not found")
        return try {
            val holder = Ref.ObjectRef<FiscalDayStatusState?>()
            prinezoRepository.fetchDayStatus(deviceId)
                .filter { it is Success || it is ErrorStatus }
                .take(1)
                .collect(FiscalDayStatusCollector(holder))
            holder.element ?: FiscalDayStatusState.Error("No status response")
        } catch (e: Exception) {
            FiscalDayStatusState.Error(e.message ?: "Failed to read the fiscal day status")
        }
    }
}
