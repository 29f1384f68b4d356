/*
 * Holds the suspended state of SupabaseOrgRepository.updateOrganisation, storing each resumed
 * value in result and calling updateOrganisation again with two nulls and itself as continuation.
 */
package app.repository;

public final class UpdateOrganisationContinuation extends al.c_2 {
    public String key;
    public int label;
    public final SupabaseOrgRepository owner;
    public Object result;

    public UpdateOrganisationContinuation(SupabaseOrgRepository supabaseOrgRepository, al.c_2 continuation) {
        super(continuation);
        this.owner = supabaseOrgRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object updateOrganisation = this.owner.updateOrganisation(null, null, this);
        // A suspended marker is passed back untouched; any finished result goes through uk.o_2.box
        // first.
        return updateOrganisation == zk.a_2.COROUTINE_SUSPENDED ? updateOrganisation : uk.o_2.box(updateOrganisation);
    }
}
