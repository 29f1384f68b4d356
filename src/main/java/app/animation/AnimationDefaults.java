/*
 * Static defaults created once at class load: a singleton of this class, an easing object and a
 * spring spec built by h1.d_2.l.
 */
package app.animation;

public final class AnimationDefaults {
    public static final AnimationDefaults instance = new AnimationDefaults();

    public static final PurchaseComposablesKt defaultEasing = new PurchaseComposablesKt();
    public static final androidx.compose.animation.core.SpringSpec zeroOffset = h1.d_2.l(0.0F, 0.0F, null, 7);
}
