package net.lorsavia.zw.wiiva.data.service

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
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.staging.R
import app.fiscal3.NotificationService

@AndroidEntryPoint
class FiscalFCMService : FirebaseMessagingService() {

    /**
     * Also the PendingIntent request code, so every notification shares one PendingIntent. With
     * FLAG_UPDATE_CURRENT its extras are overwritten by the newest message, so tapping always
     * delivers the latest action and type.
     */
    companion object {
        /**
         * Notification ID and pending-intent request code for push notifications.
         */
        private const val NOTIFICATION_ID = 2000
    }

    @Inject lateinit var notificationService: NotificationService

    /**
     * Called when a message is received from FCM.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        Log.d("FiscalFCMService", "=== FCM MESSAGE RECEIVED ===")
        Log.d("FiscalFCMService", "From: ${message.from}")
        Log.d("FiscalFCMService", "Message data payload: ${message.data}")

        // Handle notification payload
        Log.d("FiscalFCMService", "Notification payload: ${message.notification}")

        // Handle data payload for custom notification content
        // This allows us to control title, body, type, and actions programmatically
        val data = message.data
        // If a message carries both a data and a notification payload, both branches run. The
        // second notify reuses NOTIFICATION_ID, so the notification-payload text replaces the
        // data-payload text.
        if (data.isNotEmpty()) {
            Log.d("FiscalFCMService", "Processing data message: $data")
            // Missing keys fall back to fixed defaults, so a data map without "title" or "body"
            // still produces a visible notification.
            val title = data["title"] ?: "Ledgerly Update"
            val body = data["body"] ?: "You have a new notification"
            val type = data["type"] ?: "general"
            val action = data["action"]
            showPushNotification(title, body, type, action)
        }

        // Handle notification message (when notification payload present)
        message.notification?.let { notification ->
            val title = notification.title
            val body = notification.body
            Log.d("FiscalFCMService", "Processing notification message - Title: $title, Body: $body")

            // Type and action still come from the data map here. With an empty data map they
            // become "general" and null.
            showPushNotification(
                title = title ?: "Ledgerly Update",
                body = body ?: "You have a new notification",
                type = data["type"] ?: "general",
                action = data["action"],
            )
        }

        Log.d("FiscalFCMService", "=== END FCM MESSAGE PROCESSING ===")
    }

    /**
     * Called when the FCM token is refreshed.
     */
    override fun onNewToken(token: String) {
        Log.d("FiscalFCMService", "FCM Token refreshed: $token")

        // Log token for testing purposes - developers can copy this
        // and use it in Firebase Console to send test notifications
        Log.i("FiscalFCMService", "=== NEW FCM TOKEN FOR TESTING ===")
        Log.i("FiscalFCMService", "Copy this token to Firebase Console for testing:")
        Log.i("FiscalFCMService", token)
        Log.i("FiscalFCMService", "=================================")
    }

    /**
     * Creates and displays a push notification.
     *
     * @param title The notification title (shown in bold)
     * @param body The notification body text (shown below title)
     * @param type The notification type (custom data field)
     * @param action The action passed to the activity when the notification is tapped (optional)
     */
    fun showPushNotification(title: String, body: String, type: String, action: String?) {
        // Any failure while building or posting is only logged. Nothing is rethrown to
        // onMessageReceived.
        try {
            Log.d("FiscalFCMService", "=== SHOWING PUSH NOTIFICATION ===")
            Log.d("FiscalFCMService", "Title: $title")
            Log.d("FiscalFCMService", "Body: $body")
            Log.d("FiscalFCMService", "Type: $type")
            Log.d("FiscalFCMService", "Action: $action")

            // Create intent for notification click action
            // This determines what happens when user taps the notification
            val intent =
                Intent(this, MainActivity::class.java).apply {
                    // NEW_TASK is required to start an activity from a service context. CLEAR_TASK
                    // drops the existing task, so MainActivity starts fresh and reads these
                    // extras.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                    // Pass action and type as intent extras for deep linking
                    action?.let { putExtra("notification_action", it) }
                    // "notification_action" is left out entirely when action is null, but
                    // "notification_type" is always present.
                    putExtra("notification_type", type)
                }

            // Create pending intent for notification click
            val pendingIntent =
                PendingIntent.getActivity(
                    this,
                    NOTIFICATION_ID,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )

            // Build the notification using NotificationCompat for backward compatibility
            val notification =
                NotificationCompat.Builder(this, "push_notifications")
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.drawable.ic_notification) // Status bar icon
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true) // Dismiss notification when tapped
                    .setPriority(NotificationCompat.PRIORITY_HIGH) // High priority for push notifications
                    .setDefaults(NotificationCompat.DEFAULT_ALL) // Enable sound, vibration, and lights
                    .build()

            // Check if we have notification permission before showing the notification
            val notificationManager = NotificationManagerCompat.from(this)

            // Check runtime permission (required for Android 13+)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 the runtime grant is checked before posting, and without it the
                // notification is dropped with only a log. On older versions only the app-level
                // enabled switch below applies.
                if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    Log.e("FiscalFCMService", "POST_NOTIFICATIONS permission not granted!")
                    Log.e("FiscalFCMService", "Please grant notification permission in device settings")
                    return
                }
            }

            // Check if notifications are enabled at the system level
            if (!notificationManager.areNotificationsEnabled()) {
                Log.e("FiscalFCMService", "Notifications are disabled for this app!")
                Log.e("FiscalFCMService", "Please enable notifications in device settings")
                return
            }

            // Using fixed NOTIFICATION_ID - each new notification replaces the previous one
            notificationManager.notify(NOTIFICATION_ID, notification)

            Log.d("FiscalFCMService", "✅ Push notification displayed successfully: $title")
            Log.d("FiscalFCMService", "=== END NOTIFICATION DISPLAY ===")
        } catch (e: Exception) {
            Log.e("FiscalFCMService", "❌ Failed to show push notification", e)
        }
    }

    /**
     * Creates the notification channel for push notifications.
     *
     * The channel uses IMPORTANCE_HIGH and enables lights, vibration and badges.
     */
    override fun onCreate() {
        // Hilt injects the @Inject fields inside super.onCreate, so it must run before anything
        // that touches them.
        super.onCreate()

        // The ID must match the one passed to NotificationCompat.Builder, because on Android 8+ a
        // notification posted to an unknown channel is not shown. Recreating an existing channel
        // is harmless but cannot change its importance afterwards. On those versions the channel
        // importance, not setPriority, decides how the notification is presented.
        val channel =
            NotificationChannel(
                "push_notifications",
                "Push Notifications",
                NotificationManager.IMPORTANCE_HIGH,
            ).apply {
                description = "General announcements and updates from Ledgerly"

                enableLights(true)
                enableVibration(true)
                setShowBadge(true)
            }

        // Use NotificationManager from system service
        // This is required because NotificationChannels are an Android system feature
        val systemNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        systemNotificationManager.createNotificationChannel(channel)
        Log.d("FiscalFCMService", "Push notification channel created")
    }
}
