// Glue shared by the Compose library bridges in stubs/ (no library class): the lowered code calls
// library composables with an explicit Composer and $changed/$default masks; these helpers run a
// composable lambda with the composer that the caller handed in, and decode the masks.
package composeinterop

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** Runs [block] as composable code in [composer] and returns its value. */
@Suppress("UNCHECKED_CAST")
fun <T> composeValue(composer: Composer, block: @androidx.compose.runtime.Composable () -> T): T {
    var result: Any? = null
    val content: @androidx.compose.runtime.Composable () -> Unit = { result = block() }
    (content as (Composer, Int) -> Unit)(composer, 0)
    return result as T
}

/** Runs [block] as composable code in [composer]. */
@Suppress("UNCHECKED_CAST")
fun compose(composer: Composer, block: @androidx.compose.runtime.Composable () -> Unit) {
    (block as (Composer, Int) -> Unit)(composer, 0)
}

/** True when the `$default` mask marks parameter [index] of the library signature as defaulted. */
fun Int.isDefault(index: Int): Boolean = (this shr index) and 1 != 0

/** A Color passed as its packed value (Color.value as a long). */
fun colorOf(packed: Long): Color = Color(packed.toULong())

/** The packed value of a Color, as the lowered code passes it. */
fun Color.packed(): Long = value.toLong()

/** A TextUnit passed as its packed value: unit type in bits 32..39, the float in the low 32 bits. */
fun textUnitOf(packed: Long): TextUnit = when (packed and 0xFF00000000L) {
    0x100000000L -> Float.fromBits(packed.toInt()).sp
    0x200000000L -> Float.fromBits(packed.toInt()).em
    else -> TextUnit.Unspecified
}

/** The packed value of a TextUnit, as the lowered code passes it. */
fun TextUnit.packed(): Long {
    val type = when {
        isSp -> 0x100000000L
        isEm -> 0x200000000L
        else -> return Float.NaN.toRawBits().toLong() and 0xFFFFFFFFL
    }
    return type or (value.toRawBits().toLong() and 0xFFFFFFFFL)
}

/** Invokes a composable lambda of the lowered code (a Function2 of composer and changed flags). */
@Suppress("UNCHECKED_CAST")
fun invokeContent(content: Any?, composer: Composer) {
    (content as Function2<Composer, Int, Any?>).invoke(composer, 0)
}

/** Invokes a composable lambda with a receiver scope (a Function3 of scope, composer and flags). */
@Suppress("UNCHECKED_CAST")
fun <S> invokeContent(content: Any?, scope: S, composer: Composer) {
    // The runtime's ComposableLambda is a Function2 too, so a cast to a three-argument function
    // type fails Kotlin's arity check on it: it is called through its own interface.
    if (content is ComposableLambda) content.invoke(scope, composer, 0)
    else (content as Function3<S, Composer, Int, Any?>).invoke(scope, composer, 0)
}

/** A slot of the lowered code (a Function2 of composer and flags, or null) as a composable lambda. */
fun slot(content: Any?): (@androidx.compose.runtime.Composable () -> Unit)? =
    if (content == null) null else { { invokeContent(content, androidx.compose.runtime.currentComposer) } }

/** A slot with a receiver scope (a Function3 of scope, composer and flags) as a composable lambda. */
fun <S> scopedSlot(content: Any?): (@androidx.compose.runtime.Composable S.() -> Unit) =
    { invokeContent(content, this, androidx.compose.runtime.currentComposer) }

/** A callback of the lowered code (a Function0 of any result) as a () -> Unit. */
fun action(callback: Any?): () -> Unit = { (callback as Function0<*>?)?.invoke() }

/** A callback of one argument of the lowered code as a (T) -> Unit. */
@Suppress("UNCHECKED_CAST")
fun <T> action1(callback: Any?): (T) -> Unit = { (callback as Function1<T, *>?)?.invoke(it) }

/**
 * A colour argument of the readable re-homed code, which passes either the packed long of the
 * lowered code or a Color read from a real ColorScheme member.
 */
fun colorArg(color: Any?): Long = when (color) {
    is Color -> color.value.toLong()
    is Number -> color.toLong()
    else -> 0L
}

/** A colour argument that may be a packed long or a Color. */
fun colorOf(packed: Any?): Color = if (packed is Color) packed else colorOf(colorArg(packed))

/**
 * Calls a private or synthetic static member of a library class by its JVM name (the lowered code
 * calls some library members that R8 made reachable and that Kotlin can't name from outside).
 */
fun callStatic(owner: Class<*>, name: String, vararg args: Any?): Any? {
    val method = owner.declaredMethods.first { it.name == name && it.parameterCount == args.size }
    method.isAccessible = true
    return try {
        method.invoke(null, *args)
    } catch (e: java.lang.reflect.InvocationTargetException) {
        throw e.targetException
    }
}

/** Reads a private field of a library instance by its JVM name. */
fun readField(target: Any, name: String): Any? {
    val field = target.javaClass.getDeclaredField(name)
    field.isAccessible = true
    return field.get(target)
}
