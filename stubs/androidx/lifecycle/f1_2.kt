// androidx.lifecycle.f1_2: androidx.lifecycle.ViewModelProvider.Factory.
package androidx.lifecycle

typealias f1_2 = ViewModelProvider.Factory
