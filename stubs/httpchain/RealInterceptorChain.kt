// Bridge: httpchain.RealInterceptorChain is okhttp3.internal.http.RealInterceptorChain (OkHttp 4.12).
package httpchain

typealias RealInterceptorChain = okhttp3.internal.http.RealInterceptorChain

val okhttp3.internal.http.RealInterceptorChain.request: okhttp3.Request get() = request()
