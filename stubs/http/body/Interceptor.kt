// Bridge: http.body.Interceptor is okhttp3.Interceptor (OkHttp 4.12, re-homed name).
package http.body

typealias Interceptor = okhttp3.Interceptor
