/*
 * Status state that carries the exception from a failed check.
 */
package app.fiscal4

data class CheckFailed(val exception: Exception) : StatusState()
