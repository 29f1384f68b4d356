/*
 * Holds a validation error's code and color as two plain strings.
 */
package net.lorsavia.zw.wiiva.domain.model

data class ValidationError(
    val validationErrorCode: String,
    val validationErrorColor: String
)
