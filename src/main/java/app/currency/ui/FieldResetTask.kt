package app.currency.ui

import app.payment.ui.f6_2
import app.payment.ui.b
import app.bridge2.y0_2

class FieldResetTask(
    private val lookup: f6_2,
    private val form: CategoriesViewModel,
    private val input: y0_2<String>,
) {
    // Hands a non-empty input to the lookup, then clears the form's search field
    suspend fun resetSearch() {
        if (input.value.isNotEmpty()) {
            lookup.b(input.value)
            // Cleared only after lookup.b returns. If that call throws, the field keeps its text.
            form.searchState.value = ""
        }
    }

    // Hands a non-empty input to the lookup, then clears the form's barcode field
    suspend fun resetBarcode() {
        if (input.value.isNotEmpty()) {
            lookup.b(input.value)
            form.barcodeState.value = ""
        }
    }
}
