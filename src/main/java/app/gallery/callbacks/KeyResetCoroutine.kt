/*
 * Runs the key reset and the certificate test for a KeyResetViewModel, setting its flags and
 * sending progress events to its shared flow; the extension functions launch each job in
 * viewModelScope.
 */
package app.gallery.callbacks

import androidx.lifecycle.viewModelScope
import app.certificates.CertificateManager
import app.fiscal4.CertTestUseCase
import app.fiscal4.ErrorState
import app.fiscal4.Loading
import app.fiscal4.SuccessResult
import kotlinx.coroutines.launch

class KeyResetCoroutine(private val viewModel: KeyResetViewModel) {

    suspend fun reset() {
        try {
            // Busy is raised before any event is sent, and the finally block clears it whether the
            // reset succeeds or throws.
            viewModel.mutableBusy.value = true
            viewModel.mutableResetEvents.emit(Loading("Resetting certificates and keys..."))

            val certManager = CertificateManager(viewModel.application)
            certManager.resetCertificatesAndKeys()

            viewModel.mutableResetEvents.emit(
                SuccessResult("Reset complete - all certificates and keys have been removed")
            )
        } catch ( e: Exception) {
            // A null exception message shows up in the text as null.
            viewModel.mutableResetEvents.emit(
                ErrorState("Error during reset: ${e.message}")
            )
        } finally {
            viewModel.mutableBusy.value = false
        }
    }

    suspend fun runCertTest() {
        viewModel.mutableResetting.value = true
        // Each event from the use case goes through a new CoroutineActionHandler of kind 1.
        CertTestUseCase().runCertTest(viewModel.service) { CoroutineActionHandler(1, viewModel).emit(it) }
    }
}

/** Runs the certificate test (the gallery's Run test); its events reach resetEvents. */
fun KeyResetViewModel.runTest() {
    viewModelScope.launch { KeyResetCoroutine(this@runTest).runCertTest() }
}

/** Removes the certificates and keys (the gallery's Reset keys); the steps reach resetEvents. */
fun KeyResetViewModel.resetKeys() {
    viewModelScope.launch { KeyResetCoroutine(this@resetKeys).reset() }
}
