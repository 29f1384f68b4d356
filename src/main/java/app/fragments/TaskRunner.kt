package app.fragments

import app.display.DisplayMode
import app.pos.ui.PaymentEntry
import app.pos.ui.PaymentStep
import app.pos.ui.PaymentUiState
import app.pos.ui.PaymentViewModel
import app.bridge3.ServerSummaryRow
import com.google.android.gms.internal.ads.ew0
import java.io.ByteArrayInputStream
import java.math.BigDecimal
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/**
 * Runs one of several deferred tasks, chosen by [kind], on the three captured values.
 */
class TaskRunner(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Function0<Any?> {

    /**
     * Arguments are stored reordered (token first, merchantId second, bridge third) so that kind 0
     * reads them back in that order.
     */
    constructor(bridge: ComposeState2, token: rn.o_2, merchantId: yl.n0_2) : this(token, merchantId, bridge, 0)

    override fun invoke(): Any? {
        when (kind) {
            0 -> return ServiceState(
                bridge = third as ComposeState2,
                token = first as rn.o_2,
                merchantId = second as yl.n0_2
            )
            1 -> {
                val selectedPayment = first as PaymentEntry
                val state = third as p2.y0_2<PaymentUiState>
                val viewModel = second as PaymentViewModel
                // The index comes from the observed state but is checked again against the view
                // model's current list, since the two may differ.
                val idx = state.value.selectedPayments.indexOf(selectedPayment)
                if (idx >= 0) {
                    // Drop the entry and recompute the amounts from the payments that are left
                    val uiState = viewModel.uiState
                    val currentState = uiState.value
                    if (idx in currentState.selectedPayments.indices) {
                        val payments = vk.n_2.i0(currentState.selectedPayments)
                        payments.removeAt(idx)
                        val newTotal = payments.fold(BigDecimal.ZERO) { acc, payment -> acc.add(payment.amount) }
                        // Clamped so the amount never goes below zero.
                        val remaining = newTotal.subtract(currentState.totalAmount).max(BigDecimal.ZERO)
                        // Returns to amount input with an empty amount field and zero change after
                        // a removal.
                        uiState.value = currentState.copy(
                            amountText = "",
                            selectedPayments = payments,
                            totalPaidAmount = remaining,
                            remainingAmount = remaining,
                            changeAmount = BigDecimal.ZERO,
                            step = PaymentStep.AmountInput
                        )
                    }
                }
            }
            2 -> {
                val entryId = first as String
                val idSetter = second as p2.y0_2<String>
                val qrSetter = third as p2.y0_2<String>
                idSetter.value = entryId
                // Choosing an entry by id also clears any QR value set earlier.
                qrSetter.value = ""
            }
            3 -> {
                val builder = first as cn.x_2
                val stream = second as ByteArrayInputStream
                val continuation = third as qn.o_2
                val loaderContinuation = continuation.b.X as on.i_2
                return (builder as cn.c_2).b(stream, loaderContinuation.p)
            }
            4 -> {
                val superType = first as sn.w_2
                val descriptor = second as sl.z_2
                val reflected = third as sl.c0_2

                val superClass = superType.s().i()
                // Only a class supertype can be matched against the Java superclass or interfaces.
                if (superClass !is yl.e_2) {
                    throw ew0("Supertype not a class: $superClass")
                }

                val result = sl.e2_2.j(superClass)
                    ?: throw ew0("Unsupported superclass of $descriptor: $superClass")

                val reflectedType = reflected.X
                return if (reflectedType.superclass == result) {
                    reflectedType.genericSuperclass
                } else {
                    // Java reflection lists generic interfaces in the same order as raw
                    // interfaces, so the raw index picks the matching generic type.
                    val interfaceIndex = vk.m_2.B(reflectedType.interfaces, result)
                    if (interfaceIndex >= 0) {
                        reflectedType.genericInterfaces[interfaceIndex]
                    } else {
                        throw ew0("No superclass of $descriptor in Java reflection for $superClass")
                    }
                }
            }
            else -> {
                val block = first as Function2<Any, Any, Unit>
                val scope = second as ServerSummaryRow
                val store = third as p2.o2_2<*>
                // Passes the display mode's ordinal, so reordering the DisplayMode constants
                // changes the value sent.
                block.invoke(scope.id, (store.value as DisplayMode).ordinal)
            }
        }
        // Kinds 1, 2 and the default branch return Unit.
        return Unit
    }
}
