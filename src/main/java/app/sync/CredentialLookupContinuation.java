/*
 * Holds resume state for CredentialRepository.saveLocal. invokeSuspend stores its argument in
 * result, flags label and calls saveLocal again, passing back whatever it returns.
 */
package app.sync;

import al.c_2;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.CredentialDto;

public final class CredentialLookupContinuation extends c_2 {
   public Object result;
   public int label;
   public CredentialDto credential;
   public final CredentialRepository gateway;

   public CredentialLookupContinuation(CredentialRepository gateway, c_2 completion) {
      super(completion);
      this.gateway = gateway;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      // Besides this object, only null is passed, and no boxing is applied to the outcome.
      return this.gateway.saveLocal(null, this);
   }
}
