/*
 * resolveType returns type2 for a null type and returns type when it is the same instance as
 * type2; otherwise it throws. invokeWith ignores p.
 */
package app.util

import android.util.TypedValue
import org.xmlpull.v1.XmlPullParserException

fun resolveType(it: TypedValue, type: g7.h0_2?, type2: g7.h0_2?, attr: String, faction: String): g7.h0_2? {
    if (type == null || type === type2) {
        if (type == null) return type2
        return type
    }
    throw XmlPullParserException("Type is $attr but found $faction: ${it.data}")
}

fun invokeWith(it: rn.m_2, p: pl.v_2): Any? {
    return it.invoke()
}
