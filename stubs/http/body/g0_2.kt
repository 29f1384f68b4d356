// Bridge: http.body.g0_2 (= cs.g0_2) is okhttp3.ResponseBody (OkHttp 4.12).
// a() = contentLength(), d() = contentType(), e() = source().
package http.body

typealias g0_2 = okhttp3.ResponseBody

fun okhttp3.ResponseBody.a(): Long = contentLength()

fun okhttp3.ResponseBody.d(): okhttp3.MediaType? = contentType()

fun okhttp3.ResponseBody.e(): okio.BufferedSource = source()
