package errors

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.certificates.ErrorStatus

/**
 * The body of the error card above the activation form (ProformaFieldsContent, kind [kind] 10):
 * the message of the failed registration, in the colour that reads on the card's error container.
 */
class ErrorCardContent(
    private val kind: Int,
    private val error: ErrorStatus,
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val content: @Composable ColumnScope.() -> Unit = {
            Text(
                error.message,
                modifier = Modifier.padding(16.dp),
                color = MaterialTheme.colorScheme.onErrorContainer,
            )
        }
        (content as ComposableLambda).invoke(scope as ColumnScope, composer as Composer, changed as Int)
        return Unit
    }
}
