package yl

/**
 * Stands for kotlin-reflect's kotlin.reflect.jvm.internal.impl.descriptors.SourceElement (yl.m0_2
 * in the obfuscated tree). Its constant NO_SOURCE is a static field of the library's Java
 * interface, which Kotlin reads under the library's name only.
 */
typealias m0_2 = kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
