/*
 * A modifier that chains two modifiers and visits the first before the second.
 */
package app.query

// ---------------------------------------------------------------------------
// Combination of two modifier2s
// ---------------------------------------------------------------------------

class PairChain(
    val first: Modifier2,
    val second: Modifier2,
) : Modifier2 {
    /**
     * This holds only when both parts match, and second is not checked once first fails.
     */
    override fun matches(predicate: (ModifierElement) -> kotlin.Boolean): Boolean =
        first.matches(predicate) && second.matches(predicate)

    /**
     * The result of folding first becomes the starting value for second, which keeps the elements
     * in order.
     */
    override fun <R : Any?> fold(initial: R, operation: (R, ModifierElement) -> R): R =
        second.fold(first.fold(initial, operation), operation)

    override fun equals(other: Any?): Boolean =
        other is PairChain && first == other.first && second == other.second

    override fun hashCode(): Int = second.hashCode() * 31 + first.hashCode()

    /**
     * For example, a chain of elements a and b prints as "[a, b]", and an empty fold prints as
     * "[]".
     */
    override fun toString(): String = "[${fold("", JoinLambda)}]"
}
