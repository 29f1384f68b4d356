/*
 * Supplies the Compose content of the reports screen. The composer calls it with its change flags,
 * and it either skips the group or draws. The id 0 instance nests an id 1 instance inside
 * ScreenContainer, and the id 1 instance shows ReportsScreen with a back callback that is kept
 * across recompositions.
 */
package app.reports;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;
import androidx.navigation.fragment.NavHostFragment;
import app.printsync.ScreenContainerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import net.lorsavia.zw.wiiva.ui.reports.ReportsFragment;

/**
 * The content of ReportsFragment's ComposeView. Id 0 wraps an id 1 instance for the same fragment
 * in ScreenContainer; any other id renders ReportsScreen with the fragment's view model, whose
 * back action leaves the screen.
 */
public final class ReportsContent implements Function2 {
    public final ReportsFragment fragment;
    public final ComposeView composeView;
    public final int id;

    public ReportsContent(ReportsFragment fragment, ComposeView composeView, int id) {
        this.fragment = fragment;
        this.composeView = composeView;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        ReportsFragment fragment = this.fragment;
        // With changed = 2 the low two bits report no change, so false is passed and the composer
        // may skip the group; changed = 0 passes true and forces this run.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        switch (this.id) {
            case 0:
                // The nested instance shares this fragment and ComposeView, and its id of 1 sends
                // it to the default branch.
                ScreenContainerKt.ScreenContainer(x2.g_2.d(-1370356186, new ReportsContent(fragment, this.composeView, 1), composer), composer, 6);
                break;
            default:
                // The view model is read on every run of this branch.
                ReportsViewModel viewModel = (ReportsViewModel) fragment.getViewModel().getValue();
                // The back action is remembered, and built again only for another fragment.
                boolean changedFragment = composer.changedInstance(fragment);
                Object onNavigateBack = composer.rememberedValue();
                if (changedFragment || onNavigateBack == Composer.Companion.getEmpty()) {
                    onNavigateBack = (Function0<Unit>) () -> {
                        // The navigation controller is looked up when the action runs, not when it
                        // is built.
                        NavHostFragment.findNavController(fragment).navigateUp();
                        return Unit.INSTANCE;
                    };
                    // Storing the callback lets later runs reuse the same instance instead of
                    // building a new one.
                    composer.updateRememberedValue(onNavigateBack);
                }
                ReportsScreenKtKt.ReportsScreen(viewModel, (Function0<Unit>) onNavigateBack, composer, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
