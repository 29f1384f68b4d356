package net.lorsavia.zw.wiiva.ui.integrations.hscode

import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.findNavController
import app.appGraph
import app.closeDatabase
import app.tapText
import app.typeText
import net.lorsavia.zw.wiiva.data.local.HsCodeDatabase
import app.db.entity.ProductHsCodeMappingEntity
import app.orders.store.insert
import app.network.AppDatabaseProvider
import app.nodeTexts
import app.repository.PurchaseSync
import app.semanticsNodes
import app.startMain
import app.stepMain
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: an integration's Configure on the integrations screen opens the HS code
 * screen of its source, with a row for each product that the source imported.
 */
@RunWith(RobolectricTestRunner::class)
class HsCodeMappingFragmentTest {
    @After
    fun close() = closeDatabase()


    @Test
    fun configureOnAnIntegrationOpensARowForEachProductOfItsSource() {
        val activity = startMain()
        runBlocking {
            val mappings = PurchaseSync(AppDatabaseProvider.getDatabase(activity).getItemDao())
            mappings.insertPurchaseRecord("SALESINTELLECT", "p-2", "Sugar 2kg", "SUG2", "")
            mappings.insertPurchaseRecord("SALESINTELLECT", "p-1", "Bread", "BRD", "")
            // Another source's product of the same id is not Sales Intellect's.
            mappings.insertPurchaseRecord("VALSALIA", "p-1", "Bread", "BRD", "")
        }
        val viewModel = openMappings(activity)
        assertEquals(listOf("Bread", "Sugar 2kg"), viewModel.mappings.value.map { it.productName })
    }

    /**
     * A code picked for a product shows in its row, which said "Not mapped" before; the products still to map are listed
     * first, and the filter keeps those whose name or code holds its text.
     */
    @Test
    fun aCodePickedInTheRowsSearchReplacesNotMappedInTheRow() {
        val activity = startMain()
        runBlocking {
            val dao = PurchaseSync(AppDatabaseProvider.getDatabase(activity).getItemDao()).dao
            dao.insert(ProductHsCodeMappingEntity("SALESINTELLECT", "p-1", "Bread", "BRD", null, 0L))
            dao.insert(ProductHsCodeMappingEntity("SALESINTELLECT", "p-2", "Sugar 2kg", "SUG2", null, 0L))
        }
        val viewModel = openMappings(activity)
        fun rowTexts() = semanticsNodes(activity.window.decorView).flatMap { nodeTexts(it) }
        stepMain { "Not mapped" in rowTexts() }
        // The row's tap opens the HS code search on its product's name, whose pick is the product's code.
        (appGraph().hsCodeDatabase.get() as HsCodeDatabase).openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO hs_codes (hscode, section, description, parent, level) VALUES (?, ?, ?, NULL, 8)", arrayOf("19059000", "IV", "Bread and pastry"))
        tapText("Bread")
        tapText("19059000")
        stepMain { "19059000" in rowTexts() }
        assertEquals(listOf("Sugar 2kg", "Bread"), rowTexts().filter { it == "Bread" || it == "Sugar 2kg" }.distinct())
        // The other product keeps no code.
        assertEquals(true, "Not mapped" in rowTexts())
        typeText("Filter products", "brd")
        stepMain { "Sugar 2kg" !in rowTexts() }
        assertEquals(false, "Not mapped" in rowTexts())
    }

    private fun openMappings(activity: net.lorsavia.zw.wiiva.MainActivity): app.product.HsCodeMappingViewModel {
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_integrations)
        // The first row is Sales Intellect's.
        fun configure() = semanticsNodes(activity.window.decorView)
            .firstOrNull { SemanticsActions.OnClick in it.config && nodeTexts(it) == listOf("Configure") }
        stepMain { configure() != null }
        configure()!!.config[SemanticsActions.OnClick].action!!()
        stepMain { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.lastOrNull() is HsCodeMappingFragment }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.last() as HsCodeMappingFragment
        val viewModel = fragment.viewModel.value as app.product.HsCodeMappingViewModel
        // The screen's collection starts the mappings flow; its rows compose once they arrive.
        stepMain { viewModel.mappings.value.isNotEmpty() }
        return viewModel
    }
}
