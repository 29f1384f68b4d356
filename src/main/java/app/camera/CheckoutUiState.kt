package app.camera

/**
 * Kind 24 is the canteen POS screen's barcode scanner helper: the fragment (primary) and its
 * scanner launcher (secondary), which the fragment registers itself and hands in through the
 * four-argument constructor. The library kinds R8 merged in stand in LibraryCameraCallbacks.
 */
class CheckoutUiState {

    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * flag is accepted but not stored.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?, flag: Boolean) : this(kind) {
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Argument order differs from the four-argument constructor: secondary comes first.
     */
    constructor(secondary: Any?, kind: Int, primary: Any?) : this(kind) {
        this.secondary = secondary
        this.primary = primary
    }
}
