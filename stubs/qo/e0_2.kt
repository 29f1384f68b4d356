package qo

/** Stands for a kotlinx.coroutines.flow Flow implementation (qo.e0_2 in the obfuscated tree), as the Flow it is. */
typealias e0_2<T> = kotlinx.coroutines.flow.Flow<T>
