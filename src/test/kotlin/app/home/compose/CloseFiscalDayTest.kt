package app.home.compose

import android.content.Intent
import androidx.navigation.findNavController
import app.awaitMain
import app.certificates.ErrorStatus
import app.init.AppComponents
import app.prinezo.api.PrinezoApi2
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.WiivaApplication
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * Job 17: the missed-close alert opens the home screen, where closing the day needs an activated
 * device and then the device key that signs the day's counters (this machine has none).
 */
@RunWith(RobolectricTestRunner::class)
class CloseFiscalDayTest {
    @After
    fun close() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun alertOpensHomeAndTheCloseStopsBeforeSendingWithoutADeviceOrItsKey() {
        val alert = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("navigate_to", "close_fiscal_day").putExtra("missed_date", "2026-12-16")
        val activity = Robolectric.buildActivity(MainActivity::class.java, alert).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.nav_home, activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id)
        val home = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.single() as HomeFragment
        val viewModel = home.viewModel.value as HomeViewModel

        viewModel.closeDay()
        awaitMain { viewModel.closeDayState.value is ErrorStatus }
        assertEquals(ErrorStatus(400, "Device ID not found. Device not activated yet."), viewModel.closeDayState.value)
        assertEquals("Device ID not found. Device not activated yet.", viewModel.dayProcessingFailure.value?.message)

        val preferences = ((activity.application as WiivaApplication).b() as AppComponents).preferencesRepository.get() as PrinezoApi2
        runBlocking {
            preferences.deleteReport(321) // the device id
            preferences.saveFiscalDayNo(7)
        }
        viewModel.closeDay()
        awaitMain { (viewModel.closeDayState.value as ErrorStatus).code == 500 }
        assertEquals("Failed to create signature", viewModel.dayProcessingFailure.value?.message)
        assertEquals(false, viewModel.isLoading.value)
    }
}
