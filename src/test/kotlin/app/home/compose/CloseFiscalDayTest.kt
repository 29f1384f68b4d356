/*
 * Launches MainActivity with the missed-close extras, reaches the HomeViewModel through the nav
 * host's current fragment, and calls closeDay twice. The first call runs on a device that is not
 * yet activated. The second runs after the preferences and a device certificate have been stored,
 * and so gets as far as the network. The test then calls the view model's request signer directly
 * with hand-built counters and checks the canonical string that gets signed. The calls must come
 * in this order, because the device id and certificate have to be stored before the close can
 * reach the network.
 */
package app.home.compose

import android.content.Intent
import androidx.navigation.findNavController
import app.AndroidKeyStoreRule
import app.appGraph
import app.awaitMain
import app.closeDatabase
import app.certificates.CertificateManager
import app.fiscal4.CertificateGenerator
import app.certificates.ErrorStatus
import app.prinezo.api.PrinezoApi2
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.MainActivity
import java.math.BigDecimal
import java.security.MessageDigest
import java.security.Signature
import net.lorsavia.zw.wiiva.domain.model.prinezo.FiscalCounterType
import net.lorsavia.zw.wiiva.domain.model.prinezo.FiscalDayCounter
import net.lorsavia.zw.wiiva.domain.model.prinezo.MoneyType
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The missed-close alert opens the home screen, where closing the day needs an activated
 * device; the day's counters are signed with the device key and CloseDay stops at the unreachable
 * authority. The day signature covers the device id, day number, opening date and the non-zero
 * counters in type, then currency order, and verifies against the stored public key.
 */
@RunWith(RobolectricTestRunner::class)
class CloseFiscalDayTest {
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    @After
    fun close() = closeDatabase()

    @Test
    fun alertOpensHomeAndTheSignedCloseStopsAtTheUnreachableAuthority() {
        val alert = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("navigate_to", "close_fiscal_day").putExtra("missed_date", "2026-12-16")
        val activity = Robolectric.buildActivity(MainActivity::class.java, alert).setup().get()
        // Pending main-looper work runs first, so the navigation requested by the extras has
        // settled before the destination is read.
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.nav_home, activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id)
        // The nav host's child fragment manager holds exactly the current destination's fragment,
        // and single() fails if there is any other.
        val home = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.single() as HomeFragment
        val viewModel = home.viewModel.value as HomeViewModel

        viewModel.closeDay()
        // The state and the failure message are both set by the time the state becomes an
        // ErrorStatus.
        awaitMain { viewModel.closeDayState.value is ErrorStatus }
        assertEquals(ErrorStatus(400, "Device ID not found. Device not activated yet."), viewModel.closeDayState.value)
        assertEquals("Device ID not found. Device not activated yet.", viewModel.dayProcessingFailure.value?.message)

        // The same preference calls as in the other tests set the device id, the activation flag
        // and day number 7.
        val preferences = appGraph().preferencesRepository.get() as PrinezoApi2
        runBlocking {
            preferences.deleteReport(321) // the device id
            preferences.setAutoSync(true) // activated
            preferences.saveFiscalDayNo(7)
        }
        val certificates = CertificateManager(activity)
        certificates.storeDeviceCertificate(CertificateGenerator(activity).buildProductionCertificate(certificates.generateKeyPair()))
        viewModel.closeDay()
        // A network failure shows up as code 0, which sets it apart from the earlier code 400 for
        // a missing device id.
        awaitMain { (viewModel.closeDayState.value as? ErrorStatus)?.code == 0 }
        assertEquals("Network Error: Failed to connect to localhost/127.0.0.1:9", viewModel.dayProcessingFailure.value?.message)
        // Loading is cleared once the close has failed.
        assertEquals(false, viewModel.isLoading.value)

        // The list order differs from the signed order. SaleTaxByTax has a zero amount and is left
        // out of the signature, and the lowercase "usd" is signed as "USD".
        val counters = listOf(
            FiscalDayCounter(FiscalCounterType.BalanceByMoneyType, "usd", null, null, MoneyType.Cash, BigDecimal("115.00")),
            FiscalDayCounter(FiscalCounterType.SaleTaxByTax, "USD", BigDecimal("15"), 1, null, BigDecimal.ZERO),
            FiscalDayCounter(FiscalCounterType.SaleByTax, "USD", BigDecimal("15"), 1, null, BigDecimal("100.00")),
            FiscalDayCounter(FiscalCounterType.SaleByTax, "ZWG", BigDecimal("15"), 1, null, BigDecimal("200.00")),
        )
        val signature = runBlocking { viewModel.request.createSignature(321, 7, counters) }!!
        // The string traces as 321, then day 7, then the USD and ZWG SaleByTax counters with 15
        // written as "15.00" and 100.00 and 200.00 in cents. The cash balance comes last with
        // 115.00 as 11500. It has no percent or tax id, so nothing appears between its currency
        // and the money type.
        val data = "3217SALEBYTAXUSD15.0010000SALEBYTAXZWG15.0020000BALANCEBYMONEYTYPEUSDCASH11500".toByteArray()
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(data), signature.hash)
        assertTrue(Signature.getInstance("SHA256withECDSA").run {
            initVerify(certificates.loadKeyPair()!!.public); update(data); verify(signature.signature)
        })
    }
}
