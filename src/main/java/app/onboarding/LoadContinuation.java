/*
 * Holds the saved state of a suspended syncOrganizationData call. When resumed, it stores the
 * result and calls that method on the view model again, passing itself.
 */
package app.onboarding;

import al.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
   public Object L$0;
   public String L$1;
   public int label;
   public Object result;
   public final OnboardingViewModel this$0;

   public LoadContinuation(OnboardingViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of label and keeps the step number in the lower bits.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.syncOrganizationData(null, this);
   }
}
