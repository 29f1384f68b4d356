/*
 * Renders a "Totals" heading followed by eight outlined text fields, two to a row in four rows of
 * equal-width fields spaced 8dp apart. Each field shows the string given in a *Label parameter and
 * sends every edit to the *Value callback of the same ordinal. Its label slot comes from the
 * matching ReceiptFieldLabels member. The class is a function of scope, composer and change flags,
 * so an instance can be used as composable column content, and invoke forwards those arguments to
 * the private content lambda.
 */
package purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Parameters pair up by ordinal: the Label string is the text a field displays, and the Value
 * callback receives the edited text. The fields are controlled, so typed characters appear only
 * once the caller stores them and builds a new instance with the updated string.
 */
class ReceiptTotalsCardContent(
    val firstLabel: String,
    val firstValue: (String) -> Unit,
    val secondLabel: String,
    val secondValue: (String) -> Unit,
    val thirdLabel: String,
    val thirdValue: (String) -> Unit,
    val fourthLabel: String,
    val fourthValue: (String) -> Unit,
    val fifthLabel: String,
    val fifthValue: (String) -> Unit,
    val sixthLabel: String,
    val sixthValue: (String) -> Unit,
    val seventhLabel: String,
    val seventhValue: (String) -> Unit,
    val eighthLabel: String,
    val eighthValue: (String) -> Unit,
) : (ColumnScope, Composer, Int) -> Unit {

    // Title followed by four rows of two editable fields each
    private val content: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Totals", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)

            // Weight 1 on both fields splits the row width equally after the 8dp gap; the same
            // layout repeats in each of the four rows.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // OutlinedTextField takes its label as a composable slot, so the
                // ReceiptFieldLabels members passed here must be composable content rather than
                // plain strings.
                OutlinedTextField(
                    value = firstLabel,
                    onValueChange = firstValue,
                    modifier = Modifier.weight(1f),
                    label = ReceiptFieldLabels.firstTotalsLabel,
                )
                OutlinedTextField(
                    value = secondLabel,
                    onValueChange = secondValue,
                    modifier = Modifier.weight(1f),
                    label = ReceiptFieldLabels.secondTotalsLabel,
                )
            }

            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = thirdLabel,
                    onValueChange = thirdValue,
                    modifier = Modifier.weight(1f),
                    label = ReceiptFieldLabels.thirdTotalsLabel,
                )
                OutlinedTextField(
                    value = fourthLabel,
                    onValueChange = fourthValue,
                    modifier = Modifier.weight(1f),
                    label = ReceiptFieldLabels.fourthTotalsLabel,
                )
            }

            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = fifthLabel,
                    onValueChange = fifthValue,
                    modifier = Modifier.weight(1f),
                    label = ReceiptFieldLabels.fifthTotalsLabel,
                )
                OutlinedTextField(
                    value = sixthLabel,
                    onValueChange = sixthValue,
                    modifier = Modifier.weight(1f),
                    label = ReceiptFieldLabels.sixthTotalsLabel,
                )
            }

            // The last row holds the seventh and eighth pair; adding a field means adding both a
            // constructor pair and a field in some row.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = seventhLabel,
                    onValueChange = seventhValue,
                    modifier = Modifier.weight(1f),
                    label = ReceiptFieldLabels.seventhTotalsLabel,
                )
                // Each edit callback gets the whole new text of its field, not just the changed
                // characters, and nothing here parses or validates that text.
                OutlinedTextField(
                    value = eighthLabel,
                    onValueChange = eighthValue,
                    modifier = Modifier.weight(1f),
                    label = ReceiptFieldLabels.eighthTotalsLabel,
                )
            }
        }
    }

    /**
     * Content is a ComposableLambda, called through that type: Kotlin's cast check counts its arity
     * as two, so a cast to a three-argument function type fails.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // A composable lambda compiles to a function that also takes the composer and the change flags.
        (content as ComposableLambda).invoke(p1, p2, p3)
    }
}
