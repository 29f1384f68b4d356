package app.receipt4

/**
 * Mapper to update the credit quantity and amount of a line item.
 * The line counts as selected when its credit amount is positive.
 */
class CreditLineAmountMapper(
    private val quantity: Double,
    private val amount: Double,
    private val hasError: Boolean,
    private val errorMessage: String?
) : (CreditLineItem) -> CreditLineItem {
    /**
     * Values are taken as given; selection follows the amount, so a positive quantity with a zero
     * amount stays unselected.
     */
    override fun invoke(line: CreditLineItem): CreditLineItem {
        return line.copy(
            creditQuantity = quantity,
            creditAmount = amount,
            hasError = hasError,
            errorMessage = errorMessage,
            isSelected = amount > 0
        )
    }
}

/**
 * Mapper to update the credit quantity and amount of a line item.
 * The line counts as selected when its credit quantity is positive.
 */
class CreditLineQuantityMapper(
    private val quantity: Double,
    private val amount: Double,
    private val hasError: Boolean,
    private val errorMessage: String?
) : (CreditLineItem) -> CreditLineItem {
    /**
     * Selection follows the quantity, so a line counts as selected even when its amount is zero.
     */
    override fun invoke(line: CreditLineItem): CreditLineItem {
        return line.copy(
            creditQuantity = quantity,
            creditAmount = amount,
            hasError = hasError,
            errorMessage = errorMessage,
            isSelected = quantity > 0
        )
    }
}
