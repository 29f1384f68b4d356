/*
 * Holds the arguments of one PreviewCalculatorCard call so that Compose can run that call again
 * later with the same rate, label, tiered structure and two callbacks.
 */
package app.daldara;

import app.bridge2.ComposeHelpers;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lang.Unit;
import net.lorsavia.zw.wiiva.domain.model.TieredPriceStructure;

public final class TieredPriceContent implements Function2 {
    public final double rate;
    public final String label;
    public final TieredPriceStructure structure;
    public final Function1 onChange;
    public final Function1 onSelect;

    public TieredPriceContent(double d, String str, TieredPriceStructure tieredPriceStructure, Function1 function1, Function1 function12, int i) {
        this.rate = d;
        this.label = str;
        this.structure = tieredPriceStructure;
        this.onChange = function1;
        this.onSelect = function12;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer p0 = (Composer) $composer;
        // The flags passed are built by updateChangedFlags(1) rather than taken from the changed
        // argument; a low bit of 1 marks a forced recomposition.
        SettingsScreensKt.PreviewCalculatorCard(this.rate, this.label, this.structure, this.onChange, this.onSelect, p0, ComposeHelpers.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
