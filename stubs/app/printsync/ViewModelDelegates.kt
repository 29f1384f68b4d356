// app.printsync.ViewModelDelegates: androidx.fragment.app.FragmentViewModelLazyKt; createViewModelLazy(fragment,
// viewModelClass, storeProducer, extrasProducer, factoryProducer) keeps its name; the
// producers are the tree's untyped function objects, whose results are cast.
package app.printsync

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ViewModelDelegates {
    @JvmStatic
    fun <VM : ViewModel> createViewModelLazy(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> Any?,
        extrasProducer: () -> Any?,
        factoryProducer: (() -> Any?)?,
    ): Lazy<VM> = fragment.createViewModelLazy(
        viewModelClass,
        { storeProducer() as ViewModelStore },
        { extrasProducer() as CreationExtras },
        factoryProducer?.let { { it() as ViewModelProvider.Factory } },
    )
}
