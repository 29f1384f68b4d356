// Bridge: k10.l is retrofit2.Converter (Retrofit 2.11); a(value) = convert(value).
package k10

typealias l<F, T> = retrofit2.Converter<F, T>

fun <F, T> retrofit2.Converter<F, T>.a(value: F): T? = convert(value)
