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
    /** Set by the kind constructor: selection then follows the quantity, as in CreditLineQuantityMapper. */
    private var selectByQuantity = false

    /**
     * The form the credit items input handlers use: kind 1 for a typed quantity, whose selection
     * follows the quantity, any other kind for a typed amount.
     */
    constructor(quantity: Double, amount: Double, hasError: Boolean, errorMessage: String?, kind: Int) :
        this(quantity, amount, hasError, errorMessage) {
        selectByQuantity = kind == 1
    }

    /**
     * Values are taken as given; selection follows the amount, so a positive quantity with a zero
     * amount stays unselected.
     */
    override fun invoke(line: CreditLineItem): CreditLineItem {
        if (selectByQuantity) return CreditLineQuantityMapper(quantity, amount, hasError, errorMessage)(line)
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
