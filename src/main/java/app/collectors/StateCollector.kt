package app.collectors

/**
 * The merged flow collector of the app under the name the suspend blocks of
 * app.coroutine.SuspendLambdaTask use: the same class and kinds as
 * app.gallery.callbacks.CoroutineActionHandler (kind 2 hands VAT return results to the VAT return
 * screen's state, kind 14 the purchase receipts to their list, and so on).
 */
typealias StateCollector = app.gallery.callbacks.CoroutineActionHandler
