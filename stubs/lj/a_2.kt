// Stand-in: lj.a_2 is the Supabase client's default serializer as the graph installs it (provider
// 44). The backend's DTOs carry Moshi adapters (@JsonClass, generated ...JsonAdapter classes) and
// no kotlinx serializers, so it is supabase-kt's Moshi serializer module, which no registry here
// serves: it encodes and decodes each value through Moshi, with Kotlin reflection for the rest.
package lj

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.github.jan.supabase.SupabaseSerializer
import kotlin.reflect.KType
import kotlin.reflect.jvm.javaType

class a_2(private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()) : SupabaseSerializer {
    override fun <T : Any> encode(type: KType, value: T): String = moshi.adapter<T>(type.javaType).toJson(value)

    override fun <T : Any> decode(type: KType, value: String): T = moshi.adapter<T>(type.javaType).fromJson(value)!!
}
