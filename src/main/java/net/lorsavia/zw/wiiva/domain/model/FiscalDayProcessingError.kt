package net.lorsavia.zw.wiiva.domain.model

/**
 * Failure categories when processing a fiscal day.
 */
enum class FiscalDayProcessingError {
	/** Certificate signature validation failed. */
	BAD_CERTIFICATE_SIGNATURE,
	/** Receipts are missing. */
	MISSING_RECEIPTS,
	/** There are receipts with validation errors. */
	RECEIPTS_WITH_VALIDATION_ERRORS,
	/** Fiscal day counters do not match. */
	COUNTERS_MISMATCH,
	/** An internal error occurred while processing. */
	INTERNAL_ERROR
}
