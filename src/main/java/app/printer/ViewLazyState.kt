package app.printer

import android.view.View
import app.dispatch5.MultiHandler
import app.initializers.LazyInitializer

/**
 * Moved out of ReceiptPrinter unchanged: kind 7: a view with a lazily built helper. This is
 * library code that R8 merged into ReceiptPrinter; nothing in the program builds this kind, so the
 * class stays out of the build.
 */
class ViewLazyState {
    val kind: Int
    var state: Any? = null
    var owner: Any? = null
    var extra: Any? = null

    constructor(view: View) {
        this.kind = 7
        this.owner = view
        // `NONE` adds no locking, so the first access must not race between threads.
        this.extra = lazy(LazyThreadSafetyMode.NONE, LazyInitializer(16, this))
        this.state = MultiHandler(view)
    }
}
