// Readable re-homed name of foundation RoundedCornerShapeKt (w1.e_2).
package shape

object CornerShapes {
    @JvmStatic
    fun roundedCornerShape(size: Number): androidx.compose.foundation.shape.RoundedCornerShape = w1.e_2.a(size)
}
