package stdlib

/**
 * Stands for kotlin.Result (stdlib.Result in the obfuscated tree), for Java callers that box a raw
 * result: box(value) is what Result.box-impl does (Java cannot name that method).
 */
object Result {
    @JvmStatic
    fun box(value: Any?): Any = kotlin.Result.success(value)
}
