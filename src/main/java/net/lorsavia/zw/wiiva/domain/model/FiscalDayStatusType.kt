package net.lorsavia.zw.wiiva.domain.model

/**
 * Status values of a fiscal day.
 */
enum class FiscalDayStatusType {
	/** Fiscal day is closed. */
	CLOSED,

	/** Fiscal day is open. */
	OPENED,

	/** Fiscal day closing has been initiated but not completed yet. */
	CLOSE_INITIATED,

	/** Fiscal day closing failed. */
	CLOSE_FAILED
}
