package yl

/** Stands for kotlin-reflect's kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor (yl.d0_2 in the obfuscated tree). */
typealias d0_2 = kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
