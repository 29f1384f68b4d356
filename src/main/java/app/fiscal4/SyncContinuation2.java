/*
 * Holds the state of the suspended InvoiceSyncRepository.g call, such as limit, offset, the last
 * response and the collector, and re-enters g when resumed.
 */
package app.fiscal4;

import app.certificates.ApiResult;

import app.sync.InvoiceSyncRepository;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class SyncContinuation2 extends al.c_2 {
    public int label; public int limit; public int offset; public ApiResult response; public final InvoiceSyncRepository repository; public FlowCollector flow; public Object result;
    public SyncContinuation2(final InvoiceSyncRepository invoiceSyncRepository, final Continuation continuation) {
        super(continuation);
        this.repository = invoiceSyncRepository;
    }
    @Override public final Object invokeSuspend(Object obj) {
        result = obj;
        // The top bit of label marks the re-entry as a resume rather than a fresh call.
        label |= Integer.MIN_VALUE;
        return repository.g(null, this);
    }
}
