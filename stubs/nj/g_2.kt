// Bridge: nj.g_2 is io.ktor.client.statement.HttpResponse (Ktor 3.2.3); e() = status, and on the
// status i = value.
package nj

import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

typealias g_2 = HttpResponse

fun HttpResponse.e(): HttpStatusCode = status

val HttpStatusCode.i: Int get() = value
