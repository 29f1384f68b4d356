// tc.c0_2 (R8-merged statics): a(looper) is androidx.core.os.HandlerCompat.createAsync(looper);
// f(javaClass) is kotlin.jvm.JvmClassMappingKt's kotlinClass and c(kClass) its javaObjectType.
package tc

import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat
import kotlin.reflect.KClass

object c0_2 {
    @JvmStatic
    fun a(looper: Looper): Handler = HandlerCompat.createAsync(looper)

    @JvmStatic
    fun <T : Any> f(javaClass: Class<T>): KClass<T> = javaClass.kotlin

    @JvmStatic
    fun <T : Any> c(kClass: KClass<T>): Class<T> = kClass.javaObjectType
}
