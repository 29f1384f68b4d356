/*
 * Saves an edited purchase receipt when invoke runs. It reads the form's text states and rejects
 * the whole form with one shared message if anything required is missing or cannot be parsed. It
 * then converts the amounts to BigDecimal, derives a VAT rate and builds a PurchaseReceiptData.
 * Fields the form does not edit, such as fiscal day number, device details, verification and
 * approval time, are copied from the loaded receiptData. The result goes to updatePurchaseReceipt
 * only when the view model already holds a receipt with a uuid.
 */
package purchase

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.BusinessInfo
import net.lorsavia.zw.wiiva.domain.model.InvoiceInfo
import net.lorsavia.zw.wiiva.domain.model.PurchaseItem
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData
import net.lorsavia.zw.wiiva.domain.model.ReceiptTotals
import net.lorsavia.zw.wiiva.domain.model.VerificationInfo
import app.db.entity.ReceiptStatus2

internal class SubmitPurchaseAction(
    private val viewModel: PurchaseReceiptViewModel,
    private val businessName: MutableState<String>,
    private val tin: MutableState<String>,
    private val vatNumber: MutableState<String>,
    private val invoiceNumber: MutableState<String>,
    private val netAmount: MutableState<String>,
    private val vatAmount: MutableState<String>,
    private val grossAmount: MutableState<String>,
    private val category: MutableState<String>,
    private val verificationCode: MutableState<String>,
    private val lineItems: MutableState<MutableList<Pair<String, String>>>,
    private val discountAmount: MutableState<String>,
    private val tipAmount: MutableState<String>,
    private val itemCount: MutableState<String>,
    private val supplierName: MutableState<String>,
    private val supplierAddress: MutableState<String>,
    private val supplierCity: MutableState<String>,
    private val supplierCountry: MutableState<String>,
    private val receiptData: MutableState<PurchaseReceiptData?>,
    private val receiptNumber: MutableState<String>,
    private val date: MutableState<String>,
    private val paymentType: MutableState<ReceiptStatus2>,
    private val notes: MutableState<String>,
) : Function0<Unit>
{
    /**
     * Every check runs on the raw text before any value is used. A failed check sets one shared error
     * message and stops, so nothing is saved.
     */
    override fun invoke()
    {
        // Validate required fields
        if (businessName.value.isBlank() || tin.value.isBlank() || vatNumber.value.isBlank() ||
            invoiceNumber.value.isBlank() || netAmount.value.isBlank() || vatAmount.value.isBlank() ||
            grossAmount.value.isBlank() || category.value.isBlank() || verificationCode.value.isBlank() ||
            lineItems.value.isEmpty() || lineItems.value.any { it.first.isBlank() || it.second.toBigDecimalOrNull() == null } ||
            netAmount.value.toBigDecimalOrNull() == null || vatAmount.value.toBigDecimalOrNull() == null ||
            grossAmount.value.toBigDecimalOrNull() == null ||
            (discountAmount.value.isNotBlank() && discountAmount.value.toBigDecimalOrNull() == null) ||
            (tipAmount.value.isNotBlank() && tipAmount.value.toBigDecimalOrNull() == null)
        )
        {
            // Every failure produces this same text, so the user is not told which field is at
            // fault. Examples are a net amount typed as 12,50, which BigDecimal cannot parse, or a
            // line item with a blank name.
            viewModel.errorMessage.value = "Please fill in all required fields"
            return
        }

        // Amounts were checked above, so only a blank optional amount becomes zero here.
        val netAmountValue = netAmount.value.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO
        val vatAmountValue = vatAmount.value.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO
        val grossAmountValue = grossAmount.value.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO
        // Discount and tip are optional, so blank text passes validation and becomes zero here.
        val discountAmountValue = discountAmount.value.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO
        val tipAmountValue = tipAmount.value.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO
        // Item count is never validated, so blank or non-numeric text such as abc falls back to
        // the number of line items, for example 3 for three rows.
        val itemCountValue = itemCount.value.toIntOrNull() ?: lineItems.value.size

        // VAT rate derivation: vatAmount / netAmount * 100
        val vatRate: BigDecimal = if (netAmountValue > java.math.BigDecimal.ZERO)
        {
            // The quotient is rounded to four decimals before multiplying. So net 100 and VAT 15
            // give 15.0000, while net 3 and VAT 1 give 0.3333 times 100, which is 33.3300.
            vatAmountValue.divide(netAmountValue, 4, java.math.RoundingMode.HALF_UP)
                .multiply(BigDecimal("100"))
        }
        else
        {
            // A zero or negative net amount gives a rate of zero instead of dividing, which would
            // throw ArithmeticException for zero.
            BigDecimal.ZERO
        }

        // Every price was checked above, so the list matches the form.
        val items = lineItems.value.mapNotNull { (name, price) ->
            val priceDecimal = price.toBigDecimalOrNull()
            if (name.isBlank() || priceDecimal == null) return@mapNotNull null
            PurchaseItem(name, priceDecimal)
        }

        val data = PurchaseReceiptData(
            businessInfo = BusinessInfo(
                businessName = businessName.value,
                tin = tin.value,
                vatNumber = vatNumber.value,
                supplierName = supplierName.value,
                supplierAddress = supplierAddress.value,
                supplierCity = supplierCity.value,
                supplierCountry = supplierCountry.value,
            ),
            invoiceInfo = InvoiceInfo(
                invoiceNumber = invoiceNumber.value,
                fiscalDayNumber = receiptData.value?.invoiceInfo?.fiscalDayNumber ?: "",
                receiptNumber = receiptNumber.value,
                deviceSerialNumber = receiptData.value?.invoiceInfo?.deviceSerialNumber ?: "",
                deviceId = receiptData.value?.invoiceInfo?.deviceId ?: "",
                date = try
                {
                    // A new formatter is built on each call. SimpleDateFormat is lenient by
                    // default, so out-of-range months or days roll over rather than fail.
                    val sdf = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    sdf.parse(date.value) ?: java.util.Date()
                }
                catch (e: Exception)
                {
                    // Text that does not parse keeps the loaded receipt's date, or the current
                    // time if no receipt was loaded.
                    receiptData.value?.invoiceInfo?.date ?: java.util.Date()
                },
            ),
            receiptTotals = ReceiptTotals(
                category = category.value,
                verificationCode = verificationCode.value,
                netAmount = netAmountValue,
                vatAmount = vatAmountValue,
                vatRate = vatRate,
                grossAmount = grossAmountValue,
                discountAmount = discountAmountValue,
                tipAmount = tipAmountValue,
                itemCount = itemCountValue,
            ),
            verification = receiptData.value?.verification ?: VerificationInfo("", "", "", null, null),
            paymentMethod = paymentType.value,
            notes = notes.value,
            approvedAt = receiptData.value?.approvedAt,
            items = items,
        )

        // Get the current receipt ID before attempting update
        val currentReceiptId = viewModel.mutableReceiptData.value?.uuid
        // Without a loaded receipt uuid the built data is dropped: nothing is saved and no error
        // message is set.
        if (currentReceiptId != null)
        {
            viewModel.viewModelScope.launch {
                // The update runs in viewModelScope, after invoke has already returned.
                viewModel.updatePurchaseReceipt(currentReceiptId, data)
            }
        }
    }
}
