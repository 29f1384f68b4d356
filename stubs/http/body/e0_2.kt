// Bridge: http.body.e0_2 (= cs.e0_2) is okhttp3.Response (OkHttp 4.12).
// a() = newBuilder(), J1 = body; on the builder, g = body, a() = build().
package http.body

typealias e0_2 = okhttp3.Response

fun okhttp3.Response.a(): okhttp3.Response.Builder = newBuilder()

val okhttp3.Response.J1: okhttp3.ResponseBody get() = body!!

var okhttp3.Response.Builder.g: okhttp3.ResponseBody?
    get() = okhttp3.Response.Builder::class.java.getDeclaredField("body").let {
        it.isAccessible = true
        it.get(this) as okhttp3.ResponseBody?
    }
    set(value) { body(value) }

fun okhttp3.Response.Builder.a(): okhttp3.Response = build()
