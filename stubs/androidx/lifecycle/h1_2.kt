// androidx.lifecycle.h1_2: androidx.lifecycle.ViewModelProvider.
package androidx.lifecycle

typealias h1_2 = ViewModelProvider
