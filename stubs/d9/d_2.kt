// Bridge: d9.d_2 is co.touchlab.kermit.LogWriter (Kermit 2.0.8); a(severity, message, tag, error)
// = log(severity, message, tag, error).
package d9

typealias d_2 = co.touchlab.kermit.LogWriter

fun co.touchlab.kermit.LogWriter.a(severity: co.touchlab.kermit.Severity, message: String, tag: String, error: Throwable?) =
    log(severity, message, tag, error)
