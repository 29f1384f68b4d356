package app.receipt4

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

/**
 * The defaults are the idle state: nothing is being created, no scope is chosen and the reason is
 * empty.
 */
data class CreditNoteCreationState(
    val isCreating: Boolean = false,
    val creditType: CreditScope? = null,
    val originalReceipt: Receipt? = null,
    val error: String? = null,
    val reason: String = ""
)
