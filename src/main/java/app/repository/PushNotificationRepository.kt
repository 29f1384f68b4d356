/*
 * Wraps Firebase topic subscription as a suspending call: it awaits the task, logs success or
 * failure, and returns the outcome as a Result instead of throwing.
 */
package app.repository

import android.util.Log

import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.tasks.await

class PushNotificationRepository(private val firebaseMessaging: FirebaseMessaging) {
    suspend fun subscribeToTopic(topic: String): Result<Unit> {
        return try {
            firebaseMessaging.subscribeToTopic(topic).await()
            Log.d("PushNotificationRepository", "Successfully subscribed to topic: $topic")
            Result.success(Unit)
        } catch (e: Exception) {
            // A failed task surfaces here because await rethrows its exception.
            Log.e("PushNotificationRepository", "Failed to subscribe to topic: $topic", e)
            Result.failure(e)
        }
    }
}
