/*
 * Posts Android notifications about sync on a single channel that is created when the object is
 * built. Conflict notifications read their data from the ConflictStrategyParser passed in.
 * showConflictCount posts one summary under id 5000, and showConflict posts one notification per
 * conflict at 5000 plus that conflict's id. Sync failures go through post under id 4999, so a
 * newer failure replaces the older one. Every notify call swallows SecurityException, so a refused
 * post ends quietly.
 */
package app.sync

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import net.lorsavia.zw.wiiva.data.remote.supabase.sync.RealtimeSyncStatus
import net.lorsavia.zw.wiiva.staging.R

class SyncNotifier(
    private val context: Context,
    private val repository: ConflictStrategyParser
) {

    /**
     * The channel is created before any method can post, because on Android 8 and later a
     * notification sent to a missing channel is not shown.
     */
    init {
        createChannel()
    }

    private fun createChannel() {
        val name = CHANNEL_NAME
        val descriptionText = CHANNEL_DESCRIPTION
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
            description = descriptionText
        }

        // getSystemService can return null, and the !! turns that into an exception during
        // construction.
        val manager: NotificationManager =
            context.getSystemService(NotificationManager::class.java)!!
        // Creating a channel whose id already exists does not add a second channel, so building
        // several notifiers leaves only one.
        manager.createNotificationChannel(channel)
    }

    @SuppressLint("MissingPermission")
    suspend fun showConflictCount() {
        val count = repository.countUnresolvedConflicts()

        // A count of zero or less posts nothing and leaves any earlier summary in place.
        if (count <= 0) return

        // For example, a count of 3 gives "3 data conflicts need attention"; only a count of 1
        // uses the singular.
        val message = if (count == 1) {
            "1 data conflict needs attention"
        } else {
            "${count} data conflicts need attention"
        }

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle("Sync Conflicts Detected")
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)

        val notification: Notification = builder.build()

        // The summary always uses NOTIFICATION_ID_BASE, so a later summary replaces the earlier
        // one instead of stacking.
        try {
            NotificationManagerCompat.from(context)
                .notify(NOTIFICATION_ID_BASE, notification)
        } catch (e: SecurityException) {
        }
    }

    @SuppressLint("MissingPermission")
    suspend fun showConflict(
        entityType: String,
        entityUuid: String,
        resolution: ConflictStrategy
    ) {
        // Only the first conflict returned for the entity is shown; with none, nothing is marked
        // or posted.
        val conflict = repository.getConflictsByEntity(entityType, entityUuid).firstOrNull()
            ?: return

        // The conflict is marked before posting, so it stays marked even if the post below is
        // dropped.
        repository.markConflictNotified(conflict.id)

        // Entity types not listed here fall back to a generic title.
        val title = when (entityType) {
            "receipt" -> "Receipt Sync Conflict"
            "buyer_override" -> "Buyer Override Sync Conflict"
            "item" -> "Item Sync Conflict"
            "purchase_receipt" -> "Purchase Receipt Sync Conflict"
            else -> "Data Sync Conflict"
        }

        // The when has no else branch, so adding a ConflictStrategy value stops this from
        // compiling until a message is added for it.
        val message = when (resolution) {
            ConflictStrategy.LOCAL_WINS -> "Your local changes were kept and synced to the server."
            ConflictStrategy.REMOTE_WINS -> "Remote changes were applied to your local data."
            ConflictStrategy.MANUAL -> "Conflict requires manual resolution."
        }

        // The expanded text adds the entity type and the first eight characters of the uuid, so
        // "abcdef12-3456" shows as "abcdef12..."; a shorter uuid is shown whole, followed by
        // "...".
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(message + "\n\nEntity: ${entityType}\nID: ${entityUuid.take(8)}...")
            )
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)

        val notification: Notification = builder.build()

        // A conflict with id 7 posts under 5007, so posting the same conflict again replaces its
        // own notification.
        try {
            // Each conflict gets its own notification id, offset from the summary id.
            NotificationManagerCompat.from(context)
                .notify(NOTIFICATION_ID_BASE + conflict.id.toInt(), notification)
        } catch (e: SecurityException) {
        }
    }

    /**
     * Tells the user when the pull of the organisation's cloud data failed; a successful or
     * missing pull posts nothing.
     */
    @SuppressLint("MissingPermission")
    fun notifySyncResult(status: RealtimeSyncStatus, organizationId: String) {
        // Without a recorded pull there is nothing to report.
        val pull = status.lastPull ?: return
        if (pull.success) return
        // A failed pull with no error text is reported as "unknown error".
        post(
            SYNC_RESULT_ID,
            "Cloud Sync Failed",
            "Data for your organization could not be synced: ${pull.error ?: "unknown error"}"
        )
    }

    /** Tells the user that the cloud could not be reached for the organisation. */
    @SuppressLint("MissingPermission")
    fun notifyConnectionFailure(error: Throwable, organizationId: String) {
        // The message falls back to the exception's class name when it has none; a bare
        // IOException shows "IOException".
        post(
            SYNC_RESULT_ID,
            "Cloud Sync Unavailable",
            "Could not connect to cloud sync: ${error.message ?: error.javaClass.simpleName}"
        )
    }

    /**
     * Builds the sync-result notifications, with a big-text style so that long error messages can
     * expand past one line.
     */
    @SuppressLint("MissingPermission")
    private fun post(id: Int, title: String, message: String) {
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .build()
        // A SecurityException from notify is swallowed here, so the caller never learns that the
        // post failed.
        try {
            NotificationManagerCompat.from(context).notify(id, notification)
        } catch (e: SecurityException) {
        }
    }

    companion object {
        // The sync-result notification replaces itself; it sits below the conflict ids.
        private const val SYNC_RESULT_ID = 4999
        private const val CHANNEL_ID = "sync_notifications"
        private const val CHANNEL_NAME = "Sync Notifications"
        private const val CHANNEL_DESCRIPTION = "Notifications about data synchronization conflicts"
        /**
         * Conflict ids are added to this base, so the summary and the per-conflict notifications
         * start at 5000.
         */
        private const val NOTIFICATION_ID_BASE = 5000
    }
}
