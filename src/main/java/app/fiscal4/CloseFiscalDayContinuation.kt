/*
 * Closes the current fiscal day and follows it to a final result as a flow of status objects. It
 * reads the device ID, day number and receipt counter from the device repository, signs the day's
 * counters, and sends a close request through the PRINEZO repository. Every non-Success state of
 * that request is passed on to the collector. Once the request reports Success, it emits a
 * progress state and polls the day status, ending with completion, a failure carrying a
 * user-facing message, or a timeout failure.
 */
package app.fiscal4

import android.util.Log
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.lorsavia.zw.wiiva.domain.model.FiscalDayProcessingError
import net.lorsavia.zw.wiiva.domain.model.prinezo.CloseDayRequest
import usecase.CloseFiscalDayUseCase as QueryRequest
import app.fiscal4.DayProcessingFailure as DayCloseFailed
import app.fiscal4.PollingAttemptState as ClosingInProgress

private const val TAG = "CloseFiscalDayUseCase"
private const val POLL_INITIAL_DELAY_MS = 2000L
private const val POLL_MAX_ATTEMPTS = 10
private const val POLL_MAX_DELAY_MS = 30000L

class CloseFiscalDayContinuation(private val useCase: QueryRequest) {

    suspend fun invoke(): Flow<Any> = flow {
        val deviceId = useCase.deviceRepository.getDeviceId()
        // With no device ID, the flow ends on a 400 error before anything is loaded or sent.
        if (deviceId == null) {
            emit(ErrorStatus(400, "Device ID not found. Device not activated yet."))
            return@flow
        }
        val fiscalDayOpened = useCase.deviceRepository.getFiscalDayNo()
        val receiptCounter = useCase.deviceRepository.getReceiptCounter()
        // The signature takes the non-zero counters only, so only those are sent with it.
        val fiscalDayCounters = useCase.counterRepository.loadCounters(fiscalDayOpened).filter { it.fiscalCounterValue.signum() != 0 }
        val signature = useCase.createSignature(deviceId, fiscalDayOpened, fiscalDayCounters)
        // A null signature ends the flow with a 500 error, and no close request is sent.
        if (signature == null) {
            emit(ErrorStatus(500, "Failed to create signature"))
            return@flow
        }
        val request = CloseDayRequest(fiscalDayOpened, fiscalDayCounters, signature, receiptCounter)

        Log.d(TAG, "Closing fiscal day $fiscalDayOpened with ${fiscalDayCounters.size} counters")
        // Loading is emitted only after the request is built, so the two early errors arrive
        // without a preceding loading state.
        emit(LoadingStatus())

        var closeAccepted = false
        // The close request's own Success is swallowed rather than forwarded; only the progress
        // and completion states emitted below reach the collector.
        useCase.prinezoRepository.closeDay(deviceId, request).collect { closeState ->
            if (closeState is Success) {
                closeAccepted = true
            } else {
                emit(closeState)
            }
        }
        // If the close stream finishes without a Success, the flow ends after forwarding that
        // stream's states, and no polling happens.
        if (!closeAccepted) return@flow

        // Progress 0 marks that the request was accepted and polling is about to start.
        emit(Success(ClosingInProgress(0)))

        // Poll the day status with a growing delay until PRINEZO reports a final result.
        var pollAttempts = 0
        // The delays run 2000, 3000, 4500, 6750, 10125, 15187 and 22780 ms, then 30000 ms for the
        // last three attempts, about 154 s in all.
        var pollInterval = POLL_INITIAL_DELAY_MS
        while (pollAttempts < POLL_MAX_ATTEMPTS) {
            delay(pollInterval)

            when (val statusState = useCase.pollFiscalDayStatus()) {
                is FiscalDayStatusState.Success -> {
                    // The day is closed: no missed auto-close stands any more, whichever path closed it.
                    useCase.deviceRepository.refreshToken()
                    emit(Success(CompletedState.INSTANCE))
                    return@flow
                }
                is FiscalDayStatusState.Failed -> {
                    val error = statusState.error
                    // A null error gets a generic message; every other case maps one processing
                    // error to its own text.
                    val message = when (error) {
                        null -> "Day close failed. Please try again."
                        FiscalDayProcessingError.BAD_CERTIFICATE_SIGNATURE ->
                            "Certificate signature error. Please contact support."
                        FiscalDayProcessingError.MISSING_RECEIPTS ->
                            "Some receipts are missing. Please sync pending receipts and close the day by contacting Prinezo."
                        FiscalDayProcessingError.RECEIPTS_WITH_VALIDATION_ERRORS ->
                            "Some receipts have validation errors. Please review them and close the day by contacting Prinezo."
                        FiscalDayProcessingError.COUNTERS_MISMATCH ->
                            "Fiscal counters don't match. Please contact support."
                        FiscalDayProcessingError.INTERNAL_ERROR ->
                            "PRINEZO internal error. Please try closing the day again."
                    }
                    emit(Success(DayCloseFailed(error, message)))
                    return@flow
                }
                is FiscalDayStatusState.Processing -> {
                    // The emitted count is 1-based: after the first poll it is 1.
                    emit(Success(ClosingInProgress(pollAttempts + 1)))
                }
                is FiscalDayStatusState.Error -> {
                    Log.w(
                        TAG,
                        "Poll attempt $pollAttempts failed: ${statusState.message}"
                    )
                    // A poll error is only logged and uses up an attempt like Processing; it does
                    // not end the flow.
                    emit(Success(ClosingInProgress(pollAttempts + 1)))
                }
            }

            pollAttempts++
            pollInterval = (pollInterval * 1.5).toLong().coerceAtMost(POLL_MAX_DELAY_MS)
        }

        // This is reached only after all ten polls return neither Success nor Failed.
        emit(
            Success(
                DayCloseFailed(
                    null,
                    "Day close is taking longer than expected. Please check status manually."
                )
            )
        )
    }
}
