/*
 * Holds the suspended state of ItemRepositoryImpl.getItemById; each resume saves the value in
 * result and re-enters getItemById with null and this object as continuation.
 */
package app.repository;

public final class GetItemByIdContinuation extends al.c_2 {
    public int label;
    public final ItemRepositoryImpl owner;
    public Object result;

    public GetItemByIdContinuation(ItemRepositoryImpl itemRepositoryImpl, al.c_2 continuation) {
        super(continuation);
        this.owner = itemRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getItemById(null, this);
    }
}
