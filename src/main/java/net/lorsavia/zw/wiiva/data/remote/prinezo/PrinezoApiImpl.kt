/*
 * Sends a signed receipt to a device endpoint and turns the reply into a Kotlin Result.
 * submitReceipt wraps the receipt in a request and reads the repository's status flow until it
 * reaches a final state. Success becomes the response data, and ErrorStatus becomes an exception
 * that carries the code and the message. A 30-second cap, a socket timeout, an I/O error or any
 * other exception each yield a failure, while a cancellation from outside is rethrown.
 */
package net.lorsavia.zw.wiiva.data.remote.prinezo

import android.util.Log
import app.certificates.ApiEmpty
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import app.prinezo.api.ReceiptRepository
import app.prinezo.api.PrinezoDayApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptRequest
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptResponse
import java.io.IOException
import java.net.SocketTimeoutException

class PrinezoApiImpl(
    private val deviceRepository: PrinezoDayApi,
    private val receiptRepository: ReceiptRepository
) : PrinezoApi {

    companion object {
        private const val TAG = "PrinezoApiImpl"
        private const val SUBMISSION_TIMEOUT_MS = 30_000L
    }

    override suspend fun submitReceipt(signedReceipt: Receipt, deviceId: Int): Result<SubmitReceiptResponse> {

        val request = SubmitReceiptRequest(signedReceipt)

        return try {
            // TimeoutCancellationException is a CancellationException, so its catch must come
            // before the plain cancellation catch; otherwise a 30-second timeout would be rethrown
            // instead of returned as a failure.
            withTimeout(SUBMISSION_TIMEOUT_MS) {
                val flow = deviceRepository.submitReceipt(deviceId, request)

                // Wait for the first state that is neither loading nor empty
                val result = flow.first {
                    // If the flow completes without emitting a final state, first throws
                    // NoSuchElementException, and the last catch turns that into a failure.
                    it !is LoadingStatus && it !is ApiEmpty
                }

                when (result) {
                    is Success -> Result.success(result.data)
                    is ErrorStatus -> Result.failure(Exception("API error ${result.code}: ${result.message}"))
                    else -> Result.failure(Exception("Unexpected response state"))
                }
            }

        } catch (e: TimeoutCancellationException) {
            Log.e(TAG, "Submission timeout", e)
            Result.failure(IOException("Request timed out"))

        } catch (e: CancellationException) {
            // A cancelled caller (a sale's screen left) is not a refusal: the outcome stays open.
            throw e

        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException is an IOException, so this catch must come before the
            // IOException catch to give it its own message.
            Log.e(TAG, "Socket timeout", e)
            Result.failure(IOException("Connection timed out"))

        } catch (e: IOException) {
            Log.e(TAG, "Network error", e)
            Result.failure(e)

        } catch (e: Exception) {
            Log.e(TAG, "Submission error", e)
            Result.failure(e)
        }
    }
}
