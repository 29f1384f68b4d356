package app.pos.ui

/**
 * The payment screen's step: the amount of the next payment is entered first, then its method is
 * picked.
 */
enum class PaymentStep {
    AmountInput,
    MethodSelection,
}
