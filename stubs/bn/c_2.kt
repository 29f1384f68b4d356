package bn

/** Stands for kotlin-reflect's kotlin.reflect.jvm.internal.impl.name.FqName (bn.c_2 in the obfuscated tree). */
typealias c_2 = kotlin.reflect.jvm.internal.impl.name.FqName
