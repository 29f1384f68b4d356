// Bridge: http.body.c_2 (= cs.c_2) is okhttp3.CacheControl (OkHttp 4.12). The call with all
// thirteen fields is the library's private constructor, reached here by reflection.
package http.body

typealias c_2 = okhttp3.CacheControl

fun c_2(
    noCache: Boolean, noStore: Boolean, maxAgeSeconds: Int, sMaxAgeSeconds: Int, isPrivate: Boolean,
    isPublic: Boolean, mustRevalidate: Boolean, maxStaleSeconds: Int, minFreshSeconds: Int,
    onlyIfCached: Boolean, noTransform: Boolean, immutable: Boolean, headerValue: CharSequence?
): okhttp3.CacheControl {
    val b = Boolean::class.javaPrimitiveType!!
    val i = Int::class.javaPrimitiveType!!
    val constructor = okhttp3.CacheControl::class.java.getDeclaredConstructor(
        b, b, i, i, b, b, b, i, i, b, b, b, String::class.java)
    constructor.isAccessible = true
    return constructor.newInstance(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic,
        mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable, headerValue?.toString())
}
