package app.certificates

import android.content.Context

/**
 * The notification-permission helper that MainActivity receives from the activity component. Its
 * checks (POST_NOTIFICATIONS from API 33, the rationale dialog, the system prompt) run inline in
 * MainActivity.onCreate and DialogClickHandler, so it only keeps the application context.
 */
class NotificationPermissionManager(val context: Context)
