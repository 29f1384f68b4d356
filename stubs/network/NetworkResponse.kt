// Bridge: network.NetworkResponse is okhttp3.Response (OkHttp 4.12, re-homed name).
package network

typealias NetworkResponse = okhttp3.Response
