/*
 * Tests the payment-method settings screen against the stored choices and the installed apps. The
 * test-class fields open one database and start one activity per test, since JUnit builds a new
 * instance for each test. loaded() opens the settings destination and waits for its first load.
 * The tests toggle methods through the view model and through the Compose switch nodes, then read
 * them back after a fresh load or from the payment screen's offered methods.
 */
package app.payments

import android.content.pm.PackageInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.tapText
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import app.awaitMain
import app.awaitScreen
import app.network.AppDatabaseProvider
import app.repository.PreferencesStore
import app.screenViewModel
import app.semanticsNodes
import app.startMain
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.domain.model.PaymentMethod
import net.lorsavia.zw.wiiva.staging.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Through the start (nav_payment_settings): payment methods are switched on and off, and the wallet method needs its app installed. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodSettingsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val database = AppDatabaseProvider.getDatabase(app)
    /**
     * Reads the stored method choices straight from the DAO. A non-empty loadInvoices result is
     * the sign that a toggle made on screen has been saved.
     */
    private val preferences = PreferencesStore(database.getOrderActivityDao())
    private val activity = startMain()

    @After
    fun close() {
        database.close()
        // Clearing the singleton makes AppDatabaseProvider build a new database for the next test
        // instead of handing back this closed one.
        AppDatabase.INSTANCE = null
    }

    /**
     * screenViewModel gives the settings view model, and awaitMain waits until its first load
     * ends, so methods reflect the stored state.
     */
    private fun loaded(): PaymentMethodSettingsViewModel =
        activity.screenViewModel(R.id.nav_payment_settings, PaymentMethodSettingsViewModel::class.java)
            .also { vm -> awaitMain { !vm.state.value.isLoading } }

    /**
     * single throws if the method is missing or listed twice, so every lookup also checks that
     * each method appears once.
     */
    private fun PaymentMethodSettingsViewModel.option(method: PaymentMethod) = state.value.methods.single { it.method == method }

    @Test
    fun toggledMethodsAreStoredAndTheWalletWaitsForItsApp() {
        val first = loaded()
        assertEquals(PaymentMethod.ALL, first.state.value.methods.map { it.method })
        assertEquals(PaymentMethod.DEFAULT_ENABLED, first.state.value.methods.filter { it.enabled }.map { it.method })
        val wallet = first.option(PaymentMethod.BELTALIX)
        // The wallet is listed but not available, and the reason given is that its app is missing.
        assertEquals(false to "Beltalix app not installed", wallet.available to wallet.requirement!!.description)
        first.toggleMethod(PaymentMethod.BELTALIX)
        // Toggling a method that is not available leaves it switched off.
        assertEquals(false, first.option(PaymentMethod.BELTALIX).enabled)
        // Card is switched off on the screen.
        awaitScreen { semanticsNodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "methodSwitch_${PaymentMethod.CARD.code}" &&
            SemanticsProperties.Disabled !in it.config }
            ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null }
        // The click only queues the save, so the test waits until the stored choices show up
        // before loading again.
        awaitMain { kotlinx.coroutines.runBlocking { preferences.loadInvoices() }.isNotEmpty() }

        // Robolectric's package manager now reports the wallet's package, which lifts the
        // requirement on the next load.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.beltalix.stellar_wallet" })
        val second = loaded()
        // The card stays switched off in a new view model, so the choice came from storage.
        assertEquals(false, second.option(PaymentMethod.CARD).enabled)
        assertEquals(true to null, second.option(PaymentMethod.BELTALIX).let { it.available to it.requirement })
        second.toggleMethod(PaymentMethod.BELTALIX)
        // Once its app is installed, the same toggle that did nothing before now switches the
        // wallet on.
        assertEquals(true, second.option(PaymentMethod.BELTALIX).enabled)
    }

    @Test
    fun aMethodSwitchedOffIsNotOfferedOnThePaymentScreen() {
        loaded()
        fun tagged(tag: String) = semanticsNodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        awaitScreen { tagged("methodSwitch_${PaymentMethod.CARD.code}")?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null }
        // The change must be saved before leaving, since the payment screen reads the stored
        // choices.
        awaitMain { kotlinx.coroutines.runBlocking { preferences.loadInvoices() }.isNotEmpty() }
        // A sale's payment: its amount typed, Next offers the methods to pay it with.
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_payment, bundleOf("lineItems" to arrayListOf<ReceiptLine>(),
            "totalAmount" to "5.00", "currency" to "USD"))
        // SetText types "5" into the amount field; awaitScreen retries until the field exists and
        // accepts the text.
        awaitScreen { tagged("amountInput")?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString("5")) != null }
        tapText("Next")
        // Waiting for cash first shows that the method list has been drawn, so the card's absence
        // below is not just a page that has not rendered yet.
        awaitScreen { tagged("method_${PaymentMethod.CASH.code}") != null }
        assertEquals(null, tagged("method_${PaymentMethod.CARD.code}"))
    }
}
