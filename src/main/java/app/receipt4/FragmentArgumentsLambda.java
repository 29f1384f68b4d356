/*
 * Returns the argument Bundle of the captured fragment each time invoke runs and fails at once
 * when the fragment has none. Ids with no receipt fragment throw instead of returning anything.
 */
package app.receipt4;

import android.os.Bundle;

import net.lorsavia.zw.wiiva.ui.receipt.detail.CreditItemsFragment;
import net.lorsavia.zw.wiiva.ui.receipt.detail.DebitItemsFragment;
import net.lorsavia.zw.wiiva.ui.receipt.detail.ReceiptDetailFragment;
import kotlin.jvm.functions.Function0;

/**
 * Each $r8$classId runs its own supplier over f$0. f$0 must be the type that branch casts to, or a
 * ClassCastException is thrown. Cases 0 to 2 are the receipt fragments' navArgs; case 6 stands in
 * UnbuiltFragmentArgumentsLambda and the library cases (3, 4, 5, 7 and the catch-all) in
 * LibraryFragmentArgumentsLambda.
 */
public final class FragmentArgumentsLambda implements Function0 {
    /**
     * Fixed at construction; any value other than 0, 1 or 2 makes every call to invoke throw.
     */
    public final int $r8$classId;
    public final Object f$0;

    public FragmentArgumentsLambda(int classId, Object target) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0: {
                u6.s_2 creditItemsFragment = (CreditItemsFragment) this.f$0;
                Bundle bundle = creditItemsFragment.getArguments();
                // getArguments is null when no arguments were set on the fragment; the exception
                // then names the fragment through its toString.
                if (bundle != null) {
                    return bundle;
                }
                throw new IllegalStateException("Fragment " + creditItemsFragment + " has null arguments");
            }
            case 1: {
                // Same check as case 0, applied to DebitItemsFragment.
                u6.s_2 debitItemsFragment = (DebitItemsFragment) this.f$0;
                Bundle bundle = debitItemsFragment.getArguments();
                if (bundle != null) {
                    return bundle;
                }
                throw new IllegalStateException("Fragment " + debitItemsFragment + " has null arguments");
            }
            case 2: {
                // Same check again, applied to ReceiptDetailFragment.
                u6.s_2 receiptDetailFragment = (ReceiptDetailFragment) this.f$0;
                Bundle bundle = receiptDetailFragment.getArguments();
                if (bundle != null) {
                    return bundle;
                }
                throw new IllegalStateException("Fragment " + receiptDetailFragment + " has null arguments");
            }
            case 6:
                // These branches throw IllegalArgumentException, so an unsupported id surfaces as
                // a different type from the IllegalStateException of a fragment without arguments.
                throw new IllegalArgumentException("FragmentArgumentsLambda case 6 is built by nothing, moved to UnbuiltFragmentArgumentsLambda");
            default:
                throw new IllegalArgumentException("FragmentArgumentsLambda case " + this.$r8$classId + " is library code, moved to LibraryFragmentArgumentsLambda");
        }
    }
}
