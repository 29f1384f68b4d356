/*
 * Tracks whether the secure gateway can be reached by pinging it with the stored device ID, and
 * publishes the outcome as a status and an error message through read-only state flows. Callers
 * run checkConnectivity to refresh both, and reportError lets other code mark the service offline
 * with its own message.
 */
package app.certificates

import app.prinezo.api.PrinezoApi2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.lorsavia.zw.wiiva.data.remote.SecureFiscalGatewayService

class ConnectivityChecker(
    private val secureFiscalGatewayServiceFactory: () -> SecureFiscalGatewayService?,
    private val preferencesRepository: PrinezoApi2
) {
    // Service Status
    private val _status = MutableStateFlow(ServiceState.UNKNOWN)
    val status = _status.asStateFlow()

    // Service Error
    private val _error = MutableStateFlow<String?>(null)
    val error = _error.asStateFlow()

    suspend fun checkConnectivity(): Boolean {
        // Without a device ID it returns false and leaves both status and error untouched.
        val deviceId = preferencesRepository.getDeviceId() ?: return false

        val service = secureFiscalGatewayServiceFactory()
        if (service == null) {
            _status.value = ServiceState.OFFLINE_ERROR
            _error.value = "Secure service not available"
            return false
        }

        return try {
            val response = service.ping(deviceId, "Server", "v1")
            if (response.isSuccessful) {
                _status.value = ServiceState.ONLINE
                _error.value = null
                true
            } else {
                _status.value = ServiceState.OFFLINE_ERROR
                _error.value = "Ping failed: ${response.message()}"
                false
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops, instead of the cancel being
            // recorded as a connectivity error.
            throw e
        } catch (e: Exception) {
            _status.value = ServiceState.OFFLINE_ERROR
            _error.value = e.message ?: "Unknown connectivity error"
            false
        }
    }

    fun reportError(error: String) {
        _status.value = ServiceState.OFFLINE_ERROR
        _error.value = error
    }
}
