package catalog

/**
 * The items screen's list content (app/ui/screens/ComposeScreenLambda kind 2 builds it as
 * ListContentCallbacks(itemsState, 14, onItemClick)) is app.sync.ActionDispatcher's opcode 14 under
 * another name.
 */
typealias ListContentCallbacks = app.sync.ActionDispatcher
