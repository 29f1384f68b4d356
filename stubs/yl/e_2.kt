package yl

/** Stands for kotlin-reflect's kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor (yl.e_2 in the obfuscated tree), with its R8-named member u = defaultType. */
typealias e_2 = kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

/** ClassDescriptor.getDefaultType(), under its R8 name u. */
fun e_2.u(): kotlin.reflect.jvm.internal.impl.types.SimpleType = defaultType
