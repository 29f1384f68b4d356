// Stands for kotlin.random.Random (obfuscated as ml.d_2): i is its Default instance, whose c is
// nextInt(from, until) and b nextInt().
package ml

import kotlin.random.Random

object d_2 {
    object i {
        fun c(from: Int, until: Int): Int = Random.Default.nextInt(from, until)

        fun b(): Int = Random.Default.nextInt()
    }
}
