package qo

/** Stands for kotlinx.coroutines.flow.FlowCollector (qo.i_2 in the obfuscated tree). */
typealias i_2<T> = kotlinx.coroutines.flow.FlowCollector<T>
