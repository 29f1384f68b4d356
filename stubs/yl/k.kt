package yl

/** Stands for kotlin-reflect's kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor (yl.k in the obfuscated tree). */
typealias k = kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
