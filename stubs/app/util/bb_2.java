// app.util.bb_2: kotlin.ranges.RangesKt (coerceIn); a(value, min, max) is coerceIn for doubles and
// b(value, min, max) for floats.
package app.util;

import kotlin.ranges.RangesKt;

public final class bb_2 {
    private bb_2() {
    }

    public static double a(double value, double minimumValue, double maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static float b(float value, float minimumValue, float maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }
}
