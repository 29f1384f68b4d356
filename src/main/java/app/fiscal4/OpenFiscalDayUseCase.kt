/*
 * Opens a fiscal day on the server for the stored device and, on Success, records the day locally
 * and raises the local global receipt number to the server's. When no device id is stored, a
 * single ErrorStatus 400 is returned and nothing is sent. The local save and the sync run inside
 * the returned flow's map, so they happen only as the caller collects, once per Success emitted.
 * execute chooses between this path and the device-status read by kind.
 */
package app.fiscal4

import android.util.Log
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.Success
import app.prinezo.api.PrinezoApi2
import app.prinezo.api.PrinezoDayApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import net.lorsavia.zw.wiiva.domain.model.prinezo.OpenDayRequest
import java.util.Date

class OpenFiscalDayUseCase(
    private val deviceRepository: PrinezoDayApi,
    private val preferencesRepository: PrinezoApi2,
) {
    /**
     * What [execute] runs: 0 reads the device status ([GetDeviceStatusUseCase]), 1 opens the
     * fiscal day ([invoke]). The component builds both kinds under this class
     * (AppComponents.createSyncWorker gives 0, the home screen's open-day use case 1).
     */
    private var kind = 1

    constructor(deviceRepository: PrinezoDayApi, preferencesRepository: PrinezoApi2, kind: Int) :
        this(deviceRepository, preferencesRepository) {
        this.kind = kind
    }

    /**
     * kind 0 builds a fresh GetDeviceStatusUseCase over the same two repositories and invokes it;
     * any other value runs invoke on this instance.
     */
    suspend fun execute(): Flow<ApiResult<*>> =
        if (kind == 0) GetDeviceStatusUseCase(deviceRepository, preferencesRepository)() else invoke()

    suspend operator fun invoke(): Flow<ApiResult<*>> {
        // Unlike GetDeviceStatusUseCase, a missing id here yields code 400 rather than 999.
        val deviceId = preferencesRepository.clearHistory()
            ?: return flowOf(
                ErrorStatus(
                    400,
                    "Device ID not found. Device not activated yet."
                )
            )

        val units = preferencesRepository.loadUnits()
        // The same timestamp goes into the request and into saveClosingUnits, so the local record
        // matches what was sent.
        val now = Date()

        val openDayRequest = OpenDayRequest(
            fiscalDayNo = units,
            fiscalDayOpened = now,
        )

        val submit = deviceRepository.openDay(deviceId, openDayRequest)

        return submit.map { result ->
            if (result is Success) {
                // Non-Success results skip both this save and the sync, and pass through
                // unchanged.
                preferencesRepository.saveClosingUnits(now, units, deviceId)

                // Bring the local globalNo up to the server's once the day is open
                syncGlobalNo(deviceId)
            }
            result
        }
    }

    /**
     * Sync globalNo with the server's lastReceiptGlobalNo,
     * raising the local value when it lags behind the server.
     */
    private suspend fun syncGlobalNo(deviceId: Int) {
        try {
            // first skips any result that is neither Success nor ErrorStatus and suspends until
            // one arrives. If the flow ends without one, first throws NoSuchElementException,
            // which the catch below logs.
            val statusResult = deviceRepository.fetchDayStatus(deviceId)
                .first { it is Success || it is ErrorStatus }

            if (statusResult is Success) {
                // A null lastReceiptGlobalNo ends the sync without touching the local value.
                val serverGlobalNo = statusResult.value.lastReceiptGlobalNo?.toInt() ?: return
                val localGlobalNo = preferencesRepository.disconnect()

                // Only raises the value. For example, local 40 and server 45 writes 45, while
                // local 50 and server 45 leaves 50, so the local number never moves backwards
                // here.
                if (localGlobalNo < serverGlobalNo) {
                    Log.d(
                        "OpenFiscalDayUseCase",
                        "Syncing globalNo: local=$localGlobalNo, server=$serverGlobalNo"
                    )
                    preferencesRepository.deleteCustomer(serverGlobalNo)
                } else {
                    Log.d(
                        "OpenFiscalDayUseCase",
                        "GlobalNo already in sync: local=$localGlobalNo, server=$serverGlobalNo"
                    )
                }
            } else if (statusResult is ErrorStatus) {
                Log.w(
                    "OpenFiscalDayUseCase",
                    "Failed to fetch device status for globalNo sync: ${statusResult.message}"
                )
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still cancels. Every other exception is
            // swallowed, so a sync problem does not turn the already-successful open into a
            // failure.
            if (e is CancellationException) throw e
            // Sync failures are only logged
            Log.w("OpenFiscalDayUseCase", "Failed to sync globalNo from server", e)
        }
    }
}
