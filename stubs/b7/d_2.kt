// b7.d_2: androidx.lifecycle.viewmodel.InitializerViewModelFactory, which the library keeps
// internal: d_2(initializers) is the factory that ViewModelProvider.Factory.from(initializers)
// makes, typed as the ViewModelProvider.Factory it is.
package b7

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.ViewModelInitializer

typealias d_2 = ViewModelProvider.Factory

fun d_2(vararg initializers: ViewModelInitializer<*>): ViewModelProvider.Factory =
    ViewModelProvider.Factory.from(*initializers)
