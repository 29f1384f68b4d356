package bn

/** Stands for kotlin-reflect's kotlin.reflect.jvm.internal.impl.name.Name (bn.e_2 in the obfuscated tree). */
typealias e_2 = kotlin.reflect.jvm.internal.impl.name.Name
