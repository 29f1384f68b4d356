/*
 * Acts as a one-argument callback that forwards a UI value to one ConfigViewModel action chosen by
 * kind, from 0 to 9. Every other kind saves the branch name. Each branch casts the value to the
 * type its action takes and starts the call in viewModelScope, so invoke returns before the action
 * finishes.
 */
package app.config2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Combo

class ViewModelCallback(
    val viewModel: ConfigViewModel,
    val kind: Int
) : (Any?) -> Unit {
    /**
     * The caller must pass a value of the type its kind expects. For example, kind 8 with the Int
     * 2 calls setQuantityDecimals(2), while kind 8 with a String fails the cast and throws before
     * any coroutine starts.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val invitationCode = value as String
                viewModel.viewModelScope.launch {
                    viewModel.acceptInvitation(invitationCode)
                }
            }
            1 -> {
                val code = value as String
                viewModel.viewModelScope.launch {
                    viewModel.submitCode(code)
                }
            }
            2 -> {
                val text = value as String
                viewModel.viewModelScope.launch {
                    viewModel.saveReceiptHeader(text)
                }
            }
            3 -> {
                val enabled = value as Boolean
                viewModel.viewModelScope.launch {
                    viewModel.setAutoPrint(enabled)
                }
            }
            4 -> {
                val text = value as String
                viewModel.viewModelScope.launch {
                    viewModel.saveReceiptFooter(text)
                }
            }
            5 -> {
                val combo = value as Combo
                viewModel.viewModelScope.launch {
                    viewModel.setPaymentMethods(combo)
                }
            }
            6 -> {
                val text = value as String
                viewModel.viewModelScope.launch {
                    viewModel.setPaymentCurrency(text)
                }
            }
            7 -> {
                val enabled = value as Boolean
                viewModel.viewModelScope.launch {
                    viewModel.setProductionFlagged(enabled)
                }
            }
            8 -> {
                val decimals = value as Int
                viewModel.viewModelScope.launch {
                    viewModel.setQuantityDecimals(decimals)
                }
            }
            9 -> {
                val enabled = value as Boolean
                viewModel.viewModelScope.launch {
                    viewModel.setOfflineMode(enabled)
                }
            }
            else -> {
                // Kind 10, or any kind not listed above, lands here, so an unexpected kind saves
                // the value as the branch name.
                val text = value as String
                viewModel.viewModelScope.launch {
                    viewModel.saveBranchName(text)
                }
            }
        }
    }
}
