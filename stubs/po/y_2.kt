package po

/** Stands for kotlinx.coroutines.channels.ProducerScope (po.y_2 in the obfuscated tree). */
typealias y_2 = kotlinx.coroutines.channels.ProducerScope<Any?>
