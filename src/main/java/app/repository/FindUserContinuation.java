/*
 * Holds the suspended state of PreferencesStore.findUser; each resume saves the incoming value in
 * result and re-enters findUser with null and this object as continuation.
 */
package app.repository;

public final class FindUserContinuation extends al.c_2 {
    public String key;
    public int label;
    public final PreferencesStore owner;
    public Object result;

    public FindUserContinuation(PreferencesStore preferencesStore, al.c_2 continuation) {
        super(continuation);
        this.owner = preferencesStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.findUser(null, this);
    }
}
