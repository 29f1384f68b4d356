// androidx.lifecycle.p_2: androidx.lifecycle.Lifecycle.State.
package androidx.lifecycle

typealias p_2 = Lifecycle.State
