/*
 * Holds the suspended state of PreferencesStore.loadPage; each resume saves the incoming value in
 * result and re-enters loadPage with 0, 0 and this object as continuation.
 */
package app.repository;

public final class LoadPageContinuation extends al.c_2 {
    public int label;
    public final PreferencesStore owner;
    public Object result;
    public int savedCount;
    public int savedIndex;

    public LoadPageContinuation(PreferencesStore preferencesStore, al.c_2 continuation) {
        super(continuation);
        this.owner = preferencesStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPage(0, 0, this);
    }
}
