package cashier.form

import app.awaitScreen
import app.closeDatabase
import app.screenViewModel
import app.startMain
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.domain.model.CashierRole
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 9: the owner's user list follows each change made from it, inactive users included. */
@RunWith(RobolectricTestRunner::class)
class ManageCashiersTest {
    @After
    fun close() = closeDatabase()

    @Test
    fun theListShowsADeactivatedUserAndDropsADeletedOne() {
        val activity = startMain()
        val seeding = activity.screenViewModel(R.id.nav_manage_cashiers, ManageCashiersViewModel::class.java)
        val tino = runBlocking {
            seeding.cashierSessionManager.login(seeding.cashierRepository.createCashier("Rudo", "1111", "org-1", CashierRole.OWNER).getOrThrow())
            seeding.cashierRepository.createCashier("Tino", "2222", "org-1", CashierRole.CASHIER).getOrThrow()
        }
        val screen = activity.screenViewModel(R.id.nav_manage_cashiers, ManageCashiersViewModel::class.java)
        awaitScreen { screen.cashiers.value.size == 2 }

        // The row's switch, then its delete button (CashierContent's ManageCashiersContent).
        CashierActionLambda(true, screen, tino, 1).invoke()
        awaitScreen { screen.cashiers.value.any { it.name == "Tino" && !it.isActive } }
        CashierActionLambda(true, screen, tino, 0).invoke()
        awaitScreen { screen.cashiers.value.size == 1 }
        assertEquals("Rudo", screen.cashiers.value.single().name)
    }
}
