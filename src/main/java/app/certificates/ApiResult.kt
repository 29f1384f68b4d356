package app.certificates

/**
 * The result of a call to the fiscal device API or the cloud backend, as the flows hand it on:
 * [LoadingStatus] while it runs, then [Success] with the data or [ErrorStatus] with a code and a
 * message. [ApiEmpty] is the state before anything was asked.
 */
sealed class ApiResult<out T>
