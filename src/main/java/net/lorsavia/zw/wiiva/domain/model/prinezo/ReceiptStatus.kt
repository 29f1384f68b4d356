/*
 * Lists the states a receipt can be in, including UNKNOWN.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

enum class ReceiptStatus {
    DRAFT,
    IMPORTED,
    NEEDS_CORRECTION,
    REJECTED,
    PENDING,
    FISCALISED,
    FAILED,
    VALIDATED,
    CREDITED,
    DEBITED,
    UNKNOWN,
}
