// androidx.lifecycle.a0_2: androidx.lifecycle.LifecycleOwner.
package androidx.lifecycle

typealias a0_2 = LifecycleOwner
