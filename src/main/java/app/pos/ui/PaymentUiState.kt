/*
 * Holds one immutable snapshot of the payment screen, which changes only by copying with new field
 * values, as refreshPaymentState does for the enabled methods and the activation flag. Money
 * amounts are BigDecimal, while typed entries such as amountInput and creditInput stay raw
 * strings.
 */
package app.pos.ui

import java.math.BigDecimal
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.IntegrationUiState
import net.lorsavia.zw.wiiva.domain.model.PaymentMethod
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine

/**
 * The enabledPaymentMethods default uses the same DEFAULT_ENABLED codes that refreshPaymentState
 * falls back to when no saved list exists. A fresh state and an empty saved list therefore offer
 * identical methods.
 */
data class PaymentUiState(
    val lineItems: List<ReceiptLine> = emptyList(),
    val totalAmount: BigDecimal = BigDecimal.ZERO,
    val currency: String = "USD",
    val customer: Customer? = null,
    val customerBalance: BigDecimal? = null,
    val invoiceNumber: String = "",
    val amountInput: String = "",
    val selectedPayments: List<PaymentEntry> = emptyList(),
    val changeDue: BigDecimal = BigDecimal.ZERO,
    val totalChangeDue: BigDecimal = BigDecimal.ZERO,
    val amountToCredit: BigDecimal = BigDecimal.ZERO,
    val showCreditDialog: Boolean = false,
    val creditInput: String = "",
    val creditChangeToCustomer: Boolean = false,
    val processingMethod: PaymentMethod? = null,
    val isLoading: Boolean = false,
    val errorMessage: String = "",
    val isDeviceActivated: Boolean = false,
    val step: PaymentStep = PaymentStep.AmountInput,
    val enabledPaymentMethods: List<String> = PaymentMethod.DEFAULT_ENABLED.map { it.code },
    val activeIntegration: PaymentMethod? = null,
    val integrationUiState: IntegrationUiState = IntegrationUiState.Idle,
    val pendingIntegrationAmount: BigDecimal? = null,
)
