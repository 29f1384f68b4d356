package net.lorsavia.zw.wiiva.ui.items

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.awaitScreen
import app.closeDatabase
import app.currency.ui.ItemsListViewModel
import app.db.entity.PriceEntry
import app.nodeTexts
import app.screenViewModel
import app.startMain
import app.tapText
import app.windowNodes
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.staging.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 37 through the start: the items list shows the stored items, and "Reset All Items", confirmed, empties it. */
@RunWith(RobolectricTestRunner::class)
class ItemsListFragmentTest {
    private val activity = startMain()

    @After
    fun close() = closeDatabase()

    @Test
    fun storedItemIsListedAndResetRemovesIt() {
        val list = activity.screenViewModel(R.id.nav_items_list, ItemsListViewModel::class.java)
        runBlocking {
            list.itemRepository.insertItems(arrayListOf(Item(uuid = "item-1", receiptLineName = "Bread",
                prices = listOf(PriceEntry("USD", "RETAIL", BigDecimal("1.20"), null, null, null))))).getOrThrow()
        }
        awaitScreen { windowNodes().any { "Bread" in nodeTexts(it) } }

        awaitScreen {
            windowNodes().lastOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "resetItemsButton" }
                ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null
        }
        tapText("Reset")
        awaitScreen { list.items.value.isEmpty() && runBlocking { list.itemRepository.getItemById("item-1") } == null }
    }
}
