// app.util.ha_2: androidx.lifecycle.viewmodel.compose.ViewModelKt; a(modelClass, owner, factory,
// extras, composer) is viewModel(modelClass, owner, key = null, factory, extras).
package app.util;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import kotlin.reflect.KClass;

public final class ha_2 {
    private ha_2() {}

    public static <VM extends ViewModel> VM a(KClass<VM> modelClass, ViewModelStoreOwner owner,
            ViewModelProvider.Factory factory, CreationExtras extras, Composer composer) {
        return ViewModelKt.viewModel(modelClass, owner, null, factory, extras, composer, 0, 0);
    }
}
