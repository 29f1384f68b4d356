/*
 * Clears one of two pending text states of ItemFormViewModel, after first showing the current
 * queryState text through MessageHost and suspending while it is shown. invoke casts its arguments
 * and uses create to make a fresh instance bound to the caller's completion, then starts that
 * instance's invokeSuspend. kind picks the target: 0 clears pendingMessage and any other value
 * clears pendingNotice. label carries the step across a suspension.
 */
package app.currency.ui

import composition.MutableObservableValue

import continuations.ContinuationHandle

import core.UnitValue

import coroutine.SuspendBlock

import functions.TwoArgFunction

import material.MessageHost

import scopes.TaskScope

import support.ResultChecks

import suspension.SuspendState

class ClearInputLambda(
    @JvmField val repository: MessageHost,
    @JvmField val viewModel: ItemFormViewModel,
    @JvmField val queryState: MutableObservableValue<*>,
    completion: ContinuationHandle<*>?,
    @JvmField val kind: Int,
) : SuspendBlock(2, completion), TwoArgFunction<Any?, Any?, Any?> {
    /**
     * Step marker for invokeSuspend: 0 before the text is shown, 1 once show has been called. Any
     * other value on resume throws IllegalStateException.
     */
    @JvmField var label: Int = 0

    /**
     * The value argument is ignored. The copy keeps repository, viewModel and queryState, takes
     * the new completion and starts at label 0, with any non-zero kind turned into 1.
     */
    override fun create(value: Any?, completion: ContinuationHandle<*>): ContinuationHandle<Unit> {
        when (kind) {
            0 -> {
                val queryState = this.queryState
                return ClearInputLambda(repository, viewModel, queryState, completion, 0)
            }
            else -> {
                val queryState = this.queryState
                return ClearInputLambda(repository, viewModel, queryState, completion, 1)
            }
        }
    }

    /**
     * Each call runs on a new instance from create, so label starts at 0 for every run.
     */
    override fun invoke(scopeArg: Any?, completionArg: Any?): Any? {
        val kind = this.kind
        val scope = scopeArg as TaskScope
        val completion = completionArg as ContinuationHandle<*>
        when (kind) {
            0 -> return (create(scope, completion) as ClearInputLambda).invokeSuspend(UnitValue.instance)
            else -> return (create(scope, completion) as ClearInputLambda).invokeSuspend(UnitValue.instance)
        }
    }

    // Shows the text of queryState when it is not empty, then resets the view model's text flow
    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val unit = UnitValue.instance
        val viewModel = this.viewModel
        val repository = this.repository
        val queryState = this.queryState
        when (kind) {
            0 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                // A non-zero label means this is a resume after show suspended. A failed result is
                // rethrown, and otherwise control falls through to the clearing step.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // When the text has length 0 the block returns at once, so nothing is shown
                    // and pendingMessage keeps its value.
                    if ((queryState.value as String).length <= 0) {
                        return unit
                    }
                    val value = queryState.value as String
                    // label is set before the call so that a resume after suspension enters the
                    // label-1 branch instead of showing the text again.
                    this.label = 1
                    // If show finishes without suspending, control goes straight on to clearing.
                    // Otherwise the suspended marker is returned and this object is resumed later.
                    if (MessageHost.show(repository, value, null, this, 14) === suspended) {
                        return suspended
                    }
                }
                val pendingMessage = viewModel.pendingMessage
                // Reached only after show has finished, either directly or on resume, so the text
                // is cleared only after it was shown.
                pendingMessage.updateState(null, "")
                return unit
            }
            else -> {
                // Same steps as kind 0; only the state cleared at the end differs.
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    if ((queryState.value as String).length <= 0) {
                        return unit
                    }
                    val value = queryState.value as String
                    this.label = 1
                    if (MessageHost.show(repository, value, null, this, 14) === suspended) {
                        return suspended
                    }
                }
                val pendingNotice = viewModel.pendingNotice
                pendingNotice.updateState(null, "")
                return unit
            }
        }
    }
}
