/*
 * Turns resource ids into names, and resolves Kotlin properties and functions to their Java Field
 * and Method through JvmSignatureSource.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import app.notification.UniversalHandler
import reflection.JvmSignatureSource
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty

// Values up to 0xFFFFFF are returned as plain numbers without a resource lookup.
fun resourceNameOf(context: UniversalHandler, resId: Int): String {
        if (resId > 0xFFFFFF) {
            try {
                // A non-Context delegate throws ClassCastException, which the catch below does not
                // take; a missing name falls through to the numeric string.
                val androidContext = context.delegate as Context
                return androidContext.resources.getResourceName(resId)
            } catch (e: Resources.NotFoundException) {}
        }
        return "$resId"
    }

fun KProperty<*>.getBackingField(): Field? =
    JvmSignatureSource.propertyImpl(this)?.lazyJavaField?.value as Field?

fun KFunction<*>.getJavaMethod(): Method? =
    (JvmSignatureSource.callableImpl(this)?.caller()?.member() as? Method)
