// b7.b_2: androidx.lifecycle.viewmodel.CreationExtras.Key.
package b7

/**
 * Pinned to Key<Any?>; Key is invariant, so a Key<String> is not a b_2.
 */
typealias b_2 = androidx.lifecycle.viewmodel.CreationExtras.Key<Any?>
