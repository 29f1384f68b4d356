/*
 * Lookup table for switch statements over DefaultVatInclusionPreference. Indexed by enum ordinal,
 * it gives 1 for INCLUSIVE, 2 for EXCLUSIVE, 3 for PROMPT and 0 for any other constant.
 */
package app.receipt.ui2;

import net.lorsavia.zw.wiiva.domain.model.DefaultVatInclusionPreference;

public abstract class VatPreferenceMapping {
    // Maps each DefaultVatInclusionPreference ordinal to its switch case index.
    public static final int[] $SwitchMap$net$south17$zw$wiiva$domain$model$DefaultVatInclusionPreference;

    static {
        int[] mapping = new int[DefaultVatInclusionPreference.values().length];
        // Each entry is filled in its own try block, so a constant missing at runtime
        // (NoSuchFieldError) leaves only its slot at 0 and class initialisation still succeeds.
        try {
            mapping[DefaultVatInclusionPreference.INCLUSIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DefaultVatInclusionPreference.EXCLUSIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DefaultVatInclusionPreference.PROMPT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$south17$zw$wiiva$domain$model$DefaultVatInclusionPreference = mapping;
    }
}
