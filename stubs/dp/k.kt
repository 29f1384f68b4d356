package dp

import kotlinx.serialization.descriptors.SerialKind

/**
 * Stands for kotlinx.serialization.descriptors.SerialKind (dp.k in the obfuscated tree), as the
 * tree reads it: b is SerialKind.CONTEXTUAL, the kind of the polymorphic value's descriptor.
 */
object k {
    @JvmField
    val b: SerialKind = SerialKind.CONTEXTUAL
}
