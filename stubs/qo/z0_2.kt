package qo

import kotlinx.coroutines.flow.MutableStateFlow

/*
 * Stands for kotlinx.coroutines.flow.MutableStateFlow (qo.z0_2 in the obfuscated tree; the
 * library's StateFlowImpl), with its R8-named member k = updateState(expectedState, newState).
 */

typealias z0_2<T> = MutableStateFlow<T>

/**
 * StateFlowImpl.updateState: with no expected state (null, the form that the value setter inlines)
 * it sets the value; otherwise it is compareAndSet(expectedState, newState).
 */
@Suppress("UNCHECKED_CAST")
fun <T> MutableStateFlow<T>.k(expectedState: Any?, newState: T): Boolean {
    if (expectedState == null) {
        value = newState
        return true
    }
    return compareAndSet(expectedState as T, newState)
}
