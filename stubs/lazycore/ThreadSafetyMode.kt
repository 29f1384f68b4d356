package lazycore

/** Stands for kotlin.LazyThreadSafetyMode (lazycore.ThreadSafetyMode in the obfuscated tree). */
typealias ThreadSafetyMode = kotlin.LazyThreadSafetyMode
