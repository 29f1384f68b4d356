package purchase

import app.print.PrintViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies that the program launches by kind, as the two-argument function (scope,
 * continuation) that the launch call takes. Kind 29 is the print log's thumbnail load, which
 * DispatchLambda (kind 0) launches on the view model's scope on a cache miss: [first] is the
 * PrintViewModel and [second] the print event id.
 */
class SuspendBlock(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    private val body: suspend (CoroutineScope) -> Unit = {
        when (kind) {
            29 -> (first as PrintViewModel).loadThumbnail(second as String)
            else -> throw IllegalArgumentException("kind $kind is not a SuspendBlock branch")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (body as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
}
