package app.deviceconfig

import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.Success
import app.prinezo.api.PrinezoApi
import app.prinezo.api.PrinezoDayApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig

/**
 * The fiscal device's configuration (taxpayer, branch, applicable taxes, QR URL): the copy kept in
 * the settings store, or a fresh one from the fiscal authority's GetConfig, which is then kept.
 */
class DeviceConfigRepository(
    private val gateway: PrinezoDayApi,
    private val preferences: PrinezoApi,
) {
    /**
     * Without forceRefresh a kept copy is emitted as one Success. Otherwise, or with none kept,
     * GetConfig's statuses are emitted, and a Success is kept (with its QR URL) before it goes on.
     */
    fun getDeviceConfig(forceRefresh: Boolean): Flow<ApiResult<PrinezoDeviceConfig>> = flow {
        if (!forceRefresh) {
            val kept = preferences.loadDayReports()
            if (kept != null) {
                emit(Success(kept))
                return@flow
            }
        }
        val deviceId = preferences.clearHistory()
        if (deviceId == null) {
            emit(ErrorStatus(999, "Device ID not found. Device not activated yet."))
            return@flow
        }
        gateway.fetchConfig(deviceId).collect { result ->
            if (result is Success) {
                preferences.savePrinezoConfig(result.data)
                preferences.renameDevice(result.data.qrUrl)
            }
            emit(result)
        }
    }

    /** The same as [getDeviceConfig], under the name that the screens use. */
    fun fetchDeviceConfig(forceRefresh: Boolean): Flow<ApiResult<PrinezoDeviceConfig>> = getDeviceConfig(forceRefresh)
}
