// app.printsync.z7_2: androidx.hilt.navigation.compose.HiltViewModelKt; a(owner, composer) is
// createHiltViewModelFactory(owner), the factory that hiltViewModel() hands to viewModel() (a
// Hilt factory for a NavBackStackEntry owner, null for any other owner).
package app.printsync;

import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class z7_2 {
    private z7_2() {}

    public static ViewModelProvider.Factory a(ViewModelStoreOwner owner, Composer composer) {
        return HiltViewModelKt.createHiltViewModelFactory(owner, composer, 0);
    }
}
