// Stands for androidx.compose.foundation.ScrollKt (foundation 1.9.0), obfuscated and re-homed as
// app.printsync.j6_2: a is rememberScrollState(0), c is verticalScroll$default.
package app.printsync

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composeinterop.composeValue

object j6_2 {
    @JvmStatic
    fun a(composer: Composer): ScrollState = composeValue(composer) { rememberScrollState(0) }

    @JvmStatic
    fun c(modifier: Modifier?, state: ScrollState): Modifier = (modifier ?: Modifier).verticalScroll(state)
}
