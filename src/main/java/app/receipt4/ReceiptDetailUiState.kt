/*
 * Immutable state of the receipt detail screen: the loaded receipt and its QR content, progress
 * flags, error and message text, dialog visibility, nested credit and debit note states,
 * navigation targets and fiscal status. A change means building a new instance, either through the
 * data class copy or through the companion's masked copy. The masked copy takes each field from
 * the old state or from an argument, according to one bit per field.
 */
package app.receipt4

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

data class ReceiptDetailUiState(
    @JvmField val receipt: Receipt?,
    val qrContent: String?,
    val isLoading: Boolean,
    val isPrinting: Boolean,
    val error: String?,
    @JvmField val message: String?,
    val showCreditTypeDialog: Boolean,
    val showDebitTypeDialog: Boolean,
    @JvmField val creditNoteState: CreditNoteCreationState,
    val debitNoteState: DebitNoteCreationState,
    @JvmField val navigateToCreditNote: Long?,
    @JvmField val navigateToCreditItems: Int?,
    @JvmField val navigateToDebitNote: Long?,
    @JvmField val navigateToDebitItems: Int?,
    @JvmField val navigateToDuplicateReceipt: String?,
    val isFiscalDayOpen: Boolean,
    val isDeviceActivated: Boolean
) {
    /** The state before a receipt is loaded: nothing shown, no dialog, no navigation. */
    constructor() : this(
        null, null, false, false, null, null, false, false, CreditNoteCreationState(), DebitNoteCreationState(),
        null, null, null, null, null, false, false
    )

    /**
     * Unlike the data class copy, these take every passed field explicitly and use the mask, not
     * default arguments, to decide which ones apply.
     */
    companion object {
        /**
         * copy in the form the Java click handlers call it: the state, every field but
         * navigateToDebitItems and navigateToDuplicateReceipt, and a mask. A set bit (bit n for
         * the n-th field, in declaration order) keeps the state's value; a clear bit takes the
         * argument, or null for the two fields that are not passed.
         */
        @JvmStatic
        fun copy(
            state: ReceiptDetailUiState,
            receipt: Receipt?,
            qrContent: String?,
            isLoading: Boolean,
            isPrinting: Boolean,
            error: String?,
            message: String?,
            showCreditTypeDialog: Boolean,
            showDebitTypeDialog: Boolean,
            creditNoteState: CreditNoteCreationState?,
            debitNoteState: DebitNoteCreationState?,
            navigateToCreditNote: Long?,
            navigateToCreditItems: Int?,
            navigateToDebitNote: Long?,
            isFiscalDayOpen: Boolean,
            isDeviceActivated: Boolean,
            mask: Int
        ): ReceiptDetailUiState {
            // The infix and binds tighter than !=, so this tests (mask and (1 shl bit)) != 0; for
            // example, mask 16 sets only bit 4, which keeps the old error and takes every other
            // field from the arguments.
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            // With all 17 bits set (mask 131071), the result matches state field for field, and
            // bits above 16 are ignored. With bit 8 or 9 clear, a null creditNoteState or
            // debitNoteState throws NullPointerException at !!. A clear bit 13 or 14 always yields
            // null, so those two navigation fields can only be kept or cleared here, never set to
            // a new value.
            return ReceiptDetailUiState(
                if (keep(0)) state.receipt else receipt,
                if (keep(1)) state.qrContent else qrContent,
                if (keep(2)) state.isLoading else isLoading,
                if (keep(3)) state.isPrinting else isPrinting,
                if (keep(4)) state.error else error,
                if (keep(5)) state.message else message,
                if (keep(6)) state.showCreditTypeDialog else showCreditTypeDialog,
                if (keep(7)) state.showDebitTypeDialog else showDebitTypeDialog,
                if (keep(8)) state.creditNoteState else creditNoteState!!,
                if (keep(9)) state.debitNoteState else debitNoteState!!,
                if (keep(10)) state.navigateToCreditNote else navigateToCreditNote,
                if (keep(11)) state.navigateToCreditItems else navigateToCreditItems,
                if (keep(12)) state.navigateToDebitNote else navigateToDebitNote,
                if (keep(13)) state.navigateToDebitItems else null,
                if (keep(14)) state.navigateToDuplicateReceipt else null,
                if (keep(15)) state.isFiscalDayOpen else isFiscalDayOpen,
                if (keep(16)) state.isDeviceActivated else isDeviceActivated
            )
        }

        /** The same copy under the name the navigation handler calls. */
        @JvmStatic
        @JvmName("copy\$default")
        fun copyDefault(
            state: ReceiptDetailUiState,
            receipt: Receipt?,
            qrContent: String?,
            isLoading: Boolean,
            isPrinting: Boolean,
            error: String?,
            message: String?,
            showCreditTypeDialog: Boolean,
            showDebitTypeDialog: Boolean,
            creditNoteState: CreditNoteCreationState?,
            debitNoteState: DebitNoteCreationState?,
            navigateToCreditNote: Long?,
            navigateToCreditItems: Int?,
            navigateToDebitNote: Long?,
            isFiscalDayOpen: Boolean,
            isDeviceActivated: Boolean,
            mask: Int
        ): ReceiptDetailUiState = copy(
            state, receipt, qrContent, isLoading, isPrinting, error, message, showCreditTypeDialog, showDebitTypeDialog,
            creditNoteState, debitNoteState, navigateToCreditNote, navigateToCreditItems, navigateToDebitNote,
            isFiscalDayOpen, isDeviceActivated, mask
        )
    }
}
