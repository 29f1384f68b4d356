// app.printsync.aa_2: androidx.lifecycle.compose.FlowExtKt; b(flow) is
// flow.collectAsStateWithLifecycle() with its defaults.
package app.printsync

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow

object aa_2 {
    /**
     * Only the StateFlow overload is bridged, with the library's default lifecycle owner, STARTED
     * state and context.
     */
    @Composable
    fun <T> b(flow: StateFlow<T>): State<T> = flow.collectAsStateWithLifecycle()
}
