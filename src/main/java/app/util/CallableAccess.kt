/*
 * Checks and forces Java reflective access for the members behind a Kotlin callable, and filters
 * flag keys by visibility. isAccessible and makeAccessible walk the same branches and reach Java
 * members through getBackingField, getJavaMethod and JvmSignatureSource, so a change to one branch
 * list should be mirrored in the other.
 */
package app.util

import flags.FlagValue
import reflection.JvmSignatureSource
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty

/** Whether [KCallable] + backing members are accessible (Java reflection interop). */
val KCallable<*>.isAccessible: Boolean
    get() {
        // Branch order matters: KMutableProperty must precede KProperty, and the Getter and Setter
        // cases must precede KFunction, because each later type is a supertype of an earlier one
        // and would otherwise catch it. An absent member compares as null, not false, so it never
        // makes the result false.
        when (this) {
            is KMutableProperty<*> -> {
                if (getBackingField()?.isAccessible == false) return false
                if (getter.getJavaMethod()?.isAccessible == false) return false
                if (setter.getJavaMethod()?.isAccessible == false) return false
            }
            is KProperty<*> -> {
                if (getBackingField()?.isAccessible == false) return false
                if (getter.getJavaMethod()?.isAccessible == false) return false
            }
            is KProperty.Getter<*> -> {
                if (property.getBackingField()?.isAccessible == false) return false
                if (getJavaMethod()?.isAccessible == false) return false
            }
            is KMutableProperty.Setter<*> -> {
                if (property.getBackingField()?.isAccessible == false) return false
                if (getJavaMethod()?.isAccessible == false) return false
            }
            is KFunction<*> -> {
                if (getJavaMethod()?.isAccessible == false) return false
                if ((JvmSignatureSource.callableImpl(this)?.defaultCaller()?.member() as? AccessibleObject)?.isAccessible == false) return false
                // getJavaMethod only yields a Method, so this line covers a callable whose caller
                // member is a Constructor.
                if ((JvmSignatureSource.callableImpl(this)?.caller()?.member() as? Constructor<*>)?.isAccessible == false) return false
            }
            else -> throw UnsupportedOperationException("Unknown callable: $this (${javaClass})")
        }
        // Reached only when every present member is accessible, e.g. a property with no backing
        // field and an accessible getter.
        return true
    }

/** Keys whose values are neither hidden nor disabled and that pass [isAndroidAvailable]. */
fun Map<String, FlagValue?>.filterVisibleRemoteKeys(
    isAndroidAvailable: (String) -> Boolean,
): List<String> =
    filterValues { it != null && !it.isHidden && !it.isDisabled }
        .keys
        .filter(isAndroidAvailable)

/** Force [AccessibleObject.setAccessible] on the Java members behind this callable. */
fun KCallable<*>.makeAccessible() {
    // Uses the same branch order as isAccessible, so afterwards isAccessible reports true for this
    // callable unless a setAccessible call throws.
    when (this) {
        is KMutableProperty<*> -> {
            getBackingField()?.isAccessible = true
            getter.getJavaMethod()?.isAccessible = true
            setter.getJavaMethod()?.isAccessible = true
        }
        is KProperty<*> -> {
            getBackingField()?.isAccessible = true
            getter.getJavaMethod()?.isAccessible = true
        }
        is KProperty.Getter<*> -> {
            property.getBackingField()?.isAccessible = true
            getJavaMethod()?.isAccessible = true
        }
        is KMutableProperty.Setter<*> -> {
            property.getBackingField()?.isAccessible = true
            getJavaMethod()?.isAccessible = true
        }
        is KFunction<*> -> {
            getJavaMethod()?.isAccessible = true
            (JvmSignatureSource.callableImpl(this)?.defaultCaller()?.member() as? AccessibleObject)?.isAccessible = true
            (JvmSignatureSource.callableImpl(this)?.caller()?.member() as? Constructor<*>)?.isAccessible = true
        }
        else -> throw UnsupportedOperationException("Unknown callable: $this (${javaClass})")
    }
}
