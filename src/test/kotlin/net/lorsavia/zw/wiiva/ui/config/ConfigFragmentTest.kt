package net.lorsavia.zw.wiiva.ui.config

import app.closeDatabase
import app.nodeTexts
import app.startMain
import app.tapText
import app.typeText
import app.windowNodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import app.appGraph
import app.resetWorkManager
import app.awaitMain
import app.repository.FeatureAccess
import net.lorsavia.zw.wiiva.domain.model.Feature
import app.cachePremiumSubscription
import app.network.AppDatabaseProvider
import app.repository.PreferencesStore
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The settings screen shows the stored settings and the next automatic close of the fiscal
 * day (23:00 unless set), its view model reads the device status (not activated), and it stores
 * an added tag. It offers no way to a destination that the graph lacks (the department form).
 */
@RunWith(RobolectricTestRunner::class)
class ConfigFragmentTest {
    private val preferences = PreferencesStore(AppDatabaseProvider.getDatabase(RuntimeEnvironment.getApplication()).getOrderActivityDao())

    @After
    fun close() = closeDatabase()

    @Test
    fun navigatingToConfigShowsTheStoredSettingsAndSavesATag() {
        runBlocking {
            preferences.saveConfigSettings("""{"businessName":"Corner Shop","printerWidth":80}""")
            preferences.setDebugMode(true)
        }
        // WorkManager is bound to this application before the entitlement opens: the start's own pass may then queue the
        // auto-close, and its scheduler keeps the WorkManager that it finds first (an earlier test's, were it still bound).
        resetWorkManager(RuntimeEnvironment.getApplication())
        cachePremiumSubscription()
        val activity = startMain()
        val access = appGraph().featureEntitlementRepository.get() as FeatureAccess
        access.billing.initialize()
        awaitMain { access.isFeatureUnlocked(Feature.AUTO_DAY_CLOSE) }
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_config)
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.single() as ConfigFragment
        val viewModel = fragment.viewModel

        awaitMain {
            viewModel.uiState.value.businessName == "Corner Shop" && viewModel.uiState.value.printerWidth == 80 &&
                viewModel.statusMessage.value.startsWith("Next closure:") && viewModel.statusMessage.value.contains("11:00") &&
                viewModel.deviceActivationStatus.value == "Device not activated. Please activate the device first."
        }
        val texts = windowNodes().flatMap { nodeTexts(it) }
        org.junit.Assert.assertTrue("Tax configuration" in texts && "Add department" !in texts)
        viewModel.onTagNameChange(" Bakery ")
        viewModel.addTag()
        viewModel.save()
        awaitMain { runBlocking { preferences.loadConfigSettings() }!!.contains("\"tags\":[\"Bakery\"]") }
        // A subscription's activation code is sent to the backend from here, which refuses it with no organisation chosen.
        typeText("Activation code", "WIIVA-AB12-CD34")
        tapText("Redeem")
        awaitMain { "No organisation selected" in windowNodes().flatMap { nodeTexts(it) } }
        // The receipt printer is chosen, and auto-print switched off, on the hub's printer card, where the sale's printer reads them.
        tapText("Auto-detect (default)")
        tapText("GOOJPRT PT-210 (Bluetooth)")
        awaitMain { runBlocking { preferences.loadPrinterType() } == "goojprt_pt210" }
        awaitMain { windowNodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.getOrNull(1)?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null }
        awaitMain { !runBlocking { preferences.isAutoPrintSubmittedOrders() } }
        // The POS mode, which home's POS follows to the canteen POS, is chosen beside it.
        tapText("Canteen")
        awaitMain { runBlocking { preferences.loadTaxRates() } == "CANTEEN" }
        // The automatic close (paid for here) shows on as stored, takes a new time, and is switched off.
        typeText("Close time (HH:MM)", "21:30")
        // The scheduler reads the clock between these two readings; either may be the side of 21:30 it was on.
        val before = java.time.ZonedDateTime.now()
        tapText("Set time")
        awaitMain { runBlocking { preferences.loadProducts() } == (21 to 30) && "Auto-close rescheduled" in windowNodes().flatMap { nodeTexts(it) } }
        // The queued close now waits for 21:30 (WorkManager stores the replacement on its own thread).
        val now = java.time.ZonedDateTime.now()
        // In the zone's time, as the scheduler's calendar counts it: a night of a clock change is an hour shorter or longer.
        fun closeAt(at: java.time.ZonedDateTime) = at.with(java.time.LocalTime.of(21, 30)).let { if (it.isAfter(at)) it else it.plusDays(1) }
        fun enqueued() = androidx.work.WorkManager.getInstance(activity).getWorkInfosForUniqueWork("auto_close_fiscal_day").get().filter { it.state == androidx.work.WorkInfo.State.ENQUEUED }
        awaitMain { enqueued().singleOrNull()?.initialDelayMillis?.let { delay -> listOf(before, now).any { kotlin.math.abs(delay - java.time.Duration.between(now, closeAt(it)).toMillis()) < 120_000 } } == true }
        awaitMain { windowNodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.getOrNull(2)?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null }
        awaitMain { !runBlocking { preferences.flushQueue() } && "Auto-close disabled" in windowNodes().flatMap { nodeTexts(it) } }
        // Switched off, the day's close is no longer queued.
        fun queued() = enqueued().size
        awaitMain { queued() == 0 }
        // Switched on again, it is queued once more.
        awaitMain { windowNodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.getOrNull(2)?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null }
        awaitMain { "Auto-close scheduled" in windowNodes().flatMap { nodeTexts(it) } && queued() == 1 }
        // The config hub's rows open their screens, and the activation form is reached beside the status.
        org.junit.Assert.assertTrue("Device not activated. Please activate the device first." in windowNodes().flatMap { nodeTexts(it) })
        val navController = activity.findNavController(R.id.nav_host_fragment_content_main)
        listOf("Device configuration" to R.id.nav_manual_config, "Organisation settings" to R.id.nav_organization_settings,
            "Payment methods" to R.id.nav_payment_settings, "Integrations" to R.id.nav_integrations,
            "Print bridge" to R.id.nav_bridge_settings, "Backup and migration" to R.id.nav_migration, "Cashiers" to R.id.nav_manage_cashiers,
            "Activate device" to R.id.nav_activate /* beside the activation status */).forEach { (label, destination) ->
            tapText(label)
            awaitMain { navController.currentDestination?.id == destination }
            navController.popBackStack()
            awaitMain { navController.currentDestination?.id == R.id.nav_config }
        }
    }
}
