// Stands for androidx.compose.material3.tokens.ShapeKeyTokens (material3 1.4.0), obfuscated
// o2.j0_2: j is CornerFull, the shape token that segmented buttons are cut from. The enum is
// internal to material3, so the token is handed on as Any (app.payment.ui.u5_2 reads it).
package o2

object j0_2 {
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    @JvmField
    val j: Any = androidx.compose.material3.tokens.ShapeKeyTokens.CornerFull
}
