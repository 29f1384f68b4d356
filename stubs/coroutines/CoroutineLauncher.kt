package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/**
 * Stands for coroutines.CoroutineLauncher of the obfuscated tree: kotlinx.coroutines' launch$default (the class
 * no.z_2 under another readable name). The mask keeps launch$default's meaning.
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int,
    ): Job = CoroutineBuilders.launch(scope, context, start, block, mask)
}
