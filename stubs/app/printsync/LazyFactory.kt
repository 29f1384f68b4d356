// app.printsync.LazyFactory: kotlin.LazyKt under the name that the de-obfuscator gave it; create and
// lazy are both lazy(mode, initializer).
package app.printsync

object LazyFactory {
    @JvmStatic
    fun <T> create(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

    @JvmStatic
    fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = kotlin.lazy(mode, initializer)
}
