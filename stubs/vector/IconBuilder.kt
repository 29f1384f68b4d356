// Readable re-homed name of ui-graphics ImageVector.Builder (o3.e_2).
package vector

object IconBuilder {
    operator fun invoke(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float, tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, default: Int) = o3.e_2(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, default)

    @JvmStatic
    @JvmName("addPath")
    fun addPath(builder: androidx.compose.ui.graphics.vector.ImageVector.Builder, pathData: List<*>, fill: androidx.compose.ui.graphics.Brush?) = o3.e_2.a(builder, pathData, fill)
}
