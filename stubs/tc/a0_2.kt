// tc.a0_2 (R8-merged statics): a(target, source) is io.ktor.util's StringValuesBuilder
// .appendAll(source), with which the default request plugin adds its headers and parameters.
package tc

import io.ktor.util.StringValuesBuilder
import io.ktor.util.appendAll

object a0_2 {
    @JvmStatic
    fun a(target: StringValuesBuilder, source: StringValuesBuilder): StringValuesBuilder = target.appendAll(source)
}
