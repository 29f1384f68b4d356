/*
 * Acts as a no-argument callback whose effect depends on kind. Kinds 0 and 1 close a dialog by
 * setting the shared state to false and put the matching response back to Idle. Any other kind
 * switches to the organization held in that state.
 */
package app.config2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.data.util.ApiResponse
import net.lorsavia.zw.wiiva.domain.model.Organization

class ConfirmAction(
    val viewModel: ConfigViewModel,
    val state: MutableState<Any?>,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Close the dialog and reset the request state
                state.value = false
                viewModel.invitationResponse.value = ApiResponse.Idle
            }
            1 -> {
                state.value = false
                viewModel.codeResponse.value = ApiResponse.Idle
            }
            else -> {
                // Throws if the state holds null or a value that is not an Organization.
                val organization = (state.value as Organization?)!!
                viewModel.viewModelScope.launch {
                    viewModel.switchOrganization(organization)
                }
            }
        }
    }
}
