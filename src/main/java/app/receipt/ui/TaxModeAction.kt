package app.receipt.ui

// kind 0 runs onLoad unless the mode is already EXCLUSIVE, any other kind unless it is INCLUSIVE
class TaxModeAction(
    val checkLoaded: String,
    private val onLoad: () -> Unit,
    private val kind: Int

) :
    Function0<Unit> {

    override fun invoke() {
        when (kind) {
            // The comparison is exact and case-sensitive, so a lowercase "exclusive" still runs
            // onLoad.
            0 -> if (checkLoaded != "EXCLUSIVE") {
                onLoad()
            }
            else -> if (checkLoaded != "INCLUSIVE") {
                onLoad()
            }
        }

    }

}
