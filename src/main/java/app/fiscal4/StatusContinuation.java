/*
 * Saves checkFiscalDayStatus's suspended state and resumes it.
 */
package app.fiscal4;

import net.lorsavia.zw.wiiva.domain.model.DeviceStatus;

public final class StatusContinuation extends al.c_2 {
    public int label; public Object result; public final SubmissionService service; public int mode; public DeviceStatus status;
    public StatusContinuation(final SubmissionService submissionService, final al.c_2 continuation) {
        super(continuation);
        this.service = submissionService;
    }
    @Override public final Object invokeSuspend(Object obj) {
        result = obj;
        // The top bit of label marks this call as a resume, so checkFiscalDayStatus continues from
        // its saved step instead of starting over.
        label |= Integer.MIN_VALUE;
        return SubmissionService.checkFiscalDayStatus(service, 0, this);
    }
}
