package laziness

/** Stands for kotlin.LazyThreadSafetyMode (laziness.LazyMode in the obfuscated tree). */
typealias LazyMode = kotlin.LazyThreadSafetyMode
