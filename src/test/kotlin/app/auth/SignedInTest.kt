package app.auth

import androidx.navigation.findNavController
import app.SupabaseServer
import app.auth.ui.AuthDestination
import app.auth.ui.AuthViewModel
import app.awaitScreen
import app.closeDatabase
import app.screenViewModel
import app.startMain
import net.lorsavia.zw.wiiva.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 1 to 4 with a real session, against the cloud backend's stand-in on this machine. */
@RunWith(RobolectricTestRunner::class)
class SignedInTest {
    companion object {
        // The graph's cloud client is built as the application starts, before a test's fields.
        lateinit var cloud: SupabaseServer

        @BeforeClass @JvmStatic
        fun startCloud() { cloud = SupabaseServer() }

        @AfterClass @JvmStatic
        fun stopCloud() = cloud.close()
    }

    @Before
    fun seed() {
        cloud.tables.clear()
        cloud.requests.clear()
        cloud.accounts["owner@example.com"] = "secret"
    }

    @After
    fun close() = closeDatabase()

    @Test
    fun signInWithEmailLeavesTheSignInScreenForTheOnboarding() {
        val activity = startMain()
        val auth = activity.screenViewModel(R.id.nav_auth, AuthViewModel::class.java)
        var reply: String? = "none"
        auth.signInWithEmail(activity, "owner@example.com", "wrong", false) { reply = it }
        awaitScreen { reply != "none" }
        assertTrue(reply, reply!!.contains("Invalid login credentials"))

        auth.signInWithEmail(activity, "owner@example.com", "secret", false) { reply = it }
        awaitScreen { reply == null && auth.stateFlow.value == AuthDestination.Login }
        assertEquals(cloud.userId("owner@example.com"), auth.currentUser.value?.userId)
        // With no organisation yet, the signed-in account goes on to the onboarding's create/join step.
        awaitScreen { activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id == R.id.nav_onboarding }
        val signIn = cloud.requests.first { it.path == "/auth/v1/token" }
        assertTrue(signIn.query, "grant_type=password" in signIn.query)
        assertTrue(cloud.requests.toString(), cloud.requests.any { it.path == "/rest/v1/membership" && "user_id=eq.${cloud.userId("owner@example.com")}" in it.query })
    }
}
