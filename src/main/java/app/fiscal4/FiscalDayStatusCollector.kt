package app.fiscal4

import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.Success
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import net.lorsavia.zw.wiiva.domain.model.DeviceStatus
import net.lorsavia.zw.wiiva.domain.model.FiscalDayStatusType
// The poll results of a fiscal day close, under the names this collector gives them: a closed day
// is FiscalDayStatusState.Success, a failed close Failed, a close under way Processing.
import app.fiscal4.FiscalDayStatusState as FiscalDayState
import app.fiscal4.FiscalDayStatusState.Success as FailedState
import app.fiscal4.FiscalDayStatusState.Failed as Request
import app.fiscal4.FiscalDayStatusState.Processing as SuccessState
import app.fiscal4.FiscalDayStatusState.Error as ServiceState

/**
 * Each emitted value overwrites holder.element, so after collection the holder keeps only the last
 * status received.
 */
internal class FiscalDayStatusCollector(val holder: Ref.ObjectRef<FiscalDayState?>) : FlowCollector<ApiResult<DeviceStatus>> {
    override suspend fun emit(value: ApiResult<DeviceStatus>) {
        holder.element = when (value) {
            is Success -> when (value.data.fiscalDayStatus) {
                FiscalDayStatusType.CLOSED -> FailedState
                // Only a failed close carries the device's closing error code forward; every other
                // open-day status maps to SuccessState.
                FiscalDayStatusType.CLOSE_FAILED -> Request(value.data.fiscalDayClosingErrorCode)
                else -> SuccessState
            }
            is ErrorStatus -> ServiceState(value.message)
            else -> ServiceState("Unexpected response")
        }
    }
}
