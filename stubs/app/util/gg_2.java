// app.util.gg_2: dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories; a(fragment,
// delegate) is getFragmentFactory(fragment, delegate).
package app.util;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class gg_2 {
    private gg_2() {}

    public static ViewModelProvider.Factory a(Fragment fragment, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
    }
}
