// androidx.lifecycle.j1_2: androidx.lifecycle.ViewModelStoreOwner; f() is getViewModelStore().
package androidx.lifecycle

typealias j1_2 = ViewModelStoreOwner

fun ViewModelStoreOwner.f(): ViewModelStore = viewModelStore
