/*
 * Builds a DRAFT receipt from the item lists, note, total, payment type, customer and invoice
 * flag. It adds the receipt to the repository outbox and opens the receipt detail screen with the
 * saved id, logging any Exception instead of rethrowing it. The second function runs a node
 * animation inside a try that catches cancellation.
 */
package app.animation

import android.os.Bundle
import android.util.Log
import androidx.navigation.fragment.findNavController
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.pos.ConfirmationFragment
import p2.e

suspend fun ConfirmationFragment.saveReceiptDraft(
    items: List<*>,
    selectedItems: List<*>,
    note: p2.y0_2<String>,
    total: BigDecimal?,
    paymentType: String?,
    customer: Customer?,
    isInvoice: p2.y0_2<Boolean>
) {
    try {
        // A null total throws at the !! here, and the catch below logs it, so nothing is saved and
        // no navigation happens.
        val receipt = buildReceipt(
            items,
            selectedItems,
            note.value,
            total!!,
            paymentType,
            customer,
            ReceiptStatus.DRAFT,
            isInvoice.value
        )

        // Save to repository
        val saved = receiptRepository.addToOutbox(receipt)

        // Navigate to receipt detail
        val args = Bundle().apply { putLong("receiptId", saved?.id ?: 0L) }
        // When addToOutbox returns null, the detail destination gets receiptId 0.
        findNavController().navigate(R.id.nav_receipt_detail, args, null)

    } catch (e: Exception) {
        Log.e("ConfirmationFragment", "Error saving draft", e)
    }
}

// Runs the node's animation; on cancellation the node's channel is notified and the
// exception is rethrown only when the scope is no longer active.
suspend fun CoroutineScope.runAnimation(
    target: u3.v_2,
    node: i1_2,
    config: `as`.r_2,
    onFrame: br.t_2,
    firstValue: z_2,
    secondValue: z_2,
    settings: `as`.s_2
) {
    try {
        val state = node.T1
        // A mutable long shared with the block passed to sc.v0_2.c, so that block can update it
        // across calls.
        val accumulator = kotlin.jvm.internal.Ref.LongRef()
        sc.v0_2.c(target, u_2(secondValue, accumulator, state, config, settings, firstValue, onFrame, null))
    } catch (e: CancellationException) {
        node.X1?.trySend(l.a)
        if (!isActive) {
            throw e
        }
    }
}
