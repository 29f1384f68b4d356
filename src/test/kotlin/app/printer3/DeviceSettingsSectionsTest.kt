package app.printer3

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.viewModelScope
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
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.domain.model.prinezo.Address
import net.lorsavia.zw.wiiva.domain.model.prinezo.DeviceOperatingMode
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper

/**
 * Jobs 31 and 15 with the settings screen's view model as the graph builds it: the printer chosen
 * on the receipt printer card is the one that createPrinter hands receipts to, and the device
 * sections show the fiscal config that GetConfig stored; a sale made after auto-print is switched off on
 * the settings screen is not printed.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingsSectionsTest {
    @After
    fun close() = closeDatabase()

    private fun show(activity: MainActivity, content: @androidx.compose.runtime.Composable () -> Unit): View {
        val view = ComposeView(activity).apply { setContent(content) }
        activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ShadowLooper.idleMainLooper()
        return view
    }

    /** Taps the innermost control that shows [label]. */
    private fun tap(view: View, label: String) {
        semanticsNodes(view).last { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config && label in nodeTexts(it) }.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun printerChosenOnTheSettingsCardIsThePrinterReceiptsGoTo() {
        ShadowBuild.setManufacturer("SUNMI")
        val activity = startMain()
        val config = activity.screenViewModel(R.id.nav_config, ConfigViewModel::class.java)
        val graph = appGraph()
        assertEquals(ReceiptPrinter::class.java, graph.createPrinter().javaClass)
        val view = show(activity) {
            val type by config.themeModeState.collectAsState()
            printerSection(0, null, type, { config.viewModelScope.launch { config.setSelectedPrinterType(it) } }, {}, currentComposer, false)
        }
        val standard = "Standard Android Print"
        assertTrue(standard !in semanticsNodes(view).flatMap { nodeTexts(it) })
        tap(view, "Auto-detect (default)")
        tap(view, standard)
        awaitScreen { config.themeModeState.value == "standard" }
        // The list closed on the choice, and the card shows it.
        assertEquals(listOf("Receipt Printer", standard, "Uses the built-in Android print framework", "Print receipts automatically"),
            nodeTexts(semanticsNodes(view).first()))
        assertEquals(ReceiptSupport::class.java, graph.createPrinter().javaClass)
    }

    @Test
    fun aSaleAfterAutoPrintIsSwitchedOffOnTheSettingsScreenIsNotPrinted() {
        sunmiTerminal()
        val activity = startMain()
        val config = activity.screenViewModel(R.id.nav_config, ConfigViewModel::class.java)
        // The switch beside "Print receipts automatically", once it shows the stored setting (on, as installed).
        awaitScreen {
            val nodes = windowNodes()
            nodes.drop(nodes.indexOfLast { "Print receipts automatically" in nodeTexts(it) }).firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
                ?.takeIf { it.config[SemanticsProperties.ToggleableState] == ToggleableState.On }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null
        }
        awaitScreen { !runBlocking { config.preferencesRepository.isAutoPrintSubmittedOrders() } }
        runBlocking { config.preferencesRepository.savePrinezoConfig(shopDeviceConfig()) }
        PrinterServiceProxy.printed.setLength(0)
        val bread = ReceiptLine("GOODS", 1, null, "Bread", BigDecimal("25.00"), BigDecimal(2), BigDecimal("50.00"), null, BigDecimal(15), 1)
        val navController = activity.findNavController(R.id.nav_host_fragment_content_main)
        navController.navigate(R.id.nav_confirmation, bundleOf("lineItems" to arrayListOf(bread), "totalAmount" to "50.00",
            "currency" to "USD", "invoiceNumber" to "INV-7", "payments" to arrayListOf(Payment("Cash", BigDecimal("50.00")))))
        awaitScreen { windowNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "confirmSaleButton" }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null }
        awaitScreen { navController.currentDestination?.id == R.id.nav_receipt_detail }
        assertEquals("", PrinterServiceProxy.printed.toString())
    }

    @Test
    fun aFreshSettingsScreenShowsTheStoredPrinter() {
        val activity = startMain()
        val config = activity.screenViewModel(R.id.nav_config, ConfigViewModel::class.java)
        runBlocking { config.setSelectedPrinterType("standard") }
        val fresh = activity.screenViewModel(R.id.nav_config, ConfigViewModel::class.java)
        assertTrue(fresh !== config)
        awaitScreen { fresh.themeModeState.value == "standard" }
        val view = show(activity) {
            printerSection(0, null, fresh.themeModeState.collectAsState().value, {}, {}, currentComposer, false)
        }
        assertEquals("Standard Android Print", nodeTexts(semanticsNodes(view).first())[1])
    }

    @Test
    fun deviceSectionsShowTheStoredFiscalConfig() {
        val activity = startMain()
        val config = activity.screenViewModel(R.id.nav_config, ConfigViewModel::class.java)
        val stored = PrinezoDeviceConfig("Acme Stores", "2000123456", null, "SN-1", "Main Branch",
            Address("Harare", "Harare", "Samora Machel Ave", "12"), null, DeviceOperatingMode.ONLINE, 24, 2, emptyList(), Date(), "https://verify.example/")
        runBlocking { config.preferencesRepository.savePrinezoConfig(stored); config.loadTaxSettings() }
        val view = show(activity) {
            WiivaScreens.TaxpayerInformationSection(config.offStandData.value!!)
            WiivaScreens.BranchInformationSection(config.offStandData.value!!)
            WiivaScreens.DeviceInformationSection(config.offStandData.value!!)
            WiivaScreens.SystemInformationSection(config.offStandData.value!!)
        }
        val validTill = java.text.SimpleDateFormat("MMM dd, yyyy 'at' h:mm a", java.util.Locale.getDefault()).format(stored.certificateValidTill)
        assertEquals(listOf("Taxpayer Information", "Name", "Acme Stores", "TIN", "2000123456", "VAT Number", "Not registered for VAT",
            "Branch Information", "Branch Name", "Main Branch", "Address", "12 Samora Machel Ave, Harare, Harare",
            "Device Information", "Serial Number", "SN-1", "Operating Mode", "ONLINE", "Max Day Hours", "24 hours",
            "Notification Hours", "2 hours before end", "System Information", "Certificate Valid Until", validTill,
            "QR URL", "https://verify.example/"), nodeTexts(semanticsNodes(view).first()))
        // A branch address without its house number and province shows the parts it has.
        val bare = show(activity) { WiivaScreens.BranchInformationSection(stored.copy(deviceBranchAddress = Address(null, "Harare", "Samora Machel Ave", null))) }
        assertEquals(listOf("Branch Information", "Branch Name", "Main Branch", "Address", "Samora Machel Ave, Harare"), nodeTexts(semanticsNodes(bare).first()))
    }

    @Test
    fun theSettingsScreenShowsTheStoredFiscalConfigsSections() {
        val activity = startMain()
        runBlocking { (appGraph().preferencesRepository.get() as app.prinezo.api.PrinezoApi2).savePrinezoConfig(shopDeviceConfig()) }
        activity.screenViewModel(R.id.nav_config, ConfigViewModel::class.java)
        val sections = listOf("Taxpayer Information", "Device Information", "Branch Information", "Applicable Taxes", "System Information", "Receipt Printer")
        awaitScreen { windowNodes().flatMap { nodeTexts(it) }.filter { it in sections }.distinct() == sections }
    }
}
