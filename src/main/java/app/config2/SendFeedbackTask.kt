package app.config2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Sends the feedback of the config screen's feedback dialog (ConfigActionHandler kind 1): it runs
 * the sending of the view model's feedback wrapper (MultiTypeWrapper kind 20) and hands each state
 * of it to settingsState (ConfigStatusCollector's settings kind), which the screen's snackbar effect
 * (FeedbackSubmitLambda) reads and resets.
 */
class SendFeedbackTask(
    private val viewModel: ConfigViewModel,
    private val email: String,
    private val comment: String,
) : suspend (CoroutineScope) -> Unit {

    /** The form ConfigActionHandler uses; the continuation is the coroutine's own and is not kept. */
    constructor(
        viewModel: ConfigViewModel,
        email: String,
        comment: String,
        completion: Continuation<*>?,
    ) : this(viewModel, email, comment)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val states = viewModel.feedbackSender.sendFeedback(email, comment) as Flow<Any?>
        states.collect(ConfigStatusCollector(viewModel, 4))
    }
}
