package app.payment.ui

/**
 * An R8-merged lambda class of the program's own; kind selects the lambda. Kind 4, the only one
 * that the tree builds (the switch of a payment method's row in PaymentSectionContent), is the
 * switch's onCheckedChange: it ignores the new value and calls the captured toggle.
 */
class ToggleOnCheckedChange(
    @JvmField val kind: Int,
    @JvmField val capture: Any?,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            4 -> (capture as () -> Any?).invoke()
            else -> throw IllegalArgumentException("kind $kind of ToggleOnCheckedChange is built nowhere in the tree")
        }
    }
}
