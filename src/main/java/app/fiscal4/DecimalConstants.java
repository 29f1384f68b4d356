/*
 * Shared BigDecimal 100, built from a string, so its scale is zero.
 */
package app.fiscal4;

import java.math.BigDecimal;

public final class DecimalConstants {
    public static final BigDecimal HUNDRED = new BigDecimal("100");
}
