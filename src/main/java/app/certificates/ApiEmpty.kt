package app.certificates

/**
 * No call has been made yet.
 */
object ApiEmpty : ApiResult<Nothing>() {
    override fun toString(): String = "Empty"
}
