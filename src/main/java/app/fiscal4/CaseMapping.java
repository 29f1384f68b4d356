/*
 * Builds CASES once at class load from a fixed table: index 2 holds 1, index 1 holds 2, index 5
 * holds 3, and every other index keeps 0.
 */
package app.fiscal4;

// maps entry positions to switch case numbers
public abstract class CaseMapping {
    public static final int[] CASES;

    static {
        int[] cases = new int[w.s_2.q(7).length];
        try {
            cases[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[5] = 3;
        } catch (NoSuchFieldError e) {}
        CASES = cases;
    }
}
