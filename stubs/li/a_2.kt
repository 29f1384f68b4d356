// li.a_2: dagger.internal.DoubleCheck; a(provider) is DoubleCheck.provider(provider).
package li

import dagger.internal.DoubleCheck

object a_2 {
    @JvmStatic
    fun a(provider: c_2): c_2 {
        val checked = DoubleCheck.provider<Any?>(provider)
        // The returned wrapper is not a DoubleCheck, so passing it back through
        // DoubleCheck.provider wraps it again.
        return object : c_2 {
            override fun get(): Any? = checked.get()
        }
    }
}
