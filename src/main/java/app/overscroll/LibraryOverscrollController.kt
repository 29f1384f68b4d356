/*
 * Drives the Android EdgeEffect stretch and glow effects on the four edges of a scrollable
 * container. The pull methods feed one drag delta into one edge and return how much of it counts
 * as consumed. fling shares a fling velocity between the edge effects and the scroll itself, and
 * updateSize keeps every effect sized to the container. containerSize and velocity are Longs
 * packing two Float bit patterns, with x in the high 32 bits and y in the low 32 bits. Pull deltas
 * are divided by the components of containerSize, so updateSize must have run with a non-zero size
 * before any pull.
 */
package app.overscroll

import android.content.Context
import android.os.Build
import android.widget.EdgeEffect

import kotlin.math.roundToInt

import app.bridge2.ComposeCompositionLocal
import app.bridge2.StateCell
import app.color.ColorUtils
import app.effects.EdgeEffects31
import app.geometry.Geometry
import app.handlers.PointerHandler
import app.layout.ContentPadding
import app.node.NodeDelegate
import app.pointer.PointerModifier
import app.size.SizeOps
import app.unit.DisplayDensity
import app.unit.VelocityValue
import app.util.FlingMath
import app.util.SizeUtils
import app.unit.minus
import app.unit.x
import app.unit.y

