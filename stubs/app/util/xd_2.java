// app.util.xd_2, R8-merged: dagger.hilt.android.flags.FragmentGetContextFix; c(context) is
// isFragmentGetContextFixDisabled(context). Its Compose LazyColumn member a(...) belongs to another
// family and is not bridged here.
package app.util;

import android.content.Context;
import dagger.hilt.android.flags.FragmentGetContextFix;

public final class xd_2 {
    private xd_2() {}

    public static boolean c(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
