// li.d_2: dagger.internal.SingleCheck; a(provider) is SingleCheck.provider(provider).
package li

import dagger.internal.SingleCheck

object d_2 {
    @JvmStatic
    fun a(provider: c_2): c_2 {
        @Suppress("UNCHECKED_CAST")
        val checked = SingleCheck.provider(provider as dagger.internal.Provider<Any>)
        // The returned wrapper hides the SingleCheck, so applying this again wraps it twice.
        return object : c_2 {
            override fun get(): Any? = checked.get()
        }
    }
}
