/*
 * Draws one row of a lazy Compose list. invoke reads the captured list at the given index and
 * hands the element to a row composable. The kind, fixed at construction, picks both the element
 * type the list is cast to and the composable that draws it. Each branch first records in the
 * changed flags whether the scope and the index differ from the last composition. It then either
 * draws the row inside its own replace group or skips to that group's end; kinds outside 1 to 6
 * fail only when invoke runs.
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
 * Own branches of VatEntryItemLambda (kinds 1 to 6: the list rows of payments, taxes, receipt lines,
 * organisation memberships, print events and balance transactions) that nothing in the program builds;
 * their lines stand here unchanged, out of the build. Kind 4 waits on app.printer3.OrganizationScreens
 * (MembershipItem), which the tree does not hold. VatEntryItemLambda throws IllegalArgumentException
 * for these kinds.
 */
public final class UnbuiltVatEntryItemLambdas {
   /**
    * Selects the branch of invoke. The constructor accepts any value, so an unknown kind is
    * reported only when invoke is called.
    */
   public final int $r8$classId;
   /**
    * The captured list. Every branch casts it to List and reads one element, so its elements must
    * be of the type the kind expects or that branch's cast throws ClassCastException.
    */
   public final Object f$0;

   public UnbuiltVatEntryItemLambdas(int classId, Object captured) {
      this.$r8$classId = classId;
      this.f$0 = captured;
   }

   /**
    * Arguments arrive untyped: the item scope, the row index and the changed flags as Numbers, and
    * the composer. Each branch casts them the same way before use.
    */
   public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
      LazyItemScope scope;
      int index;
      Composer composer;
      int flags;
      switch (this.$r8$classId) {
         case 1:
            scope = (LazyItemScope)scopeArg;
            index = ((Number)indexArg).intValue();
            composer = (Composer)composerArg;
            flags = ((Number)changedArg).intValue();
            // Bits 2 and 4 (mask 6) hold the scope's state. When the caller left both clear, the
            // composer is asked, and 4 is set if the scope changed, 2 if it did not.
            if ((flags & 6) == 0) {
               if (composer.changed(scope)) {
                  flags |= 4;
               } else {
                  flags |= 2;
               }
            }

            // Mask 48 holds the index the same way: 32 for changed, 16 for unchanged. With
            // changedArg 0 and neither value changed, flags become 2 | 16 = 18.
            if ((flags & 48) == 0) {
               if (composer.changed(index)) {
                  flags |= 32;
               } else {
                  flags |= 16;
               }
            }

            // Mask 147 keeps bits 1, 2, 16 and 128. The first argument is false only when the
            // result equals 146: scope and index unchanged, bit 128 set and bit 1 clear. Example:
            // 18 | 128 = 146 gives false, while 146 | 1 = 147 gives true.
            if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
               // List.get throws IndexOutOfBoundsException when index is negative or not below the
               // list's size, so the row count given to the lazy list must match this list.
               Payment payment = (Payment)((List)this.f$0).get(index);
               // The fixed key marks the group holding this kind's row. The matching
               // endReplaceGroup must follow the row call, or the composer's group nesting is left
               // open.
               composer.startReplaceGroup(1978424623);
               ReceiptScreens.showPaymentItem(payment, null, false, composer, 0, 6);
               composer.endReplaceGroup();
            } else {
               // Skipping keeps what the previous composition drew for this row without calling
               // the row composable again.
               composer.skipToGroupEnd();
            }

            // Every branch that does not throw returns this same value, whether it drew or
            // skipped.
            return b0_2.a;
         case 2:
            scope = (LazyItemScope)scopeArg;
            index = ((Number)indexArg).intValue();
            composer = (Composer)composerArg;
            flags = ((Number)changedArg).intValue();
            if ((flags & 6) == 0) {
               if (composer.changed(scope)) {
                  flags |= 4;
               } else {
                  flags |= 2;
               }
            }

            if ((flags & 48) == 0) {
               if (composer.changed(index)) {
                  flags |= 32;
               } else {
                  flags |= 16;
               }
            }

