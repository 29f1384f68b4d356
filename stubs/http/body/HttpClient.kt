// Bridge: http.body.HttpClient is okhttp3.OkHttpClient (OkHttp 4.12, re-homed name).
package http.body

typealias HttpClient = okhttp3.OkHttpClient
