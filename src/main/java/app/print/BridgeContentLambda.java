/*
 * Holds a tag, label, modifier, enabled flag and mask, and on each invoke draws them through
 * PrinterComposables.PrintLine with the given Composer, returning Unit.
 */
package app.print;

import app.bridge2.ComposeHelpers;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import app.lang.Unit;

public final class BridgeContentLambda implements Function2 {

    public final Modifier modifier;
    public final String label;
    public final boolean enabled;
    public final String tag;

    public BridgeContentLambda(String tag, String str1, Modifier modifier, boolean z, int i, int i2) {
        this.mask = i2;
        this.tag = tag;
        this.label = str1;
        this.modifier = modifier;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        Composer composer = (Composer) obj0;
        int i = ((Number) obj1).intValue();
        // The Composer comes from the first argument, the flags passed are
        // ComposeHelpers.bitsFor(7), and mask goes last, unchanged from construction.
        PrinterComposables.PrintLine(this.tag, this.label, this.modifier, this.enabled, composer, ComposeHelpers.bitsFor(7), this.mask);
        return Unit.INSTANCE;
    }

    public final int mask;
}
