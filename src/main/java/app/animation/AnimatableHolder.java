/*
 * Pairs a mutable h1.u_2 target with a fling configuration that is set once, at construction, from
 * a shared default.
 */
package app.animation;

public final class AnimatableHolder {
    public h1.u_2 target;
    public final FlingConfig config;

    public AnimatableHolder(h1.u_2 target) {
        FlingConfig defaultConfig = androidx.compose.foundation.gestures.a_2.c;
        this.target = target;
        this.config = defaultConfig;
    }
}
