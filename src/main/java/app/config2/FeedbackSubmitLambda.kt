/*
 * Reacts to a finished request held in responseFlow by clearing the submitting flag, showing a
 * snackbar and resetting a view model state to ApiEmpty. Kind 0 acts only on success, showing the
 * returned text and resetting businessProfileState. Any other kind shows fixed text on success or
 * the error message on failure, then resets settingsState. Results that are neither Success nor
 * ErrorStatus change nothing.
 */
package app.config2

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.certificates.ApiEmpty
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.Success

internal suspend fun FeedbackSubmitLambda(
    kind: Int,
    service: SnackbarHostState,
    viewModel: ConfigViewModel,
    submitting: MutableState<Boolean>,
    responseFlow: MutableState<ApiResult<String>>
) {
    if (kind == 0) {
        val response = responseFlow.value
        if (response is Success) {
            submitting.value = false
            val data = (responseFlow.value as Success<String>).data
            service.showSnackbar(data, duration = SnackbarDuration.Short)
            // showSnackbar suspends until the snackbar is dismissed, so this reset happens only
            // after the message has left the screen.
            viewModel.businessProfileState.value = ApiEmpty
        }
    } else {
        val response = responseFlow.value
        if (response is Success) {
            submitting.value = false
            service.showSnackbar("Feedback submitted successfully!", duration = SnackbarDuration.Short)
            viewModel.settingsState.value = ApiEmpty
        } else if (response is ErrorStatus) {
            val message = (responseFlow.value as ErrorStatus).message
            submitting.value = false
            // Errors use the long duration, so they stay on screen longer than the short success
            // notice.
            service.showSnackbar(message, duration = SnackbarDuration.Long)
            viewModel.settingsState.value = ApiEmpty
        }
    }
}
