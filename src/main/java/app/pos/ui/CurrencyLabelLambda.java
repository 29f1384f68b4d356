/*
 * Draws a single text label for a Currency inside a composable group. Modes 0 and 2 show the text
 * that CommonUtils.concat3 builds from the symbol, a space and the code, while mode 1 shows only
 * the currency code. Each branch first asks the Composer whether the group must run; otherwise it
 * skips to the group end and leaves the previous output in place.
 */
package app.pos.ui;

import app.init.CommonUtils;
import app.payment.ui.y6_2;
import net.lorsavia.zw.wiiva.domain.model.Currency;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class CurrencyLabelLambda implements Function2 {
    public final int mode;
    public final Currency currency;

    public CurrencyLabelLambda(Currency currency, int mode) {
        this.mode = mode;
        this.currency = currency;
    }

    public final Object invoke(Object $composer, Object $changed) {
        switch (mode) {
            // Default sits on case 0, so any mode other than 1 and 2 draws the symbol-and-code
            // label.
            default:
            case 0: {
                Composer composer = (Composer)$composer;
                int $dirty = (Integer)$changed;
                // The first argument is true unless the low two bits of $dirty equal 2. For
                // example, a $dirty of 2 gives (2 & 3) != 2 as false and passes 0 as the low bit.
                if (composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
                    Currency currency = this.currency;
                    String symbol = currency.getSymbol();
                    String text;
                    // Falls back to the bare code when there is no symbol.
                    if (symbol == null || (text = CommonUtils.concat3(symbol, " ", currency.getCurrencyCode())) == null) {
                        text = currency.getCurrencyCode();
                    }
                    y6_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }

                return uk.b0_2.a;
            }
            case 1: {

                Composer composer = (Composer)$composer;
                int $dirty = (Integer)$changed;
                if (composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
                    Currency currency = this.currency;
                    // Any symbol is ignored, so two currencies with the same code render
                    // identically in this mode.
                    String text = currency.getCurrencyCode();
                    y6_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }

                return uk.b0_2.a;
            }
            case 2: {

                Composer composer = (Composer)$composer;
                int $dirty = (Integer)$changed;
                if (composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
                    Currency currency = this.currency;
                    String symbol = currency.getSymbol();
                    String text;
                    // Mode 2 follows the same symbol-and-code rule and null fallback as mode 0.
                    if (symbol == null || (text = CommonUtils.concat3(symbol, " ", currency.getCurrencyCode())) == null) {
                        text = currency.getCurrencyCode();
                    }
                    y6_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }

                return uk.b0_2.a;
            }
        }
    }
}
