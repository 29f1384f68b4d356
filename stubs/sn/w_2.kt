package sn

/** Stands for kotlin-reflect's kotlin.reflect.jvm.internal.impl.types.KotlinType (sn.w_2 in the obfuscated tree). */
typealias w_2 = kotlin.reflect.jvm.internal.impl.types.KotlinType
