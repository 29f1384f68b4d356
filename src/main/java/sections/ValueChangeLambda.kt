package sections

/**
 * A text field's onValueChange. Kind 28 belongs to the read-only currency field of the
 * exchange-rate form, whose value changes only through its menu, so the typed value is dropped.
 */
class ValueChangeLambda(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        if (kind != 28) throw IllegalArgumentException("ValueChangeLambda kind $kind")
        return Unit
    }
}
