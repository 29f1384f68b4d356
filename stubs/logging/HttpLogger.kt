// Bridge: logging.HttpLogger is okhttp3.logging.HttpLoggingInterceptor.Logger (logging-interceptor 4.12).
package logging

typealias HttpLogger = okhttp3.logging.HttpLoggingInterceptor.Logger
