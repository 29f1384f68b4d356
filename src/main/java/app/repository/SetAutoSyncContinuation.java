/*
 * Holds the suspended state of PreferencesStore.setAutoSync; each resume saves the incoming value
 * in result and re-enters setAutoSync with false and this object as continuation.
 */
package app.repository;

public final class SetAutoSyncContinuation extends al.c_2 {
    public boolean flag;
    public int label;
    public final PreferencesStore owner;
    public Object result;

    public SetAutoSyncContinuation(PreferencesStore preferencesStore, al.c_2 continuation) {
        super(continuation);
        this.owner = preferencesStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.setAutoSync(false, this);
    }
}
