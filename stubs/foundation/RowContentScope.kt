// Readable re-homed name of androidx.compose.foundation.layout.RowScopeInstance (p1.t0_2): instance is the
// RowScope that Row hands its content.
package foundation

object RowContentScope {
    @JvmField
    val instance: androidx.compose.foundation.layout.RowScope = p1.rowScopeInstance()
}
