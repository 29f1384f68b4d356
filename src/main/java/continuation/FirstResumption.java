/*
 * Holds the saved state of a suspended getPendingCloseDate call on AutoCloseFiscalDayUseCase.
 * Resuming stores the result, sets the top bit of label, and calls that method again with this
 * object.
 */
package continuation;

import al.ContinuationImpl;

public final class FirstResumption extends ContinuationImpl {
   public int label;
   public Object result;
   public final AutoCloseFiscalDayUseCase this$0;

   public FirstResumption(AutoCloseFiscalDayUseCase useCase, ContinuationImpl completion) {
      super(completion);
      this.this$0 = useCase;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getPendingCloseDate(this);
   }
}
