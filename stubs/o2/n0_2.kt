// Stands for androidx.compose.material3.tokens.RadioButtonTokens (material3 1.4.0), obfuscated
// o2.n0_2: c is IconSize (internal to material3), as a Dp float.
package o2

object n0_2 {
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    @JvmField
    val c: Float = androidx.compose.material3.tokens.RadioButtonTokens.IconSize.value
}
