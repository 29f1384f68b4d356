/*
 * Lays out a payment summary with a title, then one row per payment pairing its money type code
 * with its amount, then a divider and an emphasized total row. Each amount and the total share the
 * currency prefix and two-decimal formatting. The total is passed in rather than summed from
 * payments, so nothing here checks that it matches the rows.
 */
package app.receipt4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment

@Composable
fun PaymentSummaryCard(payments: List<Payment>, currency: String, total: Double) {
  Column(modifier = Modifier.padding(16.dp)) {
    Text(
        "Payment Summary",
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium,
    )
    Spacer(modifier = Modifier.height(8.dp))
    // An empty list produces no rows, so the divider follows the title spacer directly.
    payments.forEach { p ->
      Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(p.moneyTypeCode)
        // String.format uses the default locale, so the decimal separator may be a comma. For
        // example, 12.5 becomes "12.50" in an English locale, shown after the currency and a
        // space.
        Text(
            "$currency ${String.format("%.2f", p.paymentAmount)}",
            fontWeight = FontWeight.Medium,
        )
      }
    }
    HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
      Text(
          "Total",
          fontWeight = FontWeight.Bold,
          style = MaterialTheme.typography.titleMedium,
      )
      Text(
          "$currency ${String.format("%.2f", total)}",
          color = MaterialTheme.colorScheme.primary,
          fontWeight = FontWeight.Bold,
          style = MaterialTheme.typography.titleMedium,
      )
    }
  }
}
