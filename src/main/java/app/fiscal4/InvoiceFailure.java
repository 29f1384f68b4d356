/*
 * Abstract ValidationResultBase branch that failure results such as LockTimeoutError extend.
 */
package app.fiscal4;

public abstract class InvoiceFailure extends ValidationResultBase {}
