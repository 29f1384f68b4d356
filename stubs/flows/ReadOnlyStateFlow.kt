package flows

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Stands for kotlinx.coroutines.flow.ReadonlyStateFlow (flows.ReadOnlyStateFlow in the obfuscated
 * tree): the read-only view of a MutableStateFlow (asStateFlow).
 */
class ReadOnlyStateFlow<T> private constructor(private val source: StateFlow<T>) : StateFlow<T> by source {
    constructor(state: MutableStateFlow<T>) : this(state.asStateFlow())
}
