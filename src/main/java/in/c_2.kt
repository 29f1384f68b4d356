/*
 * Lets a y0_2 check be passed as a plain one-argument predicate; invoke forwards to
 * declaresDefaultValue.
 */
package `in`

import app.fragments.y0_2
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to y0_2.declaresDefaultValue().
class c_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<y0_2, Boolean> {
    override fun invoke(p0: y0_2): Boolean = p0.declaresDefaultValue()

    companion object {
        // Shared instance; "declaresDefaultValue()Z" is the JVM descriptor of a no-argument
        // boolean method.
        @JvmField
        val i = c_2(1, y0_2::class.java, "declaresDefaultValue", "declaresDefaultValue()Z", 0)
    }
}
