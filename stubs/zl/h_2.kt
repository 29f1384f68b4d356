package zl

/** Stands for kotlin-reflect's kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations (zl.h_2 in the obfuscated tree). */
typealias h_2 = kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
