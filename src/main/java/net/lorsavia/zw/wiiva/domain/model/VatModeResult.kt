package net.lorsavia.zw.wiiva.domain.model

/**
 * Result returned when a VAT inclusion mode is requested.
 *
 * Either the mode is already determined, or the caller must prompt the user to choose.
 */
sealed class VatModeResult {
    /** Mode was determined; no user input required. */
    data class Determined(val isInclusive: Boolean) : VatModeResult()

    /** The caller must ask the user to choose. */
    object PromptRequired : VatModeResult()
}
