/*
 * Fetches a Holder from a FormState under a key built from its qualified name, and computes JVM
 * erasure by recursing through type-parameter bounds.
 */
package app.util

import androidx.lifecycle.i1_2
import app.broadcast.FormState
import com.google.android.gms.internal.ads.ew0
import flags.DefaultFactories
import flags.Holder
import metadata.ClassKind
import reflection.ClassDescriptorImpl
import viewmodel.CreationExtras
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

fun i1_2.getViewModel(): Holder {
    val arg = Holder::class
    val key = arg.qualifiedName ?: throw IllegalArgumentException(
            "Local and anonymous classes can not be ViewModels",
        )
    // The key string is the same on every call, so repeated calls on one owner pass the same key.
    return FormState(
        this,
        DefaultFactories.factory,
        CreationExtras.Empty,
    )
        .getOrCreate("androidx.lifecycle.ViewModelProvider.DefaultKey:$key", arg) as Holder
}

// A type parameter erases to its first bound that is a class (not an interface or annotation), else its first bound.
fun KClassifier.classifierErasure(): KClass<*> = when (this) {
    is KClass<*> -> this
    is KTypeParameter -> (upperBounds.firstOrNull {
        // Example: bounds (Comparable<T>, Number) pick Number when its classifier is a
        // ClassDescriptorImpl; other classifiers never match, so the first bound is erased
        // recursively, and no bounds give Any.
        val c = it.classifier
        c is ClassDescriptorImpl && c.kind() != ClassKind.INTERFACE && c.kind() != ClassKind.ANNOTATION_CLASS
    } ?: upperBounds.firstOrNull())
        ?.typeErasure()
        ?: Any::class
    else -> throw ew0("Cannot calculate JVM erasure for type: $this")
}

fun KType.typeErasure(): KClass<*> =
    (this.classifier ?: throw ew0("Cannot calculate JVM erasure for type: $this"))
        .classifierErasure()
