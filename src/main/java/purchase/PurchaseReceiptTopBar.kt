/*
 * Draws the purchase receipt screen's top bar buttons by implementing Function3<RowScope,
 * Composer, Int, Unit>, so an instance can be passed where row-scoped composable content is
 * expected. Each invoke reads receiptState and showMenu again, so the buttons shown follow their
 * current values. Nothing is drawn while no receipt is loaded. Whether the menu button appears
 * depends on the receipt's status. Whether the submit button appears depends only on showMenu. The
 * submit button's action receives the view model along with the edited field states and the
 * visibility, loading and error states, and it runs when the button is clicked.
 */
package purchase

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.actions.ShowMenuAction
import app.db.entity.ReceiptStatus2
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData
import ui.ComposableLambdas

// Top app bar actions of the purchase receipt screen: the menu button for pending or
// approved receipts and, while the menu is shown, the button that submits the edited fields.
class PurchaseReceiptTopBar(
    val showMenu: State<Boolean>,
    val actions: PurchaseReceiptViewModel,
    val receiptState: MutableState<PurchaseReceiptData?>,
    val pendingState: MutableState<Boolean>,
    val businessDescriptionState: MutableState<String>,
    val addressState: MutableState<String>,
    val emailState: MutableState<String>,
    val phoneState: MutableState<String>,
    val invoiceNumberState: MutableState<String>,
    val customerReferenceState: MutableState<String>,
    val invoiceDateState: MutableState<String>,
    val itemsState: MutableState<List<Pair<String, String>>>,
    val currencyState: MutableState<String>,
    val paymentMethodState: MutableState<String>,
    val netAmountState: MutableState<String>,
    val vatAmountState: MutableState<String>,
    val grossAmountState: MutableState<String>,
    val numberOfItemsState: MutableState<String>,
    val totalAmountState: MutableState<String>,
    val paymentAmountState: MutableState<String>,
    val statusState: MutableState<ReceiptStatus2>,
    val categoryState: MutableState<String>,
    val visibilityState: MutableState<Boolean>,
    val loadingState: MutableState<Boolean>,
    val errorState: MutableState<String?>,
) :
    Function3<RowScope, Composer, Int, Unit> {
    /**
     * The scope, composer and changed arguments are not read here, and the IconButton calls are
     * made directly from this body.
     */
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // This null check is what keeps the two !! reads on the next line from throwing.
        if (receiptState.value != null) {
            // Only PENDING and APPROVED receipts get the menu button, and any other status shows
            // none. The status is read twice from receiptState.value.
            if (receiptState.value!!.status == ReceiptStatus2.PENDING || receiptState.value!!.status == ReceiptStatus2.APPROVED) {
                IconButton(
                    onClick = ShowMenuAction(
                        actions,
                        showMenu,
                        pendingState,
                        13,
                    ),
                    content = ComposableLambdas(pendingState, 27, showMenu),
                )
            }
            // This check is separate from the status test above, so the submit button shows
            // whenever showMenu is true and a receipt exists, whatever its status.
            if (showMenu.value) {

                // A new SubmitPurchaseAction is built on each invoke, and it takes its arguments
                // in the order it declares them: receiptState comes after statusState, and the UI
                // flags come last.
                IconButton(
                    onClick = SubmitPurchaseAction(
                        actions,
                        businessDescriptionState,
                        addressState,
                        emailState,
                        phoneState,
                        invoiceNumberState,
                        customerReferenceState,
                        invoiceDateState,
                        itemsState,
                        currencyState,
                        paymentMethodState,
                        netAmountState,
                        vatAmountState,
                        grossAmountState,
                        numberOfItemsState,
                        totalAmountState,
                        paymentAmountState,
                        statusState,
                        receiptState,
                        categoryState,
                        visibilityState,
                        loadingState,
                        errorState,
                    ),
                    content = PurchaseReceiptTopBarLambdas.submitButtonContent,
                )
            }

        }

    }

}
