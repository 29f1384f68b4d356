package app.receipt4

/**
 * Mapper to toggle selection of all credit lines.
 */
class CreditLineSelectionMapper(
    private val isSelected: Boolean
) : (CreditLineItem) -> CreditLineItem {
    override fun invoke(line: CreditLineItem): CreditLineItem {
        // Selecting credits what is left (maxCreditQuantity less the quantity credited before) at
        // linePrice; deselecting zeroes quantity and amount. Errors clear either way.
        val creditQuantity = if (isSelected) line.leftToCredit else 0.0
        return line.copy(
            isSelected = isSelected,
            creditQuantity = creditQuantity,
            creditAmount = if (isSelected) line.amountFor(creditQuantity) else 0.0,
            hasError = false,
            errorMessage = null
        )
    }
}

/**
 * Mapper to toggle selection of all debit lines.
 */
class DebitLineSelectionMapper(
    private val isSelected: Boolean
) : (DebitLineItem) -> DebitLineItem {
    override fun invoke(line: DebitLineItem): DebitLineItem {
        // Only selection and error fields change; newUnitPrice is kept.
        return line.copy(
            isSelected = isSelected,
            hasError = false,
            errorMessage = null
        )
    }
}
