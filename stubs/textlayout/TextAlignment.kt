// Readable re-homed name of ui-text TextAlign from its int value (x4.k).
package textlayout

object TextAlignment {
    operator fun invoke(value: Int) = x4.k(value)
}
