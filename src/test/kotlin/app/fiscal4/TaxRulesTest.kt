/*
 * Exercises three tax pieces over one app database, an in-memory HS code database and a
 * preferences store built on the app database. ReceiptTaxCalculator groups lines by tax.
 * TaxCodeResolver picks a tax from the device config kept in preferences, by date and by HS code.
 * LoadTaxRatesUseCase reports rates depending on activation and the device id. The gateway's
 * service proxy throws on every call, so any step that needs the network fails rather than
 * answering.
 */
package app.fiscal4

import androidx.room.Room
import app.deviceconfig.DeviceConfigRepository
import app.fiscal3.ResolvedTax
import app.fiscal3.TaxCodeResolver
import app.network.AppDatabaseProvider
import app.repository.FiscalGatewayRepository
import app.repository.HsCodeRepository
import app.repository.PreferencesStore
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.data.local.HsCodeDatabase
import net.lorsavia.zw.wiiva.data.remote.PublicFiscalGatewayService
import net.lorsavia.zw.wiiva.domain.model.prinezo.Address
import net.lorsavia.zw.wiiva.domain.model.prinezo.DeviceOperatingMode
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxCode
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxRatesResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A receipt's taxes, the tax that an HS code takes, and the rates a device loads. */
@RunWith(RobolectricTestRunner::class)
class TaxRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val database = AppDatabaseProvider.getDatabase(app)
    /**
     * The HS code database lives only in memory, so nothing is left on disk and it is closed after
     * each test.
     */
    private val hsCodes = Room.inMemoryDatabaseBuilder(app, HsCodeDatabase::class.java).build()
    private val preferences = PreferencesStore(database.getOrderActivityDao())
    // As provider 38 builds it: no device certificate, no network.
    private val gateway = FiscalGatewayRepository({ null }, java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(PublicFiscalGatewayService::class.java)) { _, m, _ -> error("offline: ${m.name}") } as PublicFiscalGatewayService)

    @After
    fun close() {
        // Both databases are closed, and AppDatabase.INSTANCE is set to null so the next
        // getDatabase call cannot hand back the closed instance.
        hsCodes.close()
        database.close()
        AppDatabase.INSTANCE = null
    }

    /**
     * Builds a one-item Bread line on the HS code 01012100 where only the total, tax id, percent
     * and tax code vary. A null percent stays null and is not turned into zero.
     */
    private fun line(total: String, taxId: Int, percent: String?, code: TaxCode?) =
        ReceiptLine("Sale", 1, "01012100", "Bread", null, BigDecimal.ONE, BigDecimal(total), code, percent?.let(::BigDecimal), taxId)

    @Test
    fun linesAreTaxedPerTaxOnTheSummedTotal() {
        // The two 57.50 VAT lines share tax id 1 and are summed to 115.00 before any tax is worked
        // out. Tax-inclusive, the tax is 115.00 × 15 / 115 = 15.00. The exempt line keeps its
        // 10.00 sales with 0.00 tax.
        val lines = listOf(line("57.50", 1, "15", TaxCode.VAT), line("10.00", 3, null, TaxCode.EXE), line("57.50", 1, "15", TaxCode.VAT))
        assertEquals(listOf(
            ReceiptTax("VAT", BigDecimal("15"), 1, BigDecimal("15.00"), BigDecimal("115.00")),
            ReceiptTax("EXE", null, 3, BigDecimal("0.00"), BigDecimal("10.00"))
        ), ReceiptTaxCalculator.calculateReceiptTaxes(lines, true))
        // When the lines are tax-exclusive, 15% is added to the summed 115.00, giving 115.00 +
        // 17.25 = 132.25.
        assertEquals(BigDecimal("132.25"), ReceiptTaxCalculator.calculateReceiptTaxes(lines, false).first().salesAmountWithTax)
    }

    @Test
    fun hsCodeTakesTheExemptOrTheStandardTaxValidThatDay() = runBlocking {
        // DeviceConfigRepository reads the kept config from preferences and otherwise falls back
        // to the offline gateway.
        val resolver = TaxCodeResolver(HsCodeRepository(hsCodes.getProfileRemoteSource()), DeviceConfigRepository(gateway, preferences))
        // The date is 2,000,000 ms after the epoch. That is after exempt tax 3 ended at 1,000,000
        // and inside the open-ended range of tax 4, which starts at 1,000,001.
        val day = Date(2_000_000)
        // No kept config and no device id: nothing resolves, and the next call tries again.
        assertEquals(null, resolver.resolveTaxForDate(day))
        // Taxes 3 and 4 are both named Exempt, with back-to-back validity ranges, so only the date
        // separates them.
        preferences.savePrinezoConfig(PrinezoDeviceConfig(
            "Chipo Traders", "2000123456", "220011", "SN-1", "Main", Address(null, "Harare", "1 Samora Machel", null), null,
            DeviceOperatingMode.ONLINE, 24, 2, listOf(
                Tax(1, 20.0, "Luxury", Date(0), null), Tax(2, 15.0, "Standard rated", Date(0), null),
                Tax(3, null, "Exempt", Date(0), Date(1_000_000)), Tax(4, null, "Exempt", Date(1_000_001), null), Tax(5, 0.0, "Zero", Date(0), null)
            ), Date(9_000_000), "https://fdms.invalid/"
        ))
        // Of the taxes valid on that day, the 15.0 Standard rated entry is chosen, not the 20.0 or
        // the 0.0 one.
        assertEquals(ResolvedTax(2, TaxCode.VAT, 15.0), resolver.resolveTaxForDate(day))
        // The id is 4 rather than 3 because tax 3 had already expired on that day.
        assertEquals(ResolvedTax(4, TaxCode.EXE, null), resolver.resolveTaxForHsCode("99003000", day))
        assertEquals(ResolvedTax(2, TaxCode.VAT, 15.0), resolver.resolveTaxForHsCode("01012100", day))
        // A blank HS code resolves to null instead of falling back to the standard tax.
        assertEquals(null, resolver.resolveTaxForHsCode(" ", day))
    }

    @Test
    fun ratesAreTheDefaultsUntilActivationThenNeedTheDeviceAndItsDayStatus() = runBlocking {
        // Before activation the use case returns default rates with ids 1 to 3 and still allows
        // receipts to be submitted.
        val load = LoadTaxRatesUseCase(gateway, preferences)
        val defaults = load() as TaxRatesResult.Success
        assertEquals(listOf(1, 2, 3), defaults.taxRates.map { it.taxID })
        assertEquals(false to true, defaults.isDeviceActivated to defaults.canSubmitReceipts)

        preferences.setAutoSync(true) // the activation flag
        // With the activation flag set but no device id, loading stops with the registration
        // error.
        assertEquals(TaxRatesResult.Error("Device not registered. Please register device first.", true), load())
        preferences.deleteReport(321) // the device id
        // Once a device id is present, the status check goes to the throwing gateway and fails
        // with the generic message.
        assertEquals(TaxRatesResult.Error("Failed to check device status"), load())
    }
}
