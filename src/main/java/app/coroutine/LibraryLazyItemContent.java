/*
 * Runs a lazy list item's content lambda with Compose's changed-flag handling. It records whether
 * the item scope changed and asks the Composer whether the body must execute. It then either
 * invokes the captured three-argument content with the scope or skips to the group end. Every
 * selector value takes the same default branch.
 */
package app.coroutine;

import java.util.List;

import net.lorsavia.zw.wiiva.domain.model.BalanceTransactionWithDetails;
import net.lorsavia.zw.wiiva.domain.model.OrganizationMembership;
import net.lorsavia.zw.wiiva.domain.model.VATReturnEntry;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment;
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine;
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax;

import app.bridge3.PrintEvent;

import app.cashier.BalanceTransactionComposables;

import app.print.ReceiptComposables;

import app.printer3.OrganizationScreens;

import app.receipt.ui2.ReceiptScreens;

import app.receipt4.ReceiptScreensKt;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.lazy.LazyItemScope;

import uk.b0_2;

/**
 * The last, default branch of VatEntryItemLambda: the Compose foundation's adapter that runs a lazy
 * list item's content (LazyListScope.item) with the item scope, library code that R8 merged in. Its
 * lines stand here unchanged, out of the build.
 */
public final class LibraryLazyItemContent {
   /**
    * Selector stored from the constructor. The switch has only a default branch, so any value
    * behaves the same.
    */
   public final int $r8$classId;
   /**
    * The captured content, which is cast to Function3 and invoked with the scope, composer and
    * masked flags.
    */
   public final Object f$0;

   public LibraryLazyItemContent(int classId, Object captured) {
      this.$r8$classId = classId;
      this.f$0 = captured;
   }

   public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
      LazyItemScope scope;
      int index;
      Composer composer;
      int flags;
      switch (this.$r8$classId) {
         default:
            scope = (LazyItemScope)scopeArg;
            ((Number)indexArg).intValue();
            composer = (Composer)composerArg;
            flags = ((Number)changedArg).intValue();
            // When neither bit of mask 6 is set, composer.changed(scope) decides the bits: 4 if
            // the scope differs from the stored value, 2 if not.
            if ((flags & 6) == 0) {
               if (composer.changed(scope)) {
                  flags |= 4;
               } else {
                  flags |= 2;
               }
            }

            // shouldExecute gets false as its first argument only when flags & 131 equals 130, as
            // for flags 130 itself; flags 2 or 6 give true. Bit 0 is the second argument, and only
            // bits in mask 14 reach the content.
            if (composer.shouldExecute((flags & 131) != 130, flags & 1)) {
               ((Function3)this.f$0).invoke(scope, composer, flags & 14);
            } else {
               // Skipping leaves the content composed earlier for this group in place.
               composer.skipToGroupEnd();
            }

            // Both paths return the same b0_2.a value.
            return b0_2.a;
      }
   }
}
