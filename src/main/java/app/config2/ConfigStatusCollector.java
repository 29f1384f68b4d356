/*
 * Receives values from flows and writes them into ConfigViewModel state, with the handling picked
 * by kind. Kind 0 turns an auth session status into a true or false subscription flag. Kind 3
 * stores a device-status result and builds a readable status message from it. Kinds 4 and above,
 * and negative kinds, store the result in settingsState unchanged. Kinds 1 and 2 throw. Every
 * handled value is written in the emit call itself, and Unit is returned without suspending.
 */
package app.config2;

import android.util.Log;

import java.util.Date;
import java.util.List;

import io.github.jan.supabase.auth.status.SessionStatus;
import logging.LogHelper;
import app.certificates.ApiEmpty;
import app.certificates.ApiResult;
import app.certificates.ErrorStatus;
import app.certificates.LoadingStatus;
import app.certificates.Success;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import net.lorsavia.zw.wiiva.domain.model.DeviceStatus;
import net.lorsavia.zw.wiiva.domain.model.FiscalDayProcessingError;
import net.lorsavia.zw.wiiva.domain.model.FiscalDayReconciliationMode;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ConfigStatusCollector implements FlowCollector {
    public final int kind;
    public final ConfigViewModel viewModel;

    public ConfigStatusCollector(ConfigViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        switch (kind) {
            case 0: {
                SessionStatus authState = (SessionStatus)value;
                MutableStateFlow stateFlow = this.viewModel.getHasSubscriptionState();
                // Only SessionStatus.Authenticated gives TRUE; any other status writes FALSE.
                Boolean isAuthenticated = authState instanceof SessionStatus.Authenticated;
                stateFlow.getClass();
                stateFlow.setValue(isAuthenticated);
                return Unit.INSTANCE;
            }
            
            // Kinds 1 and 2 (reached only from the config loader's kinds 1 and 4, which nothing builds) moved
            // out whole to the Unbuilt class beside this one: they write states that ConfigViewModel
            // does not hold.
            case 1:
            case 2:
                throw new IllegalArgumentException("kind " + kind);

            case 3: {
                ApiResult result = (ApiResult)value;
                // The raw result is stored before the message is built, so the status flow is
                // updated even when the branch below throws.
                this.viewModel.getDeviceStatusState().setValue(result);
                MutableStateFlow messageState = this.viewModel.getDeviceStatusMessageState();
                
                // Each optional line is added only when its value is non-null. For example, day
                // status OPEN with last day 12 and the rest null gives "Fiscal Day Status:
                // OPEN\nLast Fiscal Day: 12\n".
                if (result instanceof Success) {
                    DeviceStatus status = (DeviceStatus)((Success)result).getData();
                    StringBuilder sb = new StringBuilder();
                    sb.append("Fiscal Day Status: " + status.getFiscalDayStatus() + "\n");
                    
                    Number lastNo = status.getLastFiscalDayNo();
                    if (lastNo != null) {
                        // intValue narrows the number to an int before it is printed.
                        sb.append("Last Fiscal Day: " + lastNo.intValue() + "\n");
                    }
                    
                    Number receiptNo = status.getLastReceiptGlobalNo();
                    if (receiptNo != null) {
                        sb.append("Last Receipt Number: " + receiptNo.intValue() + "\n");
                    }
                    
                    Date closedDate = status.getFiscalDayClosed();
                    if (closedDate != null) {
                        // The date is printed in Date's default toString form.
                        sb.append("Last Closed: " + closedDate + "\n");
                    }
                    
                    FiscalDayReconciliationMode recMode = status.getFiscalDayReconciliationMode();
                    if (recMode != null) {
                        sb.append("Reconciliation Mode: " + recMode + "\n");
                    }
                    
                    FiscalDayProcessingError errCode = status.getFiscalDayClosingErrorCode();
                    if (errCode != null) {
                        // Unlike the other lines, the error line has no trailing newline.
                        sb.append("Error: " + errCode);
                    }
                    
                    messageState.setValue(sb.toString());
                    return Unit.INSTANCE;
                }
                
                if (result instanceof ErrorStatus) {
                    String errorMsg = ((ErrorStatus)result).getMessage();
                    // The message and the message flow go to LogHelper.logWarning; this branch
                    // writes nothing to messageState itself.
                    LogHelper.logWarning("Error: ", errorMsg, messageState);
                    return Unit.INSTANCE;
                }
                
                // Empty and loading results each get a fixed placeholder message.
                if (result instanceof ApiEmpty) {
                    messageState.getClass();
                    messageState.setValue("Initializing device status...");
                    return Unit.INSTANCE;
                }
                
                if (result instanceof LoadingStatus) {
                    messageState.getClass();
                    messageState.setValue("Loading device status...");
                    return Unit.INSTANCE;
                }
                
                // Reached only for an ApiResult that is none of the four types checked above.
                throw new cn.h0_2();
            }

            // The result is copied to settingsState without looking at it; no message is built.
            default: {
                ApiResult result = (ApiResult)value;
                this.viewModel.settingsState.setValue(result);
                return Unit.INSTANCE;
            }
        }
    }
}
