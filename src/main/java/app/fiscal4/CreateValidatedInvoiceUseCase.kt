// CreateValidatedInvoiceUseCase (the program's own class, missing from the tree, named by its log
// tags; R8 merged it into tg_2, a class of the ads library, whose uses in LibraryCallbacks,
// SwitchLambda and LibraryCameraAdapters are library code): the invoice manager of a sale.
// AppComponents' activity component builds it in createReceiptPipeline, and ConfirmationFragment
// and the receipt view models hand it receipts; a sale's SaleBalanceContext is settled on the
// customer's balance once its invoice is stored.
package app.fiscal4

import android.util.Log
import app.balance.CustomerBalanceService
import app.balance.ReceiptAnalytics
import app.fiscal2.FiscalReceiptSubmitter
import app.printsync.requirePermission
import app.prinezo.api.PrinezoApi
import app.prinezo.api.ReceiptRepository
import com.google.firebase.analytics.FirebaseAnalytics
import invoice.ReceiptValidationInvalid
import invoice.ReceiptValidationValid
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull
import net.lorsavia.zw.wiiva.domain.model.CashierSessionManager
import net.lorsavia.zw.wiiva.domain.model.Permission
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import validation.InvoiceValidator

class CreateValidatedInvoiceUseCase(
    @JvmField val analytics: ReceiptAnalytics,
    @JvmField val firebaseAnalytics: FirebaseAnalytics,
    /** The invoice validator (provider 103). */
    @JvmField val X: InvoiceValidator,
    @JvmField val receiptSubmitter: ReceiptSubmitter,
    @JvmField val receiptRepository: ReceiptRepository,
    /** The device's settings store: fiscal mode and auto-print. */
    @JvmField val preferences: PrinezoApi,
    /** The cashier session, whose cashier needs MAKE_SALE and is written on the receipt. */
    @JvmField val K1: CashierSessionManager,
    @JvmField val printer: FiscalReceiptSubmitter,
    /** The customer balances that a sale is paid from or credited to (provider 114). */
    @JvmField val balanceService: CustomerBalanceService
) {

    /** Lets one invoice be created at a time. */
    @JvmField val M1 = Mutex()

    /**
     * Creates the invoice of [receipt]: the cashier's permission and the receipt's checks first,
     * then, holding [M1], the receipt is stored and, on a fiscalised device, signed and submitted.
     * Returns SaleSuccess with the stored (or fiscalised) receipt, ValidationFailed,
     * LockTimeoutError when another invoice holds the lock for 5 s, or ErrorResult2. A sale's
     * [options] (ConfirmationScreen's) are then settled on its customer's balance.
     */
    internal suspend operator fun invoke(receipt: Receipt, options: SaleBalanceContext?): ValidationResultBase {
        return try {
            K1.requirePermission(Permission.MAKE_SALE)
            val cashier = K1.currentCashier.value
            val stamped = if (cashier != null) {
                receipt.copy(cashierUuid = cashier.uuid, cashierName = cashier.name)
            } else {
                receipt
            }
            when (val validation = X.validate(stamped)) {
                is ReceiptValidationInvalid -> {
                    Log.w("CreateValidatedInvoiceUseCase", "Receipt validation failed: " + validation.errors)
                    return ValidationFailed(validation.errors)
                }
                ReceiptValidationValid -> {}
            }
            if (withTimeoutOrNull(5000L) { M1.lock() } == null) {
                Log.w("CreateValidatedInvoiceUseCase", "Failed to acquire lock within timeout")
                return LockTimeoutError()
            }
            try {
                createInvoice(stamped).also { options?.let { settle(it, stamped.receiptCurrency) } }
            } finally {
                M1.unlock()
            }
        } catch (e: Exception) {
            Log.e("CreateValidatedInvoiceUseCase", "Error creating validated invoice", e)
            analytics.logReceipt(receipt.receiptType.name, receipt.receiptCurrency, receipt.receiptTotal.toDouble(), false, e.javaClass.simpleName)
            ErrorResult2(e.message ?: "Unknown error occurred")
        }
    }

    /**
     * Posts a stored sale to its customer's balance: each payment from the balance ("CustomerBalance",
     * the payment screen's method) is taken off it, and change credited to the customer is
     * deposited, both in the sale's [currency]. A failed posting is logged by the service and leaves the sale as it is.
     */
    private suspend fun settle(sale: SaleBalanceContext, currency: String) {
        val customer = sale.customer ?: return
        for (payment in sale.payments.filter { it.moneyTypeCode == "CustomerBalance" }) {
            balanceService.recordPayment(customer.uuid, payment.paymentAmount, balanceService.nextAdjustmentReference(), "Sale payment", customer.organisationId, currency)
        }
        if (sale.creditChangeToCustomer) {
            balanceService.recordDeposit(customer.uuid, sale.amountToCredit, balanceService.nextDepositReference(), "Change credited", currency)
        }
    }

    /** The next proforma number: the proforma prefix followed by the counter, which the store advances. */
    internal suspend fun nextProformaNumber(): String = preferences.clearCache() + preferences.loadSettings()

    /**
     * Stores the receipt as VALIDATED (it has passed the checks; ReceiptSubmitter signs only a
     * VALIDATED or IMPORTED receipt, and the invoice screen stores its invoices so) under the next
     * proforma number: the proforma prefix (the manual or activation configuration's) followed by
     * the proforma counter, which the store advances. A fiscalised device then has ReceiptSubmitter sign and submit it, and a
     * fiscalised receipt carries the submitter's print mode. A receipt that the server did not
     * fiscalise is kept as the submitter left it and is not printed; on a device that does not
     * fiscalise, the auto-print setting decides.
     */
    private suspend fun createInvoice(receipt: Receipt): ValidationResultBase {
        val id = receiptRepository.saveReceipt(receipt.copy(status = ReceiptStatus.VALIDATED, proformaNumber = nextProformaNumber()))
        val saved = receiptRepository.findById(id) ?: receipt.copy(id = id)
        if (!preferences.loadReceipts()) {
            val printMode = if (preferences.loadTemplates()) PrintMode.PRINT else PrintMode.NONE
            return SaleSuccess(saved, null, printMode, false)
        }
        return when (val submission = receiptSubmitter.submitReceipt(saved, saved.vatInclusionMethod)) {
            is ReceiptSuccess -> SaleSuccess(submission.receipt, submission, submission.printMode, false)
            else -> SaleSuccess(receiptRepository.findById(id) ?: saved, submission, PrintMode.NONE, false)
        }
    }
}
