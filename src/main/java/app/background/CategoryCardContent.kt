/*
 * Renders two pieces of category UI from one Function3 object, with the variant field picking the
 * branch. Variant 0 takes a modifier and a composer and caches a ColoredDrawLambda built from the
 * current content color, the payload callback and isSelected. It hands that lambda and the
 * modifier to a_2.b and closes its replace group before returning. Any other variant lays out a
 * row holding a circular color dot and a weighted column with the category name. The row and the
 * column are each a reusable node that is opened, given its properties and later closed with
 * end(true). The payload must be a Function0 for variant 0 and a Category otherwise.
 */
package app.background

import androidx.compose.foundation.layout.LayoutWeightElement
import clip.ClipModifiers
import com.google.android.gms.internal.measurement.e2_2
import font.FontWeight
import graphics.Graphics
import layout.Arrangements
import layout.ColumnMeasurePolicies
import layout.ColumnScope
import layout.RowMeasurePolicies
import layout.Spacers
import app.payment.ui.ColorScheme
import material.ColorSchemeLocals
import material.TextComposables
import material.Typography
import material.TypographyLocals
import net.lorsavia.zw.wiiva.domain.model.Category
import node.NodeProperties
import precondition.Preconditions
import app.bridge2.Composer
import runtime.RuntimeHelpers
import runtime.SlotValues
import shape.Shapes
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import ui.Modifier
import java.util.Locale
import p2.k
import app.bridge2.end
import app.bridge2.shouldExecute
import app.bridge2.currentCompositionLocalMap
import app.payment.ui.highlightColor
import app.payment.ui.textColor
import app.payment.ui.bodyStyle

