package app.broadcast

/**
 * R8 merged library callbacks into DispatchAdapter (CameraX, Firebase components, the transport
 * runtime); they stand whole in LibraryCameraAdapters, which stays out of the build. Kind 12 is
 * built only by MultiTypeWrapper's library image reader.
 */
class DispatchAdapter {
    /**
     * Chooses the branch in the callbacks that switch on it. Callbacks without a switch ignore it.
     */
    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }
}
