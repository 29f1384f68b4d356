/*
 * Holds an email and a comment, plus an optional created_at that defaults to null.
 */
package net.lorsavia.zw.wiiva.data.dto.request

data class FeedbackDto(
    val email: String,
    val comment: String,
    val created_at: String? = null
)
