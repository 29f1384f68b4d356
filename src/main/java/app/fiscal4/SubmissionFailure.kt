package app.fiscal4

import net.lorsavia.zw.wiiva.domain.model.ValidationError
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

/**
 * A credit or debit note that was refused before or at submission, with the reasons. The receipt
 * is the note the caller passed in.
 */
data class SubmissionFailure(
    val receipt: Receipt?,
    val validationErrors: List<ValidationError>?,
    val errors: List<ValidationError>?,
) : FiscalTaskBase()
