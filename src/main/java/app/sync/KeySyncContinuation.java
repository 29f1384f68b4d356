/*
 * Holds resume state for CashierRepository.fetchPageRange, with count, offset and key slots.
 * invokeSuspend stores result, marks label and calls fetchPageRange with null, 0, 0L and this
 * object.
 */
package app.sync;

import al.c_2;

public final class KeySyncContinuation extends c_2 {
   public int label;
   public int count;
   public long offset;
   public Object result;
   public String key;
   public final CashierRepository gateway;

   public KeySyncContinuation(CashierRepository gateway, c_2 completion) {
      super(completion);
      this.gateway = gateway;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      // The outcome comes back unchanged.
      return this.gateway.fetchPageRange(null, 0, 0L, this);
   }
}
