package net.lorsavia.zw.wiiva.data.receiver

import android.content.Intent
import app.awaitMain
import net.lorsavia.zw.wiiva.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The notification's "close now": the receiver gets its use cases from the application
 * component, and a close that the fiscal host refuses (nothing listens here) sends the user to the
 * close-day screen.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationActionReceiverTest {
    @Test
    fun aFailedCloseFromTheNotificationOpensTheCloseDayScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The action as the program names it where it handles the notice's actions (AsyncActionCoroutine).
        app.sendBroadcast(Intent(app, NotificationActionReceiver::class.java).setAction("example.zw.wiiva.action.CLOSE_FISCAL_DAY"))
        var started: Intent? = null
        awaitMain { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(MainActivity::class.java.name, started!!.component?.className)
        assertEquals("close_fiscal_day", started!!.getStringExtra("navigate_to"))
    }
}
