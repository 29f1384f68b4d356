/*
 * Holds one mutable Int, and toString appends its identity hash in hexadecimal.
 */
package app.util2

internal class IntRef {
    var element = 0

    override fun toString(): String {
        return "IntRef(element = $element)@${hashCode().toString(16)}"
    }
}
