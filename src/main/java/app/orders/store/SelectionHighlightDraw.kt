package app.orders.store

import app.screen.ReceiptFilterState
import k3.E

// The drawing callback that R8 merged into PurchaseReceiptById: it reads a text field's selection
// state (ReceiptFilterState, a Compose foundation internal). Nothing in the app builds it, so this
// class stays out of the build.
/**
 * Two callbacks sharing one class: [kind] 0 loads a receipt by id, any other
 * kind draws with the color in [value] while one of the filter flags is set.
 */
class SelectionHighlightDraw : (Any?) -> Any? {
    /**
     * Selects the branch taken in invoke and is fixed by whichever constructor ran.
     */
    val kind: Int
    /**
     * Holds the receipt id when kind is 0, otherwise the color passed to the draw call.
     */
    val value: Long
    /**
     * Holds the ApprovalStatusRepository when kind is 0, otherwise the ReceiptFilterState. invoke casts
     * it back according to kind.
     */
    val target: Any

    constructor(filterState: ReceiptFilterState, color: Long) {
        kind = 1
        target = filterState
        value = color
    }

    /**
     * The argument must match kind: an SQLiteConnection for kind 0, a k3.d_2 for any other kind. A
     * mismatch throws ClassCastException at the cast.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            else -> {
                val filterState = target as ReceiptFilterState
                val scope = o as k3.d_2
                // Draws only while at least one highlight flag is set. With both flags off nothing
                // is drawn, and Unit is still returned.
                if (filterState.primaryHighlight.value || filterState.secondaryHighlight.value) {
                    k3.d_2.E(scope, value, 0L, 0L, 126)
                }

                // Unit gives this branch a value to satisfy the shared (Any?) -> Any? signature.
                return Unit
            }
        }
    }
}
