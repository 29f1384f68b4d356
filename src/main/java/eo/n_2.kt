package eo

/**
 * An R8-merged lambda class of the program's own; kind selects the lambda. Kind 4, the only one
 * that the tree builds (the switch of a payment method's row in PaymentSectionContent), is the
 * switch's onCheckedChange: it ignores the new value and calls the captured toggle.
 */
class n_2(
    @JvmField val kind: Int,
    @JvmField val capture: Any?,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            4 -> (capture as () -> Any?).invoke()
            else -> throw IllegalArgumentException("kind $kind of eo.n_2 is built nowhere in the tree")
        }
    }
}
