// a10.b_2: Guava's com.google.common.collect.ImmutableMap.Builder as the decompiled Hilt component
// builds it (kind 9 of an R8-merged class): b_2(expectedSize, 9) is
// ImmutableMap.builderWithExpectedSize(expectedSize), v(key, value) is put and f() is buildOrThrow.
package a10

import com.google.common.collect.ImmutableMap

class b_2(expectedSize: Int, @Suppress("UNUSED_PARAMETER") kind: Int) {
    private val builder = ImmutableMap.builderWithExpectedSize<String, Any>(expectedSize)

    fun v(key: String, value: Any): b_2 {
        builder.put(key, value)
        return this
    }

    fun f(): ke.m_2 = ke.m_2(builder.buildOrThrow())
}
