/*
 * Posts and clears the fiscal day notifications behind NotificationService. Construction registers
 * two channels: a loud "fiscal_alerts" one for failures and missed closes, and a quiet
 * "fiscal_status" one for schedule and success notices. Each show method checks permission, builds
 * an optional PendingIntent into MainActivity with a "navigate_to" extra, and posts under a fixed
 * ID from the companion object, so a repeat call replaces the earlier notice instead of stacking.
 * clearAutoCloseNotifications cancels the alert IDs, and FiscalCoordinator calls it after a
 * successful or already done close.
 */
package app.balance

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.fiscal3.NotificationService
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.staging.R

/**
 * None of the show methods actually suspends. Posting runs on whatever thread or dispatcher the
 * caller uses, such as the IO scope in FiscalCoordinator.
 */
class FiscalNotificationService constructor(private val context: Context) : NotificationService {
    private val notificationManager: NotificationManagerCompat

    init {
        this.notificationManager = NotificationManagerCompat.from(context)
        // Channels are registered here, before any show method can run, because on API 26 and up a
        // notification that names an unregistered channel ID is not shown.
        createNotificationChannels()
    }

    /**
     * The channel IDs here must match the strings passed to NotificationCompat.Builder below.
     * Re-registering an existing ID keeps its importance and any settings the user changed. Edits
     * to these values therefore do not reach devices where the channel already exists.
     */
    private fun createNotificationChannels() {
        // High priority channel for fiscal failures and critical alerts
        val fiscalAlertsChannel =
            NotificationChannel(
                "fiscal_alerts",
                "Fiscal Alerts",
                NotificationManager.IMPORTANCE_HIGH
            )
        fiscalAlertsChannel.setDescription("Critical fiscal day alerts and failures")
        fiscalAlertsChannel.enableLights(true)
        fiscalAlertsChannel.enableVibration(true)
        fiscalAlertsChannel.setBypassDnd(true)
        fiscalAlertsChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)

