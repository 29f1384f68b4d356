package http.body

/**
 * A click handler of the app that R8 placed in this package, merged with other small function
 * objects; [kind] tells which one it is. QuickActionsCard builds kind 2 over the header's click
 * function, and a click runs that function.
 */
class ClickCallback(@JvmField val kind: Int, @JvmField val onClick: Any?) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (onClick as () -> Unit)()
    }
}
