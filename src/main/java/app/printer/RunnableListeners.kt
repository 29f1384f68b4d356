package app.printer

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Moved out of ReceiptPrinter unchanged: kind 19: a runnable with its listener list and map. This
 * is library code that R8 merged into ReceiptPrinter; nothing in the program builds this kind, so
 * the class stays out of the build.
 */
class RunnableListeners {
    val kind: Int
    var state: Any? = null
    var owner: Any? = null
    var extra: Any? = null

    constructor(runnable: Runnable) {
        this.kind = 19
        this.extra = CopyOnWriteArrayList<Any?>()
        this.state = HashMap<Any?, Any?>()
        this.owner = runnable
    }
}
