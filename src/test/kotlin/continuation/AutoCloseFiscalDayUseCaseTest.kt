/*
 * Builds AutoCloseFiscalDayUseCase on the app's Room database and a fiscal gateway whose every
 * service call throws, wired as the app wires it. It runs the use case twice against one stored
 * pending close date. With the auto-close setting off, the run reports Disabled and leaves the
 * date as it was. With the setting on, the run fails and the pending date reads back as null.
 * After the test the database is closed and the AppDatabase singleton cleared.
 */
package continuation

import app.certificates.CertificateManager
import app.fiscal4.OpenFiscalDayUseCase
import app.network.AppDatabaseProvider
import app.repository.FiscalCounterRepository
import app.repository.FiscalGatewayRepository
import app.repository.NetworkDependencies
import app.repository.PreferencesStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.data.remote.PublicFiscalGatewayService
import net.lorsavia.zw.wiiva.domain.model.AutoCloseResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import usecase.CloseFiscalDayUseCase

/** The daily auto-close runs only when enabled, and a failed run is kept for the missed-close alert. */
@RunWith(RobolectricTestRunner::class)
class AutoCloseFiscalDayUseCaseTest {
    private val app = RuntimeEnvironment.getApplication()
    private val database = AppDatabaseProvider.getDatabase(app)
    private val preferences = PreferencesStore(database.getOrderActivityDao())
    /**
     * The gateway's service is a dynamic Proxy whose handler throws for every method, naming it,
     * so any remote call fails without a server.
     */
    private val gateway = FiscalGatewayRepository({ null }, java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(PublicFiscalGatewayService::class.java)) { _, m, _ -> error("offline: ${m.name}") } as PublicFiscalGatewayService)

    @After
    fun close() {
        database.close()
        // Clearing the singleton after close keeps the closed instance from being handed to the
        // next test's getDatabase call.
        AppDatabase.INSTANCE = null
    }

    @Test
    fun disabledRunDoesNothingAndAFailedRunReplacesAnEarlierMissedDay() = runBlocking {
        // As AppComponents.createKqUseCase builds it.
        val certificates = CertificateManager(app)
        val closeDay = CloseFiscalDayUseCase(gateway, NetworkDependencies({ Any() }, certificates), preferences,
            FiscalCounterRepository(database.getProfileSyncWorker()), OpenFiscalDayUseCase(gateway, preferences, 0))
        val autoClose = AutoCloseFiscalDayUseCase(closeDay, OpenFiscalDayUseCase(gateway, preferences, 0), preferences)
        // Stores the pending close date that the first run must leave alone.
        preferences.searchReceipts("2000-01-01") // a close that failed on an earlier day

        // first() takes only the first result the flow emits.
        assertEquals(AutoCloseResult.Disabled, autoClose.execute().first())
        assertEquals("2000-01-01", autoClose.getPendingCloseDate())
        preferences.setDebugMode(true) // the auto-close setting
        // The failure reported is the missing device id, since no device has been activated in
        // this test.
        assertEquals(AutoCloseResult.NetworkError("Device ID not found. Device not activated yet."), autoClose.execute().first())
        // Today's failure replaces the missed day and is reported from tomorrow on.
        assertEquals(null, autoClose.getPendingCloseDate())
    }
}
