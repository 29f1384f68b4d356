package coroutines

/** Stands for kotlinx.coroutines.CoroutineScope (coroutines.x_2 in the obfuscated tree). */
typealias x_2 = kotlinx.coroutines.CoroutineScope
