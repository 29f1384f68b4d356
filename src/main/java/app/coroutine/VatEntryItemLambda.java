/*
 * Provides the content of one lazy-list item as a four-argument function of item scope, index,
 * Composer and change mask, drawing the VATReturnEntry at that index of the captured list through
 * VATReturnRenderer.showReturnEntry. Only $r8$classId 0 renders; every other value throws
 * IllegalArgumentException naming it.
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






import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.lazy.LazyItemScope;

import uk.b0_2;

public final class VatEntryItemLambda implements Function4 {
   public final int $r8$classId;
   public final Object f$0;

   public VatEntryItemLambda(int classId, Object captured) {
      this.$r8$classId = classId;
      this.f$0 = captured;
   }

   @Override
   public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
      LazyItemScope scope;
      int index;
      Composer composer;
      int flags;
      switch (this.$r8$classId) {
         case 0:
            scope = (LazyItemScope)scopeArg;
            index = ((Number)indexArg).intValue();
            composer = (Composer)composerArg;
            flags = ((Number)changedArg).intValue();
            // When the caller left the scope bits (2 and 4) clear, the composer is asked, setting
            // 4 if the scope changed and 2 if not.
            if ((flags & 6) == 0) {
               if (composer.changed(scope)) {
                  flags |= 4;
               } else {
                  flags |= 2;
               }
            }

            // Same for the index in bits 16 and 32, with 32 meaning changed.
            if ((flags & 48) == 0) {
               if (composer.changed(index)) {
                  flags |= 32;
               } else {
                  flags |= 16;
               }
            }

            // With mask 128 and nothing changed, flags become 128|2|16 = 146, and 146 & 147 = 146
            // gives false; a changed scope gives 148, 148 & 147 = 144, so true.
            if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
               // A captured object that is not a List fails here with ClassCastException.
               VATReturnEntry entry = (VATReturnEntry)((List)this.f$0).get(index);
               composer.startReplaceGroup(-912500362);
               VATReturnRenderer.showReturnEntry(entry, composer, 0);
               composer.endReplaceGroup();
            } else {
               composer.skipToGroupEnd();
            }

            return b0_2.a;
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6:
            throw new IllegalArgumentException("kind " + this.$r8$classId + " is an unbuilt own branch, moved to UnbuiltVatEntryItemLambdas");
         default:
            throw new IllegalArgumentException("kind " + this.$r8$classId + " is library code, moved to LibraryLazyItemContent");
      }
   }
}
