/*
 * Failure result of an API call, holding a code and a message.
 */
package app.certificates

data class ErrorStatus(
    val code: Int,
    val message: String
) : ApiResult<Nothing>() {
    override fun toString(): String = "Error(code=$code, message=$message)"
}
