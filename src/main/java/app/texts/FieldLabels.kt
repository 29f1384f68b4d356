package app.texts

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The captions of the contact section's two fields (ItemFormSections kind 1): the phone number and
 * the e-mail address, worded as the receipt screen's buyer form words them.
 */
object FieldLabels {
    val phoneLabel: @Composable () -> Unit = { Text("Phone") }
    val emailLabel: @Composable () -> Unit = { Text("Email") }
}