@Suppress("UNCHECKED_CAST")
class CategoryCardContent(payload: Any?, isSelected: Boolean, variant: Int) : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val variant: Int = variant

    @JvmField
    val payload: Any? = payload

    @JvmField
    val isSelected: Boolean = isSelected

    /**
     * Returns the result of a_2.b for variant 0 and Unit for every other variant, negative ones
     * included.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? = when (variant) {
        0 -> {
            val modifier = first as Modifier
            val composer = second as Composer
            (third as Number).toInt()
            composer.startReplaceGroup(-196777734)
            val color = (composer.consume(ContentColorLocals.LocalContentColor) as ContentColor).value
            val colorChanged = composer.changed(color)
            val onDraw = payload as Function0<*>
            // Using or rather than || runs all three changed() calls on every pass, whatever the
            // earlier ones returned.
            val changed = colorChanged or composer.changed(onDraw)
            val active = isSelected
            val invalid = changed or composer.changed(active)
            // the draw block is cached until one of its inputs changes
            var drawBlock = composer.rememberedValue()
            // A new lambda is stored when the color, callback or selection changed, or when the
            // slot still holds the Empty marker; otherwise the stored instance is reused.
            if (invalid || drawBlock === SlotValues.Empty) {
                drawBlock = ColoredDrawLambda(color, onDraw, active)
                composer.updateRememberedValue(drawBlock)
            }
            val drawn = androidx.compose.ui.draw.a_2.b(modifier, drawBlock as Function1<Any?, Unit>)
            // Closes the replace group opened at the start of this branch, so the start and end
            // calls must stay paired.
            composer.end(false)
            drawn
        }
        else -> {
            first as ColumnScope
            val composer = second as Composer
            val changedFlags = (third as Number).toInt()
            // Bit 0 and bits 0 and 4 of the flags drive the call: flags 16 give a first argument
            // of 0 and a second of false, while flags 0 or 17 give true as the second. When
            // shouldExecute returns false, the whole layout is skipped via skipToGroupEnd.
            if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                val baseModifier = EmptyModifier.INSTANCE
                val rowModifier = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f),
                    16f,
                )
                val verticalAlignment = Alignments.CenterVertically
                // The value 12 serves both as the gap between dot and name and as the argument
                // passed to c_2.k for the dot.
                val spacing = 12f
                val arrangement = Arrangements.spacedBy(spacing)
                val category = payload as Category

                // Row: colored dot followed by the category name
                val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(arrangement, verticalAlignment, composer, 54)
                // The key hash, local map and materialized modifier are captured before
                // startReusableNode and are written into the node once it is created or reused.
                val rowKeyHash = composer.compoundKeyHash.hashCode()
                val rowLocals = composer.currentCompositionLocalMap()
                val rowMaterialized = ComposedModifiers.materialize(rowModifier, composer)
                val constructor = NodeProperties.Constructor
                composer.startReusableNode()
                // A node is created only while the composer is inserting, and useNode is called
                // otherwise; the properties below are set on both paths.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeProperties.SetMeasurePolicy
                RuntimeHelpers.set(rowPolicy, setMeasurePolicy, composer)
                val setCompositionLocalMap = NodeProperties.SetCompositionLocalMap
                RuntimeHelpers.set(rowLocals, setCompositionLocalMap, composer)
                val setCompositeKeyHash = NodeProperties.SetCompositeKeyHash
                // The key hash goes through e2_2.o only when inserting or when the remembered
                // value differs from it, so an unchanged hash skips that call.
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    e2_2.o(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                }
                val setModifier = NodeProperties.SetModifier
                RuntimeHelpers.set(rowMaterialized, setModifier, composer)

                val dotModifier = ClipModifiers.clip(
                    androidx.compose.foundation.layout.c_2.k(baseModifier, spacing),
                    Shapes.Circle,
                )
                // Uppercasing with Locale.ROOT makes the match ignore case and the device locale,
                // so green and Green both hit GREEN, while any unlisted name such as teal falls to
                // the else color.
                val colorName = category.color.uppercase(Locale.ROOT)
                val dotColor: Long = when (colorName) {
                    "ORANGE" -> Graphics.color(4294675456L)
                    "PURPLE" -> Graphics.color(4287505578L)
                    "RED" -> Graphics.color(4293212469L)
                    "BLUE" -> Graphics.color(4280191205L)
                    "PINK" -> Graphics.color(4293673082L)
                    "GREEN" -> Graphics.color(4282622023L)
                    else -> Graphics.color(4285887861L)
                }
                // The dot is emitted inside the row before the column is started, so it comes
                // ahead of the name.
                Spacers.spacer(
                    androidx.compose.foundation.a_2.a(dotModifier, dotColor, Graphics.RectangleShape),
                    composer,
                    0,
                )

                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                // Weight 1 with fill set gives the column the row space left after the dot and the
                // 12 gap.
                val weightElement = LayoutWeightElement(1.0f, true)

                // Column holding the name text
                val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.Top, Alignments.Start, composer, 0)
                val columnKeyHash = composer.compoundKeyHash.hashCode()
                val columnLocals = composer.currentCompositionLocalMap()
                // Only the weight element is materialized for the column, so it gets no padding or
                // size of its own.
                val columnMaterialized = ComposedModifiers.materialize(weightElement, composer)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                RuntimeHelpers.set(columnPolicy, setMeasurePolicy, composer)
                RuntimeHelpers.set(columnLocals, setCompositionLocalMap, composer)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    e2_2.o(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                }
                RuntimeHelpers.set(columnMaterialized, setModifier, composer)

                val name = category.name
                val textStyle = (composer.consume(TypographyLocals.LocalTypography) as Typography).bodyStyle
                val selected = isSelected
                // Selection changes both weight and color: the name is bold with the scheme's
                // highlightColor when selected, and normal weight with textColor otherwise.
                val fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                val textColor: Long
                if (selected) {
                    // Each branch opens its own replace group with a distinct key and closes it
                    // right after reading the color scheme.
                    composer.startReplaceGroup(1885465742)
                    textColor = (composer.consume(ColorSchemeLocals.LocalColorScheme) as ColorScheme).highlightColor
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(1885469447)
                    textColor = (composer.consume(ColorSchemeLocals.LocalColorScheme) as ColorScheme).textColor
                    composer.end(false)
                }
                // The base style comes from the typography's bodyStyle, and the color and weight
                // passed here are the selection-dependent values computed above.
                TextComposables.text(
                    name,
                    null,
                    textColor,
                    0L,
                    fontWeight,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    textStyle,
                    composer,
                    0,
                    0,
                    131002,
                )
                // The first end closes the column node and the second closes the row node,
                // matching the two startReusableNode calls in reverse order.
                composer.end(true)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
