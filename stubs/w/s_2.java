// w.s_2: an R8 synthetic holder (placed among the CameraX classes) of outlined code: f, e and h
// are string concatenations; n(value) and q(count) are the ordinal() and values() of an enum that
// R8 unboxed to int (value = ordinal + 1, 0 for null).
package w;

public final class s_2 {
    private s_2() {}

    public static String f(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String e(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String h(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static int n(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    public static int[] q(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
