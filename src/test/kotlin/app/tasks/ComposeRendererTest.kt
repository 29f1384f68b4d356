package app.tasks

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.window.DialogProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The lowered Dialog call of the tree, composed through the runtime/ui bridge, shows its content. */
@RunWith(RobolectricTestRunner::class)
class ComposeRendererTest {
    @Test
    fun dialogContentIsComposedAndDismissCallbackIsKept() {
        app.restartComposeDispatcher() // an earlier test may have left the Compose dispatcher's dispatch dropped
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var dismissed = 0
        val body: @Composable () -> Unit = { BasicText("Receipt saved") }
        // The restart lambda that the tree keeps for Dialog, with the content as the runtime makes it.
        val renderer = ComposeRenderer({ dismissed++ }, DialogProperties(), x2.b_2(body, true, 7), 0, 0)
        val view = ComposeView(activity)
        activity.setContentView(view)
        val host: @Composable () -> Unit = { renderer(androidx.compose.runtime.currentComposer, 0) }
        view.setContent(host)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(listOf("Receipt saved"), texts(dialog.window!!.decorView))
        dialog.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, dismissed)
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun collect(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { collect(it) }
}
