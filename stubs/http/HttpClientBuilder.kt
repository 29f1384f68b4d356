// Bridge: http.HttpClientBuilder is okhttp3.OkHttpClient.Builder (OkHttp 4.12, re-homed name).
// The code reads and writes the builder's hostnameVerifier and routeDatabase fields, which the
// library keeps internal: the write goes through hostnameVerifier(), which itself drops the
// cached routes when the verifier changes, so clearing routeDatabase has nothing left to do.
package http

import javax.net.ssl.HostnameVerifier

typealias HttpClientBuilder = okhttp3.OkHttpClient.Builder

var okhttp3.OkHttpClient.Builder.hostnameVerifier: HostnameVerifier
    get() = build().hostnameVerifier
    set(value) { hostnameVerifier(value) }

var okhttp3.OkHttpClient.Builder.routeDatabase: Any?
    get() = null
    set(@Suppress("UNUSED_PARAMETER") value) {}
