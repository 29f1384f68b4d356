// Bridge: http.body.RequestBody is okhttp3.RequestBody (OkHttp 4.12, re-homed name).
package http.body

typealias RequestBody = okhttp3.RequestBody
