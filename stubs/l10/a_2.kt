// Bridge: l10.a_2 is retrofit2.converter.moshi.MoshiConverterFactory (converter-moshi 2.11);
// c(moshi) = create(moshi).
package l10

import com.squareup.moshi.Moshi
import retrofit2.converter.moshi.MoshiConverterFactory

object a_2 {
    @JvmStatic
    fun c(moshi: Moshi): MoshiConverterFactory = MoshiConverterFactory.create(moshi)
}
