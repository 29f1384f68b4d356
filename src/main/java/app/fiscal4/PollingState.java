/*
 * Base type for polling states; IdleState extends it.
 */
package app.fiscal4;

public abstract class PollingState {}
