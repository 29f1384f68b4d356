/*
 * Runs one of three item-list commands for the stored fragment: go back, pick a file, or open
 * category editing.
 */
package app.currency.ui;

import net.lorsavia.zw.wiiva.staging.R;
import net.lorsavia.zw.wiiva.ui.items.ItemsListFragment;
import kotlin.jvm.functions.Function0;

public final class ItemsListActions implements Function0 {
    public final int caseIndex;
    public final ItemsListFragment fragment;

    public ItemsListActions(ItemsListFragment fragment, int index) {
        this.caseIndex = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                tc.v_2.b(this.fragment).popBackStack();
                break;
            case 1:
                this.fragment.resultLauncher.launch("*/*");
                break;
            default:
                // Any index other than 0 or 1 navigates to nav_edit_categories, with null for the
                // other two arguments.
                tc.v_2.b(this.fragment).navigate(R.id.nav_edit_categories, null, null);
                break;
        }
        return uk.b0_2.a;
    }
}
