// app.util.FragmentGetContextFix, R8-merged: dagger.hilt.android.flags.FragmentGetContextFix and
// dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories. isFragmentGetContextFixDisabled
// keeps its name; isFragmentGetContextFixEnabled is the same call under the name that the
// fragments give it (they store it in their "disable" flag); fragmentFactory and wrapFactory are
// DefaultViewModelFactories.getFragmentFactory.
package app.util;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentGetContextFix {
    private FragmentGetContextFix() {}

    public static boolean isFragmentGetContextFixDisabled(Context context) {
        return dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean isFragmentGetContextFixEnabled(Context context) {
        return dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static ViewModelProvider.Factory fragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
    }

    public static ViewModelProvider.Factory wrapFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
    }
}
