/*
 * A fold operation that joins element strings with ", ", with no separator before the first
 * element.
 */
package app.query

import kotlin.jvm.functions.Function2

object JoinLambda : Function2<String, ModifierElement, String> {
    override fun invoke(acc: String, element: ModifierElement): String =
        if (acc.isEmpty()) element.toString() else "$acc, $element"
}
