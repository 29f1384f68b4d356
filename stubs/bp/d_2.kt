package bp

/** Stands for kotlinx.serialization.PolymorphicSerializer (bp.d_2 in the obfuscated tree). */
typealias d_2<T> = kotlinx.serialization.PolymorphicSerializer<T>
