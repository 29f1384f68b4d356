// ke.m_2: Guava's com.google.common.collect.ImmutableMap, as the decompiled Hilt component holds
// the maps that a10.b_2 builds (string keys); it reads through to the ImmutableMap.
package ke

import com.google.common.collect.ImmutableMap

class m_2(private val map: ImmutableMap<String, Any>) : Map<String, Any> by map {
    override fun equals(other: Any?): Boolean = map == other

    override fun hashCode(): Int = map.hashCode()

    override fun toString(): String = map.toString()
}
