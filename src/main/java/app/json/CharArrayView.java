/*
 * Presents a char array as a CharSequence whose visible length is a public mutable field, so it
 * can be set below the array's size.
 */
package app.json;

import app.strings.IntegerParser;

public final class CharArrayView implements CharSequence {
    public final char[] chars;
    /**
     * Starts at the full array length.
     */
    public int length;

    public CharArrayView(char[] cArr) {
        this.chars = cArr;
        this.length = cArr.length;
    }

    @Override
    public final char charAt(int i) {
        return this.chars[i];
    }

    @Override
    public final int length() {
        return this.length;
    }

    @Override
    public final CharSequence subSequence(int i, int i2) {
        // The end is clamped to length: with length 4, subSequence(1, 8) passes the range 1 to 4.
        return IntegerParser.toStringRange(this.chars, i, Math.min(i2, this.length));
    }

    @Override
    public final String toString() {
        int i = this.length;
        return IntegerParser.toStringRange(this.chars, 0, Math.min(i, i));
    }
}
