/*
 * Holds resume state for CashierRepository.fetchPage, with a String key slot. invokeSuspend stores
 * result, flags label and calls fetchPage again with null and this object.
 */
package app.sync;

import al.c_2;

public final class KeyLookupContinuation2 extends c_2 {
   public Object result;
   public int label;
   public String key;
   public final CashierRepository gateway;

   public KeyLookupContinuation2(CashierRepository gateway, c_2 completion) {
      super(completion);
      this.gateway = gateway;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      // The outcome is returned unchanged.
      return this.gateway.fetchPage(null, this);
   }
}
