/*
 * Converts single values for many callers, with the variant fixed at construction choosing the
 * conversion. The cases pack and unpack offsets and vectors, map preference keys to names and
 * back, and create state or view-model holders from creation extras. Others read composition
 * locals to build an overscroll effect or pick a scroll spec, look up navigation parents, or
 * restore saved text styles from lists. Several cases only cast the argument and return Unit. A
 * value of the wrong type for the chosen variant fails its cast.
 */
package app.background

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import animation.Vector2
import collections.MappedEntry
import com.google.android.gms.internal.measurement.e2_2
import geometry.Offset
import input.PointerChange
import keys.PreferenceKeys
import measure.PlacementScope
import navigation.Destination
import node.Invalidatable
import overscroll.OverscrollConfig
import overscroll.OverscrollEffect
import overscroll.OverscrollFlags
import overscroll.OverscrollLocals
import overscroll.ScrollPosition
import platform.PlatformLocals
import prefs.PreferenceKey
import runtime.CompositionLocalMap
import runtime.RuntimeHelpers
import saved.SavedStateViewModel
import scrolling.DefaultScrollSpec
import scrolling.ScrollDefaults
import scrolling.TvScrollSpec
import semantics.RoleValue
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import state.StateContainer
import style.ScaleSkew
import style.StyleOption
import style.TextIndent
import text.AnnotatedText
import text.AnnotationItem
import text.LinkItem
import text.LinkStyles
import text.Savers
import text.SpanStyle
import text.TextRange
import unit.Density
import unit.TextUnit
import viewmodel.CreationExtras

@Suppress("UNCHECKED_CAST")
class MappingLambda(variant: Int) : Function1<Any?, Any?> {
    @JvmField
    val variant: Int = variant

