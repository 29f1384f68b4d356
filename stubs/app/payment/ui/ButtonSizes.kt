// Readable re-homed name of a material3 ButtonDefaults constant: iconSize is ButtonDefaults.IconSize.
package app.payment.ui

object ButtonSizes {
    @JvmField
    val iconSize: Float = androidx.compose.material3.ButtonDefaults.IconSize.value
}
