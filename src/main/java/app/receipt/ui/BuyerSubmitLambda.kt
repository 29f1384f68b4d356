/*
 * Builds a Buyer from the buyer form's fields and, in the view model's scope, stores it on the
 * receipt held in state, then rebuilds the review state from that receipt with the new buyer
 * attached.
 */
package app.receipt.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.BuyerAddress
import net.lorsavia.zw.wiiva.domain.model.prinezo.BuyerContacts

class BuyerSubmitLambda(private val viewModel: ReceiptViewModel) :
    (String, String?, String?, String?, String?, BuyerAddress?) -> Unit {
    override fun invoke(
        name: String,
        vatNumber: String?,
        tin: String?,
        email: String?,
        phone: String?,
        address: BuyerAddress?
    ) {
        // Contacts stay null unless email or phone is given.
        val buyer = Buyer(
            name,
            null,
            vatNumber,
            tin,
            BuyerContacts(phone, email)
                .takeIf { email != null || phone != null },
            address
        )
        viewModel.viewModelScope.launch {
            // With no receipt in state, nothing is stored and the buyer is dropped.
            val saved = viewModel.state.value.receipt ?: return@launch
            viewModel.receiptRepository.updateBuyerData(saved.id, buyer)
            viewModel.buildReconcileState(saved.copy(buyerData = buyer))
        }
    }


}
