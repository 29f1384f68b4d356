// Bridge: ds.d_2 is OkHttp's thread factory (okhttp3.internal.Util.threadFactory), a ThreadFactory.
package ds

typealias d_2 = java.util.concurrent.ThreadFactory
