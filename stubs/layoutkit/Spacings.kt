// Readable re-homed name of foundation-layout Arrangement.spacedBy (p1.i_2.g).
package layoutkit

object Spacings {
    @JvmStatic
    @JvmName("spaced")
    fun spaced(space: Number) = p1.i_2.g(space)
}
