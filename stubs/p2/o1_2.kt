// p2.o1_2 (≡ app.bridge2.o1_2): the scope that Composer.endRestartGroup() returns
// (androidx.compose.runtime.ScopeUpdateScope). R8 inlined updateScope { } as a write of the
// scope's block field `d`; the setter hands the block on to updateScope.
package p2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

typealias o1_2 = ScopeUpdateScope

@Suppress("UNCHECKED_CAST")
var ScopeUpdateScope.d: Function2<*, *, *>?
    get() = null
    set(block) {
        if (block != null) updateScope(block as (Composer, Int) -> Unit)
    }

/** The same block field under the readable name that other lowered files use. */
var ScopeUpdateScope.block: Function2<*, *, *>?
    get() = null
    set(block) {
        d = block
    }
