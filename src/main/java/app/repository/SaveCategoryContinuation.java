/*
 * Holds the suspended state of CategoryRepositoryImpl.saveCategory, storing each resumed value in
 * result and calling saveCategory again with null and itself as continuation.
 */
package app.repository;

import app.db.entity.CategoryEntity;

public final class SaveCategoryContinuation extends al.c_2 {
    public int label;
    public final CategoryRepositoryImpl owner;
    public Object result;
    public CategoryEntity value;

    public SaveCategoryContinuation(CategoryRepositoryImpl categoryRepositoryImpl, al.c_2 continuation) {
        super(continuation);
        this.owner = categoryRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object saveCategory = this.owner.saveCategory(null, this);
        // The caller suspends on the marker; any finished result is passed through uk.o_2.box
        // before being returned.
        return saveCategory == zk.a_2.COROUTINE_SUSPENDED ? saveCategory : uk.o_2.box(saveCategory);
    }
}
