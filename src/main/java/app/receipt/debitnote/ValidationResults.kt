package app.receipt.debitnote

import app.certificates.ApiResult
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig

/**
 * Outcome of the credit note checks: valid when no error was found. Warnings never make a note
 * invalid.
 */
data class ValidationResult(
    val isValid: Boolean,
    val errors: List<String>,
    val warnings: List<String>
)

/**
 * Outcome of the debit note checks: valid when no error was found. Warnings never make a note
 * invalid.
 */
data class DebitNoteValidationResult(
    val isValid: Boolean,
    val errors: List<String>,
    val warnings: List<String>
)

/**
 * Outcome of the receipt checks that run before a receipt is signed: valid when no error was
 * found. Warnings never make a receipt invalid.
 */
data class ValidationOutcome(
    val isValid: Boolean,
    val errors: List<String>,
    val warnings: List<String>
)

/**
 * What the receipt line and tax rate checks need to know about the device: whether it is
 * activated, the device config as the fiscal server returned it, and whether the taxpayer is
 * registered for VAT.
 */
data class ValidationContext(
    val isDeviceActivated: Boolean,
    val prinezoDeviceConfig: ApiResult<PrinezoDeviceConfig>,
    val isVatTaxpayer: Boolean
)
