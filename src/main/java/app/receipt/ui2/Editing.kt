/*
 * Receipt-editing state whose equality, hash and text form depend only on the wrapped receipt, so
 * equal receipts make equal states.
 */
package app.receipt.ui2

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

class Editing(val receipt: Receipt) : ReceiptState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Editing) return false
        return receipt == other.receipt
    }

    override fun hashCode(): Int {
        return receipt.hashCode()
    }

    override fun toString(): String {
        return "Editing(receipt=${receipt})"
    }
}
