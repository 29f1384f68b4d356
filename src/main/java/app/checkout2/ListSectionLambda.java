/*
 * Wraps a call to BuyerScreensKt.ListSection in a composable Function2, so the section can be
 * called again with the same captured arguments and a new Composer.
 */
package app.checkout2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;
import androidx.compose.runtime.Composer;

public final class ListSectionLambda implements Function2 {
    public final Function5 $nodata;
    public final Function0 onClick;
    public final List items;
    public final int selectedIndex;
    public final boolean enabled;
    public final List options;
    public final boolean showOptions;
    public final Function2 content;

    public ListSectionLambda(Function5 $nodata, Function0 onClick, List items, int selectedIndex, boolean enabled,
            List options, boolean showOptions, Function2 content, int flags) {
        this.$nodata = $nodata;
        this.onClick = onClick;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.enabled = enabled;
        this.options = options;
        this.showOptions = showOptions;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changedFlags = p2.b_2.A(1);
        // The captured arguments are passed on in the order they were stored, followed by the
        // composer and the flags.
        BuyerScreensKt.ListSection(this.$nodata, onClick, items, selectedIndex, enabled, options, showOptions,
                content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
