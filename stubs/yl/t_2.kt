package yl

/** Stands for kotlin-reflect's kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor (yl.t_2 in the obfuscated tree). */
typealias t_2 = kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
