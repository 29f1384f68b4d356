// Bridge: http.body.HttpRequestWrapper is okhttp3.Request (OkHttp 4.12, re-homed name); the call
// HttpRequestWrapper(builder) is the inlined Request.Builder.build().
package http.body

typealias HttpRequestWrapper = okhttp3.Request

fun HttpRequestWrapper(builder: okhttp3.Request.Builder): okhttp3.Request = builder.build()
