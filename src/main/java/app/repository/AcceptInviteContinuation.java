/*
 * Holds the suspended state of SupabaseUserRepository.acceptInvite: each resume stores the
 * incoming value in result and calls acceptInvite again with null and this object as continuation.
 */
package app.repository;

public final class AcceptInviteContinuation extends al.c_2 {
    public int label;
    public final SupabaseUserRepository owner;
    public Object result;

    public AcceptInviteContinuation(SupabaseUserRepository supabaseUserRepository, al.c_2 continuation) {
        super(continuation);
        this.owner = supabaseUserRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object acceptInvite = this.owner.acceptInvite(null, this);
        // The suspended marker is returned unchanged; any other result goes through uk.o_2.box
        // first.
        return acceptInvite == zk.a_2.COROUTINE_SUSPENDED ? acceptInvite : uk.o_2.box(acceptInvite);
    }
}
