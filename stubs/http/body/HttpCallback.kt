// Bridge: http.body.HttpCallback is okhttp3.Callback (OkHttp 4.12, re-homed name).
package http.body

typealias HttpCallback = okhttp3.Callback
