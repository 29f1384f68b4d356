/*
 * Singleton FlagValue whose value is CurrencyFormViewModel.ALL_BITS with FLAG_A and FLAG_B
 * cleared. The mask is computed once, in static initialisation.
 */
package app.state.flags;

public final class AllFlags extends FlagValue {
    public static final int MASK;
    public static final AllFlags INSTANCE = new AllFlags();

    static {
        Defaults defaults = CurrencyFormViewModel.DEFAULTS;
        // These getClass calls do not affect MASK; they only throw if DEFAULTS is null.
        defaults.getClass();
        int allBits = CurrencyFormViewModel.ALL_BITS;
        defaults.getClass();
        int flagA = CurrencyFormViewModel.FLAG_A;
        defaults.getClass();
        // For example, ALL_BITS 0b1111, FLAG_B 0b0100 and FLAG_A 0b0001 give a MASK of 0b1010.
        MASK = (allBits & ~CurrencyFormViewModel.FLAG_B) & ~flagA;
    }

    @Override
    public final int getValue() {
        return MASK;
    }
}
