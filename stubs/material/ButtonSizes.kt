// Readable re-homed name of material3 ButtonDefaults sizes: the minimum button size, as Dp floats.
package material

object ButtonSizes {
    @JvmField
    val minWidth: Float = androidx.compose.material3.ButtonDefaults.MinWidth.value

    @JvmField
    val minHeight: Float = androidx.compose.material3.ButtonDefaults.MinHeight.value
}
