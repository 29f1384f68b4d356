package app.handlers

import app.pos.ui.PaymentMethodSwitchMap
import app.pos.ui.addPaymentEntry
import beltalix.BeltalixIntegrationModel
import java.math.BigDecimal
import net.lorsavia.zw.wiiva.domain.model.PaymentMethod
import net.lorsavia.zw.wiiva.ui.pos.PaymentFragment

/**
 * Three-argument callbacks that act through the fragment they captured, told apart by [kind].
 *
 * Kind 1 is the payment screen's pick of a payment method (PaymentScreenLambda), with the method's
 * code, the amount and the method it names (null for a code the program does not know). A method
 * that another app carries out (Beltalix) needs that app on the device: without it the screen shows
 * the integration's message; with it, the method and amount are handed to the integration through
 * the payment state. Any other method is added to the payments at once.
 */
class FragmentHandler(private val kind: Int, private val fragment: Any) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?, third: Any?) {
        when (kind) {
            1 -> {
                val fragment = fragment as PaymentFragment
                val code = first as String
                val amount = second as BigDecimal
                val method = third as PaymentMethod?
                val viewModel = fragment.paymentViewModel
                if (method != null && PaymentMethodSwitchMap.`$SwitchMap$net$south17$zw$wiiva$domain$model$PaymentMethod`[method.ordinal] == 1) {
                    val integration = viewModel.paymentMethodsById[method] as BeltalixIntegrationModel?
                    val state = viewModel.uiState
                    if (integration == null || !isInstalled(fragment, integration.requirement.packageName)) {
                        state.value = state.value.copy(
                            errorMessage = integration?.requirement?.description ?: "${method.displayName} is not available",
                        )
                    } else if (amount.signum() > 0) {
                        state.value = state.value.copy(
                            activeIntegration = method,
                            processingMethod = method,
                            pendingIntegrationAmount = amount,
                        )
                    }
                } else {
                    viewModel.addPaymentEntry(code, amount)
                }
            }
            else -> throw IllegalArgumentException("FragmentHandler kind $kind")
        }
    }

    /** getPackageInfo throws when the package is not installed. */
    private fun isInstalled(fragment: PaymentFragment, packageName: String?): Boolean {
        if (packageName == null) return true
        return try {
            fragment.requireContext().packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: Exception) {
            false
        }
    }
}
