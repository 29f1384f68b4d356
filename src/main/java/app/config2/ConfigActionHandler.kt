package app.config2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.BusinessType
import app.bridge2.m2_2

/**
 * Two-argument actions of the config screen; each launches its work in the view model's scope.
 * kind = 0 -> (name: String, businessType: BusinessType)
 * kind = 1 -> (email: String, comment: String)
 * kind = 2 -> (hour: Int, minute: Int)
 */
class ConfigActionHandler(
    private val viewModel: ConfigViewModel,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * The casts throw ClassCastException before anything launches if the arguments do not match
     * the kind.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val name = p1 as String
                val businessType = p2 as BusinessType
                viewModel.viewModelScope.launch(block = m2_2(viewModel, name, businessType, null, 29))
            }
            1 -> {
                val email = p1 as String
                val comment = p2 as String
                viewModel.viewModelScope.launch(block = SendFeedbackTask(viewModel, email, comment, null))
            }
            else -> {
                val hour = p1 as Int
                val minute = p2 as Int
                viewModel.viewModelScope.launch(block = AutoCloseRescheduleCoroutine(viewModel, hour, minute, null))
            }
        }
    }
}
