package flows

import kotlinx.coroutines.flow.MutableStateFlow

/** Stands for kotlinx.coroutines.flow.StateFlowKt (flows.Flows in the obfuscated tree): mutableFlowOf = MutableStateFlow(value). */
object Flows {
    @JvmStatic
    fun <T> mutableFlowOf(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
