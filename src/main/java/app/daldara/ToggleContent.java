/*
 * Stores the arguments of one settings card call and replays them when Compose invokes it, drawing
 * either the pricing strategy card or the display settings card.
 */
package app.daldara;

import app.bridge2.ComposeHelpers;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lang.Unit;

public final class ToggleContent implements Function2 {
    // Fixed by the constructor overload: 0 renders the pricing strategy card, 1 the display settings card.
    public final int classId;
    public final Function1 onClick;
    public final Function1 onChange;
    public final String label;
    public final boolean enabled;

    /**
     * Which constructor runs is chosen by argument order alone: a String first selects the display
     * settings card, a boolean first the pricing strategy card.
     */
    public ToggleContent(String str, boolean z, Function1 function1, Function1 function12, int i) {
        this.classId = 1;
        this.label = str;
        this.enabled = z;
        this.onChange = function1;
        this.onClick = function12;
    }

    public ToggleContent(boolean z, String str, Function1 function1, Function1 function12, int i) {
        this.classId = 0;
        this.enabled = z;
        this.label = str;
        this.onChange = function1;
        this.onClick = function12;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer p0 = (Composer) $composer;
        switch (this.classId) {
            case 0:
                // Both cards take the recomputed changed flags first and enabled last, with the
                // first Function1 from the constructor passed before the second.
                RateSectionComposables.PricingStrategyCard(ComposeHelpers.updateChangedFlags(1), this.label, this.onChange, this.onClick, p0, this.enabled);
                return Unit.INSTANCE;
            default:
                RateSectionComposables.DisplaySettingsCard(ComposeHelpers.updateChangedFlags(1), this.label, this.onChange, this.onClick, p0, this.enabled);
                return Unit.INSTANCE;
        }
    }
}
