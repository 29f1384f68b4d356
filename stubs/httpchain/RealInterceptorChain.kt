// Bridge: httpchain.RealInterceptorChain is okhttp3.internal.http.RealInterceptorChain (OkHttp
// 4.12), the chain that OkHttp hands every interceptor. Its request property is internal to
// OkHttp, so the name stands for the Interceptor.Chain it implements, where request() is public.
package httpchain

typealias RealInterceptorChain = okhttp3.Interceptor.Chain

val okhttp3.Interceptor.Chain.request: okhttp3.Request get() = request()
