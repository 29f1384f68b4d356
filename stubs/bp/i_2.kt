package bp

import kotlin.reflect.KClassifier
import kotlin.reflect.KType

/**
 * Stands for bp.i_2 of the obfuscated tree: R8 merged the two lambdas of kotlinx.serialization's
 * parametrized serializer caches (the plain one, kind 0, and the nullable one, kind 1) into it.
 * Both give the classifier of the first type argument, the element class of an array.
 */
class i_2(@JvmField val kind: Int, @JvmField val types: List<*>) : () -> KClassifier? {
    override fun invoke(): KClassifier? = (types[0] as KType).classifier
}
