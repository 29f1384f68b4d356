package continuation

import android.util.Log
import usecase.CloseFiscalDayUseCase as QueryRequest
import app.fiscal4.CloseFiscalDayContinuation
import app.fiscal4.OpenFiscalDayUseCase
import app.prinezo.api.PrinezoApi2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import net.lorsavia.zw.wiiva.domain.model.AutoCloseResult
import net.lorsavia.zw.wiiva.domain.model.FiscalDayStatusType
import qo.h_2
import qo.i
import qo.k

/**
 * Automatically closes the fiscal day if auto-close is enabled in settings.
 */
class AutoCloseFiscalDayUseCase(
    private val fiscalDeviceApi: QueryRequest,
    private val deviceStatusRepository: OpenFiscalDayUseCase,
    private val preferencesRepository: PrinezoApi2
) {
    
    /**
     * Execute auto-close fiscal day process
     * - Check if auto-close is enabled in settings
     * - Attempt to close fiscal day if open
     * - Handle various error scenarios
     */
    suspend fun execute(): h_2<AutoCloseResult> {
        // Failure returns record today's date through recordCloseDate. The CLOSED and Success
        // returns call refreshToken instead. The Disabled return does neither.
        return try {
            Log.d("AutoCloseFiscalDayUseCase", "Starting auto-close fiscal day process")
            
            // 1. Check if auto-close is enabled in settings
            val isEnabled = preferencesRepository.flushQueue()
            if (!isEnabled) {
                Log.d("AutoCloseFiscalDayUseCase", "Auto-close is disabled in preferences")
                return k(1, AutoCloseResult.Disabled)
            }
            
            // 2. Get current device status to check if fiscal day is open
            val statusResponse = deviceStatusRepository.execute().first { it is app.certificates.Success<*> || it is app.certificates.ErrorStatus } as app.certificates.ApiResult<net.lorsavia.zw.wiiva.domain.model.DeviceStatus>
            Log.d("AutoCloseFiscalDayUseCase", "Device status response: $statusResponse")
            
            when (statusResponse) {
                is app.certificates.Success -> {
                    // An already-closed day ends here without recording a date, so
                    // getPendingCloseDate is not affected.
                    if (statusResponse.value.fiscalDayStatus == FiscalDayStatusType.CLOSED) {
                        preferencesRepository.refreshToken()
                        return k(1, AutoCloseResult.AlreadyClosed)
                    }
                    
                    // Allow closing if status is OPENED or CLOSE_FAILED
                    val canClose = statusResponse.value.fiscalDayStatus == FiscalDayStatusType.OPENED ||
                                   statusResponse.value.fiscalDayStatus == FiscalDayStatusType.CLOSE_FAILED
                    // Only OPENED and CLOSE_FAILED reach the close request. Any other status is
                    // reported as a ValidationError without sending the request.
                    if (!canClose) {
                        Log.d("AutoCloseFiscalDayUseCase", "Fiscal day status is ${statusResponse.value.fiscalDayStatus}, cannot auto-close")
                        recordCloseDate()
                        return k(1, AutoCloseResult.ValidationError(
                            "Fiscal day status is ${statusResponse.value.fiscalDayStatus}, cannot auto-close"
                        ))
                    }
                }
                is app.certificates.ErrorStatus -> {
                    Log.e("AutoCloseFiscalDayUseCase", "Error fetching device status: ${statusResponse.message}")
                    recordCloseDate()
                    return k(1, AutoCloseResult.NetworkError(statusResponse.message ?: "Failed to check device status"))
                }
                is app.certificates.LoadingStatus, is app.certificates.ApiEmpty -> {
                    recordCloseDate()
                    return k(1, AutoCloseResult.NetworkError("Unexpected response state during status check"))
                }
            }
            
            // 3. Attempt to close fiscal day
            // The accepted close is polled until the day's final status (not the in-progress
            // attempts); a close that fails at the server is a validation error. A close whose
            // connection fails is a network error, as the manual close's is.
            val closeResponse = fiscalDeviceApi().catch { e ->
                if (e is java.io.IOException) emit(app.certificates.ErrorStatus(0, "Network Error: ${e.message}")) else throw e
            }.first { it is app.certificates.ErrorStatus ||
                it is app.certificates.Success<*> && it.value !is app.fiscal4.PollingAttemptState } as app.certificates.ApiResult<*>
            Log.d("AutoCloseFiscalDayUseCase", "Close fiscal day response: $closeResponse")
            
            when (closeResponse) {
                is app.certificates.Success -> {
                    val failure = closeResponse.value as? app.fiscal4.DayProcessingFailure
                    if (failure != null) {
                        recordCloseDate()
                        return k(1, AutoCloseResult.ValidationError(failure.message))
                    }
                    preferencesRepository.refreshToken()
                    k(1, AutoCloseResult.Success)
                }
                is app.certificates.ErrorStatus -> {
                    recordCloseDate()
                    // 4xx codes count as validation errors. 5xx codes and -1 count as network
                    // errors. Any other code, such as 0–399 or another negative, falls to the
                    // generic network error below.
                    when {
                        closeResponse.code in 400..499 -> {
                            k(1, AutoCloseResult.ValidationError(closeResponse.message ?: "Validation error during auto-close"))
                        }
                        closeResponse.code >= 500 || closeResponse.code == -1 -> {
                            k(1, AutoCloseResult.NetworkError(closeResponse.message ?: "Network error during auto-close"))
                        }
                        else -> {
                            k(1, AutoCloseResult.NetworkError(closeResponse.message ?: "Unknown error during auto-close"))
                        }
                    }
                }
                is app.certificates.LoadingStatus, is app.certificates.ApiEmpty -> {
                    recordCloseDate()
                    k(1, AutoCloseResult.NetworkError("Unexpected response state during fiscal day closure"))
                }
            }
        } catch (e: Exception) {
            // A stopped worker (its coroutine cancelled) is no failed close: nothing is recorded.
            if (e is kotlinx.coroutines.CancellationException) throw e
            // Any other exception from either request lands here and is still recorded as a
            // failure date.
            recordCloseDate()
            k(1, AutoCloseResult.UnknownError(e))
        }
    }
    
    /**
     * Passes today's date (yyyy-MM-dd) to the preferences repository.
     */
    private suspend fun recordCloseDate() {
        // This format must match the one in getPendingCloseDate, because the two strings are
        // compared for exact equality.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        preferencesRepository.searchReceipts(today)
    }
    
    /**
     * Returns the stored close date if it differs from today's date; null otherwise.
     */
    suspend fun getPendingCloseDate(): String? {
        val lastDate = preferencesRepository.applyFilter()
        // Null means no failure date has been recorded yet, so nothing is pending.
        if (lastDate != null) {
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            // A date recorded on an earlier day is returned as pending. One recorded today yields
            // null, so a failure today is not reported until tomorrow.
            return if (lastDate != today) lastDate else null
        }
        return null
    }
}
