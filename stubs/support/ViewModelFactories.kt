// support.ViewModelFactories: dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
// wrap(fragment, delegate) is getFragmentFactory(fragment, delegate).
package support

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

object ViewModelFactories {
    @JvmStatic
    fun wrap(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(fragment, delegate)
}
