/*
 * Fills the screen's editable field states from the receipt currently held in receiptState, with
 * one MutableState per field. Numbers and the invoice date become their toString text so text
 * fields can show them, while status and category are copied as they are. The class is a suspend
 * function of a CoroutineScope, so a caller can run it as a coroutine block, though the scope is
 * never used. When receiptState is null nothing is written and every field keeps its previous
 * value.
 */
package purchase

import androidx.compose.runtime.MutableState
import app.db.entity.ReceiptStatus2
import kotlinx.coroutines.CoroutineScope
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData

// Copies the loaded receipt into the editable field states.
class PurchaseReceiptFieldsLoader(
    val receiptState: MutableState<PurchaseReceiptData?>,
    val businessNameState: MutableState<String>,
    val tinState: MutableState<String>,
    val vatNumberState: MutableState<String>,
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
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null receipt is a no-op, so a load that has not finished leaves earlier field contents
        // in place.
        receiptState.value?.let {
            businessNameState.value = it.businessInfo.businessName
            tinState.value = it.businessInfo.tin
            vatNumberState.value = it.businessInfo.vatNumber
            businessDescriptionState.value = it.businessInfo.businessDescription
            addressState.value = it.businessInfo.address
            emailState.value = it.businessInfo.email
            phoneState.value = it.businessInfo.phone

            invoiceNumberState.value = it.invoiceInfo.invoiceNumber
            customerReferenceState.value = it.invoiceInfo.customerReference
            // The date's toString output goes into the field, so the text format is whatever that
            // date type prints.
            invoiceDateState.value = it.invoiceInfo.date.toString()

            // Each item becomes a (description, amount text) pair in the same order, and the whole
            // list is replaced, so an empty item list clears earlier rows.
            itemsState.value = it.items.map { e -> Pair(e.description, e.amount.toString()) }

            currencyState.value = it.totals.currency
            paymentMethodState.value = it.totals.paymentMethod
            // All six totals go through toString, so each field holds the default text form of its
            // number, not a formatted amount.
            netAmountState.value = it.totals.netAmount.toString()
            vatAmountState.value = it.totals.vatAmount.toString()
            grossAmountState.value = it.totals.grossAmount.toString()
            numberOfItemsState.value = it.totals.numberOfItems.toString()
            totalAmountState.value = it.totals.total.toString()
            paymentAmountState.value = it.totals.paymentAmount.toString()
            // Status keeps its enum type and category is already text, so neither is converted.
            statusState.value = it.status
            categoryState.value = it.category
        }
    }
}
