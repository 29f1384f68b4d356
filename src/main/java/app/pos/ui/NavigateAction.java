/*
 * Click callback for the POS fragment: mode 0 opens the customer list destination, and any other
 * mode goes back one step.
 */
package app.pos.ui;

import net.lorsavia.zw.wiiva.staging.R;
import net.lorsavia.zw.wiiva.ui.pos.POSFragment;
import app.printsync.v_2;
import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0 {
    public final int mode;
    public final POSFragment fragment;

    public NavigateAction(POSFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public Object invoke() {
        switch (mode) {
            case 0:
                // The null arguments and options open the destination with no bundle and default
                // navigation options.
                v_2.b(fragment).navigate(R.id.nav_customer_list, null, null);
                return uk.b0_2.a;
            default:
                v_2.b(fragment).popBackStack();
                return uk.b0_2.a;
        }
    }
}
