/*
 * Builds the history screen's composable content as a function of a Composer and a change mask.
 * Variant 0 gives ScreenContainer a new variant-1 instance made from the same view and fragment.
 * Variant 1 draws HistoryContent with a value taken from the view and with the fragment's
 * HistoryViewModel.
 */
package app.ui.screens;

import app.printsync.ScreenContainerKt;

import androidx.compose.ui.platform.ComposeView;

import net.lorsavia.zw.wiiva.ui.history.HistoryFragment;

import androidx.compose.runtime.Composer;

import app.util.bf_2;

import uk.b0_2;
import kotlin.jvm.functions.Function2;

public final class HistoryFragmentContent implements Function2 {
    // Selects which composable body runs: 0 wraps body 1 in the screen container.
    public final int id;
    public final ComposeView composeView;
    public final HistoryFragment fragment;

    public HistoryFragmentContent(ComposeView composeView, HistoryFragment historyFragment, int i) {
        this.id = i;
        this.composeView = composeView;
        this.fragment = historyFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The low two bits of the mask equal 2 when no input changed. Mask 2 gives (2 & 3)
                // = 2, so false, and Compose may skip to the group end. Mask 3 gives 3, so true,
                // and the body runs.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ComposeView composeView = this.composeView;
                    ScreenContainerKt.ScreenContainer(x2.g_2.d(879463555, new HistoryFragmentContent(composeView, this.fragment, 1), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return b0_2.a;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    ComposeView composeView2 = this.composeView;
                    // The view model is read from the fragment's viewModel holder on every run of
                    // this body, so the fragment must be able to supply it whenever the body
                    // composes.
                    HistoryComponents.HistoryContent(bf_2.a(composeView2), (HistoryViewModel) this.fragment.viewModel.getValue(), composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return b0_2.a;
        }
    }

}
