/*
 * Runs the receipt detail screen's actions on the fragment's CreditDebitNoteViewModel, one per
 * $r8$classId. Most branches read the current ReceiptDetailUiState from the printStatus flow,
 * check the loaded receipt and write back a copy holding either a message or new note creation
 * state. Submitting, duplicating, printing and case 8 instead pass ReceiptActionCoroutine or m2_2
 * objects to no.z_2.z. Navigation branches touch no state.
 */
package app.receipt4;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus;
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType;
import net.lorsavia.zw.wiiva.ui.receipt.detail.ReceiptDetailFragment;

import app.bridge2.m2_2;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.printsync.f7_2;

import uk.b0_2;
import kotlin.jvm.functions.Function0;

public final class ReceiptDetailActions implements Function0 {
    public final int $r8$classId;
    public final ReceiptDetailFragment f$0;

    public ReceiptDetailActions(ReceiptDetailFragment receiptDetailFragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = receiptDetailFragment;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = b0_2.a;
        int i = this.$r8$classId;
        ReceiptDetailFragment receiptDetailFragment = this.f$0;
        switch (i) {
            case 0: {
                MutableStateFlow stateFlow = receiptDetailFragment.getViewModel().printStatus;
                // The last number is a bit mask where each set bit keeps the current field and
                // each clear bit applies that argument; 130751 clears bits 6 and 8, so only the
                // false flag and the fresh CreditNoteCreationState take effect.
                stateFlow.setValue(ReceiptDetailUiState.copy((ReceiptDetailUiState) stateFlow.getValue(), null, null, false, false, null, null, false, false, new CreditNoteCreationState(null, 31), null, null, null, null, false, false, 130751));
                return unit;
            }
            case 1: {
                MutableStateFlow stateFlow = receiptDetailFragment.getViewModel().printStatus;
                // 130431 clears bits 7 and 9, applying only the false flag and the new
                // DebitNoteCreationState.
                stateFlow.setValue(ReceiptDetailUiState.copy((ReceiptDetailUiState) stateFlow.getValue(), null, null, false, false, null, null, false, false, null, new DebitNoteCreationState(null, 31), null, null, null, false, false, 130431));
                return unit;
            }
            case 2: {
                MutableStateFlow stateFlow = receiptDetailFragment.getViewModel().printStatus;
                // 130799 clears bits 4 and 8, so the message becomes null and creditNoteState
                // becomes the copy built from its own current value.
                stateFlow.setValue(ReceiptDetailUiState.copy((ReceiptDetailUiState) stateFlow.getValue(), null, null, false, false, null, null, false, false, CreditNoteCreationState.copy(((ReceiptDetailUiState) stateFlow.getValue()).creditNoteState, false, null, null, 23), null, null, null, null, false, false, 130799));
                return unit;
            }
            case 3:
                // Pops the back stack of what tc.v_2.b returns for this fragment; no state is
                // written.
                tc.v_2.b(receiptDetailFragment).popBackStack();
                return unit;
            case 4:
                // Unlike the other launching branches, this passes what x0_2.g returns for the
                // fragment's r(), not something built from the view model.
                no.z_2.z(androidx.lifecycle.x0_2.g(receiptDetailFragment.r()), null, null, new NavigateHomeLambda(receiptDetailFragment, null, 0), 3);
                return unit;
            case 5: {
                CreditDebitNoteViewModel viewModel = receiptDetailFragment.getViewModel();
                MutableStateFlow stateFlow = viewModel.printStatus;
                Receipt receipt = ((ReceiptDetailUiState) stateFlow.getValue()).receipt;
                // With no receipt loaded this branch does nothing, unlike the other receipt checks
                // that post a message.
                if (receipt != null) {
                    // Only a VALIDATED receipt whose type is FiscalInvoice, DebitNote or
                    // CreditNote is submitted; any other status or type gets the message.
                    if (receipt.getStatus() == ReceiptStatus.VALIDATED && f7_2.g(new ReceiptType[]{ReceiptType.FiscalInvoice, ReceiptType.DebitNote, ReceiptType.CreditNote}).contains(receipt.getReceiptType())) {
                        no.z_2.z(androidx.lifecycle.x0_2.i(viewModel), null, null, new ReceiptActionCoroutine(viewModel, receipt, null, 1), 3);
                    } else {
                        // 131055 has only bit 4 clear, so only the fifth argument, the message,
                        // replaces a field and the rest of the state is kept.
                        stateFlow.setValue(ReceiptDetailUiState.copy((ReceiptDetailUiState) stateFlow.getValue(), null, null, false, false, "Cannot submit to tax authority for this receipt type", null, false, false, null, null, null, null, null, false, false, 131055));
                    }
                }
                return unit;
            }
            case 6: {
                CreditDebitNoteViewModel viewModel = receiptDetailFragment.getViewModel();
                MutableStateFlow stateFlow = viewModel.printStatus;
                Receipt receipt = ((ReceiptDetailUiState) stateFlow.getValue()).receipt;
                // The checks run in order, first a missing receipt and then the type; only a
                // FiscalInvoice reaches ReceiptActionCoroutine, with id 0 here against id 1 for
                // submission.
                if (receipt == null) {
                    stateFlow.setValue(ReceiptDetailUiState.copy((ReceiptDetailUiState) stateFlow.getValue(), null, null, false, false, "No receipt loaded to duplicate", null, false, false, null, null, null, null, null, false, false, 131055));
                } else if (receipt.getReceiptType() != ReceiptType.FiscalInvoice) {
                    stateFlow.setValue(ReceiptDetailUiState.copy((ReceiptDetailUiState) stateFlow.getValue(), null, null, false, false, "Only sales invoices can be duplicated", null, false, false, null, null, null, null, null, false, false, 131055));
                } else {
                    no.z_2.z(androidx.lifecycle.x0_2.i(viewModel), null, null, new ReceiptActionCoroutine(viewModel, receipt, null, 0), 3);
                }
                return unit;
            }
            case 7: {
                // Printing needs the host activity; nothing happens while detached.
                androidx.fragment.app.FragmentActivity activity = receiptDetailFragment.getActivity();
                if (activity != null) {
                    CreditDebitNoteViewModel viewModel = receiptDetailFragment.getViewModel();
                    MutableStateFlow stateFlow = viewModel.printStatus;
                    Receipt receipt = ((ReceiptDetailUiState) stateFlow.getValue()).receipt;
                    if (receipt == null) {
                        stateFlow.setValue(ReceiptDetailUiState.copy((ReceiptDetailUiState) stateFlow.getValue(), null, null, false, false, "No receipt to print", null, false, false, null, null, null, null, null, false, false, 131055));
                    } else {
                        no.z_2.z(androidx.lifecycle.x0_2.i(viewModel), null, null, new m2_2(viewModel, receipt, activity, null, 17), 3);
                    }
                }
                return unit;
            }
            case 8: {
                CreditDebitNoteViewModel viewModel = receiptDetailFragment.getViewModel();
                // Launches m2_2 with id 18 and only the view model, without checking for a loaded
                // receipt.
                no.z_2.z(androidx.lifecycle.x0_2.i(viewModel), null, null, new m2_2(viewModel, null, 18), 3);
                return unit;
            }
            case 9: {
                MutableStateFlow stateFlow = receiptDetailFragment.getViewModel().printStatus;
                Receipt receipt = ((ReceiptDetailUiState) stateFlow.getValue()).receipt;
                if (receipt == null) {
                    stateFlow.setValue(ReceiptDetailUiState.copy((ReceiptDetailUiState) stateFlow.getValue(), null, null, false, false, "No receipt loaded to create credit note", null, false, false, null, null, null, null, null, false, false, 131055));
                } else {
                    ReceiptType receiptType = receipt.getReceiptType();
                    // ReceiptTypeMapping gives 1 for FiscalInvoice, 2 for DebitNote, 3 for
                    // CreditNote and 0 for any other type.
                    int mapping = ReceiptTypeMapping.WhenMappings[receiptType.ordinal()];
                    if (mapping == 1 || mapping == 2) {
                        // Both 1 and 2 open the credit note flow: mask 130751 applies only the
                        // true flag and the new CreditNoteCreationState carrying the receipt.
                        stateFlow.setValue(ReceiptDetailUiState.copy((ReceiptDetailUiState) stateFlow.getValue(), null, null, false, false, null, null, true, false, new CreditNoteCreationState(receipt, 27), null, null, null, null, false, false, 130751));
                    } else if (mapping == 3) {
                        stateFlow.setValue(ReceiptDetailUiState.copy((ReceiptDetailUiState) stateFlow.getValue(), null, null, false, false, "Credit notes cannot be created for this receipt type", null, false, false, null, null, null, null, null, false, false, 131055));
                    } else {
                        // A type mapped to 0 lands here, so a ReceiptType with no slot in the
                        // table throws.
                        throw new cn.h0_2();
                    }
                }
                return unit;
            }
            default: {
                MutableStateFlow stateFlow = receiptDetailFragment.getViewModel().printStatus;
                Receipt receipt = ((ReceiptDetailUiState) stateFlow.getValue()).receipt;
                if (receipt == null) {
                    stateFlow.setValue(ReceiptDetailUiState.copy((ReceiptDetailUiState) stateFlow.getValue(), null, null, false, false, "No receipt loaded to create debit note", null, false, false, null, null, null, null, null, false, false, 131055));
                } else {
                    ReceiptType receiptType = receipt.getReceiptType();
                    int mapping = ReceiptTypeMapping.WhenMappings[receiptType.ordinal()];
                    // The debit rules mirror the credit ones: FiscalInvoice (1) and CreditNote (3)
                    // open the debit flow, a DebitNote (2) gets the message and an unmapped type
                    // throws.
                    if (mapping == 1 || mapping == 3) {
                        stateFlow.setValue(ReceiptDetailUiState.copy((ReceiptDetailUiState) stateFlow.getValue(), null, null, false, false, null, null, false, true, null, new DebitNoteCreationState(receipt, 27), null, null, null, false, false, 130431));
                    } else if (mapping == 2) {
                        stateFlow.setValue(ReceiptDetailUiState.copy((ReceiptDetailUiState) stateFlow.getValue(), null, null, false, false, "Debit notes cannot be created for this receipt type", null, false, false, null, null, null, null, null, false, false, 131055));
                    } else {
                        throw new cn.h0_2();
                    }
                }
                return unit;
            }
        }
    }
}
