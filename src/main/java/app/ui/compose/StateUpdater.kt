/*
 * Updates a Compose MutableState from one argument, with the rule picked by kind; every kind
 * except 11 returns Unit.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState

class StateUpdater(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0, 1, 2 -> { state.value = p1  }
            // Keeps digits only, so "a1b2" stores "12".
            3 -> { state.value = (p1 as String).filter { it.isDigit() }  }
            4, 6, 12, 13, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 28 -> { state.value = p1  }
            5 -> { state.value = false }
            7, 8 -> { state.value = p1 as Boolean  }
            9, 10 -> {
                val v = p1 as String
                // Longer strings are ignored, and the old value stays.
                if (v.length <= 6) state.value = v
            }
            11 -> {
                val getter = state.value as (Float) -> Float
                // The state holds a Float function; its result is returned and the state is left
                // unchanged.
                return getter.invoke(p1 as Float)
            }
            14, 15 -> {
                state.value = !(state.value as Boolean)
            }
            16 -> { state.value = false }
            27 -> { state.value = p1  }
            else -> { state.value = p1 as List<Any?>  }
        }
        return Unit
    }
}
