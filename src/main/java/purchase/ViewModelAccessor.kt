/*
 * Returns one of two values from a lazily created owner, chosen by whether caseIndex is even or
 * odd from 0 to 28.
 */
package purchase

import androidx.lifecycle.j1_2
import androidx.lifecycle.k
import b7.a_2
import androidx.lifecycle.d
import androidx.lifecycle.f

class ViewModelAccessor(
    val lazyOwner: Lazy<j1_2>,
    val caseIndex: Int,
) : Function0<Any?> {

    /**
     * Reading lazyOwner.value creates the owner on first use. Even cases from 0 to 28 return its
     * f(). Odd cases return d() when the owner is a k, and a_2.b when it is not or when d() gives
     * null. The else branch takes every value above 28, even ones such as 30 included, and every
     * negative value, so all of these use the d() path.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> lazyOwner.value.f()
        1 -> (lazyOwner.value as? k)?.d() ?: a_2.b
        2 -> lazyOwner.value.f()
        3 -> (lazyOwner.value as? k)?.d() ?: a_2.b
        4 -> lazyOwner.value.f()
        5 -> (lazyOwner.value as? k)?.d() ?: a_2.b
        6 -> lazyOwner.value.f()
        7 -> (lazyOwner.value as? k)?.d() ?: a_2.b
        8 -> lazyOwner.value.f()
        9 -> (lazyOwner.value as? k)?.d() ?: a_2.b
        10 -> lazyOwner.value.f()
        11 -> (lazyOwner.value as? k)?.d() ?: a_2.b
        12 -> lazyOwner.value.f()
        13 -> (lazyOwner.value as? k)?.d() ?: a_2.b
        14 -> lazyOwner.value.f()
        15 -> (lazyOwner.value as? k)?.d() ?: a_2.b
        16 -> lazyOwner.value.f()
        17 -> (lazyOwner.value as? k)?.d() ?: a_2.b
        18 -> lazyOwner.value.f()
        19 -> (lazyOwner.value as? k)?.d() ?: a_2.b
        20 -> lazyOwner.value.f()
        21 -> (lazyOwner.value as? k)?.d() ?: a_2.b
        22 -> lazyOwner.value.f()
        23 -> (lazyOwner.value as? k)?.d() ?: a_2.b
        24 -> lazyOwner.value.f()
        25 -> (lazyOwner.value as? k)?.d() ?: a_2.b
        26 -> lazyOwner.value.f()
        27 -> (lazyOwner.value as? k)?.d() ?: a_2.b
        28 -> lazyOwner.value.f()
        else -> (lazyOwner.value as? k)?.d() ?: a_2.b
    }
}
