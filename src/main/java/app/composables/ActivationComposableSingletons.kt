package app.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The fixed slots of the activation form (ProformaFieldsContent): the fields' labels and
 * placeholders and the submit button's text, each built once.
 */
object ActivationComposableSingletons {
    @JvmField val firstFieldLabel = text(-1839146001, "Device ID")
    @JvmField val firstFieldPlaceholder = text(-1839146002, "Enter the device ID")
    @JvmField val secondFieldLabel = text(-1839146003, "Serial Number")
    @JvmField val secondFieldPlaceholder = text(-1839146004, "Enter the serial number")
    @JvmField val thirdFieldLabel = text(-1839146005, "Activation Key")
    @JvmField val thirdFieldPlaceholder = text(-1839146006, "Enter the activation key")
    @JvmField val proformaPrefixLabel = text(-1839146007, "Proforma Prefix")
    @JvmField val proformaPrefixPlaceholder = text(-1839146008, "e.g. PF")
    @JvmField val invoicePrefixLabel = text(-1839146009, "Invoice Prefix")
    @JvmField val invoicePrefixPlaceholder = text(-1839146010, "e.g. INV")

    // The compiler already makes this lambda a ComposableLambda; wrapping it in another one fails
    // the runtime's three-argument call.
    @JvmField val submitButtonContent: @Composable RowScope.() -> Unit = { Text("Activate Device") }

    private fun text(key: Int, text: String): ComposableLambda {
        val content: @Composable () -> Unit = { Text(text) }
        return composableLambdaInstance(key, false, content)
    }
}
