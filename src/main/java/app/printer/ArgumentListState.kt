package app.printer

import app.ranges.IndexRange
import java.lang.reflect.Method

/**
 * Moved out of ReceiptPrinter unchanged: kind 11: an argument range with its lists and method.
 * This is library code that R8 merged into ReceiptPrinter; nothing in the program builds this
 * kind, so the class stays out of the build.
 */
class ArgumentListState {
    val kind: Int
    var state: Any? = null
    var owner: Any? = null
    var extra: Any? = null

    constructor(argumentRange: IndexRange, lists: Array<List<*>?>?, method: Method?) {
        this.kind = 11
        this.owner = argumentRange
        this.extra = lists
        this.state = method
    }
}
