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
)
