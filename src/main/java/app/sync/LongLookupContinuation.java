/*
 * Holds resume state for CredentialRepository.deletePage, with a Long id slot. invokeSuspend
 * records result, flags label and calls deletePage again with this object.
 */
package app.sync;

import al.c_2;
import uk.o_2;
import zk.a_2;

public final class LongLookupContinuation extends c_2 {
   public Object result;
   public int label;
   public Long id;
   public final CredentialRepository gateway;

   public LongLookupContinuation(CredentialRepository gateway, c_2 completion) {
      super(completion);
      this.gateway = gateway;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.gateway.deletePage(null, this);
      // COROUTINE_SUSPENDED is returned as it is; any other outcome goes through o_2.box.
      return outcome == a_2.COROUTINE_SUSPENDED ? outcome : o_2.box(outcome);
   }
}
