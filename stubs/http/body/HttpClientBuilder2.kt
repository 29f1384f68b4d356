// Bridge: http.body.HttpClientBuilder2 is okhttp3.OkHttpClient.Builder (OkHttp 4.12, re-homed name).
package http.body

typealias HttpClientBuilder2 = okhttp3.OkHttpClient.Builder
