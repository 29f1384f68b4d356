// viewmodelstate.ViewModelHolder: androidx.lifecycle.ViewModelLazy under a re-homed name, typed as
// the Lazy that FragmentViewModelLazyKt.createViewModelLazy returns it as.
package viewmodelstate

typealias ViewModelHolder = Lazy<androidx.lifecycle.ViewModel>
