// Readable re-homed name of foundation CircleShape (w1.e_2.a).
package shapes

object RoundShapes {
    @JvmField
    val circle: androidx.compose.foundation.shape.RoundedCornerShape = w1.e_2.a
}
