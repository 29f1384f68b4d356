package app.certificates

/**
 * A call that succeeded, with what it returned. Callers read the payload as [data] or as [value].
 */
data class Success<out T>(val data: T) : ApiResult<T>() {
    val value: T get() = data

    /** The payload as the compiled Java callers read it, a field named a (ListCollector). */
    @JvmField val a: T = data
}
