/*
 * Holds resume state for ConflictService.showConflictCount. invokeSuspend stores result, sets the
 * top bit of label and calls showConflictCount with this object as its only argument, returning
 * the outcome unchanged.
 */
package app.sync;

import al.c_2;

public final class ResultWrapContinuation extends c_2 {
   public int label;
   public Object result;
   public final ConflictService gateway;

   public ResultWrapContinuation(ConflictService gateway, c_2 completion) {
      super(completion);
      this.gateway = gateway;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.gateway.showConflictCount(this);
   }
}
