// app.printsync.ComparisonUtils: kotlin.comparisons.ComparisonsKt under a re-homed name;
// compareValues(a, b) orders two nullable comparables, null first.
package app.printsync;

public final class ComparisonUtils {
    private ComparisonUtils() {}

    public static <T extends Comparable<?>> int compareValues(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
