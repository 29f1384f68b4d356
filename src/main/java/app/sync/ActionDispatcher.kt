package app.sync

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.actions.CoroutineTask
import app.coroutine.CoroutineStep
import app.currency.ui.CategoriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.pos.POSFragment
import g7.b
import i3.a

/**
 * Single-argument function whose behaviour is chosen by [opcode].
 */
@Suppress("UNCHECKED_CAST")
class ActionDispatcher(
    private val holder: Any?,
    private val opcode: Int,
    private val dispatcher: Any?,
) : Function1<Any?, Any?> {

    /**
     * Each opcode fixes the types of holder, dispatcher and receiver. A mismatch throws
     * ClassCastException. The library branches that R8 merged in (4 to 12, 15 to 24, 27, 28 and the
     * catch-all) stand in LibraryDrawActions; the item list of opcode 14 stands in
     * LazyListItemActions, to which it hands on, and the POS item list of opcode 26, which only an
     * unbuilt screen builds, in PosItemListActions; any other opcode throws.
     */
    override fun invoke(receiver: Any?): Any? = when (opcode) {
        3 -> {
            val ui = holder as g7.x_2
            val receipt = dispatcher as Receipt
            val clickedReceipt = receiver as Receipt
            // Determine correct navigation based on status
            when (clickedReceipt.status) {
                ReceiptStatus.FISCALISED,
                ReceiptStatus.VALIDATED, -> {
                    // Fiscalised — view only
                    val bundle = Bundle().apply {
                        // When the id is null the bundle carries no receiptId key at all.
                        clickedReceipt.id?.let { putLong("receiptId", it) }
                    }
                    ui.b(R.id.nav_receipt_detail, bundle, null)
                }
                ReceiptStatus.NEEDS_CORRECTION,
                ReceiptStatus.DRAFT, -> {
                    // Draft/needs correction — open in edit mode
                    val bundle = Bundle().apply {
                        // The uuid is preferred and the numeric id is the fallback. If both are
                        // null, a null string is stored under receipt_id.
                        val id = receipt.uuid ?: receipt.id?.toString()
                        putString("receipt_id", id)
                        putBoolean("edit_mode", true)
                    }
                    ui.b(R.id.nav_receipt, bundle, null)
                }
                else -> {
                    // Default fallback
                    val bundle = Bundle().apply {
                        clickedReceipt.id?.let { putLong("receiptId", it) }
                    }
                    ui.b(R.id.nav_receipt_detail, bundle, null)
                }
            }
            Unit
        }
        13 -> {
            val vm = holder as CategoriesViewModel
            val editing = dispatcher as p2.y0_2<Any?>
            val updatedCategory = receiver as Category
            vm.viewModelScope.launch(
                block = CoroutineStep(vm, updatedCategory, null, 22) as suspend CoroutineScope.() -> Unit,
            )
            // This is cleared right after launching, without waiting for the update coroutine to
            // finish.
            editing.value = null
            Unit
        }
        14 -> LazyListItemActions(holder, opcode, dispatcher).invoke(receiver)
        25 -> {
            val self = holder as POSFragment
            val tenantId = dispatcher as p2.y0_2<Any?>
            val tableName = receiver as String
            self.lifecycleScope.launch(
                block = CoroutineTask(22, null, self, tableName, tenantId) as suspend CoroutineScope.() -> Unit,
            )
            Unit
        }
        else -> throw IllegalArgumentException("ActionDispatcher opcode $opcode")
    }
}
