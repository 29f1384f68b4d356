/*
 * Handles a submit action for the values in the email and password states. If p_2.I returns false
 * for both strings, it turns on the loading state, clears any earlier error, and passes a
 * LoginSubmitAction carrying the view model and the token, form and status states to z_2.z, using
 * a scope from x0_2.g of the activity. If p_2.I holds for either string, no state changes and it
 * simply returns Unit.
 */
package app.account.ui;

import androidx.lifecycle.x0_2;

import app.auth.ui.AuthViewModel;

import fo.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import coroutines.z_2;

import androidx.compose.runtime.MutableState;

import androidx.fragment.app.FragmentActivity;

public final class FormSubmitAction implements Function0 {
   public final MutableState $emailState;
   public final MutableState $errorState;
   public final MutableState $loadingState;
   public final MutableState $passwordState;
   /**
    * Holds the FragmentActivity passed in, which is what x0_2.g receives; the AuthViewModel is
    * kept in $authRepository.
    */
   public final FragmentActivity $viewModel;
   public final MutableState $tokenState;
   public final AuthViewModel $authRepository;

   public FormSubmitAction(FragmentActivity viewModel, MutableState emailState,
                    MutableState passwordState, MutableState loadingState, MutableState errorState,
                    AuthViewModel authRepository, MutableState tokenState) {
      this.$viewModel = viewModel;
      this.$emailState = emailState;
      this.$passwordState = passwordState;
      this.$loadingState = loadingState;
      this.$errorState = errorState;
      this.$authRepository = authRepository;
      this.$tokenState = tokenState;
   }

   @Override
   public final Object invoke() {
      // Both state values are cast to String, so these states must hold a String or null, or the
      // cast throws.
      if (!p_2.I((String)this.$emailState.getValue()) && !p_2.I((String)this.$passwordState.getValue())) {
         LoginComposables.INSTANCE.setBooleanState(this.$loadingState, true);
         // The error is cleared before the launch, so a message from the previous attempt is not
         // shown while the new attempt runs.
         this.$errorState.setValue(null);
         z_2.z(x0_2.g(this.$viewModel), null, null, new LoginSubmitAction(this.$authRepository, this.$tokenState, this.$emailState, this.$passwordState, this.$loadingState, this.$errorState), 3);
      }

      return Unit.INSTANCE;
   }
}
