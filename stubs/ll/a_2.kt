package ll

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.reflect.InvocationTargetException
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Stands for ll.a_2 of the obfuscated tree, a class into which R8 merged kotlin.math's MathKt with
 * other libraries' statics: f = roundToInt, g = roundToLong (kotlin.math); c() a material-icons
 * getter, Icons.Filled.Warning (material-icons 1.7.8), chosen from the sync-failure card that draws
 * it in the error colour; d(key) is androidx.savedstate's keyOrValueNotFoundError(key), which
 * throws IllegalArgumentException.
 */
object a_2 {
    @JvmStatic
    fun f(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun g(value: Float): Long = value.roundToLong()

    @JvmStatic
    fun c(): ImageVector = Icons.Filled.Warning

    /** The library function is internal to savedstate (public in bytecode), so it is reached by reflection. */
    @JvmStatic
    fun d(key: String): Nothing {
        try {
            Class.forName("androidx.savedstate.SavedStateReaderKt")
                .getMethod("keyOrValueNotFoundError", String::class.java)
                .invoke(null, key)
        } catch (e: InvocationTargetException) {
            throw e.cause ?: e
        }
        throw IllegalStateException(key)
    }
}
