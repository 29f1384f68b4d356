/*
 * Holds the suspended state of SupabaseOrgRepository.updateBranch, storing each resumed value in
 * result and calling updateBranch again with four nulls and itself.
 */
package app.repository;

public final class UpdateBranchContinuation extends al.c_2 {
    public String key;
    public int label;
    public final SupabaseOrgRepository owner;
    public Object result;

    public UpdateBranchContinuation(SupabaseOrgRepository supabaseOrgRepository, al.c_2 continuation) {
        super(continuation);
        this.owner = supabaseOrgRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object updateBranch = this.owner.updateBranch(null, null, null, null, this);
        // The suspended marker is returned unchanged; any other result goes through uk.o_2.box.
        return updateBranch == zk.a_2.COROUTINE_SUSPENDED ? updateBranch : uk.o_2.box(updateBranch);
    }
}
