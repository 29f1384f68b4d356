/*
 * Implements y4.c_2 with both X and a fixed at 1.0.
 */
package app.animation;

public final class UnitScaleSpec implements y4.c_2 {
    @Override
    public final float X() {
        return 1.0F;
    }

    @Override
    public final float a() {
        return 1.0F;
    }
}
