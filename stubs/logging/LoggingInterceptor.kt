// Bridge: logging.LoggingInterceptor is okhttp3.logging.HttpLoggingInterceptor (logging-interceptor 4.12).
package logging

typealias LoggingInterceptor = okhttp3.logging.HttpLoggingInterceptor
