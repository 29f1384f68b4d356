package app

import android.content.Context
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import org.robolectric.RuntimeEnvironment
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/** Every window recomposer made in this sandbox and not yet stopped, with its window's application. */
private var windowRecomposers: MutableList<Pair<Recomposer, Context>>? = null

/**
 * Robolectric calls this in the test's sandbox before each test's application starts; the first
 * call has every window recomposer recorded from then on, however its activity was started.
 */
@OptIn(InternalComposeUiApi::class)
class EarlierScreensStopper : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (windowRecomposers != null) return
        val made = mutableListOf<Pair<Recomposer, Context>>().also { windowRecomposers = it }
        WindowRecomposerPolicy.setFactory { root -> root.createLifecycleAwareWindowRecomposer().also { made += it to root.context.applicationContext } }
    }
}

/**
 * Cancels the window recomposers of earlier tests' activities (Robolectric destroys none at a
 * test's end, so their screens stay composed): a spinner left on one (its work's resumption
 * dropped with the looper's reset) would ask for frame after frame once the Compose dispatcher is
 * posted again, and idle() would never return.
 */
fun stopEarlierScreens() {
    val application = RuntimeEnvironment.getApplication()
    windowRecomposers?.removeAll { (recomposer, context) -> (context !== application).also { if (it) recomposer.cancel() } }
}
