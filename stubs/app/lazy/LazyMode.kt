package app.lazy

/** Stands for kotlin.LazyThreadSafetyMode (app.lazy.LazyMode in the obfuscated tree). */
typealias LazyMode = kotlin.LazyThreadSafetyMode
