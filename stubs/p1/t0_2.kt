// Stands for androidx.compose.foundation.layout.RowScopeInstance (foundation-layout 1.9.0),
// obfuscated p1.t0_2: the RowScope that Row hands its content; a is the instance.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package p1

import androidx.compose.foundation.layout.RowScopeInstance

typealias t0_2 = RowScopeInstance

/** The instance itself. */
internal val RowScopeInstance.a: RowScopeInstance get() = this

/** The library's RowScopeInstance, for the readable names that hand it on. */
internal fun rowScopeInstance(): androidx.compose.foundation.layout.RowScope = RowScopeInstance
