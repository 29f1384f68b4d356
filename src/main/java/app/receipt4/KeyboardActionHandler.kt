/*
 * Handles the Done key for numeric text fields. It parses the field's text, reports the number
 * through a callback and then clears focus. The variant chooses what happens to text that does not
 * parse.
 */
package app.receipt4

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

/**
 * Implementing Function1 over KeyboardActionScope lets an instance be passed directly as a
 * KeyboardActions onDone handler.
 */
class KeyboardActionHandler(
    private val focusManager: FocusManager,
    private val amountState: MutableState<String>,
    private val onAmountChanged: (Double) -> Unit,
    private val variant: Int
) : Function1<KeyboardActionScope, Unit> {

    /**
     * Creates a handler with variant 2, which neither reports nor rewrites unparsable text.
     */
    constructor(
        onAmountChanged: (Double) -> Unit,
        focusManager: FocusManager,
        amountState: MutableState<String>
    ) : this(focusManager, amountState, onAmountChanged, 2)

    // Variant 0 resets unparsable input to "0", variant 1 to "0.00", other variants leave it unchanged
    override fun invoke(scope: KeyboardActionScope) {
        when (variant) {
            0 -> {
                val quantity = amountState.value.toDoubleOrNull()
                if (quantity != null) {
                    onAmountChanged(quantity)
                } else {
                    onAmountChanged(0.0)
                    amountState.value = "0"
                }
            }
            1 -> {
                val quantity = amountState.value.toDoubleOrNull()
                if (quantity != null) {
                    onAmountChanged(quantity)
                } else {
                    onAmountChanged(0.0)
                    amountState.value = "0.00"
                }
            }
            else -> {
                val amount = amountState.value.toDoubleOrNull()
                if (amount != null) {
                    onAmountChanged(amount)
                }
            }
        }
        // Focus is cleared in every variant, after the callback has run, so the keyboard closes
        // whether or not the text parsed.
        focusManager.clearFocus()
    }
}
