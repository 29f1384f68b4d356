/*
 * A ReviewStep variant that holds a line total. Two instances are equal exactly when their totals
 * match.
 */
package app.receipt.ui;

import text.StringBuilders;

public final class LineReview extends ReviewStep {
    public final int total;

    public LineReview(int i) {
        this.total = i;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof LineReview)) {
                return false;
            }
            LineReview that = (LineReview) other;
            if (this.total != that.total) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The current index is always 0 and only contributes a constant.
        return Integer.hashCode(this.total) + (Integer.hashCode(0) * 31);
    }

    @Override
    public final String toString() {
        // The text always shows currentIndex=0, whatever the total.
        return StringBuilders.concat("LineReview(currentIndex=0, total=", this.total, ")");
    }
}
