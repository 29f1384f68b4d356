package app.fiscal4;

/**
 * Abstract base of a process's end states, SuccessState and FailedState, as PollingState and
 * PollingResult are of theirs.
 */
public abstract class ProcessState {}
