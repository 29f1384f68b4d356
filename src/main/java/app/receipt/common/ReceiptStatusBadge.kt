package app.receipt.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus

/**
 * The status of a receipt as a small coloured label: green once fiscalised, blue when validated
 * on a device that is not activated, amber while it waits or is unknown, red when it failed or was
 * rejected, grey otherwise. The text stays white on every colour.
 */
@Composable
fun ReceiptStatusBadge(status: ReceiptStatus) {
    val color = when (status) {
        ReceiptStatus.FISCALISED -> Color(0xFF2E7D32)
        ReceiptStatus.VALIDATED -> Color(0xFF1565C0)
        ReceiptStatus.PENDING, ReceiptStatus.UNKNOWN, ReceiptStatus.IMPORTED, ReceiptStatus.NEEDS_CORRECTION -> Color(0xFFB26A00)
        ReceiptStatus.FAILED, ReceiptStatus.REJECTED -> Color(0xFFC62828)
        ReceiptStatus.DRAFT, ReceiptStatus.CREDITED, ReceiptStatus.DEBITED -> Color(0xFF546E7A)
    }
    Text(
        text = status.name,
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color)
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .testTag("receiptStatusBadge"),
        color = Color.White,
        fontWeight = FontWeight.Medium,
        style = MaterialTheme.typography.labelMedium
    )
}
