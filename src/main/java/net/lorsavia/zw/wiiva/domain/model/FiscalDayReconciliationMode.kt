package net.lorsavia.zw.wiiva.domain.model

/**
 * Represents the way a fiscal day is reconciled.
 */
enum class FiscalDayReconciliationMode {
	/** Fiscal day reconciliation is executed automatically. */
	AUTO,

	/** Fiscal day is reconciled manually. */
	MANUAL
}
