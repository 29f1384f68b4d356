/*
 * Suspended state for the static DebitNoteSubmitter.checkDeviceStatus, keeping an index and the
 * device status between resumes.
 */
package app.fiscal4;

import net.lorsavia.zw.wiiva.domain.model.DeviceStatus;

public final class DeviceStatusContinuation2 extends al.c_2 {
    public int index;
    public DeviceStatus deviceStatus;
    public Object result;
    public int label;
    public final DebitNoteSubmitter debitNoteSubmitter;

    public DeviceStatusContinuation2(DebitNoteSubmitter debitNoteSubmitter, al.c_2 completion) {
        super(completion);
        this.debitNoteSubmitter = debitNoteSubmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The submitter goes in as the first argument since checkDeviceStatus is static; the
        // outcome is returned as is.
        return DebitNoteSubmitter.checkDeviceStatus(this.debitNoteSubmitter, 0, this);
    }
}
