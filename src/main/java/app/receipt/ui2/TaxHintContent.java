/*
 * Composable lambda with two variants chosen by constructor. The Tax constructor sets variant 0,
 * which renders one hint line: an error naming the expected value and tax, a "Required:" line, or
 * an optional HS-code prompt. The ReceiptComposeFragment constructor sets variant 1, which renders
 * the receipt scaffold from the fragment and passes the value only when hasError is true.
 */
package app.receipt.ui2;

import kotlin.jvm.functions.Function2;
import androidx.compose.material3.Typography;
import androidx.compose.material3.ColorScheme;
import app.payment.ui.g7_2;
import app.payment.ui.h1_2;
import app.payment.ui.y6_2;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax;
import net.lorsavia.zw.wiiva.ui.receipt.ReceiptComposeFragment;
import uk.Unit;
import androidx.compose.runtime.Composer;
import app.payment.ui.ColorSchemeFields;
import app.payment.ui.TypographyFields;

public final class TaxHintContent implements Function2 {
    public final int variant;
    public final boolean hasError;
    public final String value;
    public final Object owner;
    public final boolean required;

    /**
     * tax may be null, in which case the error text falls back to a generic phrase.
     */
    public TaxHintContent(boolean hasError, String value, Tax tax, boolean required) {
        this.variant = 0;
        this.hasError = hasError;
        this.value = value;
        this.owner = tax;
        this.required = required;
    }

    public TaxHintContent(ReceiptComposeFragment fragment, boolean hasError, String value, boolean required) {
        this.variant = 1;
        this.owner = fragment;
        this.hasError = hasError;
        this.value = value;
        this.required = required;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Tax tax = (Tax) this.owner;
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    boolean showError = this.hasError;
                    String text = this.value;
                    // An error takes priority over required, and required over the optional
                    // prompt. Each branch opens its own replace group with a distinct key, so
                    // switching branches replaces the old text instead of reusing it.
                    if (showError) {
                        composer.startReplaceGroup(1888800645);
                        // This fallback text is used when tax is null or its getTaxName() returns
                        // null.
                        String taxName = "this tax rate";
                        if (tax != null) {
                            String name = tax.getTaxName();
                            if (name != null) {
                                taxName = name;
                            }
                        }
                        // The error line uses colour field w of the ColorScheme local and text
                        // style l of Typography.
                        y6_2.b(w.s_2.f("Must be ", text, " for ", taxName), null, ColorSchemeFields.w((ColorScheme) composer.consume(h1_2.a)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TypographyFields.l((Typography) composer.consume(g7_2.a)), composer, 0, 0, 131066);
                        composer.endReplaceGroup();
                    } else if (this.required) {
                        composer.startReplaceGroup(1889127571);
                        // No colour is given here (0L), unlike the error and optional lines. For
                        // example, value "15%" shows "Required: 15%".
                        y6_2.b("Required: ".concat(text), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TypographyFields.l((Typography) composer.consume(g7_2.a)), composer, 0, 0, 131070);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1889349252);
                        androidx.compose.ui.text.TextStyle textStyle = TypographyFields.l((Typography) composer.consume(g7_2.a));
                        y6_2.b("Optional: Enter HS code if available", null, ColorSchemeFields.s((ColorScheme) composer.consume(h1_2.a)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 6, 0, 131066);
                        composer.endReplaceGroup();
                    }
                } else composer.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                u6.s_2 fragment = (ReceiptComposeFragment) this.owner;
                Composer composer2 = (Composer) composerArg;
                int flags2 = ((Number) changedArg).intValue();
                if (composer2.shouldExecute((flags2 & 3) != 2, flags2 & 1)) {
                    // The value is forwarded only when hasError is true and is null otherwise,
                    // while required is always forwarded.
                    ReceiptScreens.showReceiptScaffold(tc.v_2.b(fragment), null, fragment.P(), this.hasError ? this.value : null, this.required, composer2, 0);
                } else composer2.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
