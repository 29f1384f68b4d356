// app.viewmodel.QueryRequest: androidx.lifecycle.ViewModelLazy under a re-homed name, typed as the
// Lazy that FragmentViewModelLazyKt.createViewModelLazy returns it as.
package app.viewmodel

typealias QueryRequest = Lazy<androidx.lifecycle.ViewModel>
