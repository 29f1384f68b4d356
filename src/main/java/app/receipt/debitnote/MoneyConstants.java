/*
 * Shares one exact BigDecimal of 0.01, built from a string so its scale is 2.
 */
package app.receipt.debitnote;

import java.math.BigDecimal;

// Money constants
public abstract class MoneyConstants {
    public static final BigDecimal ONE_CENT;

    static {
        ONE_CENT = new BigDecimal("0.01");
    }
}
