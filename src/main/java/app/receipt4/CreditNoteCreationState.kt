package app.receipt4

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

/**
 * The defaults are the idle state: nothing is being created, no scope is chosen and the reason is
 * empty.
 */
data class CreditNoteCreationState(
    val isCreating: Boolean = false,
    val creditType: CreditScope? = null,
    val originalReceipt: Receipt? = null,
    val error: String? = null,
    val reason: String = ""
) {
    /**
     * The form the Java click handlers use: only the original receipt is passed, and a mask with
     * bit 2 clear takes it; every other field keeps its default.
     */
    constructor(originalReceipt: Receipt?, mask: Int) :
        this(originalReceipt = if (mask and 4 != 0) null else originalReceipt)

    companion object {
        /**
         * copy in the form the Java click handlers call it. A set bit keeps the state's value (bit
         * 0 isCreating, 1 creditType, 2 originalReceipt, 3 error, 4 reason); a clear bit takes the
         * argument, or the default for the fields that are not passed.
         */
        @JvmStatic
        fun copy(state: CreditNoteCreationState, isCreating: Boolean, creditType: CreditScope?, error: String?, mask: Int) =
            CreditNoteCreationState(
                if (mask and 1 != 0) state.isCreating else isCreating,
                if (mask and 2 != 0) state.creditType else creditType,
                if (mask and 4 != 0) state.originalReceipt else null,
                if (mask and 8 != 0) state.error else error,
                if (mask and 16 != 0) state.reason else ""
            )
    }
}
