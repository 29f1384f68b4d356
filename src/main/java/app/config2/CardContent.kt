/*
 * Draws a settings card body: a padded column whose first row shows a tinted icon beside a
 * semibold title, with the caller's content stacked underneath. CardContent holds the icon, title
 * and content lambda, and its invoke passes them to CardBody, which does all the layout.
 */
package app.config2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Content of a settings card: an icon and title row followed by the card's own content.
class CardContent(
    val kind: Int,
    val title: String,
    val icon: Painter,
    val content: @Composable ColumnScope.() -> Unit
) {
    /**
     * Whether kind is 0 or any other value, the same CardBody call is made with this card's
     * fields, so the output does not depend on kind.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (kind) {
            0 -> CardBody(
                leadingIcon = icon,
                title = title,
                content = content
            )
            else -> CardBody(
                leadingIcon = icon,
                title = title,
                content = content
            )
        }
    }
}

@Composable fun CardBody(leadingIcon: Painter, title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null content description marks the icon as decorative, leaving the title text to
            // describe the card to accessibility services.
            Icon(
                painter = leadingIcon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(Modifier.width(12.dp))
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )
        }
        // Content runs in the Column's scope, so it is laid out below the header row, separated by
        // that row's 16dp bottom padding.
        content()
    }
}
