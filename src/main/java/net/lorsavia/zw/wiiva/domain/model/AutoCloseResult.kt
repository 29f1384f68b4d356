package net.lorsavia.zw.wiiva.domain.model

/**
 * Represents the result of an auto-close operation for a fiscal day.
 */
sealed class AutoCloseResult {
    /**
     * Indicates the fiscal day was successfully closed.
     */
    object Success : AutoCloseResult()
    
    /**
     * Indicates the fiscal day was already closed.
     */
    object AlreadyClosed : AutoCloseResult()
    
    /**
     * Indicates the feature is disabled.
     */
    object Disabled : AutoCloseResult()
    
    /**
     * Indicates a network-related error occurred during the close operation.
     * @param message The error message describing the network issue
     */
    data class NetworkError(val message: String) : AutoCloseResult()
    
    /**
     * Indicates a validation error occurred.
     * @param message The validation error message
     */
    data class ValidationError(val message: String) : AutoCloseResult()
    
    /**
     * Indicates an unknown error occurred.
     * @param exception The exception that caused the error
     */
    data class UnknownError(val exception: Throwable) : AutoCloseResult()
    
    /**
     * Gets a message describing the result for logging.
     * @return A message suitable for logging
     */
    fun getLogMessage(): String = when (this) {
        is Success -> "AutoClose: Fiscal day closed successfully"
        is AlreadyClosed -> "AutoClose: Fiscal day was already closed"
        is Disabled -> "AutoClose: Feature is disabled"
        is NetworkError -> "AutoClose: Network error - ${this.message}"
        is ValidationError -> "AutoClose: Validation error - ${this.message}"
        is UnknownError -> "AutoClose: Unknown error - ${exception.message}, ${exception::class.java.simpleName}"
    }
    
    /**
     * Gets a user-facing message describing the result.
     * @return A message suitable for displaying in the UI
     */
    fun getUserMessage(): String = when (this) {
        is Success -> "Fiscal day closed successfully"
        is AlreadyClosed -> "Fiscal day was already closed"
        is Disabled -> "Auto-close is disabled"
        is NetworkError -> "Network error: ${this.message}"
        is ValidationError -> "Validation error: ${this.message}"
        is UnknownError -> "Unexpected error: ${exception.message ?: "Unknown error"}"
    }
    
    /**
     * Indicates if this result represents a failure.
     * @return true if the operation failed
     */
    fun isFailure(): Boolean = this is NetworkError || this is ValidationError || this is UnknownError
    
    /**
     * Indicates if the operation can be retried.
     * @return true for network errors
     */
    fun isRetryable(): Boolean = this is NetworkError
}
