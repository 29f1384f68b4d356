/*
 * Hands an OAuth redirect carrying an error to OAuthActivity and checks where the error ends up.
 * OAuthActivity forwards the redirect to MainActivity. MainActivity is then started with exactly
 * the forwarded intent. Its IntegrationSetupViewModel must end up holding the redirect's error.
 */
package net.lorsavia.zw.wiiva

import android.content.Intent
import android.net.Uri
import app.integrations.IntegrationSetupViewModel
import androidx.lifecycle.ViewModelProvider
import net.lorsavia.zw.wiiva.ui.integrations.oauth.OAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The OAuth redirect goes back to MainActivity, whose integrations view model shows its outcome. */
@RunWith(RobolectricTestRunner::class)
class OAuthReturnTest {
    @Test
    fun aRefusedLoginReachesTheIntegrationsScreenAsAnError() {
        // The redirect carries an error and a state value, but no code.
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse("https://redirect.example/cb?error=access_denied&state=s1"))
        val oauth = Robolectric.buildActivity(OAuthActivity::class.java, redirect).setup().get()
        // OAuthActivity forwards by starting another activity; this reads that intent.
        val forwarded = shadowOf(oauth).nextStartedActivity
        assertEquals(MainActivity::class.java.name, forwarded.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, forwarded).setup().get()
        // Lets MainActivity's posted start-up work handle the forwarded redirect before the state
        // is read.
        ShadowLooper.idleMainLooper()
        assertEquals("access_denied", ViewModelProvider(main)[IntegrationSetupViewModel::class.java].uiState.value.error)
    }
}
