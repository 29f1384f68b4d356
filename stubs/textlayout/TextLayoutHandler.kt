// Readable re-homed name of ui-text TextAlign from its int value (x4.k).
package textlayout

object TextLayoutHandler {
    operator fun invoke(value: Int) = x4.k(value)
}
