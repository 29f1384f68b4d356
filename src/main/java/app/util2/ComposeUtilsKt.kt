/*
 * Small helpers for the Composer runtime: shared empty values, a bit shift, a typed call of a
 * content lambda, and rememberValue. rememberValue keeps one RememberedLambda per slot and
 * releases its tracked disposables when the block is replaced.
 */
package app.util2

import app.bridge2.Composer
import app.bridge2.Disposable
import app.runtime.Sentinels

internal val EMPTY_STACK_TRACE: Array<StackTraceElement> = emptyArray()
internal val EMPTY_NODE: PackedNode<*, *> = PackedNode<Any, Any>(0, LongArray(0), arrayOfNulls<Any>(0))

/**
 * The shift is 3 per unit of i1 % 10, plus 1. For i = 1 and i1 = 12 the shift is 7, which gives
 * 128.
 */
internal fun shiftBits(i: Int, i1: Int): Int {
    return i shl (i1 % 10 * 3 + 1)
}

fun currentThreadId(): Long {
    return Thread.currentThread().id
}

@Suppress("UNCHECKED_CAST")
internal fun composeContent(composer: Composer, content: Function2<*, *, *>) {
    (content as (Composer, Int) -> Unit)(composer, 1)
}

fun rememberValue(key: Int, value: Function<*>, composer: Composer): RememberedLambda {
    // On first use the slot holds Sentinels.Empty, so a new RememberedLambda is stored and
    // returned. Later calls reuse that object.
    var rememberedValue = composer.rememberedValue()
    if (rememberedValue === Sentinels.Empty) {
        val composableLambda = RememberedLambda(value, true, key)
        composer.updateRememberedValue(composableLambda)
        rememberedValue = composableLambda
    }
    val composableLambda2 = rememberedValue as RememberedLambda
    val storedValue = composableLambda2.value
    // Blocks are compared with equals, so an equal block keeps the existing object and its scopes
    // untouched.
    if (storedValue != value) {
        val oldFunction = storedValue
        composableLambda2.value = value
        // Replacing a previously set block releases the tracked scopes
        if (oldFunction != null && composableLambda2.flag) {
            val disposable = composableLambda2.disposable
            if (disposable != null) {
                disposable.owner?.release(disposable, null)
                composableLambda2.disposable = null
            }
            val scopes = composableLambda2.scopes
            if (scopes != null) {
                val size = scopes.size
                for (index in 0 until size) {
                    val scope = scopes[index] as Disposable
                    scope.owner?.release(scope, null)
                }
                scopes.clear()
            }
        }
    }
    return composableLambda2
}

/**
 * Returns true when the first disposable is null, is no longer valid, equals the second, or has
 * the same key as the second.
 */
internal fun isValidSuccessor(disposable: Disposable?, disposable2: Disposable?): Boolean {
    if (disposable == null) {
        return true
    }
    val disposable3 = disposable as? Disposable
    if (disposable3 != null && (!disposable3.isValid() || disposable3 == disposable2 || disposable3.key == disposable2!!.key)) {
        return true
    }
    return false
}
