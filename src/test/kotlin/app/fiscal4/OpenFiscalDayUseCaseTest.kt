package app.fiscal4

import app.certificates.ErrorStatus
import app.inLocale
import app.certificates.Success
import app.network.AppDatabaseProvider
import app.prinezo.api.PrinezoDayApi
import app.repository.PreferencesStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.dto.mapper.toDto
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.domain.model.DeviceStatus
import net.lorsavia.zw.wiiva.domain.model.FiscalDayStatusType
import net.lorsavia.zw.wiiva.domain.model.prinezo.OpenDayRequest
import net.lorsavia.zw.wiiva.domain.model.prinezo.OpenDayResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Opening the fiscal day takes the next day number, restarts the receipt counter and catches up the global number; on a device in Arabic its dates stay in Latin digits (the day's close signs them). */
@RunWith(RobolectricTestRunner::class)
class OpenFiscalDayUseCaseTest {
    private val database = AppDatabaseProvider.getDatabase(RuntimeEnvironment.getApplication())
    private val preferences = PreferencesStore(database.getOrderActivityDao())
    private val opened = mutableListOf<Int>()
    private val requests = mutableListOf<OpenDayRequest>()
    // The fiscal device gateway as the authority answers it: the day opens, and the status names the last global number.
    private val gateway = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PrinezoDayApi::class.java)) { _, method, args ->
        when (method.name) {
            "openDay" -> flowOf(Success(OpenDayResponse("op-1", (args[1] as OpenDayRequest).also { requests.add(it) }.fiscalDayNo!!.also { opened.add(it) })))
            "fetchDayStatus" -> flowOf(Success(DeviceStatus(FiscalDayStatusType.OPENED, null, null, 120, opened.lastOrNull(), null)))
            else -> error("offline: ${method.name}")
        }
    } as PrinezoDayApi

    @After
    fun close() {
        database.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun dayOpensWithTheNextNumberAndTheGlobalNumberOnlyRises() = runBlocking {
        val open = OpenFiscalDayUseCase(gateway, preferences)
        assertEquals(ErrorStatus(400, "Device ID not found. Device not activated yet."), open().first())

        preferences.deleteReport(321) // the device id
        preferences.saveFiscalDayNo(7)
        preferences.deleteInvoice(15) // the receipt counter
        preferences.deleteCustomer(100) // the global number
        assertEquals(true, open().last() is Success<*>)
        assertEquals(listOf(8), opened)
        assertEquals(listOf(8, 0, 120), listOf(preferences.getFiscalDayNo(), preferences.getReceiptCounter(), preferences.disconnect()))

        // Opened on a device in Arabic: the opening date sent to the authority and kept for the close's signature is in Latin digits.
        preferences.deleteCustomer(130)
        val sent = inLocale("ar") {
            OpenFiscalDayUseCase(gateway, preferences)().last()
            requests.last().toDto().fiscalDayOpened
        }
        assertEquals(listOf(9, 130), listOf(preferences.getFiscalDayNo(), preferences.disconnect()))
        val day = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(requests.last().fiscalDayOpened)
        assertEquals(listOf(day, day), listOf(sent.substringBefore('T'), preferences.saveProduct()))
    }
}
