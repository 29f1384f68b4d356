/*
 * Holds two static float limits and a check that treats NaN, or any magnitude below 0.5, as
 * negligible.
 */
package app.animation;

public abstract class FloatConstants {
    public static final float threshold;
    public static final float minSpeed;

    static {
        threshold = 6;
        minSpeed = 1;
    }

    public static final boolean isNegligible(float f) {
        return Float.isNaN(f) || Math.abs(f) < 0.5F;
    }
}
