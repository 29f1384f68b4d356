/*
 * Holds the suspended state of ItemRepositoryImpl.insertItems, storing each resumed value in
 * result and calling insertItems again with null and itself.
 */
package app.repository;

public final class InsertItemsContinuation extends al.c_2 {
    public int label;
    public final ItemRepositoryImpl owner;
    public Object result;

    public InsertItemsContinuation(ItemRepositoryImpl itemRepositoryImpl, al.c_2 continuation) {
        super(continuation);
        this.owner = itemRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object insertItems = this.owner.insertItems(null, this);
        // The suspended marker is returned unchanged; other results pass through uk.o_2.box.
        return insertItems == zk.a_2.COROUTINE_SUSPENDED ? insertItems : uk.o_2.box(insertItems);
    }
}
