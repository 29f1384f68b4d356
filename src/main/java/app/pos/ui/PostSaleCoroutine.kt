/*
 * Two suspend extensions on ConfirmationFragment turn the cart into a pending receipt, create a
 * validated invoice on the IO dispatcher and then act on the result. Each sets the processing flag
 * true first, and each catch block clears it. postSaleAndFiscalise handles the result itself: a
 * SaleSuccess is printed, or first signed and submitted, and then the fragment moves to the
 * receipt detail, while every failure variant is only logged. postSale instead hands the result,
 * with a callback that clears the flag, to inflateButtonGroup.
 */
package app.pos.ui

import android.util.Log
import android.widget.Toast
import app.fiscal4.FiscalException
import app.fiscal4.InvoiceFailure
import app.fiscal4.PrintMode
import app.fiscal4.ReceiptNetworkFailure
import app.fiscal4.ReceiptSuccess
import app.fiscal4.ReceiptValidationFailure
import app.fiscal4.SaleBalanceContext
import app.fiscal4.SaleSuccess
import app.fiscal4.UnknownReceipt
import app.fiscal4.ValidationFailed
import app.fiscal4.CounterAtCapacity
import app.fiscal4.ErrorResult2
import app.fiscal4.LockTimeoutError
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.ui.pos.ConfirmationFragment

/**
 * Posts the sale; a created invoice that still needs fiscalisation is signed and submitted,
 * otherwise it is printed according to its print mode.
 */
suspend fun ConfirmationFragment.postSaleAndFiscalise(
    amountPaid: BigDecimal?, vatInclusive: Boolean, total: BigDecimal?, reference: String,
    lines: List<CartLine>, items: List<CartItem>, subtotal: BigDecimal?,
    customer: net.lorsavia.zw.wiiva.domain.model.Customer?,
    processing: p2.y0_2<Boolean>, selectedPaymentMethod: p2.y0_2<String>, printErrorForLongPress: p2.y0_2<Boolean>
) {
    try {
        processing.value = true
        // A null amountPaid, total or subtotal makes these !! calls throw NullPointerException.
        // The generic Exception catch below takes it, clears processing and logs it, so the
        // invoice is never created.
        val changeText = buildChangeMessage(amountPaid!!, vatInclusive, total!!, reference)
        // The receipt starts with PENDING status. copy then replaces only its changeText with the
        // message built above.
        val receipt = buildReceipt(lines, items, selectedPaymentMethod.value, subtotal!!, reference, customer, ReceiptStatus.PENDING, printErrorForLongPress.value)
            .copy(changeText = changeText)
        val saleContext = SaleBalanceContext(items, customer, vatInclusive, total)

        // withContext runs the invoice creation on the IO dispatcher and resumes on the caller's
        // context. That lets the printing, toast and navigation calls that follow run where they
        // started.
        val result: InvoiceFailure = withContext(Dispatchers.IO) { createValidatedInvoiceUseCase(receipt, saleContext) }
        when (result) {
            is SaleSuccess -> {
                val r = result.receipt
                // A result that carries fiscal data skips submission and only prints, and it does
                // not print when autoPrintAction is NONE. A result without fiscal data goes to
                // signing and submission instead.
                if (result.fiscalData != null) {
                    if (result.autoPrintAction != PrintMode.NONE) autoPrintReceipt(r)
                } else {
                    // Only a ReceiptSuccess prints, and it prints the receipt returned by
                    // submission. Validation, network and unknown outcomes are logged, and the
                    // code still goes on to navigation.
                    val fiscal = signAndSubmitToFdmsUseCase.execute(r, VatInclusionMethod.INCLUSIVE)
                    when (fiscal) {
                        is ReceiptSuccess -> autoPrintReceipt(fiscal.receipt)
                        is ReceiptValidationFailure -> Log.e("ConfirmationFragment", "Fiscalisation failed: ${fiscal.validationErrors}")
                        is ReceiptNetworkFailure -> Log.e("ConfirmationFragment", "Fiscalisation network failure: ${fiscal.errors}")
                        is UnknownReceipt -> Log.w("ConfirmationFragment", "Fiscalisation status unknown")
                    }
                }
                processing.value = false
                // Navigation uses the id of the receipt from invoice creation, so it happens
                // whether or not fiscalisation succeeded.
                navigateToReceiptDetail(r.id)
            }
            is ValidationFailed -> { processing.value = false; Log.e("ConfirmationFragment", "Validation failed: ${result.errors}") }
            is CounterAtCapacity -> { processing.value = false; Log.e("ConfirmationFragment", "Counter at capacity: ${result.counter}") }
            is LockTimeoutError -> { processing.value = false; Log.e("ConfirmationFragment", "Lock timeout: Another invoice is currently being created. Please wait a moment and try again.") }
            is ErrorResult2 -> { processing.value = false; Log.e("ConfirmationFragment", "Error: ${result.errors}") }
        }
    } catch (e: FiscalException) {
        processing.value = false
        // A FiscalException is the only failure shown to the user, as a short permission toast.
        // All other failures go to the log only.
        Toast.makeText(requireContext(), "Access denied: insufficient permissions", Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        processing.value = false
        Log.e("ConfirmationFragment", "Error fiscalising", e)
    }
}

/** Posts the sale and hands the invoice result to the fragment. */
suspend fun ConfirmationFragment.postSale(
    amountPaid: BigDecimal?, vatInclusive: Boolean, total: BigDecimal?, reference: String,
    lines: List<CartLine>, items: List<CartItem>, subtotal: BigDecimal?,
    customer: net.lorsavia.zw.wiiva.domain.model.Customer?,
    processing: p2.y0_2<Boolean>, selectedPaymentMethod: p2.y0_2<String>, printErrorForLongPress: p2.y0_2<Boolean>
) {
    try {
        processing.value = true
        val changeText = buildChangeMessage(amountPaid!!, vatInclusive, total!!, reference)
        val receipt = buildReceipt(lines, items, selectedPaymentMethod.value, subtotal!!, reference, customer, ReceiptStatus.PENDING, printErrorForLongPress.value)
            .copy(changeText = changeText)
        val saleContext = SaleBalanceContext(items, customer, vatInclusive, total)
        val result: InvoiceFailure = withContext(Dispatchers.IO) { createValidatedInvoiceUseCase(receipt, saleContext) }
        // processing stays true until inflateButtonGroup calls this lambda. A catch below clears
        // it only if an exception escapes first.
        inflateButtonGroup(result) { processing.value = false }
    } catch (e: FiscalException) {
        processing.value = false
        Toast.makeText(requireContext(), "Access denied: insufficient permissions", Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        processing.value = false
        Log.e("ConfirmationFragment", "Error posting sale", e)
    }
}
