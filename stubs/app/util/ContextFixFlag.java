// app.util.ContextFixFlag: dagger.hilt.android.flags.FragmentGetContextFix;
// isFragmentGetContextFixEnabled is isFragmentGetContextFixDisabled under the name that the
// fragments give it (they store it in their "disable" flag).
package app.util;

import android.content.Context;
import dagger.hilt.android.flags.FragmentGetContextFix;

public final class ContextFixFlag {
    private ContextFixFlag() {}

    public static boolean isFragmentGetContextFixEnabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
