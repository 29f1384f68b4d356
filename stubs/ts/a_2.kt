// Bridge: ts.a_2 is okhttp3.logging.HttpLoggingInterceptor.Level (logging-interceptor 4.12).
package ts

typealias a_2 = okhttp3.logging.HttpLoggingInterceptor.Level
