/*
 * Holds one shared us.i_2 constant, built once from a fixed string literal.
 */
package codec.deflate;

public abstract class ZipConstants {
    public static final us.i_2 DEFAULT_BYTES = z8.e_2.c("000000ffff");
}
