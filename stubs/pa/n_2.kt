// Bridge: pa.n_2 built with n_2(10) is retrofit2.Retrofit.Builder (Retrofit 2.11), held inside
// this class: n(url) = baseUrl(url), X = client, k(factory) = addConverterFactory(factory),
// o() = build(). R8 merged other classes of other families into pa.n_2; their constructors are
// not bridged here.
package pa

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

class n_2(@JvmField val kind: Int) {
    private val builder = Retrofit.Builder()

    var X: OkHttpClient? = null
        set(value) {
            field = value
            if (value != null) builder.client(value)
        }

    fun n(baseUrl: String): n_2 {
        builder.baseUrl(baseUrl)
        return this
    }

    fun k(factory: Converter.Factory): n_2 {
        builder.addConverterFactory(factory)
        return this
    }

    fun o(): Retrofit = builder.build()
}
