package bn

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.name.SpecialNames

/**
 * Stands for kotlin-reflect's kotlin.reflect.jvm.internal.impl.name.SpecialNames (bn.d_2 in the
 * obfuscated tree): e is ROOT_PACKAGE, the name of the root package.
 */
object d_2 {
    @JvmField
    val e: Name = SpecialNames.ROOT_PACKAGE
}
