package app.pos.ui

import androidx.compose.runtime.MutableState

/**
 * Click actions on one screen state, merged into one class by the build; [kind] selects the
 * action. The tree builds it under this name and did not hold it. Kind 24 clears a search text
 * (the clear button of app.coroutine.ScreenLambda 21, the HS-code lookup's search field). Kinds 8
 * to 11 and 25 are built only by app.coroutine.UnbuiltScreenLambdas, out of the build, and are not
 * written here.
 */
class PosStateAction(@JvmField val state: MutableState<Any?>, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            24 -> state.value = ""
            else -> throw IllegalArgumentException("kind $kind of PosStateAction is not built by the program's own code")
        }
    }
}
