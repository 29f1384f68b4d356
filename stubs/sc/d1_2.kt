// sc.d1_2 (R8-merged statics): only b(value), which is dagger.internal.Preconditions
// .checkNotNullFromProvides(value).
package sc

import dagger.internal.Preconditions

object d1_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> b(value: T?): T = Preconditions.checkNotNullFromProvides(value as T)
}
