/*
 * Which constructor ran sets the kind, and the kind picks one of two roles. Kind 0 adds, in order,
 * a notice for the given lines when there are any, the tax-mode selector, the reconciliation
 * summary, a divider, one item per receipt line and, if the receipt has a buyer, the buyer card.
 * Other kinds set an element's role and descriptions and route its click to the ActionProvider
 * under the section key.
 */
package app.receipt.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import app.coroutine2.ActionCallback
import app.payment.ui.ActionProvider
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import java.math.BigDecimal

// Both constructors share these fields: kind 0 fills the receipt LazyColumn,
// any other kind sets the semantics of an anchor field.
class ReceiptSectionLambda : Function1<Any?, Unit> {
    private val kind: Int
    private val sectionKey: String
    private val editable: Boolean
    /**
     * These fields are untyped because each constructor stores something different in them. invoke
     * casts them back by kind, and a mismatch throws ClassCastException only when invoked.
     */
    private val primary: Any?
    private val alternate: Any?
    private val callback: Any?
    private val amount: Any?
    private val taxAmount: Any?

    constructor(
        sectionKey: String,
        editable: Boolean,
        primary: String,
        alternate: String,
        callback: String,
        amount: ActionProvider,
        taxAmount: ActionCallback
    ) {
        // This constructor always yields kind 1, the semantics role.
        kind = 1
        this.sectionKey = sectionKey
        this.editable = editable
        this.primary = primary
        this.alternate = alternate
        this.callback = callback
        this.amount = amount
        this.taxAmount = taxAmount
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val others = primary as List<*>
                val receipt = alternate as Receipt
                val onTaxModeChange = callback as () -> Unit
                val receiptTotal = amount as BigDecimal
                val calculatedTotal = taxAmount as BigDecimal
                val scope = arg as LazyListScope
                // An empty list adds no notice item.
                if (others.isNotEmpty()) {
                    scope.item {
                        ReceiptContent(others)
                    }
                }

                scope.item {
                    VatModeContent(sectionKey, onTaxModeChange)
                }

                scope.item {
                    // editable holds totalsMatch here, not an edit flag.
                    ReconciliationContent(editable, receipt, receiptTotal, calculatedTotal)
                }
                scope.item(content = ReceiptSectionLambdaItems.divider)

                val receiptLines = receipt.receiptLines
                // Items have no key, so they are tracked by position.
                scope.items(receiptLines) { line ->
                    ReceiptLambda(line, receipt)
                }
                receipt.buyerData?.let { buyer ->
                    scope.item {
                        BuyerCardContent(buyer)
                    }
                }
            }
            else -> {
                val provider = amount as ActionProvider
                val actionCallback = taxAmount as ActionCallback
                val receiver = arg as SemanticsPropertyReceiver
                // Only this key gets Button role and descriptions; any other key is announced as a
                // dropdown list with none.
                if (sectionKey == "SecondaryEditable") {
                    receiver.role = Role.Button
                    // When not editable, alternate is read; when editable, primary is read.
                    receiver.stateDescription = (if (!editable) alternate else primary) as String
                    receiver.contentDescription = callback as String
                } else {
                    receiver.role = Role.DropdownList
                }
                receiver.onClick {
                    provider.onAction(sectionKey, actionCallback)
                }
            }
        }
    }

    /**
     * Maps the receipt values onto the shared fields: lines to primary, receipt to alternate,
     * taxMode to sectionKey and onTaxModeChange to callback. totalsMatch goes to editable, and the
     * two totals go to amount and taxAmount.
     */
    constructor(
        lines: List<Int>,
        receipt: Receipt,
        taxMode: String,
        onTaxModeChange: () -> Unit,
        totalsMatch: Boolean,
        receiptTotal: BigDecimal,
        calculatedTotal: BigDecimal
    ) {
        kind = 0
        primary = lines
        alternate = receipt
        sectionKey = taxMode
        callback = onTaxModeChange
        editable = totalsMatch
        amount = receiptTotal
        taxAmount = calculatedTotal
    }
}
