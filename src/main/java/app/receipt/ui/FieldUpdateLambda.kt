/*
 * One callback type serves the receipt form's HS-code picker, its list rendering and a numeric
 * field. The kind picks how the argument is read, and state is the MutableState that the field
 * shares with its Compose UI.
 */
package app.receipt.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.currency.ui.ItemListContent
import app.db.entity.HsCodeEntity

// kind 0 and 1 reset the state to false and report a code, 2 and 4 list the state's items,
// 3 stores the typed text and reports it as a number when it parses
class FieldUpdateLambda(
    private val onChange: (Any?) -> Unit,
    private val state: MutableState<Any?>,
    private val kind: Int
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        // Each branch casts arg to the type its kind expects, so a mismatched argument throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val hs = arg as HsCodeEntity
                state.value = false
                onChange(hs.hscode)
            }
            1 -> {
                val code = arg as String
                state.value = false
                onChange(code)
            }
            2 -> {
                val scope = arg as LazyListScope
                val value = state.value as List<*>
                // Kind 2 items have no key, so they are tracked by position.
                scope.items(value) { item ->
                    ItemListContent(item, onChange)
                }
            }
            3 -> {
                val text = arg as String
                state.value = text
                // Text such as "12a" is still stored, but onChange is not called.
                text.toDoubleOrNull()?.let { onChange(it) }
            }
            else -> {
                val scope = arg as LazyListScope
                val value = state.value as List<HsCodeEntity>
                // Keying by hscode needs unique codes, because duplicate keys make the lazy list
                // throw.
                scope.items(value, key = { it.hscode }) { hs ->
                    ItemListContent(hs, onChange)
                }
            }
        }
    }

    /**
     * Takes the same fields with state first and delegates to the primary constructor.
     */
    constructor(state: MutableState<Any?>, onChange: (Any?) -> Unit, kind: Int) : this(onChange, state, kind)

}
