package app.auth.ui

import app.appGraph
import app.awaitScreen
import app.closeDatabase
import app.screenViewModel
import app.startMain
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.user.UserSession
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The sign-in screen, with the cloud backend out of reach. Nobody is signed in,
 * a sign-in reports why it failed, and a sign-out starts authentication over; a session whose
 * user can't be read is signed out, its reason kept.
 */
@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {
    @After
    fun close() = closeDatabase()

    @Test
    fun withoutSessionSignInFailsWithItsReasonAndSignOutStartsOver() {
        val activity = startMain()
        val auth = activity.screenViewModel(R.id.nav_auth, AuthViewModel::class.java)
        awaitScreen { auth.stateFlow.value is AuthError }
        assertEquals(AuthError("User not authenticated"), auth.stateFlow.value)
        assertEquals(false, auth.isSignedIn.value)

        var reply: String? = "none"
        auth.signInWithEmail(activity, "owner@example.com", "secret", false) { reply = it }
        awaitScreen { reply != "none" }
        assertTrue(reply, !reply.isNullOrBlank())

        auth.signOut()
        awaitScreen { auth.stateFlow.value == AuthDestination.Idle }
    }

    @Test
    @OptIn(kotlin.time.ExperimentalTime::class)
    fun sessionWithoutItsUserIsSignedOut() {
        val activity = startMain()
        val components = appGraph()
        val auth = components.supabaseClient.get().auth
        runBlocking {
            auth.awaitInitialization()
            auth.importSession(UserSession("token", "refresh", expiresIn = 3600, tokenType = "bearer", user = null), autoRefresh = false)
        }
        val screen = activity.screenViewModel(R.id.nav_auth, AuthViewModel::class.java)
        // The reason stays shown once the sign-out has run (here it fails: the backend is out of reach).
        awaitScreen { ShadowLog.getLogsForTag("AuthViewModel").any { it.msg == "Sign-out failed" } }
        assertEquals(AuthError("User information not available"), screen.stateFlow.value)
    }
}
