package sn

/** Stands for kotlin-reflect's kotlin.reflect.jvm.internal.impl.types.KotlinType (sn.KotlinType in the obfuscated tree). */
typealias KotlinType = kotlin.reflect.jvm.internal.impl.types.KotlinType
