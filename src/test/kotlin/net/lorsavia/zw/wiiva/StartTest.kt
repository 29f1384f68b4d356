package net.lorsavia.zw.wiiva

import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The start: WiivaApplication builds its dependency graph, and MainActivity opens its nav host on
 * the onboarding screen. The outside hosts point at this machine (pom.xml), where nothing listens.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun applicationAndMainActivityStartOnTheOnboardingScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is WiivaApplication)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val navController = activity.findNavController(R.id.nav_host_fragment_content_main)
        assertEquals(R.id.nav_onboarding, navController.currentDestination?.id)
    }
}
