/*
 * Returns the device's day-status flow from the day API, keyed by the device id that
 * preferencesRepository.clearHistory() yields. When that id is null, no API call is made and a
 * one-item flow holding ErrorStatus code 999 is returned instead.
 */
package app.fiscal4

import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.prinezo.api.PrinezoApi2
import app.prinezo.api.PrinezoDayApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import net.lorsavia.zw.wiiva.domain.model.DeviceStatus

class GetDeviceStatusUseCase(
    private val deviceRepository: PrinezoDayApi,
    private val preferencesRepository: PrinezoApi2,
) {
    suspend operator fun invoke(): Flow<ApiResult<DeviceStatus>> {
        val deviceId = preferencesRepository.clearHistory()
            ?: return flowOf(
                ErrorStatus(
                    999,
                    "Device ID not found. Device not activated yet."
                )
            )

        return deviceRepository.fetchDayStatus(deviceId)
    }
}
