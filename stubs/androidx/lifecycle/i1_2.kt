// androidx.lifecycle.i1_2: androidx.lifecycle.ViewModelStore.
package androidx.lifecycle

typealias i1_2 = ViewModelStore
