/*
 * Runs one navigation step on the fragment's nav controller when invoked, chosen by caseIndex;
 * BridgeSettingsLambda creates it with indexes 0, 1 and 2 and remembers each one.
 */
package app.print;

import app.printsync.NavigationHelper;
import kotlin.jvm.functions.Function0;
import net.lorsavia.zw.wiiva.ui.settings.bridge.BridgeSettingsFragment;
import net.lorsavia.zw.wiiva.staging.R;
import app.lang.Unit;

public final class BridgeNavigationAction implements Function0 {

    public final BridgeSettingsFragment fragment;

    public BridgeNavigationAction(BridgeSettingsFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Index 0 pops the back stack, 1 opens nav_print_log, and 2 or any other value opens
        // nav_print_summary, each returning Unit.
        switch (caseIndex) {
            case 0:
                NavigationHelper.findNavController(fragment).popBackStack();
                return Unit.INSTANCE;

            case 1:
                NavigationHelper.findNavController(fragment).navigate(R.id.nav_print_log, null, null);
                return Unit.INSTANCE;

            default:
                NavigationHelper.findNavController(fragment).navigate(R.id.nav_print_summary, null, null);
                return Unit.INSTANCE;
        }
    }

    public final int caseIndex;
}