    /**
     * Variants 0 to 28 are matched one by one, and any other value, negative ones included,
     * restores a TextIndent.
     */
    override fun invoke(value: Any?): Any? = when (variant) {
        0 -> {
            val offset = value as Offset
            val packed = offset.packedValue
            // an unspecified offset maps to the unspecified vector
            if ((0x7fffffff7fffffffL and packed) != 9205357640488583168L) {
                // The high 32 bits hold the float bits of x and the low 32 bits those of y, so a
                // packed value of 0x3F80000040000000 gives x 1.0 and y 2.0.
                val x = Float.fromBits((packed shr 32).toInt())
                val y = Float.fromBits((0xffffffffL and offset.packedValue).toInt())
                Vector2(x, y)
            } else {
                OffsetConverters.unspecifiedVector
            }
        }
        1 -> {
            val vector = value as Vector2
            val xBits = vector.x.toRawBits().toLong()
            // This reverses variant 0. Masking y keeps its sign extension out of the high half, so
            // a y of -1.0 (bits 0xBF800000) contributes 0x00000000BF800000 rather than
            // 0xFFFFFFFFBF800000.
            val packed = (vector.y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
            Offset(packed)
        }
        2 -> (value as Pair<*, *>).first as String
        3 -> {
            value as CreationExtras
            // The extras are only cast, and each call returns a new Holder.
            StateContainer.Holder()
        }
        4 -> {
            val entry = value as Map.Entry<*, *>
            // Variants 4 and 5 convert an entry's key between a PreferenceKey and its name while
            // keeping its value, and both pass 1 to MappedEntry.
            MappedEntry((entry.key as PreferenceKey).name, 1, entry.value)
        }
        5 -> {
            val entry = value as Map.Entry<*, *>
            MappedEntry(PreferenceKeys.keyOf(entry.key as String), 1, entry.value)
        }
        // Variants 6 and 7 make the same key conversion for a bare key.
        6 -> (value as PreferenceKey).name
        7 -> PreferenceKeys.keyOf(value as String)
        8 -> {
            value as String
            Unit
        }
        9 -> {
            value as String
            Unit
        }
        10 -> {
            (value as Invalidatable).invalidate()
            Unit
        }
        11 -> {
            value as PlacementScope
            Unit
        }
        12 -> {
            value as Long
            Unit
        }
        13 -> {
            val localMap = value as CompositionLocalMap
            val flags = OverscrollFlags.value
            val context = RuntimeHelpers.read(localMap, LocalContext) as Context
            val density = RuntimeHelpers.read(localMap, PlatformLocals.LocalDensity) as Density
            // A missing overscroll configuration yields null instead of an effect. When one is
            // present, its glow color and draw padding are combined with the context and density
            // read from the same map.
            val config = RuntimeHelpers.read(localMap, OverscrollLocals.LocalOverscrollConfiguration) as OverscrollConfig?
            if (config != null) {
                OverscrollEffect(context, density, config.glowColor, config.drawPadding)
            } else {
                null
            }
        }
        14 -> {
            val receiver = value as SemanticsReceiver
            SemanticsKeys.Role.setValue(receiver, RoleValue.Default)
            Unit
        }
        15 -> ScrollPosition(value as Int)
        16 -> {
            val extras = value as CreationExtras
            val handle = androidx.lifecycle.x0_2.c(extras)
            SavedStateViewModel(handle)
        }
        17 -> {
            val destination = value as Destination
            val parent = destination.parent
            // A destination maps to its parent only when it is that parent's start destination; a
            // root or a non-start child maps to null. Variant 18 repeats this exactly.
            if (parent != null && parent.nodes.startId == destination.info.id) parent else null
        }
        18 -> {
            val destination = value as Destination
            val parent = destination.parent
            if (parent != null && parent.nodes.startId == destination.info.id) parent else null
        }
        19 -> (value as Destination).info.id
        20 -> {
            val localMap = value as CompositionLocalMap
            // TV devices get their own scroll behaviour
            if (!(RuntimeHelpers.read(localMap, LocalContext) as Context).packageManager
                    .hasSystemFeature("android.software.leanback")
            ) {
                DefaultScrollSpec.instance
            } else {
                TvScrollSpec.instance
            }
        }
        21 -> {
            value as Offset
            val threshold = ScrollDefaults.threshold
            Unit
        }
        22 -> (value as PointerChange).type != 2
        // Returns false for LinkItem entries, so only non-link annotations pass.
        23 -> (value as AnnotationItem) !is LinkItem
        24 -> {
            val range = value as TextRange
            // The builder already holds the opening bracket, the start and a comma when the end
            // and the closing parenthesis are handed to e2_2.k.
            e2_2.k(StringBuilder("[").append(range.start).append(", "), range.end, ')')
        }
        25 -> {
            val list = value as List<Any?>
            // The list must hold at least four entries. Each entry that is false or null becomes a
            // null style, and any other is restored with spanStyleSaver, keeping list order in
            // LinkStyles.
            val firstItem = list[0]
            val restore = Savers.spanStyleSaver.restore as Function1<Any?, Any?>
            val first = if (firstItem == false || firstItem == null) null else restore(firstItem) as SpanStyle
            val secondItem = list[1]
            val second = if (secondItem == false || secondItem == null) null else restore(secondItem) as SpanStyle
            val thirdItem = list[2]
            val third = if (thirdItem == false || thirdItem == null) null else restore(thirdItem) as SpanStyle
            val fourthItem = list[3]
            val fourth = if (fourthItem == false || fourthItem == null) null else restore(fourthItem) as SpanStyle
            LinkStyles(first, second, third, fourth)
        }
        26 -> {
            val list = value as List<Any?>
            // Entry 1 holds the saved ranges and is restored only when it is neither false nor
            // null. Entry 0 is the text, which must be non-null or the !! throws.
            val rangesItem = list[1]
            val saver = Savers.annotationRangesSaver
            val ranges = if (rangesItem == false || rangesItem == null) {
                null
            } else {
                (saver.restore as Function1<Any?, Any?>).invoke(rangesItem) as List<*>?
            }
            val text = list[0] as String?
            AnnotatedText(ranges, text!!)
        }
        27 -> StyleOption(value as Int)
        28 -> {
            val list = value as List<Float>
            // Entries are read through Number, so boxed integers or doubles convert as well as
            // floats.
            val first = (list[0] as Number).toFloat()
            val second = (list[1] as Number).toFloat()
            ScaleSkew(first, second)
        }
        else -> {
            val list = value as List<Any>
            val defaultIndent = TextIndent.None
            val firstItem: Any? = list[0]
            val unitTypes = TextUnit.types
            val restore = Savers.textUnitSaver.restoreValue
            // Both entries are restored through textUnitSaver. A null entry leaves the unit null,
            // and the !! below then throws, so a saved indent needs both values.
            val firstLine = if (firstItem != null) restore(firstItem) as TextUnit else null
            val firstLineValue = firstLine!!.packedValue
            val restItem: Any? = list[1]
            val restLine = if (restItem != null) restore(restItem) as TextUnit else null
            val restLineValue = restLine!!.packedValue
            // The two packed values are passed in list order.
            TextIndent(firstLineValue, restLineValue)
        }
    }
}
