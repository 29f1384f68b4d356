/*
 * Reusable Compose building blocks for the receipt screens: a colored status badge, radio-style
 * selectable rows, and two modal dialogs that collect a value before calling back. The badge maps
 * each ReceiptStatus to a color pair and label. Both dialogs keep their pending choice in
 * remembered state and pass it to onConfirm only once it is valid. The VAT dialog builds its
 * choices from vatInclusionOption, which uses the same row layout as selectableRow.
 */
package app.pos.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus

/**
 * Builds a rounded label for a receipt status. FAILED alone switches to a full-width, centered,
 * bold, larger layout.
 */
@Composable
fun receiptStatusBadge(
    status: ReceiptStatus,
    modifier: Modifier = Modifier,
) {
    val colors = MaterialTheme.colorScheme
    // The when is used as an expression over an enum, so it must cover every ReceiptStatus. A new
    // status will not compile until it gets a color pair and label here.
    val (bgColor, textColor, label) = when (status) {
        ReceiptStatus.FISCALISED -> Triple(colors.tertiaryContainer, colors.onTertiaryContainer, "Fiscalised")
        ReceiptStatus.FAILED -> Triple(colors.errorContainer, colors.onErrorContainer, "Failed")
        ReceiptStatus.PENDING -> Triple(colors.secondaryContainer, colors.onSecondaryContainer, "Pending")
        // VALIDATED, DEBITED and CREDITED look identical, all labelled "Proforma".
        ReceiptStatus.VALIDATED, ReceiptStatus.DEBITED, ReceiptStatus.CREDITED -> Triple(colors.primaryContainer, colors.onPrimaryContainer, "Proforma")
        ReceiptStatus.IMPORTED -> Triple(colors.surfaceVariant, colors.onSurfaceVariant, "Imported")
        // UNKNOWN and NEEDS_CORRECTION use the error container at 70% opacity. This keeps them
        // visually lighter than FAILED and REJECTED, which use it fully opaque.
        ReceiptStatus.UNKNOWN -> Triple(colors.errorContainer.copy(alpha = 0.7f), colors.onErrorContainer, "Unknown")
        ReceiptStatus.DRAFT -> Triple(colors.surfaceVariant, colors.onSurfaceVariant, "Draft")
        ReceiptStatus.NEEDS_CORRECTION -> Triple(colors.errorContainer.copy(alpha = 0.7f), colors.onErrorContainer, "Needs Correction")
        ReceiptStatus.REJECTED -> Triple(colors.errorContainer, colors.onErrorContainer, "Rejected")
    }
    // A failed receipt gets a wider, more prominent badge.
    val isFailed = status == ReceiptStatus.FAILED

    // Modifier order matters here. Clip comes before background so the fill gets rounded corners,
    // and padding comes after background so the spacing sits inside the colored area. The caller's
    // modifier is applied first, so its size constraints wrap the whole badge.
    Box(
        modifier = modifier
            .then(if (isFailed) Modifier.fillMaxWidth() else Modifier)
            .clip(RoundedCornerShape(8.dp))
            .background(bgColor)
            .padding(
                horizontal = if (isFailed) 16.dp else 12.dp,
                vertical = if (isFailed) 12.dp else 6.dp
            )
            .testTag("receiptStatusBadge"),
        contentAlignment = if (isFailed) Alignment.Center else Alignment.TopStart
    ) {
        Text(
            text = label,
            color = textColor,
            fontWeight = if (isFailed) FontWeight.Bold else FontWeight.Medium,
            style = if (isFailed) MaterialTheme.typography.titleMedium else MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * A selectable row with radio button, title and subtitle.
 */
@Composable
fun selectableRow(
    title: String,
    subtitle: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Remembered so the same interaction source survives recomposition and keeps the ripple state
    // tied to this row.
    val interactionSource = remember { MutableInteractionSource() }
    // Selectable is applied to the whole column, so a tap anywhere on the row calls onClick.
    // Role.RadioButton tells accessibility services it behaves as one choice in a group.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = ripple(),
                role = Role.RadioButton,
                onClick = onClick
            )
            .padding(vertical = 8.dp)
    ) {
        // The RadioButton also receives onClick, so tapping the circle itself and tapping the row
        // both report the same selection.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Radio indicator
            RadioButton(
                selected = selected,
                onClick = onClick
            )
            // Horizontal padding on an empty Spacer adds 8dp on each side, giving a 16dp gap
            // between the radio and the text.
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.padding(horizontal = 8.dp))
            // A weight of 1f gives the text column all width left after the radio and the gap, so
            // long subtitles wrap instead of pushing the row wider.
            androidx.compose.foundation.layout.Column(modifier = Modifier.weight(1f)) {
                Text(title, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.titleSmall)
                Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/**
 * Dialog that asks for a value and hands it to [onConfirm].
 */
@Composable
fun confirmDialog(
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts as null, and the text field shows it as an empty string through orEmpty until the
    // user types.
    val selection = remember { mutableStateOf<String?>(null) }

    // Back press and outside taps do not dismiss the dialog. Together with the no-op dismiss
    // request below, the dialog stays on screen until the caller stops showing it.
    val dialogProperties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)

    // The dialog is not closed from outside its buttons.
    val onDismissRequest: () -> Unit = remember { {} }

    // Confirm is enabled only for non-blank text, so a value of "  " keeps it disabled. On click,
    // the current text is passed to onConfirm unchanged, without trimming. No dismiss button is
    // supplied.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = { selection.value?.let(onConfirm) },
                enabled = !selection.value.isNullOrBlank()
            ) {
                Text("Confirm")
            }
        },
        modifier = modifier,
        title = { Text("Confirm") },
        text = {
            OutlinedTextField(
                value = selection.value.orEmpty(),
                onValueChange = { selection.value = it }
            )
        },
        properties = dialogProperties,
    )
}

