package net.lorsavia.zw.wiiva.ui.cashier

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import app.appGraph
import app.awaitScreen
import app.prinezo.api.PrinezoApi2
import app.closeDatabase
import app.screenViewModel
import app.semanticsNodes
import app.startMain
import app.ui.cashier.LoginViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.domain.model.CashierRole
import net.lorsavia.zw.wiiva.domain.model.saveCounters
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper

/**
 * Through the start: a cashier picked on the login screen (which offers no deactivated
 * user) types the PIN on its pad and lands on the home screen; the settings, which a cashier's role
 * may not open, turn it back;
 * "Switch cashier" ends the session and opens the login again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class CashierLoginTest {
    @After
    fun close() = closeDatabase()

    /** Taps the control tagged [tag] once it is shown (the cashiers load from Room on their own thread). */
    private fun MainActivity.tap(tag: String) {
        var node: SemanticsNode? = null
        awaitScreen {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            node = semanticsNodes(window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            node != null
        }
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun cashierLogsInWithThePinIsTurnedBackFromTheSettingsAndSwitchesOut() {
        val activity = startMain()
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        val seeding = activity.screenViewModel(R.id.nav_cashier_login, LoginViewModel::class.java)
        // With no organisation stored, the login lists the cashiers of the fallback one.
        val tino = runBlocking { seeding.authenticator.createCashier("Tino", "2580", "default-org", CashierRole.CASHIER).getOrThrow() }
        val vimbai = runBlocking { seeding.authenticator.createCashier("Vimbai", "1357", "default-org", CashierRole.CASHIER).getOrThrow().also { seeding.authenticator.toggleStatus(it.uuid).getOrThrow() } }
        val login = activity.screenViewModel(R.id.nav_cashier_login, LoginViewModel::class.java)
        fun shown(tag: String) = semanticsNodes(activity.window.decorView).any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        awaitScreen { shown("loginCashier_${tino.uuid}") }
        assertFalse(shown("loginCashier_${vimbai.uuid}")) // a deactivated user is not offered

        activity.tap("loginCashier_${tino.uuid}")
        "1111".forEach { activity.tap("pinKey_$it") }
        awaitScreen { login.errorFlow.value != null }
        assertEquals("Invalid PIN" to "", login.errorFlow.value to login.pinFlow.value)
        "259⌫80".forEach { activity.tap("pinKey_$it") } // a mistyped digit taken back with the delete key
        awaitScreen { nav.currentDestination?.id == R.id.nav_home }
        assertEquals(tino.uuid, activity.cashierSessionManager.currentCashier.value?.uuid)

        nav.navigate(R.id.nav_config)
        awaitScreen { nav.currentDestination?.id == R.id.nav_home }

        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_switch_cashier))
        awaitScreen { nav.currentDestination?.id == R.id.nav_cashier_login && activity.cashierSessionManager.currentCashier.value == null }
    }

    /** After a restart: the cashier whose session the last run stored is signed in again once home opens. */
    @Test
    fun theStoredSessionIsRestoredWhenHomeOpens() {
        val activity = startMain()
        val login = activity.screenViewModel(R.id.nav_cashier_login, LoginViewModel::class.java)
        val tino = runBlocking { login.authenticator.createCashier("Tino", "2580", "default-org", CashierRole.CASHIER).getOrThrow() }
        runBlocking { (appGraph().preferencesRepository.get() as PrinezoApi2).saveCounters(tino.uuid) }
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_home)
        awaitScreen { activity.cashierSessionManager.currentCashier.value?.uuid == tino.uuid }
    }
}
