/*
 * Supplies a composable body as a two-argument function of a Composer and an integer change mask,
 * drawing IconButtonComposable with the captured SnackbarHostState. The $r8$classId value picks a
 * switch branch, but all twenty-six branches, 0 through 24 plus default, run the same steps: unbox
 * the arguments, ask the composer whether the body must run, then either render or skip to the end
 * of the current group. Each branch returns b0_2.a, so a caller gets the same value whether the
 * body ran or was skipped.
 */
package app.coroutine;

import androidx.compose.material3.SnackbarHostState;
import app.payment.ui.IconButtonComposable;

import androidx.compose.runtime.Composer;

import uk.b0_2;
import kotlin.jvm.functions.Function2;

public final class ScreenBodyLambda implements Function2 {
   /**
    * Any int is accepted; values above 24 or below 0 take the default branch, which produces the
    * same output as the numbered ones.
    */
   public final int $r8$classId;
   /**
    * Read on every invoke and passed straight to IconButtonComposable.render, so the instance
    * given to the constructor is the one used on every execution.
    */
   public final SnackbarHostState f$0;

   /**
    * Takes the state first and the $r8$classId second, the reverse of the other lambdas here, so
    * argument order needs care at call sites; neither argument is checked, and a null state is
    * handed to render as is.
    */
   public ScreenBodyLambda(SnackbarHostState icon, int classId) {
      this.$r8$classId = classId;
      this.f$0 = icon;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer;
      int changed;
      SnackbarHostState icon;
      switch (this.$r8$classId) {
         case 0:
            // Both casts happen before the composer is consulted, so a bad argument throws without
            // the composer being asked anything.
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            // Only the two lowest bits of the mask decide the first argument: a low-bit value of 2
            // gives false, while 0, 1 or 3 give true, and changed & 1 passes bit 0 alone. For
            // example changed = 6 gives 6 & 3 = 2, so the first argument is false; changed = 5
            // gives 5 & 3 = 1, so it is true.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // The two nulls and the 6 are the same on every branch; only the captured state
               // differs between instances.
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               // When the body does not run, skipToGroupEnd moves the composer past this group so
               // the content emitted for it earlier stays in place instead of being dropped.
               composer.skipToGroupEnd();
            }

            // Returned on both paths, so the result says nothing about whether rendering happened.
            return b0_2.a;
         // Same steps as case 0; a change to the rendering has to be repeated in every branch,
         // default included, or instances built with different $r8$classId values will draw
         // differently.
         case 1:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            // The composer is asked afresh on each invoke, so a call whose mask has low bits 2 may
            // skip even after an earlier call with mask 0 drew the button.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 2:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 3:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 4:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 5:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 6:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 7:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 8:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 9:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 10:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 11:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 12:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 13:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 14:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 15:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 16:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 17:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 18:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 19:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 20:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 21:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 22:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 23:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 24:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         // Reached by any $r8$classId not in 0 through 24; its steps match the numbered cases
         // exactly.
         default:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            icon = this.f$0;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               IconButtonComposable.render(icon, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
      }
   }
}
