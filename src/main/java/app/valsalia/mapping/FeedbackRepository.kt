package app.valsalia.mapping

import app.dispatch4.SupabaseClient
import io.github.jan.supabase.postgrest.from
import net.lorsavia.zw.wiiva.data.dto.request.FeedbackDto
import net.lorsavia.zw.wiiva.domain.model.Feedback

/**
 * Stores the feedback that the user sends from the config screen in the backend's feedback table.
 * The config view model's binding (ComponentSwitchingProvider case 7) builds it over the activity
 * component's Supabase client and hands it to MultiTypeWrapper kind 20, whose sendFeedback runs
 * RateSectionComposables kind 10 over it.
 */
class FeedbackRepository(
    private val supabase: SupabaseClient
) {

    /**
     * Inserts one row; a failure of the request is thrown to the caller. Without an email the row
     * carries an empty one, and without a timestamp the table's own created_at default applies.
     */
    suspend fun insertFeedback(feedback: Feedback) {
        val dto = FeedbackDto(
            email = feedback.email ?: "",
            comment = feedback.comment,
            created_at = feedback.timestamp
        )
        supabase.from(FEEDBACK_TABLE).insert(dto)
    }

    companion object {
        private const val FEEDBACK_TABLE = "feedback"
    }
}
