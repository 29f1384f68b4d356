/*
 * A predicate that is false only for NestedMarker elements.
 */
package app.query

import kotlin.jvm.functions.Function1

object NonNestedFilter : Function1<ModifierElement, kotlin.Boolean> {
    override fun invoke(it: ModifierElement): kotlin.Boolean =
        it !is NestedMarker
}
