// androidx.lifecycle.u0_2: androidx.lifecycle.SavedStateHandle; a(key) is get(key).
package androidx.lifecycle

typealias u0_2 = SavedStateHandle

fun <T> SavedStateHandle.a(key: String): T? = get<T>(key)
