/*
 * Empty abstract base; CompleteState is the subtype defined alongside it.
 */
package app.fiscal4;

public abstract class MigrationState {
}
