/*
 * Drives the settings screen of a started main activity and checks what it shows against the app
 * graph and the stored preferences. shown and part read the texts of the first window's semantics
 * tree, and each test waits with awaitScreen until the screen reaches a state before checking it.
 * The first test changes the receipt printer through the card's list, then checks what
 * createPrinter builds and what a new view model shows. The second turns auto-print off with the
 * switch's click action and runs a sale through the confirmation screen. The third stores a fiscal
 * config and reads its sections back in screen order.
 */
package app.printer3

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import app.appGraph
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.shopDeviceConfig
import app.sunmiTerminal
import app.windowNodes
import java.math.BigDecimal
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import printerservice.PrinterServiceProxy
import app.awaitScreen
import app.closeDatabase
import app.config2.ConfigViewModel
import app.config2.setSelectedPrinterType
import app.nodeTexts
import app.printer.ReceiptPrinter
import app.receipt.mapping2.ReceiptSupport
import app.screenViewModel
import app.semanticsNodes
import app.startMain
import app.tapText
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.domain.model.prinezo.Address
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

/**
 * On the settings screen (nav_config): the printer chosen on its receipt printer card
 * is the one that createPrinter hands receipts to, and a fresh screen shows it; its device
 * sections show the fiscal config that GetConfig stored; a sale made after auto-print is switched off on
 * the settings screen is not printed.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingsSectionsTest {
    /**
     * Runs after each test, so the next test starts from a closed database.
     */
    @After
    fun close() = closeDatabase()

    /** The settings screen's texts, in order (its window's root node and what it holds). */
    private fun shown() = windowNodes().firstOrNull()?.let { nodeTexts(it) }.orEmpty()

    /** What the settings screen shows from [first] up to [next] (not included). */
    private fun part(first: String, next: String) = shown().let { texts ->
        val (from, to) = texts.indexOf(first) to texts.indexOf(next)
        // Gives an empty list when first is absent, or when next is absent or only found before
        // first (indexOf gives -1 or a smaller index); both are found by their first occurrence,
        // so a repeated label cuts at its earliest place.
        if (from < 0 || to < from) emptyList() else texts.subList(from, to)
    }

    @Test
    fun printerChosenOnTheSettingsCardIsThePrinterReceiptsGoTo() {
        // Set before startMain, so the app starts on a device reporting this manufacturer; with
        // it, createPrinter first builds a ReceiptPrinter.
        ShadowBuild.setManufacturer("SUNMI")
        val activity = startMain()
        val config = activity.screenViewModel(R.id.nav_config, ConfigViewModel::class.java)
        val graph = appGraph()
        assertEquals(ReceiptPrinter::class.java, graph.createPrinter().javaClass)
        val standard = "Standard Android Print"
        awaitScreen { "Auto-detect (default)" in shown() }
        // The printer list is still closed here, so only the current choice is on screen.
        assertTrue(standard !in shown())
        tapText("Auto-detect (default)")
        tapText(standard)
        awaitScreen { config.themeModeState.value == "standard" }
        // The list closed on the choice, and the card shows it.
        awaitScreen { part("Receipt Printer", "POS mode") == listOf("Receipt Printer", standard, "Uses the built-in Android print framework", "Print receipts automatically") }
        // The same graph now builds a ReceiptSupport although the manufacturer is unchanged, so
        // the stored choice decides the printer.
        assertEquals(ReceiptSupport::class.java, graph.createPrinter().javaClass)
        // A settings screen opened afresh shows the stored printer.
        val fresh = activity.screenViewModel(R.id.nav_config, ConfigViewModel::class.java)
        // screenViewModel must give a new view model here; otherwise the next check would only
        // read the state the taps left in memory.
        assertTrue(fresh !== config)
        // Index 1 of the card's part is the text right after its Receipt Printer heading, where
        // the chosen printer is named.
        awaitScreen { fresh.themeModeState.value == "standard" && part("Receipt Printer", "POS mode").getOrNull(1) == standard }
    }

    @Test
    fun aSaleAfterAutoPrintIsSwitchedOffOnTheSettingsScreenIsNotPrinted() {
        sunmiTerminal()
        val activity = startMain()
        val config = activity.screenViewModel(R.id.nav_config, ConfigViewModel::class.java)
        // The switch beside "Print receipts automatically", once it shows the stored setting (on, as installed).
        awaitScreen {
            val nodes = windowNodes()
            // The lambda is true only once a click was made: from the last node holding the label,
            // the first toggleable node is taken, and its OnClick runs only while it is On, so
            // repeated calls by awaitScreen cannot switch it back on.
            nodes.drop(nodes.indexOfLast { "Print receipts automatically" in nodeTexts(it) }).firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
                ?.takeIf { it.config[SemanticsProperties.ToggleableState] == ToggleableState.On }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null
        }
        // Waits for the switch's change to reach the preferences repository before the sale is
        // made.
        awaitScreen { !runBlocking { config.preferencesRepository.isAutoPrintSubmittedOrders() } }
        runBlocking { config.preferencesRepository.savePrinezoConfig(shopDeviceConfig()) }
        // Empties the print buffer, so text printed before this point cannot count against the
        // final check.
        PrinterServiceProxy.printed.setLength(0)
        // Two Bread at 25.00 each, 50.00 in all, matching the totalAmount and the single Cash
        // payment passed below.
        val bread = ReceiptLine("GOODS", 1, null, "Bread", BigDecimal("25.00"), BigDecimal(2), BigDecimal("50.00"), null, BigDecimal(15), 1)
        val navController = activity.findNavController(R.id.nav_host_fragment_content_main)
        navController.navigate(R.id.nav_confirmation, bundleOf("lineItems" to arrayListOf(bread), "totalAmount" to "50.00",
            "currency" to "USD", "invoiceNumber" to "INV-7", "payments" to arrayListOf(Payment("Cash", BigDecimal("50.00")))))
        // Clicks the node tagged confirmSaleButton through its semantics action; the lambda stays
        // false until that node is on screen.
        awaitScreen { windowNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "confirmSaleButton" }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null }
        // Reaching the receipt detail shows the sale went through, so the empty buffer below means
        // nothing was printed for it, not that no sale ran.
        awaitScreen { navController.currentDestination?.id == R.id.nav_receipt_detail }
        assertEquals("", PrinterServiceProxy.printed.toString())
    }

    @Test
    fun theSettingsScreenShowsTheStoredFiscalConfigsSections() {
        val activity = startMain()
        // The repository behind preferencesRepository is cast to PrinezoApi2 to reach
        // savePrinezoConfig.
        val store = appGraph().preferencesRepository.get() as app.prinezo.api.PrinezoApi2
        val stored = shopDeviceConfig().copy(deviceBranchAddress = Address("Harare", "Harare", "Samora Machel Ave", "12"))
        runBlocking { store.savePrinezoConfig(stored) }
        activity.screenViewModel(R.id.nav_config, ConfigViewModel::class.java)
        val sections = listOf("Taxpayer Information", "Device Information", "Branch Information", "Applicable Taxes", "System Information", "Receipt Printer")
        // Keeps only the section headings, each once, in the order they are first met; the list
        // equals sections only when all six are shown, in this order.
        awaitScreen { windowNodes().flatMap { nodeTexts(it) }.filter { it in sections }.distinct() == sections }
        // Formats the certificate date with the same pattern and the default locale, so the
        // expected text follows whatever locale and time zone the test runs in.
        val validTill = java.text.SimpleDateFormat("MMM dd, yyyy 'at' h:mm a", java.util.Locale.getDefault()).format(stored.certificateValidTill)
        // From the first heading up to the Receipt Printer card, each label is followed by its
        // value, and Applicable Taxes is followed directly by System Information.
        assertEquals(listOf("Taxpayer Information", "Name", "Acme Stores", "TIN", "2000123456", "VAT Number", "Not registered for VAT",
            "Device Information", "Serial Number", "SN-1", "Operating Mode", "ONLINE", "Max Day Hours", "24 hours",
            "Notification Hours", "2 hours before end", "Branch Information", "Branch Name", "Main Branch", "Address", "12 Samora Machel Ave, Harare, Harare",
            "Applicable Taxes", "System Information", "Certificate Valid Until", validTill, "QR URL", "https://verify.example/"),
            part("Taxpayer Information", "Receipt Printer"))
        // A branch address without its house number and province shows the parts it has.
        runBlocking { store.savePrinezoConfig(shopDeviceConfig()) }
        // Opened again so the screen picks up the newly stored config.
        activity.screenViewModel(R.id.nav_config, ConfigViewModel::class.java)
        awaitScreen { "Samora Machel Ave, Harare" in shown() }
        // The address shows only the parts the default config gives, with no empty parts or extra
        // commas.
        assertEquals(listOf("Branch Information", "Branch Name", "Main Branch", "Address", "Samora Machel Ave, Harare"), part("Branch Information", "Applicable Taxes"))
    }
}
