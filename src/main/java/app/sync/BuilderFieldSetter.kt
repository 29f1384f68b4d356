package app.sync

import builders.KindBuilder
import builders.PairBuilder
import kinds.Kind

// The builder callbacks that R8 merged into SyncQueryFunction (cases 9, 10 and the fallback): they
// set the fields of library builders that are not identified here. Nothing in the app builds them,
// so this class stays out of the build.
/**
 * Runs one of several sync, receipt and setup actions, chosen by [caseId],
 * using the two captured strings [first] and [second].
 */
class BuilderFieldSetter(
    @JvmField val caseId: Int,
    unused: Any?,
    @JvmField val first: String?,
    @JvmField val second: String?,
) : (Any?) -> Any? {

    /**
     * What p0 must be depends on caseId: a connection for the SQL cases, a PriceEntry for case 3,
     * and a builder for cases 9 and up. Any other type throws ClassCastException. Cases 0 to 5 and
     * 8 require both strings. Cases 6 and 7 require only second, and case 10 requires only first.
     * Case 9 and the fallback accept null in both.
     */
    override fun invoke(p0: Any?): Any? {
        return when (caseId) {

            9 -> {
                // Both fields may be set to null, and earlier builder values are always
                // overwritten.
                val builder = p0 as PairBuilder
                builder.first = first
                builder.second = second
                Unit
            }

            10 -> {
                val builder = p0 as KindBuilder
                builder.first = first!!
                // kind is set to PRESET whatever it held before. first must be non-null, while
                // second may be null.
                builder.kind = Kind.PRESET
                builder.second = second
                Unit
            }

            else -> {
                // Behaves exactly like case 9 for any caseId not listed above.
                val builder = p0 as PairBuilder
                builder.first = first
                builder.second = second
                Unit
            }
        }
    }
}
