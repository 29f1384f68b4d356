/*
 * Holds the suspended state of PreferencesStore.updateDeviceFlag; each resume saves the value in
 * result and re-enters updateDeviceFlag with null, false and this object as continuation.
 */
package app.repository;

public final class UpdateDeviceFlagContinuation extends al.c_2 {
    public boolean flag;
    public int label;
    public String key;
    public final PreferencesStore owner;
    public Object result;

    public UpdateDeviceFlagContinuation(PreferencesStore preferencesStore, al.c_2 continuation) {
        super(continuation);
        this.owner = preferencesStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateDeviceFlag(null, false, this);
    }
}
