package fields

import androidx.compose.runtime.MutableState

/**
 * The change handler of the activation form's device id (kind 3), serial number (4) and
 * activation key (5) fields: the typed text becomes the field's value and clears its error
 * message, which the submit check set.
 */
class FieldValueChangeHandler(
    private val value: MutableState<*>,
    private val error: MutableState<*>,
    private val kind: Int,
) : (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(text: String) {
        (value as MutableState<String>).value = text
        (error as MutableState<String?>).value = null
    }
}
