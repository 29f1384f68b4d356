package app.wrapper

import android.util.Log
import net.lorsavia.zw.wiiva.domain.model.Feedback
import app.certificate.CertificateFlowSuspendFunction
import app.valsalia.mapping.FeedbackRepository
import app.config2.RateSectionComposables

/**
 * The program's own feedback sending that R8 merged into MultiTypeWrapper (kind 20, which the
 * config view model's binding builds over a FeedbackRepository); MultiTypeWrapper.sendFeedback
 * hands on to it. It returns the flow of the sending (RateSectionComposables kind 10), which logs
 * each state it passes on.
 */
class SendFeedbackActions(@JvmField var delegate: Any?) {

    suspend fun sendFeedback(email: String, comment: String): Any {
        // Only the comment length is logged, not its text.
        Log.d("SendFeedbackUseCase", "invoke() called with email: $email, comment length: ${comment.length}")
        val feedback = Feedback(email, comment)
        Log.d("SendFeedbackUseCase", "Created Feedback object: $feedback")
        val repository = delegate as FeedbackRepository
        val flow = qo.k(RateSectionComposables(feedback, repository, null, 10))
        return qo.p_2(flow, CertificateFlowSuspendFunction(2, 13, null))
    }
}
