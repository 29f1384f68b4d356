/*
 * Drives the tax configuration screen under Robolectric from start to finish. Preferences are
 * seeded in the app database before the activity starts. The fragment is reached through the
 * navigation controller, and its view model state and Compose semantics tree are then read and
 * driven. Edits made through semantics actions are read back from the same preferences store,
 * which confirms that each one was written.
 */
package net.lorsavia.zw.wiiva.ui.config

import app.closeDatabase
import app.startMain
import androidx.navigation.findNavController
import app.awaitMain
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.nodeTexts
import app.tapText
import app.windowNodes
import java.util.Date
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import app.network.AppDatabaseProvider
import app.repository.PreferencesStore
import app.shopDeviceConfig
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The tax configuration screen shows the stored tax settings and the device config's taxes, and stores a change made on it. */
@RunWith(RobolectricTestRunner::class)
class TaxConfigFragmentTest {
    /**
     * Wraps the DAO of AppDatabaseProvider's database, so values seeded here and read back later
     * go through the store the screen is checked against.
     */
    private val preferences = PreferencesStore(AppDatabaseProvider.getDatabase(RuntimeEnvironment.getApplication()).getOrderActivityDao())

    @After
    fun close() = closeDatabase()

    @Test
    fun navigatingToTaxConfigShowsTheStoredSettingsAndStoresTheVatReturnPeriod() {
        // The three seeded values are the ones the first wait below expects: taxSubmissionEnabled
        // true, vatReturnPeriod 2 and deviceField "EXCLUSIVE".
        runBlocking {
            preferences.setPrinting(true)
            preferences.loadTransaction(2)
            preferences.updateInvoiceNote("EXCLUSIVE")
            // One tax has rate 15.0 and the other a null rate, which the screen must render as
            // "VAT 15%: 15.0%" and "Exempt: exempt".
            preferences.savePrinezoConfig(shopDeviceConfig(listOf(Tax(1, 15.0, "VAT 15%", Date(0), null), Tax(3, null, "Exempt", Date(0), null))))
        }
        val activity = startMain()
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_tax_config)
        // Runs the navigation's pending main-thread work so the fragment exists before it is
        // looked up.
        ShadowLooper.idleMainLooper()
        // single() fails the test unless the nav host's child manager holds exactly one fragment.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.single() as TaxConfigFragment
        val viewModel = fragment.viewModel

        awaitMain { viewModel.vatReturnPeriod.value == 2 && viewModel.taxSubmissionEnabled.value && viewModel.deviceField.value == "EXCLUSIVE" }
        // The device config's taxes are listed.
        awaitMain { windowNodes().flatMap { nodeTexts(it) }.containsAll(listOf("VAT 15%: 15.0%", "Exempt: exempt")) }
        // The period is typed into its field on the screen.
        windowNodes().last { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "2" }.config[SemanticsActions.SetText].action!!(AnnotatedString("1"))
        // Waiting on isSubmitting as well as the stored 1 keeps the next action from starting
        // while a save is still running.
        awaitMain { !viewModel.isSubmitting.value && runBlocking { preferences.getVatReturnPeriod() } == 1 }
        // The submission switch turned off and the default VAT method picked on the screen are stored too.
        windowNodes().last { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!()
        // The final wait needs both the switched-off flag and "PROMPT" stored, so it keeps waiting
        // if either write is missing.
        tapText("PROMPT")
        awaitMain { !viewModel.isSubmitting.value && runBlocking { !preferences.isAutoSubmitToPrinezo() && preferences.loadPaymentMethods() == "PROMPT" } }
    }
}
