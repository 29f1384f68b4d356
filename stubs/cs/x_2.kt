// Bridge: cs.x_2 is okhttp3.OkHttpClient (OkHttp 4.12); x_2(builder) is OkHttpClient(builder).
package cs

typealias x_2 = okhttp3.OkHttpClient
