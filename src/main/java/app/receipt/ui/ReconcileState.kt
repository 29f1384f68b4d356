/*
 * Holds reconciliation state as an immutable data class whose defaults give an empty start: no
 * receipt, zero totals, not reconciled and no submit errors.
 */
package app.receipt.ui

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import java.math.BigDecimal

/**
 * Reconciliation state
 */
data class ReconcileState(
    val step: ReviewStep = ReviewState.LOADING,
    val receipt: Receipt? = null,
    val unmappedLineIndices: List<Int> = emptyList(),
    val targetTotal: BigDecimal = BigDecimal.ZERO,
    val fiscalTotal: BigDecimal = BigDecimal.ZERO,
    val reconciled: Boolean = false,
    val vatMode: String = "EXCLUSIVE",
    val submitErrors: List<String> = emptyList()
) {
    /**
     * Overrides the generated data-class text so it begins with "UiState(" and lists all eight
     * properties in declaration order.
     */
    override fun toString(): String =
        "UiState(step=" + step + ", receipt=" + receipt + ", unmappedLineIndices=" + unmappedLineIndices +
            ", targetTotal=" + targetTotal + ", fiscalTotal=" + fiscalTotal + ", reconciled=" + reconciled +
            ", vatMode=" + vatMode + ", submitErrors=" + submitErrors + ")"
}
