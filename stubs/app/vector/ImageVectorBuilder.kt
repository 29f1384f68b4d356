// Readable re-homed name of ui-graphics ImageVector.Builder (o3.e_2), as the readable code builds it.
package app.vector

object ImageVectorBuilder {
    @JvmStatic
    @JvmName("addPath")
    fun addPath(builder: androidx.compose.ui.graphics.vector.ImageVector.Builder, pathData: List<*>, fill: androidx.compose.ui.graphics.Brush?) = o3.e_2.a(builder, pathData, fill)

    operator fun invoke(
        name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
        autoMirror: Boolean = false,
    ): androidx.compose.ui.graphics.vector.ImageVector.Builder =
        o3.e_2(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, 0L, 0, autoMirror, 0x60)
}
