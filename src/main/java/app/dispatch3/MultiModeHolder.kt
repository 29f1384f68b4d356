package app.dispatch3

import android.app.Activity
import app.actions.CoroutineTask
import app.certificates.ApiResult
import app.deviceconfig.DeviceConfigRepository
import app.fiscal2.FiscalReceiptSubmitter
import app.fiscal4.ErrorResultMapper
import app.prinezo.api.PrinezoApi2
import app.prinezo.api.PrinezoDayApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

/** The print use case under the name that its callers give it. */
typealias PrintReceiptUseCase = MultiModeHolder

/**
 * Two use cases that R8 merged into one class, told apart by [kind]:
 * - 0, the device config store (AppComponents.createBackupStore): the fiscal device's
 *   configuration, as [DeviceConfigRepository] keeps and fetches it;
 * - 28, the print use case: a receipt printed on [receiptPrinter] with the device config that
 *   [deviceConfigRepository] (a kind 0 holder) gives.
 */
class MultiModeHolder private constructor(
    @JvmField val kind: Int,
    @JvmField val primary: Any,
    @JvmField val secondary: Any,
) {
    constructor(gateway: PrinezoDayApi, preferences: PrinezoApi2) : this(0, gateway, preferences)

    constructor(receiptPrinter: FiscalReceiptSubmitter, kind: Int, deviceConfigRepository: MultiModeHolder) :
        this(kind, receiptPrinter, deviceConfigRepository)

    private val configStore by lazy { DeviceConfigRepository(primary as PrinezoDayApi, secondary as PrinezoApi2) }

    val receiptPrinter: FiscalReceiptSubmitter get() = primary as FiscalReceiptSubmitter

    val deviceConfigRepository: MultiModeHolder get() = secondary as MultiModeHolder

    /** The kept configuration, or without one (or with [forceRefresh]) a fresh GetConfig. */
    fun getDeviceConfig(forceRefresh: Boolean): Flow<ApiResult<PrinezoDeviceConfig>> = configStore.getDeviceConfig(forceRefresh)

    fun fetchDeviceConfig(forceRefresh: Boolean): Flow<ApiResult<PrinezoDeviceConfig>> = getDeviceConfig(forceRefresh)

    /**
     * Emits LoadingStatus, then Success(Unit) once the printer took the receipt, or ErrorStatus
     * (the device config failed, the print failed, or anything threw).
     */
    @Suppress("UNCHECKED_CAST")
    fun printReceipt(receipt: Receipt, activity: Activity): Flow<ApiResult<Unit>> =
        (flow<Any> { CoroutineTask(17, null, this@MultiModeHolder, receipt, activity).invoke(this) }
            .catch(ErrorResultMapper(2))) as Flow<ApiResult<Unit>>
}
