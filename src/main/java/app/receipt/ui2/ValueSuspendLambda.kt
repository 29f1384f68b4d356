package app.receipt.ui2

/** Looks up a value through the view model's HS code repository. */
class ValueSuspendLambda(
    private val viewModel: ReceiptViewModel,
    private val kind: Int
) : suspend (String) -> Any? {

    /**
     * Both kind branches run the same search, so kind does not change the result.
     */
    override suspend fun invoke(value: String): Any? =
        when (kind) {
            0 -> viewModel.hsCodeRepository.search(value)
            else -> viewModel.hsCodeRepository.search(value)
        }
}
