// viewmodel.DefaultFactory: androidx.lifecycle.ViewModelProvider.NewInstanceFactory's shared
// instance, the factory that a ViewModelProvider uses for an owner without a default factory.
package viewmodel

import androidx.lifecycle.ViewModelProvider

object DefaultFactory {
    @JvmStatic
    val instance: ViewModelProvider.NewInstanceFactory
        get() = ViewModelProvider.NewInstanceFactory.instance
}
