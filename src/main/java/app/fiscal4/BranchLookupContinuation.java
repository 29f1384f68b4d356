/*
 * Keeps the organization, branch and text of HandleAuthenticationUseCase.lookupBranch while it is
 * suspended, and re-enters that method when resumed.
 */
package app.fiscal4;

import net.lorsavia.zw.wiiva.domain.model.OrganisationBranch;
import net.lorsavia.zw.wiiva.domain.model.Organization;

public final class BranchLookupContinuation extends al.c_2 {
    public Object result;
    public int label;
    public Organization organization;
    public String text;
    public OrganisationBranch branch;
    public final HandleAuthenticationUseCase handleAuthenticationUseCase;

    public BranchLookupContinuation(HandleAuthenticationUseCase handleAuthenticationUseCase, al.c_2 completion) {
        super(completion);
        this.handleAuthenticationUseCase = handleAuthenticationUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.handleAuthenticationUseCase.lookupBranch(null, this);
        // A COROUTINE_SUSPENDED outcome goes back unchanged so the caller suspends as well; any
        // other outcome is passed through uk.o_2.box first.
        return outcome == zk.a_2.COROUTINE_SUSPENDED ? outcome : uk.o_2.box(outcome);
    }
}
