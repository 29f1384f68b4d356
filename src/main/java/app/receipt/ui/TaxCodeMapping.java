/*
 * Builds a table once at class load, indexed by TaxCode ordinal. VAT maps to 1, ZER to 2, EXE to 3
 * and NON to 4, and every other constant maps to 0.
 */
package app.receipt.ui;

import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxCode;

public abstract class TaxCodeMapping {
    public static final int[] $SwitchMap$net$south17$zw$wiiva$domain$model$prinezo$TaxCode;

    static {
        int[] ordinals = new int[TaxCode.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is ignored, so its slot
        // stays 0.
        try {
            ordinals[TaxCode.VAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TaxCode.ZER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TaxCode.EXE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TaxCode.NON.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$south17$zw$wiiva$domain$model$prinezo$TaxCode = ordinals;
    }
}
