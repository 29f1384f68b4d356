/*
 * Looks up a saved receipt by uuid and puts it into the view model's receipt and id states. The
 * loading and error flags are set around the lookup.
 */
package purchase

class ReceiptProcessingCoroutine(
    private val viewModel: PurchaseReceiptViewModel,
    private val receiptInput: String
) {
    suspend operator fun invoke() {
        val input = receiptInput
        val model = viewModel
        val error = model.mutableError
        val loading = model.mutableLoading

        loading.value = true
        error.value = ""

        try {
            val result = model.purchaseReceiptRepository.findReceipt(input)
            model.mutableReceiptData.value = result
            // A null result clears savedReceiptId, so approve and reject then do nothing.
            model.savedReceiptId = result?.id
        } catch (e: Exception) {
            error.value = "Failed to load purchase receipt: ${e.message}"
        } finally {
            // Loading is cleared on both success and failure.
            loading.value = false
        }
    }
}
