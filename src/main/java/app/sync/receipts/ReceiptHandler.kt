package app.sync.receipts

import app.prinezo.api.PrinezoApi
import app.receipt.debitnote.ReceiptValidator

/**
 * The reconcile screen's receipt handler (app.receipt.ui.ReceiptViewModel), built in the graph
 * from the activity component's receipt validator and preferences.
 */
class ReceiptHandler(
    val receiptValidator: ReceiptValidator,
    val preferencesRepository: PrinezoApi,
)
