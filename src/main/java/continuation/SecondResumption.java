/*
 * Holds the saved state of a suspended execute call on AutoCloseFiscalDayUseCase, with two slots
 * for values that live across suspension. Resuming stores the result, flags label, and calls
 * execute again with this object.
 */
package continuation;

import al.ContinuationImpl;

public final class SecondResumption extends ContinuationImpl {
   public Object L$0;
   public Object L$1;
   public int label;
   public Object result;
   public final AutoCloseFiscalDayUseCase this$0;

   public SecondResumption(AutoCloseFiscalDayUseCase useCase, ContinuationImpl completion) {
      super(completion);
      this.this$0 = useCase;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.execute(this);
   }
}
