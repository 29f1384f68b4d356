// Readable re-homed name of androidx.compose.foundation.layout.RowScopeInstance (p1.t0_2): INSTANCE is the
// RowScope that Row hands its content.
package layoutkit

object RowContentScope {
    @JvmField
    val INSTANCE: androidx.compose.foundation.layout.RowScope = p1.rowScopeInstance()
}
