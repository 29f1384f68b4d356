// Readable re-homed name of ui-text TextAlign from its int value (x4.k).
package textalign

object TextAlignment {
    operator fun invoke(value: Int) = x4.k(value)
}
