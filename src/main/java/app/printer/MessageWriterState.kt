package app.printer

import app.buffers.TextBuffer
import app.constraints.MessageLimits
import app.formatting.LineFormat
import app.http.MessageWriterFactory

/**
 * Moved out of ReceiptPrinter unchanged: kind 3: the limits, line format and text buffer of a
 * message writer. This is library code that R8 merged into ReceiptPrinter; nothing in the program
 * builds this kind, so the class stays out of the build.
 */
class MessageWriterState : MessageWriterFactory {
    val kind: Int
    var state: Any? = null
    var owner: Any? = null
    var extra: Any? = null

    constructor(limits: MessageLimits?, lineFormat: LineFormat?) {
        this.kind = 3
        // Null arguments fall back to the defaults.
        this.extra = lineFormat ?: LineFormat.DEFAULT
        this.owner = TextBuffer(128)
        this.state = limits ?: MessageLimits.DEFAULT
    }
}
