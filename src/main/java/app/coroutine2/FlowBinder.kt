/*
 * Exposes the parent's coroutine scope context and, in collectFlow, runs a SessionBlock through
 * Scopes.withScope, built from a RequestAction for the request, the shared pending reference and a
 * SessionAction; the Nothing return type means the suspend call never completes normally.
 */
package app.coroutine2

import android.view.View
import coroutinecontext.ScopeContext
import inputservice.InputService
import inputsession.SessionBlock
import scopes.ScopeProvider
import scopes.Scopes
import sessions.SessionAction
import textinput.InputRequest
import java.util.concurrent.atomic.AtomicReference

class FlowBinder(
    @JvmField val view: View,
    @JvmField val host: InputService,
    @JvmField val parentScope: ScopeProvider
) : ScopeProvider {
    @JvmField
    val pending = AtomicReference<Any?>(null)

    override fun scopeContext(): ScopeContext = parentScope.scopeContext()

    suspend fun collectFlow(request: InputRequest): Nothing {
        val startAction = RequestAction(request, 2, this)
        val sessionAction = SessionAction(this, null, 1)
        return Scopes.withScope(SessionBlock(startAction, pending, sessionAction, null))
    }
}
