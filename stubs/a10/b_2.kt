// a10.b_2, R8-merged: com.google.common.collect.ImmutableMap.Builder (Guava), as the Dagger
// component builds its maps with it. The constructor's second int is the id that R8's horizontal
// class merging added to tell the merged classes apart (9 is the builder); with the first it is
// ImmutableMap.builderWithExpectedSize(expectedSize). v(key, value) is put and f() is
// buildOrThrow(). (Its two-argument constructor of ranges is another merged class, not bridged.)
package a10

import com.google.common.collect.ImmutableMap

class b_2(expectedSize: Int, @Suppress("UNUSED_PARAMETER") classId: Int) {
    private val builder = ImmutableMap.builderWithExpectedSize<Any, Any>(expectedSize)

    fun v(key: Any, value: Any): b_2 {
        builder.put(key, value)
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun <K, V> f(): ImmutableMap<K, V> = builder.buildOrThrow() as ImmutableMap<K, V>
}
