package app.printer

import app.upload.UploadRecord
import app.util.LogHelper
import app.util.ResponseCallback

/**
 * Moved out of ReceiptPrinter unchanged: kind 17: logs an upload response through the log helper.
 * This is library code that R8 merged into ReceiptPrinter; nothing in the program builds this
 * kind, so the class stays out of the build.
 */
class ResponseLogCallback : ResponseCallback {
    val kind: Int
    var state: Any? = null
    var owner: Any? = null
    var extra: Any? = null

    constructor(logHelper: LogHelper, name: String, record: UploadRecord) {
        this.kind = 17
        this.owner = name
        this.extra = record
        this.state = logHelper
    }

    override fun logMessage(
        request: String?,
        status: Int,
        error: Throwable?,
        requestBody: ByteArray?,
        details: Map<*, *>?
    ) {
        val helper = this.state as LogHelper
        val tag = this.owner as String
        helper.logResponse(tag, status, error, requestBody, this.extra as UploadRecord)
    }
}
