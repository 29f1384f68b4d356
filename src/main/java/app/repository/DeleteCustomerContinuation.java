/*
 * Holds the suspended state of PreferencesStore.deleteCustomer; on resume it saves the value in
 * result and calls deleteCustomer again with 0 and itself.
 */
package app.repository;

public final class DeleteCustomerContinuation extends al.c_2 {
    public int index;
    public int label;
    public final PreferencesStore owner;
    public Object result;

    public DeleteCustomerContinuation(PreferencesStore preferencesStore, al.c_2 continuation) {
        super(continuation);
        this.owner = preferencesStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under the Kotlin coroutine convention, the sign bit on label marks this call as a
        // resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteCustomer(0, this);
    }
}
