/*
 * Looks up the two suppressed-exception methods once, when the object is first initialised, by
 * scanning Throwable's public methods. Callers can then test for null instead of catching lookup
 * errors.
 */
package app.throwable

import java.lang.reflect.Method

// Reflective handles to Throwable.addSuppressed(Throwable) and Throwable.getSuppressed(),
// null when the runtime does not provide them.
internal object SuppressedMethods {
    @kotlin.jvm.JvmField
    val addSuppressed: Method?
    @kotlin.jvm.JvmField
    val getSuppressed: Method?

    init {
        val methods = Throwable::class.java.methods

        var addMethodTmp: Method? = null
        var getMethodTmp: Method? = null

        for (method in methods) {
            if (method.name == "addSuppressed") {
                val parameterTypes = method.parameterTypes
                // Requiring exactly one Throwable parameter keeps any other overload from being
                // picked.
                if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
                    addMethodTmp = method
                    break
                }
            }
        }
        addSuppressed = addMethodTmp

        for (method in methods) {
            // Matched by name only; the first one found is kept.
            if (method.name == "getSuppressed") {
                getMethodTmp = method
                break
            }
        }
        getSuppressed = getMethodTmp
    }
}
