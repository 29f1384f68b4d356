// Stands for androidx.compose.ui.graphics.vector.PathNode.Close (ui 1.9.0), obfuscated o3.k: c is
// the instance.
package o3

import androidx.compose.ui.graphics.vector.PathNode

object k {
    @JvmField
    val c: PathNode.Close = PathNode.Close
}
