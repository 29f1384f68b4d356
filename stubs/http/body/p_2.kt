// Bridge: http.body.p_2 (= cs.p_2) is okhttp3.Headers (OkHttp 4.12). f(i) = name(i), j(i) = value(i).
package http.body

typealias p_2 = okhttp3.Headers

fun okhttp3.Headers.f(index: Int): String = name(index)

fun okhttp3.Headers.j(index: Int): String = value(index)
