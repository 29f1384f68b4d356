/*
 * A ValidationResultBase case that holds only a list of error strings.
 */
package app.fiscal4

internal data class ValidationFailed(val errors: List<String>) : ValidationResultBase()
