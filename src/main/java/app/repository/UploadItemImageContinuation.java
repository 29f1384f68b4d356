/*
 * Holds the suspended state of ItemRepositoryImpl.uploadItemImage, storing each resumed value in
 * result and calling uploadItemImage again with two nulls and itself.
 */
package app.repository;

public final class UploadItemImageContinuation extends al.c_2 {
    public int label;
    public final ItemRepositoryImpl owner;
    public Object result;

    public UploadItemImageContinuation(ItemRepositoryImpl itemRepositoryImpl, al.c_2 continuation) {
        super(continuation);
        this.owner = itemRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object uploadItemImage = this.owner.uploadItemImage(null, null, this);
        // The suspended marker is returned unchanged; other results pass through uk.o_2.box.
        return uploadItemImage == zk.a_2.COROUTINE_SUSPENDED ? uploadItemImage : uk.o_2.box(uploadItemImage);
    }
}
