package vl

/** Stands for kotlin-reflect's kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns (vl.i_2 in the obfuscated tree). */
typealias i_2 = kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
