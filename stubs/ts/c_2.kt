// Bridge: ts.c_2 is okhttp3.logging.HttpLoggingInterceptor (logging-interceptor 4.12); d = level.
package ts

typealias c_2 = okhttp3.logging.HttpLoggingInterceptor

var okhttp3.logging.HttpLoggingInterceptor.d: okhttp3.logging.HttpLoggingInterceptor.Level
    get() = level
    set(value) { level = value }
