/*
 * Holds the suspended state of PreferencesStore.loadDeviceInfo; each resume saves the incoming
 * value in result and re-enters loadDeviceInfo with this object as continuation.
 */
package app.repository;

public final class LoadDeviceInfoContinuation extends al.c_2 {
    public int label;
    public final PreferencesStore owner;
    public Object result;

    public LoadDeviceInfoContinuation(PreferencesStore preferencesStore, al.c_2 continuation) {
        super(continuation);
        this.owner = preferencesStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadDeviceInfo(this);
    }
}
