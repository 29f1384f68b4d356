/*
 * Minimal suspended state of MigrationExportCollector.emit: only result and label are kept.
 */
package app.fiscal4;

import kotlin.coroutines.Continuation;

public final class StepAContinuation extends al.c_2 {
    public Object result;
    public int label;
    public final MigrationExportCollector migrationExportCollector;

    public StepAContinuation(MigrationExportCollector migrationExportCollector, Continuation completion) {
        super(completion);
        this.migrationExportCollector = migrationExportCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // emit's return, suspension marker included, goes straight back to the caller.
        return this.migrationExportCollector.emit(null, this);
    }
}
