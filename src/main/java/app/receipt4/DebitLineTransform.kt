/*
 * Applies a new unit price to a debit line, and takes the error flag and message as given.
 */
package app.receipt4

class DebitLineTransform(
    private val amount: Double,
    private val inclusive: Boolean,
    private val label: String
) : (DebitLineItem) -> DebitLineItem {
    /**
     * The line is selected only when the new price is strictly above the original price.
     */
    override fun invoke(item: DebitLineItem): DebitLineItem = item.copy(
        newUnitPrice = amount,
        isSelected = amount > item.originalPrice,
        hasError = inclusive,
        errorMessage = label
    )
}
