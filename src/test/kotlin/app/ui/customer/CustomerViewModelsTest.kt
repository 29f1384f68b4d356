package app.ui.customer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.awaitMain
import app.balance.SequenceIncrementer
import app.network.AppDatabaseProvider
import app.repository.CustomerRepositoryImpl
import app.repository.PreferencesStore
import app.startMain
import app.restartComposeDispatcher
import app.tapText
import app.typeText
import app.sync.CustomerSyncRepository
import app.unconnectedSupabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.ByteArrayInputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.staging.R
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A buyer is added and edited on nav_customer_form, found, and customers are imported from a
 * file picked from the customer list's import button.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerViewModelsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val database = AppDatabaseProvider.getDatabase(app)
    private val preferences = PreferencesStore(database.getOrderActivityDao())
    private val sequence = SequenceIncrementer(database.getCursorSequenceDao())
    private val repository = CustomerRepositoryImpl(
        database.getUserRemoteSource(), sequence, database.getOrderDao(),
        CustomerSyncRepository(unconnectedSupabase(), database.getUserRemoteSource(), preferences, Moshi.Builder().add(KotlinJsonAdapterFactory()).build()),
        preferences, unconnectedSupabase()
    )

    @After
    fun close() {
        database.close()
        AppDatabase.INSTANCE = null
    }

    private val activity by lazy { startMain() }

    /** The view model of the form that nav_customer_form shows for [uuid] (empty for a new customer), as the customer list opens it. */
    private fun form(uuid: String): CustomerFormViewModel {
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        nav.navigate(R.id.customerFormFragment, bundleOf("customer_uuid" to uuid))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        return shownForm()
    }

    /** The view model of the form shown, once it is shown. */
    private fun shownForm(): CustomerFormViewModel {
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        awaitMain { nav.currentDestination?.id == R.id.nav_customer_form }
        val entry = nav.getBackStackEntry(R.id.customerFormFragment)
        return ViewModelProvider(entry, HiltViewModelFactory(activity, entry))[CustomerFormViewModel::class.java]
    }

    /** The form leaves its screen once it has saved. */
    private fun formLeft() = activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id != R.id.nav_customer_form
    /** The view model of the customer list (nav_customer_list), opened if it is not on the back stack. */
    private fun search(): CustomerSearchViewModel {
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        if (runCatching { nav.getBackStackEntry(R.id.customerListFragment) }.isFailure) {
            nav.navigate(R.id.nav_customer_list)
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
        }
        val entry = nav.getBackStackEntry(R.id.customerListFragment)
        return ViewModelProvider(entry, HiltViewModelFactory(activity, entry))[CustomerSearchViewModel::class.java]
    }

    @Test
    fun buyerIsAddedFoundAndEdited() {
        runBlocking { preferences.deleteProduct("org-1") }
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_customer_list)
        tapText("Add customer")
        val add = shownForm()
        // Typed into the form's fields and saved with its Save button.
        tapText("Save")
        awaitMain { add.message.value == "Name is required" }
        typeText("Name", "Chipo Traders")
        tapText("Save")
        awaitMain { add.message.value == "TIN is required" }
        typeText("TIN", "2000123456")
        typeText("VAT number", "220099887")
        tapText("Save")
        awaitMain { formLeft() }

        val list = search()
        list.setQuery("0012")
        awaitMain { list.state.value.isNotEmpty() }
        val found = list.state.value.single()
        assertEquals(listOf("Chipo Traders", "org-1", 1, 1L), listOf(found.buyerTradeName, found.organisationId, found.version, found.cursor))

        val edit = form(found.uuid)
        awaitMain { edit.buyerTin.value == "2000123456" }
        for ((label, text) in listOf("Phone" to "0772000111", "E-mail" to "chipo@traders.example", "House number" to "12",
                "Street" to "Samora Machel Ave", "City" to "Harare", "Province" to "Harare Metropolitan")) typeText(label, text)
        tapText("Save")
        awaitMain { formLeft() }
        val stored = runBlocking { repository.findCustomerByKey(found.uuid) }!!
        assertEquals(listOf("0772000111", "220099887", 2, 2L), listOf(stored.phoneNo, stored.vatNumber, stored.version, stored.cursor))
        assertEquals("12 Samora Machel Ave Harare Harare Metropolitan", "${stored.houseNo} ${stored.street} ${stored.city} ${stored.province}")
        // The buyer is found by its VAT number, phone and email too.
        for (query in listOf("0099887", "2000111", "traders.example")) {
            val byField = search().apply { setQuery(query) }
            awaitMain { byField.state.value.map { it.uuid } == listOf(found.uuid) }
        }

        val missing = form("no-such-uuid")
        awaitMain { missing.message.value == "Customer not found" }
    }

    /** Opened from the home's Customers shortcut, the list opens the customer tapped in the form. */
    @Test
    fun aCustomerTappedInTheListOfTheHomesShortcutOpensInTheForm() {
        runBlocking { repository.saveCustomer(Customer("cust-1", "Chipo", "org-1", buyerRegisterName = "Chipo", buyerTIN = "2000123456")).getOrThrow() }
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        nav.navigate(R.id.nav_home)
        tapText("Customers")
        tapText("Chipo")
        val form = shownForm()
        awaitMain { form.buyerTin.value == "2000123456" }
    }

    @Test
    fun editsOfAStoredCustomerOutlastTheScreensRecreation() {
        runBlocking { repository.saveCustomer(Customer("cust-1", "Chipo", "org-1", buyerTradeName = "Chipo Trade", buyerTIN = "2000123456")).getOrThrow() }
        restartComposeDispatcher()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun form(): CustomerFormViewModel {
            val entry = controller.get().findNavController(R.id.nav_host_fragment_content_main).getBackStackEntry(R.id.customerFormFragment)
            return ViewModelProvider(entry, HiltViewModelFactory(controller.get(), entry))[CustomerFormViewModel::class.java]
        }
        controller.get().findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.customerFormFragment, bundleOf("customer_uuid" to "cust-1"))
        awaitMain { form().buyerTin.value == "2000123456" }
        form().buyerTradeName.value = "Chipo Wholesale"
        form().phoneNo.value = "0772000111"
        // Turned (recreated), the screen loads the customer again, which leaves the edited fields alone. The load
        // marks the form as editing a stored customer; its isLoading may rise and fall unseen (a read that doesn't suspend).
        form()._isSaved.value = false
        restartComposeDispatcher()
        controller.recreate()
        awaitMain { form()._isSaved.value }
        assertEquals(listOf("Chipo Wholesale", "0772000111"), listOf(form().buyerTradeName.value, form().phoneNo.value))
    }

    @Test
    fun importSavesEachNamedRowAndReportsTheOthers() {
        runBlocking { preferences.deleteProduct("org-1") }
        val uri = Uri.parse("content://files/customers.csv")
        // As a spreadsheet saves it: a byte order mark first and a blank line last.
        val csv = "\uFEFFName,TIN,Phone,District,VAT,City\nGift Moyo,2000999111,0771,Mbare,220011,Harare\n,2000999222,0772,,,\nRuvimbo Dube,,0773,,,\n\n"
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(csv.toByteArray()))
        val list = search()
        while (shadowOf(activity).nextStartedActivityForResult != null) continue // the start's permission request
        tapText("Import customers (CSV or Excel)")
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        awaitMain { list.message.value != null }
        assertEquals("Imported 2 of 3 customers, 1 failed\nRow 3: Name is required", list.message.value)
        awaitMain { list.state.value.size == 2 }
        assertEquals(listOf("2000999111 220011 0771 Harare", "null null 0773 null"), list.state.value.sortedBy { it.name }.map { "${it.buyerTIN} ${it.vatNumber} ${it.phoneNo} ${it.city}" })
        // The file's name is the buyer's (registered) name, which the search and the form read.
        list.setQuery("Ruvimbo")
        awaitMain { list.state.value.none { it.name == "Gift Moyo" } }
        assertEquals(listOf("Ruvimbo Dube"), list.state.value.map { it.buyerRegisterName })
        // An imported customer edited in the form keeps its district, which the form doesn't show.
        val gift = runBlocking { repository.search("Gift").first() }.single()
        val edit = form(gift.uuid)
        awaitMain { edit.buyerTin.value == "2000999111" }
        ViewModelLaunchLambda(edit, 0).invoke()
        awaitMain { formLeft() }
        assertEquals(listOf("Mbare", 2), runBlocking { repository.findCustomerByKey(gift.uuid) }!!.let { listOf(it.district, it.version) })

        // A file named .xlsx is read as a workbook, whose numbers come in as their digits.
        val book = XSSFWorkbook()
        book.createSheet().apply {
            createRow(0).apply { createCell(0).setCellValue("Name"); createCell(1).setCellValue("TIN") }
            createRow(1).apply { createCell(0).setCellValue("Tendai Moyo"); createCell(1).setCellValue(2000999333.0) }
        }
        val workbook = Uri.parse("content://files/customers.xlsx")
        shadowOf(app.contentResolver).registerInputStream(workbook, ByteArrayInputStream(java.io.ByteArrayOutputStream().also { book.write(it) }.toByteArray()))
        tapText("Import customers (CSV or Excel)")
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(workbook))
        awaitMain { list.message.value == "Imported 1 of 1 customers" }
        assertEquals(listOf("2000999333"), runBlocking { repository.search("Tendai").first() }.map { it.buyerTIN })
    }
}
