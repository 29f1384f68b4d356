package app.ui.screens;

import app.printsync.ScreenContainerKt;

import app.coroutine2.y1_2;

import net.lorsavia.zw.wiiva.ui.history.HistoryFragment;

import app.bridge2.r_2;

import app.util.bf_2;

import uk.b0_2;
import kotlin.jvm.functions.Function2;

/**
 * Two composable bodies share this class, and the id fixed at construction picks one. Both bodies
 * return the unit value.
 */
public final class HistoryFragmentContent implements Function2 {
    // Selects which composable body runs: 0 wraps body 1 in the screen container.
    public final int id;
    public final y1_2 composeView;
    public final HistoryFragment fragment;

    public HistoryFragmentContent(y1_2 composeView, HistoryFragment historyFragment, int i) {
        this.id = i;
        this.composeView = composeView;
        this.fragment = historyFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                r_2 composer = (r_2) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    y1_2 composeView = this.composeView;
                    // Builds a second instance with id 1 and the same view and fragment, so the
                    // wrapped body is the HistoryContent branch below.
                    ScreenContainerKt.ScreenContainer(x2.g_2.d(879463555, new HistoryFragmentContent(composeView, this.fragment, 1), composer), composer, 6);
                } else {
                    composer.R();
                }
                return b0_2.a;
            default:
                r_2 composer2 = (r_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.O(intValue2 & 1, (intValue2 & 3) != 2)) {
                    y1_2 composeView2 = this.composeView;
                    // The view model is read through fragment.viewModel on every run of this body,
                    // not kept in a field here.
                    HistoryComponents.HistoryContent(bf_2.a(composeView2), (HistoryViewModel) this.fragment.viewModel.getValue(), composer2, 0);
                } else {
                    composer2.R();
                }
                return b0_2.a;
        }
    }

}
