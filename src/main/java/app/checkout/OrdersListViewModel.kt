/*
 * Backs an orders list screen with a state flow and three suspend actions on one order: cancelling
 * it through a job, printing it by turning it into a draft, tax-inclusive fiscal receipt and
 * sending that to the submitter, and marking it retrieved. Each action catches exceptions and
 * reports the outcome as a Result instead of throwing. Cancel and print first need a current user
 * id. Retrieval saves the order before it records a RETRIEVED action, and only a failed save makes
 * the call fail.
 */
package app.checkout

import android.util.Log
import androidx.lifecycle.ViewModel
import app.dispatch3.MultiModeHolder
import app.prinezo.api.PrinezoApi2
import u6.ViewModelHolder
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.lorsavia.zw.wiiva.domain.model.Action
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptIntegrationSources
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureData
import app.repository.OrderRepositoryImpl
import app.repository.SupabaseUserRepository as UserRepository
import app.repository.CancelOrderJob
import app.util.DecimalUtils.divideHalfUp
import app.util.DecimalUtils.roundToCents

/**
 * Orders List screen ViewModel
 */
class OrdersListViewModel(
    val orderRepository: OrderRepositoryImpl,
    private val userRepository: UserRepository,
    preferencesRepository: PrinezoApi2,
    private val receiptSubmitter: MultiModeHolder,
) : ViewModel() {
    /**
     * Mutable source for the screen state, which starts with an empty list; because it is public,
     * code outside the class can also write to it.
     */
    val _uiState =
        MutableStateFlow(OrdersListUiState(emptyList(), false, ""))
    /**
     * Read-only view of the same state, for collectors.
     */
    val uiStateFlow = _uiState.asStateFlow()

    // Convert a stored Order into a draft fiscal Receipt, with one tax entry per tax id.
    private fun buildReceipt(order: Order): Receipt {
        val receiptLines = order.lineItems

        // groupBy never yields an empty group, so first() below cannot throw.
        val taxLines = receiptLines
            .groupBy { it.taxId }
            .map { (taxId, taxItems) ->
                val firstItem = taxItems.first()
                // Percent and code come only from the group's first item; the other items in the
                // group are summed but not checked.
                val taxPercent = firstItem.taxPercent
                val taxCode = firstItem.taxCode
                // Gross total of the group, starting from zero.
                val taxCalculation = taxItems.fold(BigDecimal.ZERO) { acc, item -> acc + item.receiptLineTotal}
                // Line totals include tax, so the tax part is total - total / (1 + percent / 100)
                val taxAmountValue = if (taxPercent == null) {
                    BigDecimal.ZERO
                } else {
                    // Example: lines of 100 and 20 at 20 percent give a total of 120 and a
                    // denominator of 1.2, so the net is 100 and the tax is 20. A null percent
                    // instead gives zero tax.
                    val denominator = BigDecimal.ONE + taxPercent.divideHalfUp(BigDecimal("100"))
                    taxCalculation - taxCalculation.divideHalfUp(denominator)
                }
                // Because the lines include tax, the sales amount equals the gross group total.
                val taxTotalValue = taxCalculation + BigDecimal.ZERO

                ReceiptTax(
                    taxCode = taxCode?.code,
                    taxPercent = taxPercent,
                    taxId = taxId,
                    taxAmount = taxAmountValue.roundToCents(),
                    salesAmountWithTax = taxTotalValue.roundToCents(),
                )
            }

        // The receipt stays a draft, with counters at zero, no payments and empty signature byte
        // arrays.
        return Receipt(
            receiptType = ReceiptType.FiscalInvoice,
            integrationSource = ReceiptIntegrationSources.FISCALAPP,
            receiptCurrency = order.currency,
            receiptCounter = 0,
            receiptGlobalNo = 0,
            invoiceNo = "ORDER-${order.tableName}",
            buyerData = null,
            receiptLines = order.lineItems,
            receiptDate = Date(order.createdAt),
            receiptTotal = order.totalAmount,
            receiptDeviceSignature = SignatureData(byteArrayOf(), byteArrayOf()),
            receiptPayments = emptyList(),
            status = ReceiptStatus.DRAFT,
            receiptLinesTaxInclusive = true,
            receiptTaxes = taxLines,
        )
    }

    /**
     * Cancel an order
     */
    suspend fun cancelOrder(order: Order): Result<Unit> {
        // A missing user ends the call with a failure before the job runs, and nothing is logged.
        return try {
            val currentUserId = userRepository.getCurrentUserId()
                ?: return Result.failure(Exception("User not authenticated"))
            // The job's own Result is returned as is.
            CancelOrderJob(orderRepository, order.uuid, currentUserId).run()
        } catch (e: Exception) {
            Log.e("OrdersListViewModel", "Error cancelling order", e)
            Result.failure(e)
        }
    }

    /**
     * Print an order through the receipt submitter.
     */
    suspend fun printOrder(order: Order, owner: ViewModelHolder): Result<Unit> {
        return try {
            val currentUserId = userRepository.getCurrentUserId()
                ?: return Result.failure(Exception("User not authenticated"))

            // Receipt is built locally and never stored.
            val receipt = buildReceipt(order)

            val receiptToPrinterResponse =
                receiptSubmitter.printReceipt(receipt, owner)
            // collect suspends until the submitter's flow completes, so success is reported only
            // after that. An exception thrown by the flow becomes a failure. The user id is used
            // here only in the log text.
            receiptToPrinterResponse.collect { response ->
                Log.d(
                    "OrdersListViewModel",
                    "Print response for order ${order.uuid} (user $currentUserId): $response",
                )
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("OrdersListViewModel", "Error printing order", e)
            Result.failure(e)
        }
    }

    /**
     * Retrieve order (mark as retrieved)
     */
    suspend fun retrieveOrder(order: Order, orderUuid: String): Result<Order> {
        return try {
            val updated =
                order.copy(status = "RETRIEVED")
            // The save happens first. If it fails, no action is recorded and its exception, or a
            // generic one, is returned.
            val updateResult = orderRepository.updateOrder(updated)
            if (updateResult.isFailure) {
                return Result.failure(
                    updateResult.exceptionOrNull() ?: Exception("Failed to update order"),
                )
            }

            val activityResult = orderRepository.applyOrderAction(
                    order.uuid,
                    orderUuid,
                    Action.RETRIEVED,
                )
            // A failed action record is only logged as a warning; the retrieval still succeeds.
            if (activityResult.isFailure) {
                Log.w(
                    "OrdersListViewModel",
                    "Failed to record RETRIEVED activity",
                    activityResult.exceptionOrNull(),
                )
            }

            // Returns the updated copy rather than anything the repository sends back.
            Result.success(updated)
        } catch (e: Exception) {
            Log.e("OrdersListViewModel", "Error retrieving order", e)
            Result.failure(e)
        }
    }
}
