package app.account.ui;

import androidx.lifecycle.x0_2;

import app.auth.ui.AuthViewModel;

import fo.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import coroutines.z_2;

import app.bridge2.y0_2;

import androidx.fragment.app.FragmentActivity;

/**
 * Submit handler for the login form. It acts only when p_2.I is false for both the email value and
 * the password value.
 */
public final class FormSubmitAction implements Function0 {
   public final y0_2 $emailState;
   public final y0_2 $errorState;
   public final y0_2 $loadingState;
   public final y0_2 $passwordState;
   public final FragmentActivity $viewModel;
   public final y0_2 $tokenState;
   public final AuthViewModel $authRepository;

   public FormSubmitAction(FragmentActivity viewModel, y0_2 emailState,
                    y0_2 passwordState, y0_2 loadingState, y0_2 errorState,
                    AuthViewModel authRepository, y0_2 tokenState) {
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
      // If either field fails this check, nothing changes: loading stays off and any earlier error
      // stays shown.
      if (!p_2.I((String)this.$emailState.getValue()) && !p_2.I((String)this.$passwordState.getValue())) {
         // Loading is turned on and the old error cleared before LoginSubmitAction is handed off,
         // so the new attempt starts from a clean state.
         LoginComposables.setBooleanState(this.$loadingState, true);
         this.$errorState.setValue(null);
         z_2.z(x0_2.g(this.$viewModel), null, null, new LoginSubmitAction(this.$authRepository, this.$tokenState, this.$emailState, this.$passwordState, this.$loadingState, this.$errorState, null), 3);
      }

      return Unit.INSTANCE;
   }
}
