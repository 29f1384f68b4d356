package coroutines

/**
 * Stands for kotlinx.coroutines.CoroutineDispatcher (coroutines.CheckoutUiState in the obfuscated
 * tree): the tree casts a context element to it with as?, as the dispatcher's context key does.
 */
typealias CheckoutUiState = kotlinx.coroutines.CoroutineDispatcher
