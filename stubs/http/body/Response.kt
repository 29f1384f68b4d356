// Bridge: http.body.Response is okhttp3.Response (OkHttp 4.12, re-homed name).
package http.body

typealias Response = okhttp3.Response
