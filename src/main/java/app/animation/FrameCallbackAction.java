/*
 * Function1 with three behaviours picked by caseId, which each constructor sets, sharing the
 * payload, callback and scale fields. Case 0 is a per-frame step: it moves an Animatable's
 * remainder toward zero and reports each frame's change to onUpdate. Case 1 places a placeable at
 * a position read from the source's live state, or falls back to scale. Case 2 adjusts the canvas
 * transform with S and Q, hands the bitmap and color filter to the canvas, and restores the saved
 * size in a finally block. Every case returns Unit.
 */
package app.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.payment.ui.a7_2;

public final class FrameCallbackAction implements Function1 {
    /**
     * 0 and 1 pick their own branches; every other value runs the drawing branch.
     */
    public final int caseId;
    /**
     * Case 0 divides elapsed frame time by it; case 1 uses it as the fallback position; case 2
     * passes it to the transform.
     */
    public final float scale;
    public final Object payload;
    public final Object callback;

    public FrameCallbackAction(Animatable animatable, float scale, Function1 onUpdate) {
        this.caseId = 0;
        this.payload = animatable;
        this.scale = scale;
        this.callback = onUpdate;
    }

    public FrameCallbackAction(y3.x0_2 placeable, a7_2 source, float scale) {
        this.caseId = 1;
        this.payload = placeable;
        this.callback = source;
        this.scale = scale;
    }

    public FrameCallbackAction(float scale, androidx.compose.ui.graphics.ImageBitmap payload, androidx.compose.ui.graphics.ColorFilter callback) {
        this.caseId = 2;
        this.scale = scale;
        this.payload = payload;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
            {
                Animatable animatable = (Animatable) this.payload;
                Function1 onUpdate = (Function1) this.callback;
                long frameNanos = (Long) obj;
                // Long.MIN_VALUE means no frame has been seen yet; seeding it with the current
                // frame time makes the first elapsed time zero.
                if (animatable.lastFrameNanos == Long.MIN_VALUE) {
                    animatable.lastFrameNanos = frameNanos;
                }
                float start = animatable.remainder;
                androidx.compose.animation.core.AnimationVector1D startVector = new androidx.compose.animation.core.AnimationVector1D(start);
                float scale = this.scale;
                androidx.compose.animation.core.AnimationVector1D zero = Animatable.zeroValue;
                // A zero scale jumps straight to the end of the animation
                long playTimeNanos = scale == 0.0F
                        ? animatable.getVectorizedSpec().getDurationNanos(new androidx.compose.animation.core.AnimationVector1D(start), zero, animatable.velocity)
                        : ll.a_2.g((frameNanos - animatable.lastFrameNanos) / scale);
                // Each frame restarts the spec from the current remainder toward zero, so play
                // time covers only this frame. For example, 16 ms elapsed at scale 2 gives about 8
                // ms of play.
                float value = ((androidx.compose.animation.core.AnimationVector1D) animatable.getVectorizedSpec().getValueFromNanos(playTimeNanos, startVector, zero, animatable.velocity)).getValue();
                // The velocity is kept so the next frame restarts with continuous speed instead of
                // from rest.
                animatable.velocity = (androidx.compose.animation.core.AnimationVector1D) animatable.getVectorizedSpec().getVelocityFromNanos(playTimeNanos, startVector, zero, animatable.velocity);
                animatable.lastFrameNanos = frameNanos;
                // The change is old remainder minus new value: a remainder of 10 that falls to 7
                // reports 3 to onUpdate.
                float delta = animatable.remainder - value;
                animatable.remainder = value;
                onUpdate.invoke(delta);
                break;
            }
            case 1:
            {
                y3.x0_2 placeable = (y3.x0_2) this.payload;
                a7_2 source = (a7_2) this.callback;
                y3.w0_2 scope = (y3.w0_2) obj;
                h1.c_2 offsetState = source.V1;
                // The live value in source.V1 wins when it is present; otherwise the scale given
                // at construction is the position.
                float position = offsetState != null ? ((Number) offsetState.d()).floatValue() : this.scale;
                // The cast truncates toward zero, so 12.9 becomes 12; the second coordinate is
                // always 0.
                y3.w0_2.i(scope, placeable, (int) position, 0);
                break;
            }
            default:
            {
                float scale = this.scale;
                androidx.compose.ui.graphics.ImageBitmap path = (androidx.compose.ui.graphics.ImageBitmap) this.payload;
                androidx.compose.ui.graphics.ColorFilter style = (androidx.compose.ui.graphics.ColorFilter) this.callback;
                a4.p0 drawScope = (a4.p0) obj;
                drawScope.b();
                k3.b_2 canvasScope = drawScope.i;
                tj.c_2 drawContext = canvasScope.X;
                // The size is read before any change so the finally block can hand it back.
                long previousSize = drawContext.z();
                drawContext.y().f();
                // The try/finally passes the saved size to g5.d_2.x even if the transform or the
                // draw call throws.
                try {
                    a0.j_2 transform = (a0.j_2) drawContext.X;
                    transform.S(scale, 0.0F);
                    transform.Q(45.0F, 0L);
                    canvasScope.d(path, style);
                } finally {
                    g5.d_2.x(drawContext, previousSize);
                }
                break;
            }
        }
        // Every branch falls through to Unit, because Function1 has to return a value.
        return Unit.INSTANCE;
    }
}
