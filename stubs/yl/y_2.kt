package yl

/** Stands for kotlin-reflect's kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor (yl.y_2 in the obfuscated tree). */
typealias y_2 = kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
