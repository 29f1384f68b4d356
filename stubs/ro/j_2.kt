package ro

/** Stands for a kotlinx.coroutines.flow.internal Flow implementation (ro.j_2 in the obfuscated tree), as the Flow it is. */
typealias j_2 = kotlinx.coroutines.flow.Flow<Any?>
