package po

/** Stands for kotlinx.coroutines.channels.BufferOverflow (po.c_2 in the obfuscated tree). */
typealias c_2 = kotlinx.coroutines.channels.BufferOverflow
