/*
 * Shows a two-button dialog that turns the user's answer into one boolean callback: the confirm
 * button passes true and the dismiss-slot text button passes false. A tap outside or the back key
 * runs only onDismiss and never onChoice.
 */
package app.receipt.common

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Asks whether the validated receipt is signed and submitted to the fiscal authority now
 * ([onChoice] true) or kept as it is (false).
 */
@Composable
fun SubmitOptionsDialog(onDismiss: () -> Unit, onChoice: (Boolean) -> Unit) {
    // onDismissRequest is kept apart from onChoice, so the caller decides what an unanswered
    // dialog means; ReceiptScaffoldContent passes an empty lambda, so there the dialog stays until
    // one of the buttons is pressed.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.testTag("submitOptionsDialog"),
        title = { Text("Submit to the fiscal authority?") },
        text = {
            Text(
                "The receipt is saved as validated. Sign it with the device key and submit it " +
                    "now, or keep it and submit it later."
            )
        },
        confirmButton = {
            Button(onClick = { onChoice(true) }, modifier = Modifier.testTag("signAndSubmitButton")) {
                Text("Sign and submit")
            }
        },
        dismissButton = {
            TextButton(onClick = { onChoice(false) }, modifier = Modifier.testTag("keepValidatedButton")) {
                Text("Keep validated")
            }
        }
    )
}
