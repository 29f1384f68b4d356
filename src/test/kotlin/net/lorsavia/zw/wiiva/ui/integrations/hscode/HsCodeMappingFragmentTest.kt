package net.lorsavia.zw.wiiva.ui.integrations.hscode

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.findNavController
import app.closeDatabase
import app.network.AppDatabaseProvider
import app.nodeTexts
import app.repository.PurchaseSync
import app.semanticsNodes
import app.startMain
import java.time.Duration
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 44 from the start: an integration's Configure on the integrations screen opens the HS code
 * screen of its source, with a row for each product that the source imported.
 */
@RunWith(RobolectricTestRunner::class)
class HsCodeMappingFragmentTest {
    @After
    fun close() = closeDatabase()

    /** Runs the main looper task by task until [done]: the integrations screen's spinner asks for frame after frame. */
    private fun step(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(3000) {
            if (done()) return
            if (looper.nextScheduledTaskTime != Duration.ZERO) looper.runOneTask() else Thread.sleep(5)
        }
        org.junit.Assert.fail("screen state never reached")
    }

    @Test
    fun configureOnAnIntegrationOpensARowForEachProductOfItsSource() {
        val activity = startMain()
        runBlocking {
            PurchaseSync(AppDatabaseProvider.getDatabase(activity).getItemDao())
                .insertPurchaseRecord("SALESINTELLECT", "p-1", "Bread", "BRD", "")
        }
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_integrations)
        // The first row is Sales Intellect's.
        fun configure() = semanticsNodes(activity.window.decorView)
            .firstOrNull { SemanticsActions.OnClick in it.config && nodeTexts(it) == listOf("Configure") }
        step { configure() != null }
        configure()!!.config[SemanticsActions.OnClick].action!!()
        step { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.lastOrNull() is HsCodeMappingFragment }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.last() as HsCodeMappingFragment
        val viewModel = fragment.viewModel.value as app.product.HsCodeMappingViewModel
        // The screen's collection starts the mappings flow; its rows compose once they arrive.
        step { viewModel.mappings.value.isNotEmpty() }
        assertEquals(listOf("Bread"), viewModel.mappings.value.map { it.productName })
    }
}
