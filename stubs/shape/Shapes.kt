// Readable re-homed name of foundation CircleShape (w1.e_2.a).
package shape

object Shapes {
    @JvmField
    val Circle: androidx.compose.foundation.shape.RoundedCornerShape = w1.e_2.a
}
