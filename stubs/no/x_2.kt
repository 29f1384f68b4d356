package no

/** Stands for kotlinx.coroutines.CoroutineScope (no.x_2 in the obfuscated tree). */
typealias x_2 = kotlinx.coroutines.CoroutineScope
