package app.wrapper

import android.util.Log
import net.lorsavia.zw.wiiva.domain.model.Feedback
import app.certificate.CertificateFlowSuspendFunction
import app.valsalia.mapping.FeedbackRepository
import app.config2.RateSectionComposables
import ui.unit.p_2

/**
 * The program's own feedback sending that R8 merged into MultiTypeWrapper. Nothing in the program
 * builds a wrapper over a feedback repository any more, and the repository and the flow it runs
 * (FeedbackRepository, RateSectionComposables) are not in the tree, so the class stays out of the
 * build.
 */
class UnbuiltFeedbackActions(@JvmField var delegate: Any?) {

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
