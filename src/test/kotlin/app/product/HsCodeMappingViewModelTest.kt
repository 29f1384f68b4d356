package app.product

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import app.awaitMain
import app.network.AppDatabaseProvider
import app.repository.HsCodeRepository
import app.repository.PurchaseSync
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.data.local.HsCodeDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 44: an integration's imported products are listed by name and mapped to HS codes. */
@RunWith(RobolectricTestRunner::class)
class HsCodeMappingViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val database = AppDatabaseProvider.getDatabase(app)
    private val hsCodes = Room.inMemoryDatabaseBuilder(app, HsCodeDatabase::class.java).build()
    private val mappings = PurchaseSync(database.getItemDao())

    @After
    fun close() {
        hsCodes.close()
        database.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun productsOfTheScreensSourceAreListedAndGetTheirCode() {
        runBlocking {
            mappings.insertPurchaseRecord("SALESINTELLECT", "p-2", "Sugar 2kg", "SUG2", "")
            mappings.insertPurchaseRecord("SALESINTELLECT", "p-1", "Bread", "BRD", "")
            mappings.insertPurchaseRecord("VALSALIA", "p-1", "Bread", "BRD", "")
        }
        val viewModel = HsCodeMappingViewModel(
            SavedStateHandle(mapOf("integrationSource" to "SALESINTELLECT")), mappings, HsCodeRepository(hsCodes.getProfileRemoteSource())
        )
        viewModel.viewModelScope.launch { viewModel.mappings.collect {} }
        awaitMain { viewModel.mappings.value.size == 2 }
        assertEquals(listOf("Bread", "Sugar 2kg"), viewModel.mappings.value.map { it.productName })

        viewModel.assignHsCode(viewModel.mappings.value.first(), "19059000")
        awaitMain { viewModel.mappings.value.first().hsCode == "19059000" }
        assertEquals("", viewModel.mappings.value.last().hsCode)
    }
}
