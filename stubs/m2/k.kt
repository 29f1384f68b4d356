// Stands for androidx.compose.material3.AlertDialogKt (material3 1.4.0), obfuscated m2.k: a and b
// are DialogMinWidth and DialogMaxWidth (internal to material3), as Dp floats.
package m2

object k {
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    @JvmField
    val a: Float = androidx.compose.material3.DialogMinWidth.value

    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    @JvmField
    val b: Float = androidx.compose.material3.DialogMaxWidth.value
}
