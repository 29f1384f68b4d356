package app.print

import app.animation.EmptyMarker
import app.coroutines.CombinedContext
import app.coroutines.ContextElement
import app.coroutines.Interceptor
import app.coroutines.InterceptorKey
import app.coroutines.ReadSession
import app.coroutines.SecurityConfig
import app.printsync.isVerticalScroll
import app.saveable.SaverState
import app.screen.PopupController

/**
 * The library branches that R8 merged into ScreenLambda, moved whole out of it: kind 3, a scroll
 * popup's orientation test (Compose foundation); kind 10, a saveable registry's save of every
 * provider (Compose runtime-saveable); kinds 12 and 13, the coroutine context's toString and plus
 * folds (kotlin stdlib). Nothing in the program builds ScreenLambda with these kinds; this class
 * stays out of the build.
 */
class LibraryStateAndContextLambdas(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            3 -> {
                // Only p2 is read; p1 may be anything.
                val popup = p2 as PopupController
                return isVerticalScroll(
                    popup.scroller.scrollState(),
                    popup.orientation.value == EmptyMarker.Vertical,
                )
            }
            10 -> {
                val state = p2 as SaverState
                // target is state.map itself, so it is updated in place and the same map object is
                // returned.
                val target = state.map
                state.scatter.forEach { key, value ->
                    val saved = value.save()
                    // An empty save result drops the key, so an entry from an earlier save doesn't
                    // outlive a value that now saves nothing.
                    if (saved.isEmpty()) target.remove(key) else target[key] = saved
                }
                // null, not an empty map, signals that nothing remains.
                return if (target.isEmpty()) null else target
            }
            12 -> {
                val acc = p1 as String
                val element = p2 as ContextElement
                // No separator goes before the first element. Folding a then b over "" gives "a",
                // then "a, b".
                return if (acc.length == 0) element.toString() else acc + ", " + element
            }
            13 -> {
                val acc = p1 as ReadSession
                val element = p2 as ContextElement
                // Removing the element's key first makes the element replace any entry with the
                // same key instead of sitting beside it.
                val removed = acc.minusKey(element.key)
                // SecurityConfig is compared by identity. If nothing else remains, the element is
                // returned alone without wrapping.
                if (removed === SecurityConfig) return element

                // An interceptor found in the remainder is moved out and wrapped outermost, so
                // each fold through this branch leaves it in the outer position.
                val interceptor = removed[InterceptorKey] as Interceptor?
                return if (interceptor == null) {
                    CombinedContext(element, removed)
                } else {
                    val rest = removed.minusKey(InterceptorKey)
                    // With nothing but the interceptor left, the pair needs no inner
                    // CombinedContext.
                    if (rest === SecurityConfig) {
                        CombinedContext(interceptor, element)
                    } else {
                        CombinedContext(interceptor, CombinedContext(element, rest))
                    }
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
