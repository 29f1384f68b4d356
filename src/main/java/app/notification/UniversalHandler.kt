package app.notification

import android.util.Log
import app.repository.DaoHolder
import app.repository.IntegrationRepository
import app.repository.PushNotificationRepository

/**
 * R8 merged several small classes into this one, and each constructor keeps its dependency in
 * [delegate]. Built from PushNotificationRepository it is the start-up use case that subscribes
 * this device to the push topics every device receives; the view models that
 * ComponentSwitchingProvider builds take the other two forms.
 */
class UniversalHandler private constructor(@JvmField val delegate: Any) {

    constructor(pushNotificationRepository: PushNotificationRepository) : this(pushNotificationRepository as Any)

    constructor(integrationRepository: IntegrationRepository) : this(integrationRepository as Any)

    constructor(daoHolder: DaoHolder) : this(daoHolder as Any)

    /**
     * Subscribes to each default topic in turn. Every topic is tried; the result fails with the
     * first failure, if any.
     */
    suspend fun subscribeToDefaultTopics(): Result<Unit> {
        val repository = delegate as PushNotificationRepository
        var failure: Throwable? = null
        for (topic in DEFAULT_TOPICS) {
            val result = repository.subscribeToTopic(topic)
            if (result.isFailure && failure == null) {
                failure = result.exceptionOrNull()
            }
        }
        Log.d("UniversalHandler", "Default topics: $DEFAULT_TOPICS, all subscribed: ${failure == null}")
        return if (failure == null) Result.success(Unit) else Result.failure(failure)
    }

    companion object {
        /** The broadcast topics: announcements (opened on home) and app updates (opened in config). */
        val DEFAULT_TOPICS = listOf("announcements", "updates")
    }
}
