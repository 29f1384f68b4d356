// Bridge: cs.w_2 is okhttp3.OkHttpClient.Builder (OkHttp 4.12).
// a = addInterceptor, b = connectTimeout, c = readTimeout, e = writeTimeout.
package cs

import java.util.concurrent.TimeUnit

typealias w_2 = okhttp3.OkHttpClient.Builder

fun okhttp3.OkHttpClient.Builder.a(interceptor: okhttp3.Interceptor): okhttp3.OkHttpClient.Builder =
    addInterceptor(interceptor)

fun okhttp3.OkHttpClient.Builder.b(timeout: Long, unit: TimeUnit): okhttp3.OkHttpClient.Builder =
    connectTimeout(timeout, unit)

fun okhttp3.OkHttpClient.Builder.c(timeout: Long, unit: TimeUnit): okhttp3.OkHttpClient.Builder =
    readTimeout(timeout, unit)

fun okhttp3.OkHttpClient.Builder.e(timeout: Long, unit: TimeUnit): okhttp3.OkHttpClient.Builder =
    writeTimeout(timeout, unit)
