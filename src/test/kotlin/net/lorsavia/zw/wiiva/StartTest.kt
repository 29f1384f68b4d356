package net.lorsavia.zw.wiiva

import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import androidx.navigation.findNavController
import app.appGraph
import beltalix.BeltalixIntegrationModel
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

    /**
     * From Android 11 (the manifest targets SDK 34) the app sees another app, to find it installed or
     * bind its service, only when its manifest queries the package: the wallet payment method's app
     * and the service that the Sunmi printer binds.
     */
    @Test
    fun theAppsThatTheProgramLooksUpOrBindsAreQueried() {
        val application = RuntimeEnvironment.getApplication()
        val queried = Regex("<package android:name=\"([^\"]+)\"").findAll(java.io.File("src/main/AndroidManifest.xml").readText()).map { it.groupValues[1] }.toSet()
        val graph = appGraph()
        var bound: Intent? = null
        val context = object : ContextWrapper(application) {
            override fun getApplicationContext() = this
            override fun bindService(service: Intent, conn: ServiceConnection, flags: Int): Boolean { bound = service; return false }
        }
        app.printer.ReceiptPrinter(context, graph.preferencesRepository.get(), graph.provider38.get() as app.prinezo.api.ReceiptRepository)
        val wallet = (graph.dataSource.get() as BeltalixIntegrationModel).requirement.packageName
        assertEquals(emptyList<String>(), listOf(wallet, bound!!.`package`).filter { it !in queried })
    }
}
