/*
 * Action handler that intercepts a fragment action through the dispatcher, takes a continuation
 * frame last, and returns an Object.
 */
package app.pipeline;

import app.ui.actions.ActionHandler;
import app.ui.actions.FragmentActionDispatcher;
import app.ui.actions.ParentFragment;

import coroutinesupport.ContinuationFrame;

public interface Interceptor extends ActionHandler {

    Object intercept(ParentFragment action, FragmentActionDispatcher ctx, ContinuationFrame completion);
}
