// Bridge: cs.g0_2 is okhttp3.ResponseBody (OkHttp 4.12).
package cs

typealias g0_2 = okhttp3.ResponseBody
