/*
 * Composable lambda that replays its captured values into PaymentDialogsKt.ProductEditor. It
 * passes the title, subtitle, change callback, options, selected index, a Modifier, the enabled
 * flag and a selection callback, followed by the stored changed flags with bit 0 set and the
 * unchanged defaultBits.
 */
package app.receipt.ui2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import uk.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ReceiptSectionWrapper implements Function2 {
    public final String title;
    public final String subtitle;
    public final Function1 onValueChange;
    public final List options;
    public final int selectedIndex;
    /**
     * This field holds a Modifier and is passed in the argument position that comes right after
     * selectedIndex.
     */
    public final Modifier textStyle;
    public final boolean enabled;
    public final Function0 onSelected;
    public final int changed;
    public final int defaultBits;

    public ReceiptSectionWrapper(String title, String subtitle, Function1 onValueChange, List options, int selectedIndex, Modifier textStyle, boolean enabled, Function0 onSelected, int changed, int defaultBits) {
        this.title = title;
        this.subtitle = subtitle;
        this.onValueChange = onValueChange;
        this.options = options;
        this.selectedIndex = selectedIndex;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.onSelected = onSelected;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changedArg is ignored, and only the stored changed value, ORed with 1, is run through
        // p2.b_2.A.
        int changedFlags = p2.b_2.A(this.changed | 1);
        PaymentDialogsKt.ProductEditor(this.title, this.subtitle, this.onValueChange, this.options, this.selectedIndex, this.textStyle, this.enabled, this.onSelected, composer, changedFlags, this.defaultBits);
        return Unit.INSTANCE;
    }
}
