/*
 * Composable content lambda capturing the twelve arguments of SalesScreens.ItemSearchList: two
 * lists, a query string, a Set, a placeholder, two flags and five callbacks. It passes them to
 * ItemSearchList along with the invoking Composer.
 */
package app.canteen.ui;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.b0_2;
import androidx.compose.runtime.Composer;

public final class SetFilterCallback implements Function2 {
    public final List items;
    public final List filteredItems;
    public final String query;
    public final Set selectedIds;
    public final String placeholder;
    public final boolean enabled;
    public final Function1 onQueryChange;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function0 onClear;
    public final boolean isActive;
    public final Function0 onFocus;

    /**
     * Arguments are stored in the order ItemSearchList takes them; the final int is not kept.
     */
    public SetFilterCallback(List list, List list2, String str, Set set, String str2, boolean z, Function1 function1, Function1 function12, Function1 function13, Function0 function0, boolean z2, Function0 function02, int i) {
        this.items = list;
        this.filteredItems = list2;
        this.query = str;
        this.selectedIds = set;
        this.placeholder = str2;
        this.enabled = z;
        this.onQueryChange = function1;
        this.onItemClick = function12;
        this.onItemLongClick = function13;
        this.onClear = function0;
        this.isActive = z2;
        this.onFocus = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the Composer is used from the call; the integer argument is cast and dropped.
        // ItemSearchList's last parameter is p2.b_2.A(1).
        int i = p2.b_2.A(1);
        SalesScreens.ItemSearchList(this.items, this.filteredItems, this.query, this.selectedIds, this.placeholder, this.enabled, this.onQueryChange, this.onItemClick, this.onItemLongClick, this.onClear, this.isActive, this.onFocus, composer, i);
        return b0_2.a;
    }
}
