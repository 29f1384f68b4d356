// Bridge: xj.c_2 is io.ktor.client.request.HttpRequestBuilder (Ktor 3.2): a = url, b = method,
// c = headers, f = attributes.
package xj

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.util.Attributes

typealias c_2 = HttpRequestBuilder

val HttpRequestBuilder.a: URLBuilder get() = url

var HttpRequestBuilder.b: HttpMethod
    get() = method
    set(value) { method = value }

val HttpRequestBuilder.c: HeadersBuilder get() = headers

val HttpRequestBuilder.f: Attributes get() = attributes
