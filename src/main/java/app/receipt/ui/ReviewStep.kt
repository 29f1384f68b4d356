package app.receipt.ui

/**
 * The step that the receipt review is at (ReconcileState.step): the fixed steps of ReviewState,
 * the line review (LineReview), an incomplete buyer (IncompleteBuyerState), no receipt
 * (EmptyState) or an error (ReceiptError).
 */
abstract class ReviewStep
