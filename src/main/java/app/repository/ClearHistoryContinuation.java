/*
 * Holds the suspended state of PreferencesStore.clearHistory, recording each resumed value in
 * result and re-entering clearHistory with itself as continuation.
 */
package app.repository;

public final class ClearHistoryContinuation extends al.c_2 {
    public int label;
    public final PreferencesStore owner;
    public Object result;

    public ClearHistoryContinuation(PreferencesStore preferencesStore, al.c_2 continuation) {
        super(continuation);
        this.owner = preferencesStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever clearHistory returns, including the suspended marker, is passed straight back.
        return this.owner.clearHistory(this);
    }
}
