package net.lorsavia.zw.wiiva.domain.model

/**
 * Represents the different actions that can be recorded for an operation.
 */
enum class Action {
    /**
     * The operation was submitted.
     */
    SUBMITTED,
    /**
     * The operation was retrieved.
     */
    RETRIEVED,
    /**
     * The operation was printed.
     */
    PRINTED,
    /**
     * The operation was completed.
     */
    COMPLETED,
    /**
     * The operation was cancelled.
     */
    CANCELLED,
}
