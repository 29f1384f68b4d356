package app.pos.ui

import g3.a

/**
 * Callback target for the input and amount fields.
 * `kind` selects the operation:
 *   0 -> clears the input when the field gains focus
 *   1 -> sets the input
 *   2 -> sets the amount
 *   3 -> clears the amount when the field gains focus
 *   else -> opens or closes the credit editor
 */
class FieldCallbackLambda(
    val target: PaymentViewModel,
    val kind: Int,
) : Function1<Any?, Any> {

    /**
     * Each kind expects its own value type; a value of another type makes the cast throw
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                if ((value as g3.t_2).a()) target.onEditInputChanged("")
            }
            1 -> target.onEditInputChanged(value as String)
            2 -> target.onAmountChanged(value as String)
            3 -> {
                if ((value as g3.t_2).a()) target.onAmountChanged("")
            }
            else -> target.setEditing(value as Boolean)
        }
        // Unit is returned because the declared result type Any cannot be null.
        return kotlin.Unit
    }
}
