// Bridge: calls.NetworkCall is okhttp3.Call (OkHttp 4.12, re-homed name).
package calls

typealias NetworkCall = okhttp3.Call

/** Whether the call was canceled (okhttp3.Call.isCanceled). */
val NetworkCall.canceled: Boolean get() = isCanceled()
