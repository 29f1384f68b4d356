// Stands for androidx.compose.foundation.text.KeyboardActions (foundation 1.9.0), obfuscated
// x1.j0_2: j0_2(mask, onDone) is KeyboardActions(onDone = ...) with the other actions unset.
package x1

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions

typealias j0_2 = KeyboardActions

@Suppress("UNCHECKED_CAST")
fun j0_2(default: Int, onDone: Function1<*, *>?): KeyboardActions =
    KeyboardActions(onDone = if (default and 1 != 0) null else onDone as (KeyboardActionScope.() -> Unit)?)
