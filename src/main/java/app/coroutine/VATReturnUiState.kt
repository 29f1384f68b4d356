package app.coroutine

import app.fiscal4.ReceiptLookupResult
import net.lorsavia.zw.wiiva.domain.model.VATReturnData

/**
 * Represents the UI state for the VAT Return screen
 */
data class VATReturnUiState(
    val isLoading: kotlin.Boolean,
    val loadingMessage: kotlin.String,
    val vatReturnData: VATReturnData?,
    val errorMessage: kotlin.String?,
    val isSharing: kotlin.Boolean,
    val shareResult: ReceiptLookupResult?,
    val shareError: kotlin.String?,
)
