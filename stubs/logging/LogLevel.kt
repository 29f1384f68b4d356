// Bridge: logging.LogLevel is okhttp3.logging.HttpLoggingInterceptor.Level (logging-interceptor 4.12).
package logging

typealias LogLevel = okhttp3.logging.HttpLoggingInterceptor.Level
