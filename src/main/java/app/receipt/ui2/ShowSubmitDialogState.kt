package app.receipt.ui2

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

/** State: the dialog for submitting the receipt to the authority is shown */
data class ShowSubmitDialogState(val receipt: Receipt) : ReceiptState() {
    /**
     * The text names the dialog, not this class, and includes the whole receipt.
     */
    override fun toString(): String = "ShowSubmitReceiptToAuthorityDialog(receipt=$receipt)"
}
