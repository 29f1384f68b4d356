/*
 * Holds the suspended state of SupabaseOrgRepository.getTaxProfile, storing each resumed value in
 * result and calling getTaxProfile again with null and itself.
 */
package app.repository;

public final class GetTaxProfileContinuation extends al.c_2 {
    public String key;
    public int label;
    public final SupabaseOrgRepository owner;
    public Object result;

    public GetTaxProfileContinuation(SupabaseOrgRepository supabaseOrgRepository, al.c_2 continuation) {
        super(continuation);
        this.owner = supabaseOrgRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object taxProfile = this.owner.getTaxProfile(null, this);
        // The suspended marker is returned unchanged; any other result goes through uk.o_2.box.
        return taxProfile == zk.a_2.COROUTINE_SUSPENDED ? taxProfile : uk.o_2.box(taxProfile);
    }
}
