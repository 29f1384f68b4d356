package uk

/** Stands for kotlin.Lazy (uk.i_2 in the obfuscated tree). */
typealias i_2<T> = kotlin.Lazy<T>
