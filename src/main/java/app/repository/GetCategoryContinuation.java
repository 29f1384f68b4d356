/*
 * Holds the suspended state of CategoryRepositoryImpl.getCategory; each resume saves the value in
 * result and re-enters getCategory with null and this object as continuation.
 */
package app.repository;

public final class GetCategoryContinuation extends al.c_2 {
    public int label;
    public final CategoryRepositoryImpl owner;
    public Object result;

    public GetCategoryContinuation(CategoryRepositoryImpl categoryRepositoryImpl, al.c_2 continuation) {
        super(continuation);
        this.owner = categoryRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getCategory(null, this);
    }
}
