/*
 * Starts MainActivity under Robolectric with chosen intents and reads where its nav host lands. It
 * also delivers pushes to FiscalFCMService and reads the posted notification and its content
 * intent. Other checks run the activity's update check offline and read a device value from the
 * preferences store. Each start goes through startWith, which builds and resumes the activity and
 * then idles the main looper, so any navigation it posts has run before the destination is read.
 */
package net.lorsavia.zw.wiiva

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import net.lorsavia.zw.wiiva.data.service.FiscalFCMService
import org.robolectric.Shadows.shadowOf
import androidx.navigation.findNavController
import app.awaitScreen
import app.closeDatabase
import app.fiscal4.CheckFailed
import app.fiscal4.IdleState2
import app.init.DialogClickHandler
import app.network.AppDatabaseProvider
import app.repository.PreferencesStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper

/**
 * At the start: a push is shown and its type routes the tap, the update check fails without
 * its backend until "Remind me later" holds it off, and the start-up work gives the device its id.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityIntentsTest {
    @After
    fun close() = closeDatabase()

    /**
     * Every extra is put as a String, which is how the routing extras below are sent.
     */
    private fun startWith(vararg extras: Pair<String, String>): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        return startWith(intent)
    }

    /**
     * setup() takes the activity through create, start and resume. Idling the main looper
     * afterwards runs work it posted during start-up, such as navigation.
     */
    private fun startWith(intent: Intent): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { ShadowLooper.idleMainLooper() }

    /**
     * Null when the nav graph has no current destination.
     */
    private fun MainActivity.destination() = findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id

    @Test
    fun pushShowsANotificationWhoseTapRoutesByType() {
        val application = RuntimeEnvironment.getApplication()
        // Without the permission, the start asks for it.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(startWith()).lastRequestedPermission.requestedPermissions.toList())
        // Granted so that the service's notification is posted and can be read back.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(FiscalFCMService::class.java).create().get()
        // A data-only message: title, body, type and action all travel in the data map.
        service.onMessageReceived(RemoteMessage.Builder("fiscal").setData(mapOf("title" to "Fiscal day still open", "body" to "Close it before 23:59",
            "type" to "fiscal_alert", "action" to "close_day")).build())
        val shown = shadowOf(application.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(listOf("Fiscal day still open", "Close it before 23:59"), listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).map { shown.extras.getCharSequence(it)?.toString() })
        // The message's action is copied into the content intent as notification_action.
        assertEquals("close_day", shadowOf(shown.contentIntent).savedIntent.getStringExtra("notification_action"))
        // Starting the activity with the tap's own intent lands on nav_gallery for this fiscal
        // alert.
        assertEquals(R.id.nav_gallery, startWith(shadowOf(shown.contentIntent).savedIntent).destination())
        // A push with a notification payload shows its title and body in place of the last one.
        service.onMessageReceived(RemoteMessage(android.os.Bundle().apply { putString("gcm.n.e", "1"); putString("gcm.n.title", "Day closed"); putString("gcm.n.body", "Fiscal day 8 closed") }))
        // Still a single notification, now with the new title and body, so the second push took
        // the first one's place.
        assertEquals(listOf("Day closed", "Fiscal day 8 closed"), shadowOf(application.getSystemService(NotificationManager::class.java)).allNotifications.single()
            .let { pushed -> listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).map { pushed.extras.getCharSequence(it)?.toString() } })

        // Each start gets its own activity, so every destination below comes from that start's
        // extras alone.
        assertEquals(R.id.nav_home, startWith("notification_type" to "announcement").destination())
        assertEquals(R.id.nav_gallery, startWith("navigate_to" to "fiscal_status").destination())
        assertEquals(R.id.nav_config, startWith("notification_type" to "update").destination())
        // The "Auto-Close Scheduled" notice's tap opens the settings.
        assertEquals(R.id.nav_config, startWith("navigate_to" to "config").destination())
        // So does the menu's Settings.
        assertEquals(R.id.nav_config, startWith().apply { onOptionsItemSelected(RoboMenuItem(R.id.action_settings)) }.destination())
        // A missed auto-close's notice opens home with the day that was missed.
        val missed = startWith("navigate_to" to "close_fiscal_day", "missed_date" to "2026-12-17")
        // The missed-close notice lands on home.
        assertEquals(R.id.nav_home, missed.destination())
        // The missed day reaches home as a nav argument on the current back stack entry.
        assertEquals("2026-12-17", missed.findNavController(R.id.nav_host_fragment_content_main).currentBackStackEntry?.arguments?.getString("missed_date"))
    }

    @Test
    fun updateCheckFailsOfflineUntilRemindMeLaterHoldsItOff() {
        val activity = startWith()
        // The activity's own use case, so the dialog click below acts on the same state.
        val check = activity.directUpdateCheckUseCase
        // With no backend to reach, the check ends in CheckFailed.
        assertTrue(runBlocking { check.checkForUpdate() } is CheckFailed)
        // Clicks position 0 of a handler built with this activity and 2, on a fresh, unshown
        // dialog.
        DialogClickHandler(activity, 2).onClick(android.app.AlertDialog.Builder(activity).create(), 0)
        // After that click, the same check returns the idle state instead of failing.
        assertEquals(IdleState2.INSTANCE, runBlocking { check.checkForUpdate() })
    }

    @Test
    fun startUpGivesTheDeviceItsId() {
        val application = RuntimeEnvironment.getApplication()
        val store = PreferencesStore(AppDatabaseProvider.getDatabase(application).getOrderActivityDao())
        // Polled until logout() returns a non-null value, since no activity is started here and
        // the value is filled in only by the application's start-up work.
        awaitScreen { runBlocking { store.logout() } != null }
    }
}
