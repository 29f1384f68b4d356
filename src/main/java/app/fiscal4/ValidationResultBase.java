package app.fiscal4;

/**
 * The outcome of creating a validated sales invoice: SaleSuccess, ValidationFailed,
 * CounterAtCapacity, or one of the InvoiceFailure subtypes (LockTimeoutError, ErrorResult2).
 */
public abstract class ValidationResultBase {}
