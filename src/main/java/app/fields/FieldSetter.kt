package app.fields

import androidx.compose.runtime.MutableState

/**
 * A text field's change handler that writes the typed text into [state]; the contact section
 * (ItemFormSections kind 1) builds kind 6 for the phone field and kind 7 for the e-mail field.
 */
class FieldSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(text: Any?) {
        when (kind) {
            6, 7 -> state.value = text as String
            else -> throw IllegalArgumentException("FieldSetter kind $kind")
        }
    }
}
