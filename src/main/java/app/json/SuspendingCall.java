/*
 * Continuation object for TokenReader.readToken. Its public fields are read and written outside
 * this class. invokeSuspend only records the resumed value in result, sets the label's top bit and
 * calls readToken again with itself.
 */
package app.json;

import app.core.Tuple;
import app.coroutine.ResumeHandle;
import app.coroutine.StepContinuation;
import buffer.TokenReader;

import java.util.LinkedHashMap;

public final class SuspendingCall extends StepContinuation {
    public TokenReader reader;
    public LinkedHashMap entries;
    public String key;
    public int index;
    public Tuple value;
    public int label;
    public Object result;
    /**
     * The TokenReader passed back to readToken on each resumption.
     */
    public final TokenReader function;

    public SuspendingCall(TokenReader clientPlugin, ResumeHandle resumeHandle) {
        super(resumeHandle);
        this.function = clientPlugin;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        // The second argument is always null here, and the call's return value is passed straight
        // back to the caller.
        return TokenReader.readToken(this.function, null, this);
    }
}
