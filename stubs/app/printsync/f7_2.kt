// app.printsync.f7_2 (≡ tc.f7_2), R8-merged: kotlin.collections' listOf, f(element) for one element
// and g(elements) for an array.
package app.printsync

object f7_2 {
    @JvmStatic
    fun <T> f(element: T): List<T> = listOf(element)

    @JvmStatic
    fun <T> g(elements: Array<out T>): List<T> = listOf(*elements)
}
