package net.lorsavia.zw.wiiva.domain.model

/**
 * Domain model for user feedback.
 *
 * This model represents feedback provided by users about the application.
 *
 * @property email The email of the user providing feedback.
 * @property comment The feedback message.
 * @property timestamp The timestamp of when the feedback was created.
 */
data class Feedback(
    val email: String?,
    val comment: String,
    val timestamp: String? = null
)
