package net.lorsavia.zw.wiiva.ui.integrations.hscode

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.awaitMain
import app.closeDatabase
import app.network.AppDatabaseProvider
import app.repository.PurchaseSync
import app.startMain
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Job 44 from the start: the HS code screen shows a row for each product of its integration. */
@RunWith(RobolectricTestRunner::class)
class HsCodeMappingFragmentTest {
    @After
    fun close() = closeDatabase()

    @Test
    fun theScreenComposesARowForEachProductOfItsSource() {
        val activity = startMain()
        runBlocking {
            PurchaseSync(AppDatabaseProvider.getDatabase(activity).getItemDao())
                .insertPurchaseRecord("SALESINTELLECT", "p-1", "Bread", "BRD", "")
        }
        activity.findNavController(R.id.nav_host_fragment_content_main)
            .navigate(R.id.nav_hs_code_mapping, bundleOf("integrationSource" to "SALESINTELLECT"))
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.last() as HsCodeMappingFragment
        val viewModel = fragment.viewModel.value as app.product.HsCodeMappingViewModel
        // The screen's collection starts the mappings flow; its rows compose once they arrive.
        awaitMain { viewModel.mappings.value.isNotEmpty() }
        assertEquals(listOf("Bread"), viewModel.mappings.value.map { it.productName })
    }
}
