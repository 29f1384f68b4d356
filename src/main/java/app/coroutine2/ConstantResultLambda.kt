/*
 * Zero-argument lambdas with fixed results: kind 0 returns null and any other kind returns false.
 * The companion holds one shared instance of each.
 */
package app.coroutine2

class ConstantResultLambda(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 ->
            null
        else ->
            false
    }

    companion object {
        val NULL_INSTANCE = ConstantResultLambda(0)
        val FALSE_INSTANCE = ConstantResultLambda(1)
    }
}
