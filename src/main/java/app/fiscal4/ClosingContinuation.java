/*
 * Holds only result and label, the least state needed to resume
 * MigrationRepository.completeMigration.
 */
package app.fiscal4;

import app.migration.MigrationRepository;

public final class ClosingContinuation extends al.c_2 {
    public Object result;
    public int label;
    public final MigrationRepository migrationRepository;

    public ClosingContinuation(MigrationRepository migrationRepository, al.c_2 completion) {
        super(completion);
        this.migrationRepository = migrationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The return of completeMigration is handed back untouched, suspension marker or not.
        return this.migrationRepository.completeMigration(this);
    }
}
