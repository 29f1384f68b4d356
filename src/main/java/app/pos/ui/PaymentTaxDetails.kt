package app.pos.ui

/**
 * Whether the sale needs the customer's tax details. The payment state that the build holds keeps
 * no such requirement and nothing in the program sets one, so none is required.
 */
val PaymentUiState.taxDetailsRequired: Boolean
    get() = false
