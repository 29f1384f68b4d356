/*
 * Base type that CompletedState, PendingState and PollingAttemptState extend.
 */
package app.fiscal4;

public abstract class PollingResult {}
