package app.integrations

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.db.entity.ProductHsCodeMappingEntity

/**
 * Card content that a list row composes, picked by [kind]. Kind 1 is a row of the HS code mapping
 * list (HsCodeComposables.HsCodeRow): the product's name and code, and its HS code, or "Not mapped"
 * in the error colour when [mapped] is false. Another kind fails with IllegalStateException when
 * composed.
 */
class SyncScreenLambda(
    private val mapped: Boolean,
    private val item: Any?,
    private val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {

    private val content: @Composable ColumnScope.() -> Unit = {
        when (kind) {
            1 -> HsCodeRowContent(mapped, item as ProductHsCodeMappingEntity)
            else -> throw IllegalStateException("SyncScreenLambda: no content of kind $kind")
        }
    }

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // mapped and item are captured, not parameters of the lambda, which would skip when only
        // they change (a saved code kept "Not mapped"): the lowest bit makes the lambda run.
        @Suppress("UNCHECKED_CAST")
        (content as ComposableLambda).invoke(scope, composer, changed or 1)
    }
}

@Composable
private fun HsCodeRowContent(mapped: Boolean, mapping: ProductHsCodeMappingEntity) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = mapping.productName,
                style = MaterialTheme.typography.bodyLarge,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(text = mapping.productCode, style = MaterialTheme.typography.bodySmall)
        }
        Text(
            text = if (mapped) mapping.hsCode.orEmpty() else "Not mapped",
            style = MaterialTheme.typography.bodyMedium,
            color = if (mapped) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
        )
    }
}
