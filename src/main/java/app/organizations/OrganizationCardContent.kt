package app.organizations

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import net.lorsavia.zw.wiiva.domain.model.Organization

/**
 * The inside of an organisation's card in a pick list: its name, then its VAT number and business
 * type where it has them.
 */
@Composable
fun OrganizationCardContent(organization: Organization) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(
            text = organization.name,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
        organization.vatNumber?.takeIf { it.isNotBlank() }?.let {
            Text(text = "VAT: $it", style = MaterialTheme.typography.bodySmall)
        }
        organization.businessType?.let {
            Text(text = it.name.replace('_', ' '), style = MaterialTheme.typography.bodySmall)
        }
    }
}
