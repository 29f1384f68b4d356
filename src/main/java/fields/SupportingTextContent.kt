package fields

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The supporting line under a field of the activation form (ProformaFieldsContent), shown only
 * while the field has an error: the error message. [kind] tells the five fields apart (5 to 9,
 * device id to invoice prefix); each shows its own text the same way.
 */
class SupportingTextContent(
    private val text: String,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = { Text(text) }
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
        return Unit
    }
}
