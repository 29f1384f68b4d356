package app.notification

import app.repository.PushNotificationRepository

/**
 * Subscribes the device to the push topics the app handles: one per notification type that
 * MainActivity routes (fiscal alerts, announcements and updates).
 */
class UniversalHandler(private val pushRepository: PushNotificationRepository) {

    /** Subscribes to every default topic; the first failure is returned, the rest still run. */
    suspend fun subscribeToDefaultTopics(): Result<Unit> {
        var failure: Throwable? = null
        for (topic in DEFAULT_TOPICS) {
            pushRepository.subscribeToTopic(topic).onFailure { if (failure == null) failure = it }
        }
        return failure?.let { Result.failure(it) } ?: Result.success(Unit)
    }

    companion object {
        val DEFAULT_TOPICS = listOf("fiscal_alert", "announcement", "update")
    }
}
