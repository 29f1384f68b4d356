package ll

import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Stands for ll.a_2 of the obfuscated tree, a class into which R8 merged kotlin.math's MathKt with
 * other libraries' statics. These are the kotlin.math members: f = roundToInt, g = roundToLong.
 * (Its other members, c() an icon getter and d(key) a saved-state lookup failure, belong to the
 * Compose and AndroidX bridges.)
 */
object a_2 {
    @JvmStatic
    fun f(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun g(value: Float): Long = value.roundToLong()
}