/** Dialog for choosing a VAT inclusion method. */
@Composable
fun confirmDialogVariant(
    onDismiss: () -> Unit,
    onConfirm: (VatInclusionMethod) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Null means no method chosen yet, which keeps Confirm disabled until an option is tapped.
    val selection = remember { mutableStateOf<VatInclusionMethod?>(null) }

    val dialogProperties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)

    // The dialog is not closed from outside its buttons.
    val onDismissRequest: () -> Unit = remember { {} }

    // Confirm forwards the chosen enum value. Closing the dialog afterwards is left to the caller,
    // since dismissal from outside is blocked.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = { selection.value?.let(onConfirm) },
                enabled = selection.value != null
            ) {
                Text("Confirm")
            }
        },
        modifier = modifier,
        title = { Text("VAT Inclusion Method") },
        text = {
            Column {
                // One row is added per VatInclusionMethod entry, in declaration order. Each row's
                // tag appends the constant's name to "vatInclusionOption_", so tests can find a
                // specific option.
                VatInclusionMethod.entries.forEach { method ->
                    vatInclusionOption(
                        method = method,
                        description = "",
                        selected = selection.value == method,
                        onClick = { selection.value = method },
                        testTag = "vatInclusionOption_${method.name}",
                    )
                }
            }
        },
        properties = dialogProperties,
    )
}

/**
 * VAT inclusion method option row.
 */
@Composable
fun vatInclusionOption(
    method: VatInclusionMethod,
    description: String,
    selected: Boolean,
    onClick: () -> Unit,
    testTag: String,
) {
    // Mirrors selectableRow, but the title comes from the enum and a test tag is attached.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = ripple(),
                role = Role.RadioButton,
                onClick = onClick
            )
            .testTag(testTag)
            .padding(vertical = 8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Radio indicator
            RadioButton(
                selected = selected,
                onClick = onClick
            )
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.padding(horizontal = 8.dp))
            androidx.compose.foundation.layout.Column(modifier = Modifier.weight(1f)) {
                // The constant's name is shown as-is, in its declared spelling and case.
                Text(method.name, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.titleSmall)
                Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
