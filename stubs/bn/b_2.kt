package bn

/** Stands for kotlin-reflect's kotlin.reflect.jvm.internal.impl.name.ClassId (bn.b_2 in the obfuscated tree). */
typealias b_2 = kotlin.reflect.jvm.internal.impl.name.ClassId
