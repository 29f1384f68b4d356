package app.receipt4

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

/**
 * =============================================================================
 * DEBIT NOTE UI STATE
 * =============================================================================
 */
data class DebitNoteCreationState(
    val isCreating: Boolean = false,
    val debitType: DebitType? = null,
    val originalReceipt: Receipt? = null,
    val error: String? = null,
    val reason: String = ""
) {
    /**
     * The form the Java click handlers use: only the original receipt is passed, and a mask with
     * bit 2 clear takes it; every other field keeps its default.
     */
    constructor(originalReceipt: Receipt?, mask: Int) :
        this(originalReceipt = if (mask and 4 != 0) null else originalReceipt)
}
