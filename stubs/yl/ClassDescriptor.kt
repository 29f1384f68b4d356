package yl

/** Stands for kotlin-reflect's kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor (yl.ClassDescriptor in the obfuscated tree). */
typealias ClassDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
