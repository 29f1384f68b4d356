/*
 * Packs many small composable bodies into one Function2 that switches on variant. Most cases pass
 * one fixed string to y6_2.b, or pass a value from ba_2, k6, l6_2, n8_2 or o7_2 together with a
 * short string to i3_2.b. Every case except 4 first asks the Composer whether to run, and
 * otherwise calls skipToGroupEnd. Case 4 calls LoginComposables.ProcessingIndicator
 * unconditionally. The variant is fixed at construction, and invoke returns Unit whichever body
 * runs.
 */
package app.account.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.payment.ui.i3_2;
import app.payment.ui.y6_2;

import androidx.compose.runtime.Composer;

import app.printsync.ba_2;
import app.printsync.k6;
import app.printsync.l6_2;
import app.printsync.n8_2;
import app.printsync.o7_2;

public final class SettingsScreenContent implements Function2 {
   // selects which of the merged lambda bodies runs
   public final int variant;

   /**
    * Stores 4 whatever argument is passed, so every instance built with this constructor shows the
    * processing indicator; other bodies need the two-argument constructor.
    */
   public SettingsScreenContent(int variant) {
      this.variant = 4;
   }

   /**
    * composerArg must be a Composer and changedArg an Integer; a null changedArg throws when it is
    * unboxed to int.
    */
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer;
      int changed;
      switch (this.variant) {
         case 0:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            // (changed & 3) != 2 is false only when the low two bits equal 2. For example, changed
            // = 2 or 6 gives false and leaves the skip decision to the composer, while changed =
            // 0, 1 or 3 passes true; changed & 1 goes in as the second argument.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // Only the string and the composer differ between the y6_2.b calls in this switch;
               // the other arguments are identical, so changing a label means editing only its
               // string.
               y6_2.b("Enter your email", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
               // skipToGroupEnd skips this group and keeps what it emitted on the previous
               // composition, rather than emitting nothing.
               composer.skipToGroupEnd();
            }
            // Each case ends in break, so exactly one body runs per call.
            break;
         case 1:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               y6_2.b("Password", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 2:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // Cases 2 and 3 make identical calls, as do 6 and 19, and 8 and 11; a caller built
               // with either number of a pair gets the same output.
               i3_2.b(ba_2.c(), "Refresh Status", null, 0L, composer, 48, 12);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 3:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               i3_2.b(ba_2.c(), "Refresh Status", null, 0L, composer, 48, 12);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 4:
            composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            // The flags for ProcessingIndicator come from p2.b_2.A(1), not from changedArg.
            LoginComposables.ProcessingIndicator(p2.b_2.A(1), composer);
            break;
         case 5:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               y6_2.b("Reports", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 6:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // This case pairs "Back" with k6.c(), while cases 8 and 11 pair it with o7_2.a(),
               // so the Back variants are not interchangeable.
               i3_2.b(k6.c(), "Back", null, 0L, composer, 48, 12);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 7:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               y6_2.b("Configuration", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 8:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               i3_2.b(o7_2.a(), "Back", null, 0L, composer, 48, 12);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 9:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // The string has two spaces between Edit and Business and is passed exactly as
               // written.
               i3_2.b(l6_2.b(), "Edit  Business Info", null, 0L, composer, 48, 12);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 10:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               y6_2.b("Tax Configuration", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 11:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               i3_2.b(o7_2.a(), "Back", null, 0L, composer, 48, 12);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 12:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // Cases 12 to 16 each pass a single option label; each label sits under its own
               // variant number, so swapping numbers swaps the text shown.
               y6_2.b("1 Month", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 13:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               y6_2.b("2 Months", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 14:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               y6_2.b("Inclusive", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 15:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               y6_2.b("Exclusive", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 16:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               y6_2.b("Prompt", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 17:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               y6_2.b("Money Settings", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 18:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               y6_2.b("Preferred Display Currency", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 19:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               i3_2.b(k6.c(), "Back", null, 0L, composer, 48, 12);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 20:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               y6_2.b("Template", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 21:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // n8_2.a() is used only by this case and l6_2.b() only by case 9; each value is
               // fetched again on every execution that is not skipped.
               i3_2.b(n8_2.a(), "Delete", null, 0L, composer, 48, 12);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 22:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // The asterisk is part of the literal, as in the default case's "Primary Rate *".
               y6_2.b("Currency Code *", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 23:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               y6_2.b("e.g., USD", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 24:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               y6_2.b("Currency Name", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 25:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               y6_2.b("e.g., US Dollar", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 26:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               y6_2.b("Symbol", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 27:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               y6_2.b("List Mult.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         case 28:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // Like "e.g., USD" and "e.g., US Dollar", this literal starts with "e.g.," and is
               // passed through unchanged.
               y6_2.b("e.g., $", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
            break;
         // Reached for variant 29 and above or for any negative value. For example, new
         // SettingsScreenContent(29, (byte)0) and new SettingsScreenContent(-1, (byte)0) both show
         // "Primary Rate *"; the one-argument constructor never lands here because it stores 4.
         default:
            composer = (Composer)composerArg;
            changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               y6_2.b("Primary Rate *", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }
      }

      // The result is always Unit; the visible work happens only through the composer calls above.
      return Unit.INSTANCE;
   }

   /**
    * The byte only separates this overload from the one-argument constructor and is not stored;
    * this is the constructor that keeps the requested variant.
    */
   public SettingsScreenContent(int variant, byte marker) {
      this.variant = variant;
   }
}
