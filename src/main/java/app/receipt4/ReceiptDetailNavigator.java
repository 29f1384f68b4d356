/*
 * Flow collector that turns receipt detail emissions into fragment actions. Kind 0 passes each
 * emitted Intent to the fragment's handleIntent. Any other kind reads a ReceiptDetailUiState,
 * navigates for every pending target it holds and writes a copy back into the view model's
 * uiState. The checks run in a fixed order (credit note, credit items, debit note, debit items,
 * duplicate receipt), so one emission with several targets set triggers several navigations in
 * that order.
 */
package app.receipt4;

import android.content.Intent;
import android.os.Bundle;

import net.lorsavia.zw.wiiva.staging.R;
import net.lorsavia.zw.wiiva.ui.receipt.detail.ReceiptDetailFragment;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ReceiptDetailNavigator implements FlowCollector {

    /**
     * Chooses the branch in emit: 0 handles Intents and any other value handles
     * ReceiptDetailUiState.
     */
    public final int kind;

    public final ReceiptDetailFragment fragment;

    public ReceiptDetailNavigator(ReceiptDetailFragment receiptDetailFragment, int i) {
        this.kind = i;
        this.fragment = receiptDetailFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                this.fragment.handleIntent((Intent) obj);
                return uk.b0_2.a;
            default:
                // Each handled navigation target is cleared from the state afterwards.
                ReceiptDetailUiState receiptDetailUiState = (ReceiptDetailUiState) obj;
                // Credit note and debit note both open nav_receipt_detail with the id under
                // "receiptId"; only the state field that triggered the navigation differs. A null
                // target skips both the navigation and the state write.
                Number l = receiptDetailUiState.navigateToCreditNote;
                ReceiptDetailFragment receiptDetailFragment = this.fragment;
                if (l != null) {
                    long longValue = l.longValue();
                    Bundle bundle = new Bundle();
                    bundle.putLong("receiptId", longValue);
                    tc.v_2.b(receiptDetailFragment).navigate(R.id.nav_receipt_detail, bundle, null);
                    // The copy is built from the flow's current value, not from the emitted state,
                    // so changes written since this emission are kept; each target passes its own
                    // mask to copy$default.
                    MutableStateFlow mutableStateFlow2 = receiptDetailFragment.getViewModel().uiState;
                    mutableStateFlow2.setValue(ReceiptDetailUiState.copy$default((ReceiptDetailUiState) mutableStateFlow2.getValue(), null, null, false, false, null, null, false, false, null, null, null, null, null, false, false, 130047));
                }
                Number num = receiptDetailUiState.navigateToCreditItems;
                if (num != null) {
                    int intValue = num.intValue();
                    Bundle bundle2 = new Bundle();
                    // The item screens receive the number as an int under
                    // "originalReceiptGlobalNo"; intValue narrows any wider Number.
                    bundle2.putInt("originalReceiptGlobalNo", intValue);
                    tc.v_2.b(receiptDetailFragment).navigate(R.id.nav_credit_items, bundle2, null);
                    MutableStateFlow mutableStateFlow22 = receiptDetailFragment.getViewModel().uiState;
                    mutableStateFlow22.setValue(ReceiptDetailUiState.copy$default((ReceiptDetailUiState) mutableStateFlow22.getValue(), null, null, false, false, null, null, false, false, null, null, null, null, null, false, false, 129023));
                }
                Number l2 = receiptDetailUiState.navigateToDebitNote;
                if (l2 != null) {
                    long longValue2 = l2.longValue();
                    Bundle bundle3 = new Bundle();
                    bundle3.putLong("receiptId", longValue2);
                    tc.v_2.b(receiptDetailFragment).navigate(R.id.nav_receipt_detail, bundle3, null);
                    MutableStateFlow mutableStateFlow23 = receiptDetailFragment.getViewModel().uiState;
                    mutableStateFlow23.setValue(ReceiptDetailUiState.copy$default((ReceiptDetailUiState) mutableStateFlow23.getValue(), null, null, false, false, null, null, false, false, null, null, null, null, null, false, false, 126975));
                }
                Number num2 = receiptDetailUiState.navigateToDebitItems;
                if (num2 != null) {
                    int intValue2 = num2.intValue();
                    Bundle bundle4 = new Bundle();
                    bundle4.putInt("originalReceiptGlobalNo", intValue2);
                    tc.v_2.b(receiptDetailFragment).navigate(R.id.nav_debit_items, bundle4, null);
                    MutableStateFlow mutableStateFlow24 = receiptDetailFragment.getViewModel().uiState;
                    mutableStateFlow24.setValue(ReceiptDetailUiState.copy$default((ReceiptDetailUiState) mutableStateFlow24.getValue(), null, null, false, false, null, null, false, false, null, null, null, null, null, false, false, 122879));
                }
                // A duplicate opens nav_receipt with the id as a String under "receipt_id" and
                // "edit_mode" set to true.
                String str = receiptDetailUiState.navigateToDuplicateReceipt;
                if (str != null) {
                    Bundle bundle5 = new Bundle();
                    bundle5.putString("receipt_id", str);
                    bundle5.putBoolean("edit_mode", true);
                    tc.v_2.b(receiptDetailFragment).navigate(R.id.nav_receipt, bundle5, null);
                    MutableStateFlow mutableStateFlow25 = receiptDetailFragment.getViewModel().uiState;
                    mutableStateFlow25.setValue(ReceiptDetailUiState.copy$default((ReceiptDetailUiState) mutableStateFlow25.getValue(), null, null, false, false, null, null, false, false, null, null, null, null, null, false, false, 114687));
                }
                // Every branch returns uk.b0_2.a and nothing in emit suspends.
                return uk.b0_2.a;
        }
    }
}
