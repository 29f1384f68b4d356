/*
 * Uppercases typed text and stores it in the code field, clearing the paired name field; kind 0
 * copies the code into errorText, any other kind into messageText.
 */
package app.composables

import androidx.compose.runtime.MutableState
import java.util.Locale

internal class CurrencyCodeHandler(
    private val viewModel: RegistrationViewModel,
    private val codeField: MutableState<String>,
    private val nameField: MutableState<String?>,
    private val kind: Int
) : Function1<String, Unit> {
    override operator fun invoke(text: String) {
        val uppercase = text.uppercase(Locale.ROOT)
        // Keeps at most the first ten characters, so "abcdefghijkl" becomes "ABCDEFGHIJ".
        val truncated = uppercase.take(10)
        codeField.value = truncated
        nameField.value = null
        when (kind) {
            0 -> viewModel.errorText.value = codeField.value
            else -> viewModel.messageText.value = codeField.value
        }

    }
}
