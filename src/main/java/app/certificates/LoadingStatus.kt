/*
 * In-progress result of an API call, with an optional status message.
 */
package app.certificates

data class LoadingStatus(val message: String = "") : ApiResult<Nothing>() {
    override fun toString(): String = "Loading(message=$message)"
}
