/*
 * Holds resume state for ConflictService.showConflict, with slots for a message, a ConflictEntity,
 * a ConflictStrategy and a key. invokeSuspend stores result, marks label and calls showConflict
 * again.
 */
package app.sync;

import al.c_2;

public final class ReceiptSyncContinuation2 extends c_2 {
   public int label;
   public String message;
   public ConflictEntity entity;
   public ConflictStrategy strategy;
   public Object result;
   public String key;
   public final ConflictService gateway;

   public ReceiptSyncContinuation2(ConflictService gateway, c_2 completion) {
      super(completion);
      this.gateway = gateway;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      // Three nulls are passed alongside this object, and the outcome is returned as is.
      return this.gateway.showConflict(null, null, null, this);
   }
}
