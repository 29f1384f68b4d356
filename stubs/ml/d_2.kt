// ml.d_2: kotlin.random.Random (kotlin-stdlib 2.2). Its static field i is Random.Default; on an
// instance, c(from, until) is nextInt(from, until) and b() is nextInt().
package ml

import kotlin.random.Random

object d_2 {
    @JvmField
    val i: Random = Random.Default
}

fun Random.c(from: Int, until: Int): Int = nextInt(from, until)

fun Random.b(): Int = nextInt()
