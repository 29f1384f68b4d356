package net.lorsavia.zw.wiiva.ui.config

import app.closeDatabase
import app.startMain
import androidx.navigation.findNavController
import app.awaitMain
import app.config2.setDefaultVatInclusion
import app.network.AppDatabaseProvider
import app.repository.PreferencesStore
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Job 43: the tax configuration screen shows the stored tax settings and stores a change. */
@RunWith(RobolectricTestRunner::class)
class TaxConfigFragmentTest {
    private val preferences = PreferencesStore(AppDatabaseProvider.getDatabase(RuntimeEnvironment.getApplication()).getOrderActivityDao())

    @After
    fun close() = closeDatabase()

    @Test
    fun navigatingToTaxConfigShowsTheStoredSettingsAndStoresTheVatReturnPeriod() {
        runBlocking {
            preferences.setPrinting(true)
            preferences.loadTransaction(2)
            preferences.updateInvoiceNote("EXCLUSIVE")
        }
        val activity = startMain()
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_tax_config)
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.single() as TaxConfigFragment
        val viewModel = fragment.viewModel

        awaitMain { viewModel.vatReturnPeriod.value == 2 && viewModel.taxSubmissionEnabled.value && viewModel.deviceField.value == "EXCLUSIVE" }
        viewModel.setVatReturnPeriod(1)
        awaitMain { !viewModel.isSubmitting.value && runBlocking { preferences.getVatReturnPeriod() } == 1 }
        // The submission switch turned off and the default VAT method picked are stored too.
        viewModel.setTaxSubmissionEnabled(false)
        runBlocking { viewModel.setDefaultVatInclusion("INCLUSIVE") }
        awaitMain { !viewModel.isSubmitting.value && runBlocking { !preferences.isAutoSubmitToPrinezo() && preferences.loadPaymentMethods() == "INCLUSIVE" } }
    }
}
