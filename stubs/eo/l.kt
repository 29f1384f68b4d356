package eo

/**
 * Stands for kotlin.sequences.SequencesKt (eo.l in the obfuscated tree): i(next, seed) =
 * generateSequence(seed, next), k = last.
 */
object l {
    @JvmStatic
    fun <T : Any> i(next: Function1<T, T?>, seed: T?): Sequence<T> = generateSequence(seed, next)

    @JvmStatic
    fun <T> k(sequence: Sequence<T>): T = sequence.last()
}
