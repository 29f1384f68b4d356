/*
 * Creates a ViewModel through the class's public no-argument constructor, wrapping lookup,
 * visibility and instantiation failures in RuntimeException.
 */
package app.util

import androidx.lifecycle.ViewModel
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier

fun Class<*>.createInstance(): ViewModel {
    val ctr: Constructor<*>
    try {
        ctr = getDeclaredConstructor()
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $this", e)
    }
    if (!Modifier.isPublic(ctr.modifiers)) {
        throw RuntimeException("Cannot create an instance of $this")
    }
    return try {
        // An exception thrown inside the constructor, or a non-ViewModel result, is not caught
        // here and propagates as InvocationTargetException or ClassCastException.
        ctr.newInstance()!! as ViewModel
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $this", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $this", e)
    }
}
