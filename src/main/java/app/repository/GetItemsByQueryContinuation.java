/*
 * Holds the suspended state of ItemRepositoryImpl.getItemsByQuery; each resume saves the value in
 * result and re-enters getItemsByQuery with null and this object as continuation.
 */
package app.repository;

public final class GetItemsByQueryContinuation extends al.c_2 {
    public int label;
    public final ItemRepositoryImpl owner;
    public Object result;

    public GetItemsByQueryContinuation(ItemRepositoryImpl itemRepositoryImpl, al.c_2 continuation) {
        super(continuation);
        this.owner = itemRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getItemsByQuery(null, this);
    }
}
