/*
 * Wraps a ClassDescriptor as a TypedItem whose equality and hash follow the descriptor alone.
 */
package classtype

import sn.KotlinType
import yl.ClassDescriptor
import yl.u

class ClassTypeConstructor(
    val descriptor: ClassDescriptor,
) : TypedItem {
    override val type: KotlinType
        get() = descriptor.u()

    override fun equals(other: Any?): Boolean {
        // Null or any other class yields false, since the safe cast gives null.
        return descriptor == (other as? ClassTypeConstructor)?.descriptor
    }

    override fun hashCode(): Int {
        return descriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{${descriptor.u()}}"
    }
}
