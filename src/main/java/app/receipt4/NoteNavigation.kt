package app.receipt4

/**
 * Emitted by CreditNoteViewModel once a credit note is saved: the id of the new receipt, whose
 * detail screen opens next.
 */
data class DebitNoteItem(val id: Long)

/**
 * Emitted by DebitNoteViewModel once a debit note is saved: the id of the new receipt, whose
 * detail screen opens next.
 */
data class CreditNoteItem(val id: Long)