            if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
               // Same flag steps as kind 1. Here the element is a ReceiptTax, drawn by showTaxRow
               // with only the composer and a zero flag.
               ReceiptTax tax = (ReceiptTax)((List)this.f$0).get(index);
               composer.startReplaceGroup(106824694);
               ReceiptScreens.showTaxRow(tax, composer, 0);
               composer.endReplaceGroup();
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 3:
            scope = (LazyItemScope)scopeArg;
            index = ((Number)indexArg).intValue();
            composer = (Composer)composerArg;
            flags = ((Number)changedArg).intValue();
            if ((flags & 6) == 0) {
               if (composer.changed(scope)) {
                  flags |= 4;
               } else {
                  flags |= 2;
               }
            }

            if ((flags & 48) == 0) {
               if (composer.changed(index)) {
                  flags |= 32;
               } else {
                  flags |= 16;
               }
            }

            if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
               // Kind 3 reads ReceiptLine elements and draws them with ReceiptScreensKt rather
               // than ReceiptScreens.
               ReceiptLine line = (ReceiptLine)((List)this.f$0).get(index);
               composer.startReplaceGroup(-469979414);
               ReceiptScreensKt.showReceiptLine(line, composer, 0);
               composer.endReplaceGroup();
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 4:
            scope = (LazyItemScope)scopeArg;
            index = ((Number)indexArg).intValue();
            composer = (Composer)composerArg;
            flags = ((Number)changedArg).intValue();
            if ((flags & 6) == 0) {
               if (composer.changed(scope)) {
                  flags |= 4;
               } else {
                  flags |= 2;
               }
            }

            if ((flags & 48) == 0) {
               if (composer.changed(index)) {
                  flags |= 32;
               } else {
                  flags |= 16;
               }
            }

            if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
               // Kind 4 reads OrganizationMembership elements and passes null as MembershipItem's
               // second argument.
               OrganizationMembership membership = (OrganizationMembership)((List)this.f$0).get(index);
               composer.startReplaceGroup(1914492604);
               OrganizationScreens.MembershipItem(membership, null, composer, 0);
               composer.endReplaceGroup();
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 5:
            scope = (LazyItemScope)scopeArg;
            index = ((Number)indexArg).intValue();
            composer = (Composer)composerArg;
            flags = ((Number)changedArg).intValue();
            if ((flags & 6) == 0) {
               if (composer.changed(scope)) {
                  flags |= 4;
               } else {
                  flags |= 2;
               }
            }

            if ((flags & 48) == 0) {
               if (composer.changed(index)) {
                  flags |= 32;
               } else {
                  flags |= 16;
               }
            }

            if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
               // Kind 5 reads PrintEvent elements and draws each one with
               // ReceiptComposables.ReceiptLine.
               PrintEvent event = (PrintEvent)((List)this.f$0).get(index);
               composer.startReplaceGroup(137975872);
               ReceiptComposables.ReceiptLine(event, composer, 0);
               composer.endReplaceGroup();
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 6:
            scope = (LazyItemScope)scopeArg;
            index = ((Number)indexArg).intValue();
            composer = (Composer)composerArg;
            flags = ((Number)changedArg).intValue();
            if ((flags & 6) == 0) {
               if (composer.changed(scope)) {
                  flags |= 4;
               } else {
                  flags |= 2;
               }
            }

            if ((flags & 48) == 0) {
               if (composer.changed(index)) {
                  flags |= 32;
               } else {
                  flags |= 16;
               }
            }

            if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
               // Kind 6 reads BalanceTransactionWithDetails elements and draws each one with
               // TransactionItem.
               BalanceTransactionWithDetails details = (BalanceTransactionWithDetails)((List)this.f$0).get(index);
               composer.startReplaceGroup(1481411834);
               BalanceTransactionComposables.TransactionItem(details, composer, 0);
               composer.endReplaceGroup();
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         default:
            // The message carries the kind, so a kind of 7 gives "kind 7".
            throw new IllegalArgumentException("kind " + this.$r8$classId);
      }
   }
}
