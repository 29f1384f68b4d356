// androidx.lifecycle.u0_2: androidx.lifecycle.SavedStateHandle.
package androidx.lifecycle

typealias u0_2 = SavedStateHandle
