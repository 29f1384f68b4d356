// androidx.lifecycle.d1_2: androidx.lifecycle.ViewModel.
package androidx.lifecycle

typealias d1_2 = ViewModel
