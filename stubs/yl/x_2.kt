package yl

/** Stands for kotlin-reflect's kotlin.reflect.jvm.internal.impl.descriptors.Modality (yl.x_2 in the obfuscated tree). */
typealias x_2 = kotlin.reflect.jvm.internal.impl.descriptors.Modality
