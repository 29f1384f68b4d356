package app.printer

import app.timing.TimeoutTracker
import app.work.TimeoutRunnable
import app.work.WorkExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Moved out of ReceiptPrinter unchanged: kind 13: a flag that a scheduled timeout sets two seconds
 * after construction. This is library code that R8 merged into ReceiptPrinter; nothing in the
 * program builds this kind, so the class stays out of the build.
 */
class TimeoutWatch {
    val kind: Int
    var state: Any? = null
    var owner: Any? = null
    var extra: Any? = null

    constructor(tracker: TimeoutTracker) {
        this.kind = 13
        this.state = tracker
        this.extra = AtomicBoolean(false)
        // The timeout runs 2000 ms after construction. The flag starts false.
        this.owner = (tracker.extra as WorkExecutor).scheduler.schedule(TimeoutRunnable(this, 0), 2000L, TimeUnit.MILLISECONDS)
    }
}
