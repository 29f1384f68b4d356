/*
 * Holds the suspended state of SupabaseUserRepository.getMembershipForOrganization, storing each
 * resumed value in result and calling that method again with null and itself as continuation.
 */
package app.repository;

public final class GetMembershipForOrganizationContinuation extends al.c_2 {
    public String key;
    public int label;
    public final SupabaseUserRepository owner;
    public Object result;

    public GetMembershipForOrganizationContinuation(SupabaseUserRepository supabaseUserRepository, al.c_2 continuation) {
        super(continuation);
        this.owner = supabaseUserRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object membershipForOrganization = this.owner.getMembershipForOrganization(null, this);
        // A suspended marker goes back untouched so the caller suspends; a finished result is
        // passed through uk.o_2.box before returning.
        return membershipForOrganization == zk.a_2.COROUTINE_SUSPENDED ? membershipForOrganization : uk.o_2.box(membershipForOrganization);
    }
}
