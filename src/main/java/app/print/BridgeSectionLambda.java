/*
 * Captures a title, style, enabled flag and level, and on each invoke passes them with the
 * Composer to TicketComposables.LabeledCount, returning Unit.
 */
package app.print;

import app.bridge2.ComposeHelpers;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import app.lang.Unit;

public final class BridgeSectionLambda implements Function2 {

    public final String title;
    public final int style;
    public final boolean enabled;

    public BridgeSectionLambda(int style, int i, int i2, String str1, boolean z) {
        this.title = str1;
        this.style = style;
        this.enabled = z;
        this.level = i2;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        Composer composer = (Composer) obj0;
        int i = ((Number) obj1).intValue();
        // Flags are ComposeHelpers.bitsFor(7), and level is forwarded last exactly as given to the
        // constructor.
        TicketComposables.LabeledCount(this.title, this.style, this.enabled, composer, ComposeHelpers.bitsFor(7), this.level);
        return Unit.INSTANCE;
    }

    public final int level;
}
