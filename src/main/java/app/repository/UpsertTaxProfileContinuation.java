/*
 * Holds the suspended state of SupabaseOrgRepository.upsertTaxProfile, storing each resumed value
 * in result and calling upsertTaxProfile again with five nulls and itself as continuation.
 */
package app.repository;

public final class UpsertTaxProfileContinuation extends al.c_2 {
    public String key;
    public int label;
    public final SupabaseOrgRepository owner;
    public Object result;

    public UpsertTaxProfileContinuation(SupabaseOrgRepository supabaseOrgRepository, al.c_2 continuation) {
        super(continuation);
        this.owner = supabaseOrgRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object upsertTaxProfile = this.owner.upsertTaxProfile(null, null, null, null, null, this);
        // A suspended marker is returned as is; any finished result is passed through uk.o_2.box
        // before returning.
        return upsertTaxProfile == zk.a_2.COROUTINE_SUSPENDED ? upsertTaxProfile : uk.o_2.box(upsertTaxProfile);
    }
}