// Library code: Compose foundation's edge-effect overscroll effect for Android, under an own name.
// Only LibraryDeferredActions kind 0, library code out of the build, builds it, so it stays out
// of the build (the lazy lists of app/util/ComposeWidget take foundation's public OverscrollEffect).
class LibraryOverscrollController(
    context: Context,
    val canvasSize: DisplayDensity,
    initialColor: Long,
    invalidateOverscroll: ContentPadding,
) {
    /**
     * Holds the edge and glow effects for all four sides plus their rounded size. The Long colour
     * is converted to an Int ARGB before it is handed over.
     */
    val edgeEffects = ValidationResultBase(context, ColorUtils.toArgb(initialColor))
    val invalidationState = StateCell<Unit>(Unit, ComposeCompositionLocal)
    val invalidationEnabled = true
    /**
     * Holds the width in the high half and the height in the low half. A value of 0L means not yet
     * measured, which updateSize checks before it releases effects.
     */
    var containerSize = 0L

    // Packed pair of NaN floats marks an unset value; computeVelocity then falls back to the container centre.
    var velocity = 9205357640488583168L
    var lastFrameId = -1L
    var flingPending = false
    /**
     * Declared last, so every other field is already initialized when this receives the
     * controller. The API 31+ variant gets only edgeEffects, while the older one also gets the
     * padding.
     */
    val edgeEffectImpl = createEdgeEffectImpl(invalidateOverscroll)

    private fun createEdgeEffectImpl(
        invalidateOverscroll: ContentPadding,
    ): NodeDelegate = PointerModifier(
        null,
        null,
        PointerHandler(4, this),
    ).let { modifier ->
        if (Build.VERSION.SDK_INT >= 31) EdgeEffectImpl31(modifier, this, edgeEffects)
        else EdgeEffectImplLegacy(modifier, this, edgeEffects, invalidateOverscroll)
    }

    /**
     * Releases each edge effect that exists and skips null ones. It requests a single invalidate
     * if any effect is still animating afterwards.
     */
    fun releaseEdgeEffects() {
        val state = edgeEffects
        var remaining = false
        state.leftEdge?.let { it.onRelease(); remaining = !it.isFinished || remaining }
        state.topEdge?.let { it.onRelease(); remaining = !it.isFinished || remaining }
        state.rightEdge?.let { it.onRelease(); remaining = !it.isFinished || remaining }
        state.bottomEdge?.let { it.onRelease(); remaining = !it.isFinished || remaining }
        if (remaining) invalidate()
    }

    /**
     * With an empty container the whole velocity goes to performFling. Otherwise, per axis, an
     * active edge effect may first take part of the velocity through FlingMath.computeOverscroll.
     * Whatever remains is flung, and the part performFling hands back is absorbed by the effects
     * before they are released.
     */
    suspend fun fling(velocity: Long, performFling: suspend (Long) -> VelocityValue) {
        if (SizeOps.isEmpty(containerSize)) {
            performFling(velocity)
        } else {
            val startX = Float.fromBits((containerSize shr 32).toInt())
            val startY = Float.fromBits((containerSize and 0xFFFFFFFFL).toInt())

            // Overscroll taken up by the horizontal edge effects.
            val overscrollLeftRight = if (
                ValidationResultBase.isActive(edgeEffects.rightEdge) &&
                VelocityValue.x(velocity) < 0
            ) {
                // Horizontal share: an active rightEdge with negative x velocity feeds
                // rightEffect. An active bottomEdge with positive x feeds leftEffect, with the
                // velocity negated going in and the result negated coming out. Any other case
                // gives 0.
                FlingMath.computeOverscroll(
                    edgeEffects.rightEffect(),
                    VelocityValue.x(velocity),
                    startX,
                    canvasSize,
                )
            } else if (
                ValidationResultBase.isActive(edgeEffects.bottomEdge) &&
                VelocityValue.x(velocity) > 0
            ) {
                -FlingMath.computeOverscroll(
                    edgeEffects.leftEffect(),
                    -VelocityValue.x(velocity),
                    startX,
                    canvasSize,
                )
            } else {
                0f
            }

            // Overscroll taken up by the vertical edge effects.
            val overscrollTopBottom = if (
                ValidationResultBase.isActive(edgeEffects.leftEdge) &&
                VelocityValue.y(velocity) < 0
            ) {
                // Vertical share: an active leftEdge with negative y feeds topEffect. An active
                // topEdge with positive y feeds bottomEffect, with the same double negation. Any
                // other case gives 0.
                FlingMath.computeOverscroll(
                    edgeEffects.topEffect(),
                    VelocityValue.y(velocity),
                    startY,
                    canvasSize,
                )
            } else if (
                ValidationResultBase.isActive(edgeEffects.topEdge) &&
                VelocityValue.y(velocity) > 0
            ) {
                -FlingMath.computeOverscroll(
                    edgeEffects.bottomEffect(),
                    -VelocityValue.y(velocity),
                    startY,
                    canvasSize,
                )
            } else {
                0f
            }
            val overScrollOffset = SizeUtils.pack(overscrollLeftRight, overscrollTopBottom)
            if (overScrollOffset != 0L) invalidate()
            // Example: if the effects take (150, 0) from a velocity of (1000, 500), performFling
            // gets (850, 500). If it returns (800, 500), applyAbsorb receives (50, 0).
            val availableVelocity = VelocityValue.minus(velocity, overScrollOffset)
            val remainingVelocity = performFling(availableVelocity)
            val remainder = VelocityValue.minus(availableVelocity, remainingVelocity.packed)
            flingPending = false
            applyAbsorb(remainder)
            // Release comes after absorb, so effects that are still animating trigger one
            // invalidate.
            releaseEdgeEffects()
        }
    }

    /**
     * Positive x goes to the right effect, negative x to the left, positive y to the top and
     * negative y to the bottom. Each is rounded and passed as a positive int, and a zero component
     * absorbs nothing. For example, (-120.6, 0) becomes absorb(leftEffect, 121).
     */
    private fun applyAbsorb(remaining: Long) {
        if (VelocityValue.x(remaining) > 0) {
            absorb(
                edgeEffects.rightEffect(),
                VelocityValue.x(remaining).roundToInt(),
            )
        } else if (VelocityValue.x(remaining) < 0) {
            absorb(
                edgeEffects.leftEffect(),
                -VelocityValue.x(remaining).roundToInt(),
            )
        }

        if (VelocityValue.y(remaining) > 0) {
            absorb(edgeEffects.topEffect(), VelocityValue.y(remaining).roundToInt())
        } else if (VelocityValue.y(remaining) < 0) {
            absorb(
                edgeEffects.bottomEffect(),
                -VelocityValue.y(remaining).roundToInt(),
            )
        }
    }

    // Before API 31 an effect only absorbs a fling once it has finished its current animation.
    private fun absorb(effect: EdgeEffect, velocity: Int) {
        if (Build.VERSION.SDK_INT >= 31) {
            effect.onAbsorb(velocity)
        } else if (effect.isFinished) {
            effect.onAbsorb(velocity)
        }
    }

    /**
     * Returns the stored point as fractions of the container size, packed the same way. Example: a
     * point of (300, 200) in a container of (600, 800) gives (0.5, 0.25). A zero width or height
     * yields Infinity or NaN from the float division rather than an exception.
     */
    fun computeVelocity(): Long {
        val resolvedVelocity = if ((velocity and 0x7fffffff7fffffffL) == 9205357640488583168L) {
            Geometry.center(containerSize)
        } else {
            velocity
        }
        val vx = Float.fromBits((resolvedVelocity shr 32).toInt()) /
            Float.fromBits((containerSize shr 32).toInt())
        val vy = Float.fromBits((resolvedVelocity and 0xFFFFFFFFL).toInt()) /
            Float.fromBits((containerSize and 0xFFFFFFFFL).toInt())
        return (vy.toRawBits().toLong() and 0xFFFFFFFFL) or (vx.toRawBits().toLong() shl 32)
    }

    fun invalidate() {
        if (invalidationEnabled) invalidationState.setValue(Unit)
    }

    /**
     * Turns the y part of dyMax into a fraction of the height and pulls the bottom effect with the
     * negated fraction. The touch position passed is 1 minus the x fraction. On API 31+
     * pullDistance reports the share it took; below 31, onPull reports nothing, so remaining stays
     * -dy.
     */
    fun pullBottom(dyMax: Long): Float {
        val vx = Float.fromBits((computeVelocity() shr 32).toInt())
        val rawDy = (dyMax and 0xFFFFFFFFL).toInt()
        val dy = Float.fromBits(rawDy) / Float.fromBits((containerSize and 0xFFFFFFFFL).toInt())
        val effect = edgeEffects.bottomEffect()
        var remaining = -dy
        val displacement = 1 - vx
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 31) {
            remaining = EdgeEffects31.pullDistance(effect, remaining, displacement)
        } else {
            effect.onPull(remaining, displacement)
        }
        val consumed = Float.fromBits((containerSize and 0xFFFFFFFFL).toInt()) * -remaining
        // Returns the consumed pixels when distance reads 0f, which is always the case below API
        // 31, and the raw delta otherwise. Example: with a height of 1000 and dy of 50, the
        // fraction is 0.05 and consumed is 50.
        return if ((if (sdk >= 31) EdgeEffects31.distance(effect) else 0f) == 0f) consumed else Float.fromBits(rawDy)
    }

    /**
     * Same steps as pullBottom, but on the x axis with the right effect. The fraction is not
     * negated, and the position is 1 minus the y fraction, so consumed is width times dx.
     */
    fun pullHorizontal(dxMax: Long): Float {
        val vy = Float.fromBits((computeVelocity() and 0xFFFFFFFFL).toInt())
        val rawDx = (dxMax shr 32).toInt()
        var dx = Float.fromBits(rawDx) / Float.fromBits((containerSize shr 32).toInt())
        val effect = edgeEffects.rightEffect()
        val displacement = 1 - vy
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 31) {
            dx = EdgeEffects31.pullDistance(effect, dx, displacement)
        } else {
            effect.onPull(dx, displacement)
        }
        val consumed = Float.fromBits((containerSize shr 32).toInt()) * dx
        return if ((if (sdk >= 31) EdgeEffects31.distance(effect) else 0f) == 0f) consumed else Float.fromBits(rawDx)
    }

    /**
     * Left-edge variant: it negates the x fraction like pullBottom, but passes the y fraction
     * unchanged as the position.
     */
    fun pullStart(dxMax: Long): Float {
        val vy = Float.fromBits((computeVelocity() and 0xFFFFFFFFL).toInt())
        val rawDx = (dxMax shr 32).toInt()
        val dx = Float.fromBits(rawDx) / Float.fromBits((containerSize shr 32).toInt())
        val effect = edgeEffects.leftEffect()
        var remaining = -dx
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 31) {
            remaining = EdgeEffects31.pullDistance(effect, remaining, vy)
        } else {
            effect.onPull(remaining, vy)
        }
        val consumed = Float.fromBits((containerSize shr 32).toInt()) * -remaining
        return if ((if (sdk >= 31) EdgeEffects31.distance(effect) else 0f) == 0f) consumed else Float.fromBits(rawDx)
    }

    /**
     * Top-edge variant: it uses the y fraction unnegated and passes the x fraction as the
     * position.
     */
    fun pullTop(dyMax: Long): Float {
        val vx = Float.fromBits((computeVelocity() shr 32).toInt())
        val rawDy = (dyMax and 0xFFFFFFFFL).toInt()
        var dy = Float.fromBits(rawDy) / Float.fromBits((containerSize and 0xFFFFFFFFL).toInt())
        val effect = edgeEffects.topEffect()
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 31) {
            dy = EdgeEffects31.pullDistance(effect, dy, vx)
        } else {
            effect.onPull(dy, vx)
        }
        val consumed = Float.fromBits((containerSize and 0xFFFFFFFFL).toInt()) * dy
        return if ((if (sdk >= 31) EdgeEffects31.distance(effect) else 0f) == 0f) consumed else Float.fromBits(rawDy)
    }

    /**
     * Stores the new size. Only when the size changed does it round width and height to ints and
     * resize each existing effect. Left and top effects get (width, height), and right and bottom
     * effects get (height, width). Example: a size of (1079.6, 1920.2) gives left and top (1080,
     * 1920) and right and bottom (1920, 1080).
     */
    fun updateSize(size: Long) {
        val wasEmpty = SizeOps.equal(containerSize, 0L)
        val sizeChanged = !SizeOps.equal(size, containerSize)
        containerSize = size
        if (sizeChanged) {
            val width = Float.fromBits((size shr 32).toInt()).roundToInt()
            val roundedSize = (Float.fromBits((size and 0xFFFFFFFFL).toInt()).roundToInt().toLong() and 0xFFFFFFFFL) or
                (width.toLong() shl 32)
            val screenSize = edgeEffects
            screenSize.size = roundedSize
            screenSize.leftEdge?.setSize(
                (roundedSize shr 32).toInt(),
                (roundedSize and 0xFFFFFFFFL).toInt(),
            )
            screenSize.topEdge?.setSize(
                (roundedSize shr 32).toInt(),
                (roundedSize and 0xFFFFFFFFL).toInt(),
            )
            screenSize.rightEdge?.setSize(
                (roundedSize and 0xFFFFFFFFL).toInt(),
                (roundedSize shr 32).toInt(),
            )
            screenSize.bottomEdge?.setSize(
                (roundedSize and 0xFFFFFFFFL).toInt(),
                (roundedSize shr 32).toInt(),
            )
            screenSize.leftGlow?.setSize(
                (roundedSize shr 32).toInt(),
                (roundedSize and 0xFFFFFFFFL).toInt(),
            )
            screenSize.topGlow?.setSize(
                (roundedSize shr 32).toInt(),
                (roundedSize and 0xFFFFFFFFL).toInt(),
            )
            screenSize.rightGlow?.setSize(
                (roundedSize and 0xFFFFFFFFL).toInt(),
                (roundedSize shr 32).toInt(),
            )
            screenSize.bottomGlow?.setSize(
                (roundedSize and 0xFFFFFFFFL).toInt(),
                (roundedSize shr 32).toInt(),
            )
        }

        // Effects are released only when a non-zero size changes. The first measurement therefore
        // never releases them.
        if (!wasEmpty && sizeChanged) releaseEdgeEffects()
    }

}
