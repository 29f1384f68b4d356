// Bridge: ts.b_2 is okhttp3.logging.HttpLoggingInterceptor.Logger (logging-interceptor 4.12).
package ts

typealias b_2 = okhttp3.logging.HttpLoggingInterceptor.Logger
