/*
 * Compose dialogs and an HS code field for receipt entry, plus sample tax and buyer defaults. The
 * add-payment dialog sets up its own remembered state and hands it, with the enabled payment
 * codes, to showPaymentItem. ProductEditor and isValidHsCode use the same tax-based HS code length
 * rule. A rate above zero allows 4, 6 or 8 digits, and any other rate needs exactly 8. The two
 * differ only on empty codes.
 */
package app.receipt.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import net.lorsavia.zw.wiiva.domain.model.PaymentMethod
import net.lorsavia.zw.wiiva.domain.model.prinezo.BuyerAddress
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import java.util.Date

const val ZERO = 0

// Sample tax rates
val DEFAULT_TAXES = listOf(
    Tax(1, 15.0, "Standard VAT", Date(), null),
    Tax(2, 0.0, "Zero Rated", Date(), null),
    Tax(3, null, "Exempt", Date(), null),
)

// Default buyer address
val DEFAULT_BUYER_ADDRESS = BuyerAddress(
    province = "Harare",
    city = "Harare",
    street = "123 Main Street",
    houseNo = "15",
    district = "CBD",
)

@Composable
fun showAddPaymentDialog(
    onDismiss: () -> Unit,
    onAddPayment: (String, Double) -> Unit,
    totalTax: Double,
    total: Double,
) {
    // Both states are remembered without keys. The payment type starts as Cash, and the amount
    // starts as the total from the first composition and is not reset if total later changes.
    val selectedPaymentType = remember { mutableStateOf("Cash") }
    val initAmount = total.toString()
    val amount = remember { mutableStateOf(initAmount) }

    // The codes of PaymentMethod.DEFAULT_ENABLED are passed on to showPaymentItem, together with
    // both mutable states, totalTax, total and the callbacks, all unchanged.
    val codes = PaymentMethod.DEFAULT_ENABLED.map { it.code }
    Dialog(onDismissRequest = onDismiss) {
        showPaymentItem(totalTax, total, codes, selectedPaymentType, amount, onDismiss, onAddPayment)
    }
}

@Composable
fun showCloseDialog(
    onDismiss: () -> Unit,
) {
    // The dialog has no button of its own, so it closes only through onDismissRequest, for example
    // on a back press or a tap outside it.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            verticalArrangement = Arrangement.spacedBy(60.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text("Valsalia needs to print the SAP receipt ", color = Color.Red)
            Text("The receipt is printed as per Zimbabwe PRINEZO requirements to issue the SAP receipt. Do not destroy it. e-invoices are not issued here transactions below \$20. Please print the SAP receipt and destroy the normal Valsalia receipt.")

        }
    }
}

//------------------------------------------------------------------------------------------------------------------- PRINEZO Extensions
@Composable
fun ProductEditor(
    productName: String,
    hsCode: String,
    onHsCodeChange: (String) -> Unit,
    availableTaxes: List<Tax>,
    selectedTaxId: Int,
    modifier: Modifier,
    isEditMode: Boolean,
    onSearch: () -> Unit = {}
) {
    // taxRate is null when no tax has selectedTaxId, or when the matching tax has no percent, as
    // the Exempt sample does; both cases get the 8-digit rule.
    val selectedTax = availableTaxes.find { it.taxID == selectedTaxId }
    val taxRate = selectedTax?.taxPercent

    val hsCodeHint = when {
        taxRate != null && taxRate > 0 -> "4, 6, or 8 digits"
        taxRate == 0.0 || taxRate == null -> "8 digits only"
        else -> "4, 6, or 8 digits"
    }

    // Validate HS code based on tax rate
    // - For any rate > 0%, require exactly 4, 6 or 8 digits
    // - For 0% rate or no tax, require exactly 8 digits
    // - An empty HS code is not flagged as an error
    val isHsCodeLengthValid = when {
        // Example: at 15.0, "1234" passes; at 0.0, "123456" fails; a negative rate falls through
        // to the else branch and allows 4, 6 or 8 digits.
        taxRate != null && taxRate > 0 -> hsCode.length == 4 || hsCode.length == 6 || hsCode.length == 8
        taxRate == 0.0 -> hsCode.length == 8
        taxRate == null -> hsCode.length == 8
        else -> hsCode.length == 4 || hsCode.length == 6 || hsCode.length == 8
    }
    // Only the ASCII digits 0 to 9 count, and an empty code counts as numeric.
    val isHsCodeNumeric = hsCode.all { it in '0'..'9' }
    // An error shows only in edit mode and only for a non-empty code, so outside edit mode bad
    // input is never marked.
    val isHsCodeError = isEditMode && hsCode.isNotEmpty() && (!isHsCodeLengthValid || !isHsCodeNumeric)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // HS Code field with helper text based on tax rate
        OutlinedTextField(
            value = hsCode,
            onValueChange = remember { { value: String -> onHsCodeChange(value) } },
            modifier = Modifier
                .fillMaxWidth()
                .testTag("hsCodeField"),
            readOnly = false,
            label = { Text(if (isEditMode) "HS Code *" else "HS Code") },
            placeholder = { Text("Enter HS code") },
            supportingText = {
                Text(if (isHsCodeError) "Invalid HS code: $hsCodeHint" else hsCodeHint)
            },
            isError = isHsCodeError,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            singleLine = true
        )

        // The Search button exists only in edit mode and just calls onSearch, which does nothing
        // by default.
        if (isEditMode) {
            Button(
                onClick = onSearch,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Search")
            }
        }
    }
}

/**
 * Unlike ProductEditor, this treats an empty string as invalid: the digit check passes on no
 * characters, but length 0 matches no allowed length. Example: "12345678" is valid for any rate,
 * while "123456" is valid only for a rate above zero.
 */
fun String.isValidHsCode(taxRate: Double?): Boolean {
    // First check if all characters are digits
    if (!all { it in '0'..'9' }) {
        return false
    }

    // Then check the length based on tax rate
    return when {
        taxRate != null && taxRate > 0 -> length == 4 || length == 6 || length == 8
        taxRate == 0.0 -> length == 8
        taxRate == null -> length == 8
        else -> length == 4 || length == 6 || length == 8
    }
}
