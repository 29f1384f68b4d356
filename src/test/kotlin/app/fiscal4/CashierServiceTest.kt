/*
 * Tests that CashierService creates cashiers with 4-digit PINs, logs them in by PIN and refuses
 * role changes that would break its rules, with a CashierSessionManager holding the signed-in
 * cashier. The repository, session and service share one database and one preferences store. A
 * service login also signs the cashier into the session, and permission checks act on whoever the
 * session holds, so the order of logins in a test decides which role is acting. A new session
 * manager over the same store restores the last session, so a restart can be simulated.
 */
package app.fiscal4

import app.balance.SequenceIncrementer
import app.network.AppDatabaseProvider
import app.repository.CashierRepository
import app.repository.PreferencesStore
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.domain.model.CashierRole
import net.lorsavia.zw.wiiva.domain.model.CashierSessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.unconnectedSupabase

/** Owner and cashier set-up with PINs, PIN login, and the role rules behind them. */
@RunWith(RobolectricTestRunner::class)
class CashierServiceTest {
    private val database = AppDatabaseProvider.getDatabase(RuntimeEnvironment.getApplication())
    // As the graph builds them (providers 1, 104 and 105).
    private val preferences = PreferencesStore(database.getOrderActivityDao())
    /**
     * Built like the app's own repository, with a Kotlin-reflection Moshi and the client from
     * unconnectedSupabase().
     */
    private val repository = CashierRepository(database.getGoalRemoteSource(), SequenceIncrementer(database.getCursorSequenceDao()),
        database.getOrderDao(), Moshi.Builder().add(KotlinJsonAdapterFactory()).build(), preferences, unconnectedSupabase())
    /**
     * The session shares the store and repository, so a session saved here can be read by a second
     * manager.
     */
    private val session = CashierSessionManager(preferences, repository)
    private val service = CashierService(repository, session)

    @After
    fun close() {
        database.close()
        // Clears the shared instance along with closing it, so the next test's getDatabase call
        // does not reuse the closed database.
        AppDatabase.INSTANCE = null
    }

    @Test
    fun ownerIsSetUpThenLogsInWithThePinAndTheSessionIsRestored() = runBlocking {
        // The name is trimmed before it is stored, so " Rudo " is saved as "Rudo".
        val owner = service.createCashier(" Rudo ", "0427", "org-1", CashierRole.OWNER).getOrThrow()
        assertEquals("Rudo", owner.name)

        // A wrong PIN comes back as a failed Result, not a thrown exception, and leaves the
        // session empty.
        assertEquals("Invalid PIN", service.login(owner.uuid, "0428").exceptionOrNull()!!.message)
        assertEquals(null, session.currentCashier.value)
        assertEquals(owner, service.login(owner.uuid, "0427").getOrThrow())
        assertEquals(owner, session.currentCashier.value)

        // A second manager over the same preferences stands for an app restart.
        val restarted = CashierSessionManager(preferences, repository)
        assertTrue(restarted.restoreSession())
        assertEquals(owner.uuid, restarted.currentCashier.value!!.uuid)
        session.logout()
        // Logging out clears the saved session, so a fresh manager has nothing to restore.
        assertFalse(CashierSessionManager(preferences, repository).restoreSession())
        // A user deactivated since their last session is not signed in again.
        service.login(owner.uuid, "0427").getOrThrow()
        // The deactivation is saved straight through the repository, and restoring the session
        // still refuses this cashier.
        repository.saveCashier(owner.copy(isActive = false))
        assertFalse(CashierSessionManager(preferences, repository).restoreSession())
    }

    @Test
    fun rolesPinsAndTheLastOwnerAreGuarded(): Unit = runBlocking {
        val owner = service.createCashier("Rudo", "1111", "org-1", CashierRole.OWNER).getOrThrow()
        // "12a4" has four characters but one is not a digit.
        assertEquals("PIN must be exactly 4 digits", service.createCashier("Tino", "12a4", "org-1", CashierRole.CASHIER).exceptionOrNull()!!.message)
        // Only one owner exists here, so deleting it and deactivating it both fail.
        assertEquals("Cannot delete the last owner", service.deleteCashier(owner.uuid).exceptionOrNull()!!.message)
        assertEquals("Cannot deactivate the last owner", service.toggleStatus(owner.uuid).exceptionOrNull()!!.message)

        val cashier = service.createCashier("Tino", "2222", "org-1", CashierRole.CASHIER).getOrThrow()
        val off = service.toggleStatus(cashier.uuid).getOrThrow()
        // Toggling writes a new version, so version 1 becomes 2.
        assertEquals(false to 2, off.isActive to off.version)
        assertEquals("Cashier is not active", service.login(cashier.uuid, "2222").exceptionOrNull()!!.message)
        service.toggleStatus(cashier.uuid).getOrThrow()
        // A new PIN replaces the old one.
        service.updateCashier(cashier.uuid, "Tino M", "3333", null).getOrThrow()
        assertTrue(service.login(cashier.uuid, "2222").isFailure)
        service.login(cashier.uuid, "3333").getOrThrow()

        // A plain cashier may not add a manager.
        try {
            // The session still holds the plain cashier who logged in with the new PIN, so this
            // role check throws a FiscalException instead of returning a failed Result.
            service.createCashier("Vimbai", "4444", "org-1", CashierRole.MANAGER)
            fail("a cashier created a manager")
        } catch (expected: FiscalException) {
        }
        // Acting as the owner from here on.
        session.login(owner)
        // Sorted because the listing order is not part of what is checked.
        assertEquals(listOf("Rudo", "Tino M"), service.getAllCashiers(true, "org-1").map { it.name }.sorted())
        service.deleteCashier(cashier.uuid).getOrThrow()
        assertEquals(listOf(owner), service.getAllCashiers(false, "org-1"))
        // The ?. keeps a success from throwing here, so the assertion reports a null message
        // instead.
        assertEquals("Cannot demote the last owner", service.updateCashier(owner.uuid, "Rudo", null, CashierRole.CASHIER).exceptionOrNull()?.message)

        // A manager manages cashiers, but may neither add an owner nor promote a cashier.
        val tino = service.createCashier("Tino", "2222", "org-1", CashierRole.CASHIER).getOrThrow()
        session.login(service.createCashier("Mai", "5555", "org-1", CashierRole.MANAGER).getOrThrow())
        // assertThrows takes a plain lambda, so the suspend call is wrapped in runBlocking.
        assertThrows(FiscalException::class.java) { runBlocking { service.createCashier("Vimbai", "4444", "org-1", CashierRole.OWNER) } }
        assertThrows(FiscalException::class.java) { runBlocking { service.updateCashier(tino.uuid, "Tino", null, CashierRole.MANAGER) } }
    }
}
