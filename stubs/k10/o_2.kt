// Bridge: k10.o_2 is retrofit2.HttpException (Retrofit 2.11); i = code(), o_2(response) its constructor.
package k10

typealias o_2 = retrofit2.HttpException

val retrofit2.HttpException.i: Int get() = code()
