// b7.f_2: androidx.lifecycle.viewmodel.ViewModelInitializer; f_2(clazz, initializer) builds one
// for the class and the function that makes its view model from the creation extras.
package b7

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import kotlin.reflect.KClass

typealias f_2 = ViewModelInitializer<*>

@Suppress("UNCHECKED_CAST")
fun f_2(clazz: KClass<*>, initializer: Function1<*, *>): ViewModelInitializer<*> =
    ViewModelInitializer(clazz as KClass<ViewModel>, initializer as CreationExtras.() -> ViewModel)
