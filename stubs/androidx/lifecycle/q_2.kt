// androidx.lifecycle.q_2: androidx.lifecycle.Lifecycle (R8 merged other classes into it; only the
// Lifecycle part is bridged here).
package androidx.lifecycle

typealias q_2 = Lifecycle
