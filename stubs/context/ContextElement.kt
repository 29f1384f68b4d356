package context

/**
 * Stands for kotlin.coroutines.CoroutineContext.Element (context.ContextElement in the obfuscated
 * tree): an element of a coroutine context, which its key finds.
 */
typealias ContextElement = kotlin.coroutines.CoroutineContext.Element
