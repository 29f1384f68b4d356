/*
 * Wraps a call to LoginComposables.AdBanner as a Function2 that takes a Composer and an Integer.
 * Both branches of the switch make the same call with the stored Modifier and loading flag, and
 * the flags passed on come from p2.b_2.A(1), not from the incoming Integer.
 */
package app.account.ui;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class StateActionLambda implements Function2 {
   // selects which of the merged lambda bodies runs
   public final int variant;
   public final Modifier $scrollState;
   public final boolean $loading;

   public StateActionLambda(Modifier scrollState, boolean loading, int flags, int variant) {
      this.variant = variant;
      this.$scrollState = scrollState;
      this.$loading = loading;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int variant = this.variant;
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      int changed = p2.b_2.A(1);
      switch (variant) {
         case 0:
            LoginComposables.AdBanner(changed, this.$scrollState, composer, this.$loading);
            break;
         default:
            LoginComposables.AdBanner(changed, this.$scrollState, composer, this.$loading);
      }

      return Unit.INSTANCE;
   }
}
