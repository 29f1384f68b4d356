// Stands for androidx.compose.foundation.lazy.LazyListIntervalContent (foundation 1.9.0),
// obfuscated r1.g_2: the LazyListScope that LazyColumn content receives. Instances come from the
// library; o(...) is items(count, key, contentType, itemContent).
package r1

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

typealias g_2 = LazyListScope

/** items(count, key, contentType, itemContent). */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.o(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>?, itemContent: Any?) {
    // A ComposableLambda is every FunctionN at once, so a Kotlin cast to Function4 (which checks the
    // first arity it implements, 2) refuses it: it is called through its own type instead.
    val content: (LazyItemScope, Int, Composer, Int) -> Any? =
        if (itemContent is ComposableLambda) { scope, index, composer, changed -> itemContent.invoke(scope, index, composer, changed) }
        else itemContent as Function4<LazyItemScope, Int, Composer, Int, Any?>
    items(
        count = count,
        key = key as ((Int) -> Any)?,
        contentType = (contentType as ((Int) -> Any?)?) ?: { null },
    ) { index -> content(this, index, androidx.compose.runtime.currentComposer, 0) }
}

/** item$default(key, contentType, content): [default] marks key (1) and contentType (2) as defaulted. */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.n(key: Any?, content: Any?, default: Int) {
    val body: (LazyItemScope, Composer, Int) -> Any? =
        if (content is ComposableLambda) { scope, composer, changed -> content.invoke(scope, composer, changed) }
        else content as Function3<LazyItemScope, Composer, Int, Any?>
    item(key = if (default and 1 != 0) null else key) { body(this, androidx.compose.runtime.currentComposer, 0) }
}

/**
 * LazyListScope.item$default(scope, key, contentType, content, mask) as the lowered code calls it
 * statically (the interface has no companion for r1.g_2.n to resolve to).
 */
@JvmName("item")
fun n(scope: LazyListScope, key: Any?, content: Any?, default: Int) = scope.n(key, content, default)

/** items(count, key, contentType, itemContent) in the form that the own list content calls it. */
fun LazyListScope.items(
    count: Int,
    key: Function1<*, *>?,
    contentType: Function1<*, *>?,
    itemContent: androidx.compose.runtime.internal.ComposableLambda,
) = o(count, key, contentType, itemContent)
