// viewmodels.LazyViewModel: androidx.lifecycle.ViewModelLazy under a re-homed name, typed as the
// Lazy that FragmentViewModelLazyKt.createViewModelLazy returns it as.
package viewmodels

typealias LazyViewModel = Lazy<androidx.lifecycle.ViewModel>
