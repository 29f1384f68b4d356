/*
 * Extends TextPaint so that brush, color, draw style, shadow, decoration and alpha reach the paint
 * only when they differ from the last value, which each setter caches in a public field. A solid
 * brush goes through applyColor, which clears the gradient fields and shader. A gradient brush
 * builds a derived shader value keyed on brush and size, and clears currentColor, so each path
 * resets the other's cache. Alpha, gradient shader and stroke settings go through a lazily created
 * Holder around this paint.
 */
package app.text

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import decoration.TextDecorationValue
import drawing.DrawStyleFill
import drawing.DrawStyleState
import drawing.StrokeStyle
import geometry.ColorState
import graphics.Brush
import graphics.ColorUtils
import graphics.GradientBrush
import graphics.ShadowState
import graphics.SolidBrush
import graphics.TextDecorationState
import paint.Holder
import app.bridge2.ComposeHelpers
import state.DerivedValue
import util.ColorAlpha

// Library code: Compose text's Android text paint, under an own name. Nothing in the program
// builds it (it builds LibraryTaskFunctions' shader), so it stays out of the build.
class LibraryStyledTextPaint(flags: Int) : TextPaint(flags) {
    @JvmField
    var nativeWrapper: Holder? = null
    @JvmField
    var textDecoration: TextDecorationValue? = null
    @JvmField
    var alpha: Int = 0
    @JvmField
    var shadow: ShadowState? = null
    @JvmField
    var currentColor: TextDecorationState? = null
    @JvmField
    var drawStyle: DrawStyleState? = null
    @JvmField
    var brush: Brush? = null
    @JvmField
    var shaderState: DerivedValue<Any?>? = null
    @JvmField
    var brushSize: ColorState? = null

    /**
     * Created on first use and reused after that, so every caller works through the same Holder.
     */
    fun getNativeWrapper(): Holder =
        nativeWrapper ?: Holder(this).also { nativeWrapper = it }

    /**
     * The cached alpha starts at 0, so a first request for 0 never reaches the Holder.
     */
    fun applyAlpha(newAlpha: Int) {
        if (newAlpha != alpha) {
            getNativeWrapper().setAlpha(newAlpha)
            alpha = newAlpha
        }
    }

    fun setBrush(brush: Brush?, size: Long, alpha: Float) {
        when {
            // Clears all three gradient fields with the shader, so a later gradient finds no
            // cached brush and builds a new shader.
            brush == null -> {
                this.brush = null
                this.shaderState = null
                this.brushSize = null
                setShader(null)
            }
            brush is SolidBrush -> {
                applyColor(ColorAlpha.modulate(alpha, brush.color))
            }
            brush is GradientBrush -> {
                val currentSize = brushSize
                // A new shader is needed when the brush differs, no size is cached yet, or
                // ColorState.isSame finds the cached packed size unlike size.
                val brushChanged = this.brush != brush || currentSize == null ||
                    !ColorState.isSame(currentSize.packed, size)
                if (brushChanged) {
                    // 9205357640488583168L marks a size for which no shader is made
                    if (size != 9205357640488583168L) {
                        this.brush = brush
                        this.brushSize = ColorState(size)
                        this.shaderState = ComposeHelpers.derivedOf(LibraryTaskFunctions(brush, size))
                    }
                }
                // Runs even when nothing changed, re-reading the derived value, and passes null if
                // no shader state exists yet.
                getNativeWrapper().setShader(shaderState?.value as Shader?)
                // Dropping the cached color makes the next applyColor set the color again, even if
                // it equals the earlier one.
                currentColor = null
                PaintAlphaHelper.applyAlpha(this, alpha)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun applyColor(newColor: Long) {
        val current = currentColor
        // Sameness is decided by TextDecorationState.isSame, not by comparing the raw Long.
        val colorChanged = current == null || !TextDecorationState.isSame(current.value, newColor)
        // For 16L nothing changes, and the shader stays as it was.
        if (colorChanged && newColor != 16L) {
            this.currentColor = TextDecorationState(newColor)
            setColor(ColorUtils.toArgb(newColor))
            // Dropping gradient state here keeps a solid color from being hidden by an earlier
            // shader.
            this.shaderState = null
            this.brush = null
            this.brushSize = null
            setShader(null)
        }
    }

    fun setDrawStyle(newDrawStyle: DrawStyleState?) {
        // A null style is ignored and leaves the paint as it was.
        if (newDrawStyle != null && drawStyle != newDrawStyle) {
            drawStyle = newDrawStyle
            if (newDrawStyle == DrawStyleFill) {
                style = Paint.Style.FILL
            } else if (newDrawStyle is StrokeStyle) {
                // Width, miter, join and cap all come from the StrokeStyle, and any path effect is
                // cleared.
                getNativeWrapper().setStyle(1)
                getNativeWrapper().setStrokeWidth(newDrawStyle.width)
                (getNativeWrapper().paint as Paint).strokeMiter = newDrawStyle.miter
                getNativeWrapper().setStrokeJoin(newDrawStyle.join)
                getNativeWrapper().setStrokeCap(newDrawStyle.cap)
                (getNativeWrapper().paint as Paint).pathEffect = null
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    fun setShadow(newShadow: ShadowState?) {
        if (newShadow != null && shadow != newShadow) {
            shadow = newShadow
            if (newShadow == ShadowState.NONE) {
                clearShadowLayer()
            } else {
                // Paint removes the shadow layer when the radius is 0, so 0 becomes
                // Float.MIN_VALUE to keep the shadow drawn. The offset packs x as float bits in
                // its high 32 bits and y in its low 32 bits.
                val blurRadius = shadow!!.blurRadius
                setShadowLayer(
                    if (blurRadius == 0.0f) Float.MIN_VALUE else blurRadius,
                    Float.fromBits((shadow!!.offset shr 32).toInt()),
                    Float.fromBits((shadow!!.offset and 4294967295L).toInt()),
                    ColorUtils.toArgb(shadow!!.color)
                )
            }
        }
    }

    fun setTextDecoration(textDecoration: TextDecorationValue?) {
        if (textDecoration != null && this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration
            // A flag is on when OR-ing its bit leaves the mask unchanged: bit 1 is underline and
            // bit 2 is strike-through, so mask 3 sets both.
            isUnderlineText = textDecoration.mask or 1 == textDecoration.mask
            isStrikeThruText = textDecoration.mask or 2 == textDecoration.mask
        }
    }
}
