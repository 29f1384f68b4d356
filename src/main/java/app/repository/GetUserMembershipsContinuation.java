/*
 * Holds the suspended state of SupabaseUserRepository.getUserMemberships, storing each resumed
 * value in result and calling getUserMemberships again with itself as continuation.
 */
package app.repository;

public final class GetUserMembershipsContinuation extends al.c_2 {
    public int label;
    public final SupabaseUserRepository owner;
    public Object result;

    public GetUserMembershipsContinuation(SupabaseUserRepository supabaseUserRepository, al.c_2 continuation) {
        super(continuation);
        this.owner = supabaseUserRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object userMemberships = this.owner.getUserMemberships(this);
        // Only a non-suspended result is passed through uk.o_2.box; the suspended marker is
        // returned as is.
        return userMemberships == zk.a_2.COROUTINE_SUSPENDED ? userMemberships : uk.o_2.box(userMemberships);
    }
}
