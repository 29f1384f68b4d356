/*
 * Holds the state for crediting lines of an original receipt: the editable credit lines, loading,
 * error and submission flags, and the summed credit amount.
 */
package app.receipt4

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

data class CreditItemsUiState(
    val originalReceipt: Receipt?,
    @JvmField val creditLines: List<CreditLineItem>,
    val isLoading: Boolean,
    val error: String?,
    val isSubmitting: Boolean,
    val totalCreditAmount: Double,
    val canSubmit: Boolean
) {
    /** The state before the original receipt is loaded. */
    constructor() : this(null, emptyList(), false, null, false, 0.0, false)
}
