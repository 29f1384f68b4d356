package app.canteen.ui;

import java.util.List;
import java.util.Set;

import jl.a_2;
import jl.k;
import jl.n_2;

import uk.b0_2;
import androidx.compose.runtime.Composer;

/**
 * Restart lambda for SalesScreens.ItemSearchList. It captures both lists, the query, the selection
 * and all callbacks so the list can be composed again unchanged.
 */
public final class SetFilterCallback implements n_2 {
    public final List items;
    public final List filteredItems;
    public final String query;
    public final Set selectedIds;
    public final String placeholder;
    public final boolean enabled;
    public final k onQueryChange;
    public final k onItemClick;
    public final k onItemLongClick;
    public final a_2 onClear;
    public final boolean isActive;
    public final a_2 onFocus;

    public SetFilterCallback(List list, List list2, String str, Set set, String str2, boolean z, k function1, k function12, k function13, a_2 function0, boolean z2, a_2 function02, int i) {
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
        int i = p2.b_2.A(1);
        SalesScreens.ItemSearchList(this.items, this.filteredItems, this.query, this.selectedIds, this.placeholder, this.enabled, this.onQueryChange, this.onItemClick, this.onItemLongClick, this.onClear, this.isActive, this.onFocus, composer, i);
        return b0_2.a;
    }
}
