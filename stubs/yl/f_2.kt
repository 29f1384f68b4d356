package yl

/** Stands for kotlin-reflect's kotlin.reflect.jvm.internal.impl.descriptors.ClassKind (yl.f_2 in the obfuscated tree). */
typealias f_2 = kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