        // Low priority channel for fiscal status updates
        val fiscalStatusChannel =
            NotificationChannel(
                "fiscal_status",
                "Fiscal Status",
                NotificationManager.IMPORTANCE_LOW
            )
        fiscalStatusChannel.setDescription("Fiscal day status updates and confirmations")
        fiscalStatusChannel.enableLights(false)
        fiscalStatusChannel.enableVibration(false)
        fiscalStatusChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)

        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(fiscalAlertsChannel)
        manager.createNotificationChannel(fiscalStatusChannel)

        Log.d(TAG, "Notification channels created")
    }

    /**
     * Clear all auto-close related notifications
     */
    override fun clearAutoCloseNotifications() {
        // Each cancel uses a null tag because every notify in this class posts without one, and
        // tag and ID must both match. Only IDs 1001 to 1003 are cleared; the success and scheduled
        // notices end through their own timeouts. Failures are logged and swallowed.
        try {
            // Clear auto-close failed notifications
            notificationManager.cancel(null, AUTO_CLOSE_NOTIFICATION_ID)
            // Clear critical error notifications
            notificationManager.cancel(null, CRITICAL_ERROR_NOTIFICATION_ID)
            // Clear missed auto-close alerts
            notificationManager.cancel(null, MISSED_ALERT_ID)
            Log.d(TAG, "Auto-close notifications cleared")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to clear auto-close notifications", e)
        }
    }

    /**
     * Check if notifications are allowed on this device
     */
    private fun areNotificationsAllowed(): Boolean {
        // From API 33 the runtime POST_NOTIFICATIONS grant decides. Older versions have no such
        // permission, so the app-level enabled switch is read instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            notificationManager.areNotificationsEnabled()
        }
    }

    /**
     * Shows notification when auto-close fails
     */
    override suspend fun showAutoCloseFailed() {
        // Without permission the method only logs and returns, and callers get no signal that
        // nothing was shown. Each show method begins with this same check.
        if (!areNotificationsAllowed()) {
            Log.w(
                TAG,
                "No notification permission, cannot show auto-close failed notification"
            )
            return
        }

        val intent = Intent(context, MainActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // close_fiscal_day matches the tap that FiscalCoordinator.handleCloseFiscalDay documents,
        // which runs the close again.
        intent.putExtra("navigate_to", "close_fiscal_day")

        // The request code reuses the notification ID, so each notice keeps its own PendingIntent.
        // With FLAG_UPDATE_CURRENT, a later call with the same code replaces the extras.
        // FLAG_IMMUTABLE keeps whoever sends the intent from changing it.
        val pendingIntent = PendingIntent.getActivity(
            context, AUTO_CLOSE_NOTIFICATION_ID, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Ongoing, with auto-cancel off, this notice cannot be swiped away or dismissed by a tap;
        // it stays until clearAutoCloseNotifications cancels ID 1001. The action button fires the
        // same PendingIntent as the body. On API 26 and up, the channel importance, not
        // setPriority, decides how it alerts.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, "fiscal_alerts")
            .setSmallIcon(R.drawable.ic_menu_camera)
            .setContentTitle("Auto-Close Failed")
            .setContentText("Failed to automatically close fiscal day. Manual closure required.")
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText("The automatic fiscal day closure failed. Please open the app and manually close the fiscal day to ensure compliance.")
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_ERROR)
            .setAutoCancel(false)
            .setOngoing(true)
            .setContentIntent(pendingIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .addAction(R.drawable.ic_menu_camera, "Close Day", pendingIntent)

        val notification = builder.build()

        // A SecurityException while posting is logged and swallowed, so the caller returns
        // normally, as in the no-permission case.
        try {
            notificationManager.notify(AUTO_CLOSE_NOTIFICATION_ID, notification)
            Log.d(TAG, "Auto-close failed notification shown")
        } catch (e: SecurityException) {
            Log.e(
                TAG,
                "Failed to show auto-close failed notification due to security",
                e
            )
        }
    }

    /**
     * Shows notification when auto-close is scheduled
     * Auto-dismisses after 1 minute
     */
    override suspend fun showAutoCloseScheduled(time: String?) {
        if (!areNotificationsAllowed()) {
            Log.w(
                TAG,
                "No notification permission, cannot show auto-close scheduled notification"
            )
            return
        }

        val intent = Intent(context, MainActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("navigate_to", "config")

        // Request code 1001 + 3 = 1004 keeps this PendingIntent apart from those with codes 1001,
        // 1002 and 1003 used by the alert notices.
        val pendingIntent = PendingIntent.getActivity(
            context, AUTO_CLOSE_NOTIFICATION_ID + 3, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // A null time is concatenated as the text "null". The notice is removed after 60 seconds,
        // and setOnlyAlertOnce makes a repost under ID 1005 while it shows update it without
        // alerting again.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, "fiscal_status")
            .setSmallIcon(R.drawable.ic_menu_camera)
            .setContentTitle("Auto-Close Scheduled")
            .setContentText(
                "Fiscal day will auto-close at " + time
            )
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setCategory(NotificationCompat.CATEGORY_STATUS)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setTimeoutAfter(60000) // Auto-dismiss after 1 minute

            .setOnlyAlertOnce(true)

        val notification = builder.build()

        try {
            notificationManager.notify(AUTO_CLOSE_SCHEDULED_NOTIFICATION_ID, notification)

            Log.d(
                TAG,
                "Auto-close scheduled notification shown for time: $time"
            )
        } catch (e: SecurityException) {
            Log.e(
                TAG,
                "Failed to show auto-close scheduled notification due to security",
                e
            )
        }
    }

    /**
     * Shows success notification after auto-close completes
     * Auto-dismisses after 10 seconds
     */
    override suspend fun showAutoCloseSuccess() {
        if (!areNotificationsAllowed()) {
            Log.w(
                TAG,
                "No notification permission, cannot show auto-close success notification"
            )
            return
        }

        // No content intent is set, so a tap only dismisses the notice; it is removed after 10
        // seconds either way.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, "fiscal_status")
            .setSmallIcon(R.drawable.ic_menu_camera)
            .setContentTitle("Fiscal Day Closed")
            .setContentText("Fiscal day was automatically closed successfully")
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setCategory(NotificationCompat.CATEGORY_STATUS)
            .setAutoCancel(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setTimeoutAfter(10000) // Auto-dismiss after 10 seconds

        val notification = builder.build()

        try {
            notificationManager.notify(AUTO_CLOSE_SUCCESS_NOTIFICATION_ID, notification)
            Log.d(TAG, "Auto-close success notification shown")
        } catch (e: SecurityException) {
            Log.e(
                TAG,
                "Failed to show auto-close success notification due to security",
                e
            )
        }
    }

    /**
     * Shows critical error notification that requires user attention
     * Uses high priority channel
     */
    override suspend fun showCriticalError(error: String) {
        if (!areNotificationsAllowed()) {
            Log.w(
                TAG,
                "No notification permission, cannot show critical error notification"
            )
            return
        }

        val intent = Intent(context, MainActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // fiscal_status matches the tap FiscalCoordinator.refreshFiscalStatus documents. That
        // method either reposts the missed alert or clears IDs 1001 to 1003, this notice included.
        intent.putExtra("navigate_to", "fiscal_status")

        val pendingIntent = PendingIntent.getActivity(
            context, CRITICAL_ERROR_NOTIFICATION_ID, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Ongoing, with auto-cancel off, this notice stays until something cancels ID 1002.
        // DEFAULT_ALL asks for sound, vibration and lights, but on API 26 and up the channel
        // settings decide these instead.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, "fiscal_alerts")
            .setSmallIcon(R.drawable.ic_menu_camera)
            .setContentTitle("Critical Fiscal Error")
            .setContentText("Fiscal system error requires attention")
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(
                        "Critical fiscal error: " + error + ". Please open the app to resolve this issue."
                    )
            )
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_ERROR)
            .setAutoCancel(false)
            .setOngoing(true)
            .setContentIntent(pendingIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setDefaults(Notification.DEFAULT_ALL)

        val notification = builder.build()

        try {
            notificationManager.notify(CRITICAL_ERROR_NOTIFICATION_ID, notification)
            Log.d(
                TAG,
                "Critical fiscal error notification shown: $error"
            )
        } catch (e: SecurityException) {
            Log.e(
                TAG,
                "Failed to show critical error notification due to security",
                e
            )
        }
    }

    /**
     * Shows alert when auto-close was missed
     * High priority
     */
    override suspend fun showMissedAutoClose(date: String) {
        if (!areNotificationsAllowed()) {
            Log.w(
                TAG,
                "No notification permission, cannot show missed auto-close alert"
            )
            return
        }

        val intent = Intent(context, MainActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("navigate_to", "close_fiscal_day")
        // The date travels as an extra. A later call under the same request code overwrites it
        // through FLAG_UPDATE_CURRENT, so the alert always carries the newest date.
        intent.putExtra("missed_date", date)

        val pendingIntent = PendingIntent.getActivity(
            context, MISSED_ALERT_ID, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Unlike the failure notice, this one is not ongoing and auto-cancels, so a tap on its
        // body dismisses it; clearAutoCloseNotifications also removes it through ID 1003.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, "fiscal_alerts")
            .setSmallIcon(R.drawable.ic_menu_camera)
            .setContentTitle("Missed Auto-Close")
            .setContentText("Auto-close failed on " + date)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(
                        "Automatic fiscal day closure failed on " + date + ". Please verify if the fiscal day was properly closed and resolve any issues."
                    )
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setDefaults(Notification.DEFAULT_SOUND)
            .addAction(R.drawable.ic_menu_camera, "Check Status", pendingIntent)

        val notification = builder.build()

        try {
            notificationManager.notify(MISSED_ALERT_ID, notification)
            Log.d(
                TAG,
                "Missed auto-close alert shown for date: $date"
            )
        } catch (e: SecurityException) {
            Log.e(
                TAG,
                "Failed to show missed auto-close alert due to security",
                e
            )
        }
    }

    /**
     * These IDs double as PendingIntent request codes. The scheduled notice adds 3 to 1001 and
     * lands on 1004, which does not clash because notification IDs and request codes are separate
     * spaces.
     */
    companion object {
        private const val TAG = "FiscalNotificationService"

        // Fiscal-specific notification IDs
        private const val AUTO_CLOSE_NOTIFICATION_ID = 1001
        private const val CRITICAL_ERROR_NOTIFICATION_ID = 1002
        private const val MISSED_ALERT_ID = 1003
        private const val AUTO_CLOSE_SUCCESS_NOTIFICATION_ID = 1004
        private const val AUTO_CLOSE_SCHEDULED_NOTIFICATION_ID = 1005
    }
}
