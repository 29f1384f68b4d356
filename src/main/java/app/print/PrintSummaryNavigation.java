/*
 * Performs one navigation action on the fragment's nav controller when invoked: caseIndex 0 pops
 * the back stack, and any other value navigates to nav_print_log; both return Unit.
 */
package app.print;

import app.printsync.NavigationHelper;
import kotlin.jvm.functions.Function0;
import net.lorsavia.zw.wiiva.staging.R;
import net.lorsavia.zw.wiiva.ui.settings.bridge.PrintSummaryFragment;
import app.lang.Unit;

public final class PrintSummaryNavigation implements Function0 {

    public final PrintSummaryFragment fragment;

    /**
     * caseIndex is fixed at construction, so each instance performs the same navigation every time
     * it is invoked.
     */
    public PrintSummaryNavigation(PrintSummaryFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                NavigationHelper.findNavController(fragment).popBackStack();
                return Unit.INSTANCE;

            default:
                NavigationHelper.findNavController(fragment).navigate(R.id.nav_print_log, null, null);
                return Unit.INSTANCE;
        }
    }

    public final int caseIndex;
}
