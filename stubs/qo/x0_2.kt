package qo

/** Stands for kotlinx.coroutines.flow.StateFlow (qo.x0_2 in the obfuscated tree). */
typealias x0_2<T> = kotlinx.coroutines.flow.StateFlow<T>
