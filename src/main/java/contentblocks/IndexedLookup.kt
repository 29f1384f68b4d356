package contentblocks

/**
 * The content type of a lazy list's item at an index, told apart by [kind]. Kind 11 is the payment
 * list's payments, which all share one type: none, as items(list) gives by default.
 */
class IndexedLookup(private val kind: Int, private val items: List<*>) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        when (kind) {
            11 -> return null
            else -> throw IllegalArgumentException("IndexedLookup kind $kind")
        }
    }
}
