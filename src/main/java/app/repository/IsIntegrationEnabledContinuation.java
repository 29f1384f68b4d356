/*
 * Holds the suspended state of PreferencesStore.isIntegrationEnabled; each resume saves the value
 * in result and re-enters that method with null and this object as continuation.
 */
package app.repository;

public final class IsIntegrationEnabledContinuation extends al.c_2 {
    public int label;
    public final PreferencesStore owner;
    public Object result;

    public IsIntegrationEnabledContinuation(PreferencesStore preferencesStore, al.c_2 continuation) {
        super(continuation);
        this.owner = preferencesStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.isIntegrationEnabled(null, this);
    }
}
