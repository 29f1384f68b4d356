// Stands for androidx.compose.foundation.layout.BoxScopeInstance (foundation-layout 1.9.0),
// obfuscated b_2: the BoxScope that Box hands its content. a is the instance, a(modifier,
// alignment) is align.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

typealias b_2 = BoxScopeInstance

/** The instance itself. */
internal val BoxScopeInstance.a: BoxScopeInstance get() = this

/** align(alignment) on [modifier]. */
fun BoxScope.a(modifier: Modifier?, alignment: Alignment): Modifier = with(this) { (modifier ?: Modifier).align(alignment) }
