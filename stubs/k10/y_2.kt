// Bridge: k10.y_2 is retrofit2.Call (Retrofit 2.11), in its generic spelling.
package k10

typealias y_2<T> = retrofit2.Call<T>
