package app.fiscal4

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.ValidationError

/**
 * Validation failure result; the receipt and both error lists may each be null.
 */
data class ReceiptValidationFailure(
    val receipt: Receipt?,
    val errors: List<String>?,
    val validationErrors: List<ValidationError>?
) : FiscalTaskBase() {
    /** The submitters' form: only the server's validation errors, with or without the receipt. */
    constructor(receipt: Receipt? = null, errorMessages: List<ValidationError>?) : this(receipt, null, errorMessages)

    /** Why the receipt was refused: the plain errors, else the validation errors' reasons. */
    val reasons: List<String>? get() = errors ?: validationErrors?.map { it.validationErrorCode }

    override fun toString(): String =
        "Failed(receipt=$receipt, errors=$errors, validationErrors=$validationErrors)"
}
