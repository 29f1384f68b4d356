// Bridge: http.body.Chain is okhttp3.Interceptor.Chain (OkHttp 4.12, re-homed name).
package http.body

typealias Chain = okhttp3.Interceptor.Chain
