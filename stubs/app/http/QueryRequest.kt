// Bridge: app.http.QueryRequest is okhttp3.Request.Builder (OkHttp 4.12, re-homed name).
package app.http

typealias QueryRequest = okhttp3.Request.Builder
